package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax2: xScopeMax of this door.
 */
fun Door.doorXScopeMax1() = this::xScopeMax
