package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to opacity; the value is read live from this door.
 */
fun Door.doorOpacity1() = this::opacity
