package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to visible; the value is read live from this door.
 */
fun Door.doorVisible1() = this::visible
