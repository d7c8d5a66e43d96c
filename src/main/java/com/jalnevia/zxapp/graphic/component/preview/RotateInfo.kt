/*
 * Bundles an axis vector, a base vector and an angle in radians.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Vector3f

data class RotateInfo(
    val axis: Vector3f,
    val base: Vector3f,
    val radianAngle: Float
)
