// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.Queue;

public final class ByteBufCodecs {
  public static final StreamCodec<Queue<Object>, Integer> VAR_INT = new StreamCodec<>() {
    @Override
    public Integer decode(Queue<Object> buffer) {
      return (Integer) buffer.remove();
    }

    @Override
    public void encode(Queue<Object> buffer, Integer value) {
      // Queues the Integer itself; no variable-length bytes are written.
      buffer.add(value);
    }
  };

  private ByteBufCodecs() {}
}
