package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to yScopeMin; it stays tied to this door instance.
 */
fun Door.doorCalculateMinMax3() = this::yScopeMin
