package com.jalnevia.zxapp.model.entity.geometry

/**
 * Same bound reference as doorCalculateMinMax3: yScopeMin of this door.
 */
fun Door.doorYScopeMin1() = this::yScopeMin
