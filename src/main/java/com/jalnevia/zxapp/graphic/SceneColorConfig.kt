/*
 * Default scene colours with 0–1 channels: the background converts 0–255 values by dividing by
 * 255, and the x, y and z axes are pure red, green and blue.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.math.ColorRGBA

data class SceneColorConfig(

    val background: ColorRGBA = ColorRGBA(84/255f, 89/255f, 110/255f, 1f),
    val axis_x :ColorRGBA = ColorRGBA(1.0f, 0.0f, 0.0f, 1.0f),
    val axis_y :ColorRGBA = ColorRGBA(0.0f, 1.0f, 0.0f, 1.0f),
    val axis_z :ColorRGBA = ColorRGBA(0.0f, 0.0f, 1.0f, 1.0f),
    val axis_box: ColorRGBA = ColorRGBA.fromRGBA255(95, 101, 126,255),
    val axis_text: ColorRGBA = ColorRGBA.white.clone()

)
