// Stand-in for AE2's ServerTickingBlockEntity: a block entity ticked on the server.
package appeng.blockentity;

public interface ServerTickingBlockEntity {
  void serverTick();
}
