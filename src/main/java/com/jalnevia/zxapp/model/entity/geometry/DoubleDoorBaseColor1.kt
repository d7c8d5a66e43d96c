package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to color on this double door base instance.
 */
fun DoubleDoorBase.doubleDoorBaseColor1() = this::color
