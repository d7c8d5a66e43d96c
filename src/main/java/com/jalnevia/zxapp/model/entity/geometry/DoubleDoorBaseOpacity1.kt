package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to opacity on this double door base instance.
 */
fun DoubleDoorBase.doubleDoorBaseOpacity1() = this::opacity
