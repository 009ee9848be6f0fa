// Stand-in for Minecraft 1.20.1 (not the real game): rotations about an axis.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {

    /** The screen's Z axis. */
    Axis f_252403_ = deg -> new Quaternionf().rotationZ((float) Math.toRadians(deg));

    /** A rotation of deg degrees about this axis. */
    Quaternionf m_252977_(float deg);
}
