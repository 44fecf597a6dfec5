// Stand-in for DataFixerUpper's Codec: turns a value into NBT-like data (numbers, strings, CompoundTag) and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
  Codec<Integer> INT = of(v -> v, v -> ((Number) v).intValue());
  Codec<Double> DOUBLE = of(v -> v, v -> ((Number) v).doubleValue());
  Codec<Boolean> BOOL = of(v -> v, v -> (Boolean) v);
  Codec<String> STRING = of(v -> v, v -> (String) v);

  Object encode(A value);

  /**
   * Hands back the value itself and throws on a wrong type, where DataFixerUpper's Codec returns a
   * DataResult that carries the error.
   */
  A decode(Object data);

  static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
    return new Codec<>() {
      @Override
      public Object encode(A value) {
        return encoder.apply(value);
      }

      @Override
      public A decode(Object data) {
        return decoder.apply(data);
      }
    };
  }

  default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
    return of(b -> encode(from.apply(b)), data -> to.apply(decode(data)));
  }
}
