package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to color, so callers can read or set this door's color.
 */
fun Door.doorColor1() = this::color
