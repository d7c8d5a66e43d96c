package com.jalnevia.zxapp.model.entity.geometry

/**
 * Bound reference to zScopeMin; it stays tied to this door instance.
 */
fun Door.doorCalculateMinMax5() = this::zScopeMin
