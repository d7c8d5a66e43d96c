package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to yScopeMax; it stays tied to this door instance.
 */
fun Door.doorCalculateMinMax4() = this::yScopeMax
