package com.jalnevia.zxapp.graphic.control

import com.jalnevia.engine.math.ColorRGBA

/**
 * Fully opaque colour, with its components given on the 0–255 scale.
 */
internal val RectColor = ColorRGBA.fromRGBA255(90, 137, 183, 255)
