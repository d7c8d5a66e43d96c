package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to zScopeMax; it stays tied to this door instance.
 */
fun Door.doorCalculateMinMax6() = this::zScopeMax
