package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to width on this double door base instance.
 */
fun DoubleDoorBase.doubleDoorBaseWidth1() = this::width
