package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to width; the value is read live from this door.
 */
fun Door.doorWidth9() = this::width
