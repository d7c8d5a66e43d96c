package com.jalnevia.zxapp.model.entity.geometry

/**
 * Returns a bound reference to color, not to opacity, on this door.
 */
fun Door.doorSetOpacityValue1() = this::color
