/*
 * Holds a camera's rotation, its translation (default 12 units along z) and the focal point it
 * looks toward.
 */
package com.jalnevia.common.graphic

import javax.vecmath.Quat4d
import javax.vecmath.Vector3d

data class ControlData(
        // 相机的旋转和原点位于
        val rotateQuat: Quat4d = Quat4d(0.0, 0.0, 0.0, 1.0),
        val translate: Vector3d = Vector3d(0.0, 0.0, 12.0),

        // 相机的焦点位于
        var focalPosition: Vector3d = Vector3d(0.0, 0.0, 0.0))
