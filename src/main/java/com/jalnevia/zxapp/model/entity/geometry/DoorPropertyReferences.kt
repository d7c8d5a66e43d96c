/*
 * Each function returns a property reference bound to the receiving door. Through it a caller can
 * later read that door's current value, and write it when the property is mutable. Several
 * functions return the same property: doorCalculateMinMax1 and doorXScopeMin1 both give xScopeMin,
 * and doorCalculateMinMax6 and doorZScopeMax1 both give zScopeMax.
 */
package com.jalnevia.zxapp.model.entity.geometry

fun Door.doorCalculateMinMax1() = this::xScopeMin

fun Door.doorCalculateMinMax2() = this::xScopeMax

fun Door.doorCalculateMinMax3() = this::yScopeMin

fun Door.doorCalculateMinMax4() = this::yScopeMax

fun Door.doorCalculateMinMax5() = this::zScopeMin

fun Door.doorCalculateMinMax6() = this::zScopeMax

fun Door.doorColor1() = this::color

fun Door.doorIsCustomColor1() = this::isCustomColor

fun Door.doorIsExit1() = this::isExit

fun Door.doorOpacity1() = this::opacity

fun Door.doorSetOpacityValue1() = this::color

fun Door.doorVisible1() = this::visible

fun Door.doorWidth9() = this::width

fun Door.doorXScopeMin1() = this::xScopeMin

fun Door.doorXScopeMax1() = this::xScopeMax

fun Door.doorYScopeMin1() = this::yScopeMin

fun Door.doorYScopeMax1() = this::yScopeMax

fun Door.doorZScopeMin1() = this::zScopeMin

fun Door.doorZScopeMax1() = this::zScopeMax
