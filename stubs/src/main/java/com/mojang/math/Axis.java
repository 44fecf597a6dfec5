// Stand-in for Mojang's Axis: a rotation about a fixed axis as a JOML quaternion.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
  Axis YP = radians -> new Quaternionf().rotationY(radians);

  Quaternionf rotation(float radians);

  default Quaternionf rotationDegrees(float degrees) {
    return rotation((float) Math.toRadians(degrees));
  }
}
