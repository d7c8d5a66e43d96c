@file:JvmName("SmartCursorControllerKt")

package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.ColorRGBA

/**
 * Colours are given as 0-255 channels with full alpha.
 */
internal val LineColor = ColorRGBA.fromRGBA255(90, 137, 183, 255)

internal val centerColor = ColorRGBA.fromRGBA255(75, 78, 200, 255)
