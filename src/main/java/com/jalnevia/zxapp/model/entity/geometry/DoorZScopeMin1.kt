package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax5: zScopeMin of this door.
 */
fun Door.doorZScopeMin1() = this::zScopeMin
