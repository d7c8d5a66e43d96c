/*
 * Declares the editable per-instance properties: transform, color, selection, and two animation
 * frames with a blend factor.
 */
package com.jalnevia.instancing

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f

interface IInstanceCtrl {
    var matrix: Matrix4f
    var color: ColorRGBA
    var selected: Boolean
    var anim1Frame: Float
    var anim2Frame: Float
    var animBlendFactor: Float

}
