/*
 * Immutable value holding one surface's name, ignition temperature, emissivity, type code, texture
 * size, RGBA color, visibility and optional texture path.
 */
package com.jalnevia.smvLib.data

data class SurfaceData (
    val name:String,
    val tempIgnition:Float,
    val emis:Float,
    val sType:Int,
    val tWidth:Float,
    val tHeight:Float,
    val colorR:Float,
    val colorG:Float,
    val colorB:Float,
    val colorA:Float,
    val visible:Boolean,
    val texturePath:String?
)
