package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to isExit; the value is read live from this door.
 */
fun Door.doorIsExit1() = this::isExit
