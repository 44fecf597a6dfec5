// Stand-in for AE2's ISaveProvider: the host a cell inventory saves through (nothing here calls it).
package appeng.api.storage.cells;

public interface ISaveProvider {
}
