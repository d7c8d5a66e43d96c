package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax4: yScopeMax of this door.
 */
fun Door.doorYScopeMax1() = this::yScopeMax
