package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to xScopeMax; it always tracks this same door instance.
 */
fun Door.doorCalculateMinMax2() = this::xScopeMax
