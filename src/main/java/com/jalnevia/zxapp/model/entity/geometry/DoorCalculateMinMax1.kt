package com.jalnevia.zxapp.model.entity.geometry

/**
 * Returns a bound reference to xScopeMin; reads and writes reach this door.
 */
fun Door.doorCalculateMinMax1() = this::xScopeMin
