package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax1: xScopeMin of this door.
 */
fun Door.doorXScopeMin1() = this::xScopeMin
