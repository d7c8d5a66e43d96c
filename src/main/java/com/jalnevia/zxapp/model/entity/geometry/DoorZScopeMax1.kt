package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax6: zScopeMax of this door.
 */
fun Door.doorZScopeMax1() = this::zScopeMax
