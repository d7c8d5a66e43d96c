package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to visible on this double door base instance.
 */
fun DoubleDoorBase.doubleDoorBaseVisible1() = this::visible
