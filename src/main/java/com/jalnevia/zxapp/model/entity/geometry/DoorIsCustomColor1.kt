package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to isCustomColor on this door, not a snapshot of it.
 */
fun Door.doorIsCustomColor1() = this::isCustomColor
