/*
 * Computes a 3D Morton code for a point with coordinates expected in 0..1 by quantising each axis
 * and combining their expanded bit patterns.
 */
package com.jalnevia.engine.algorithm.bvh

import com.jalnevia.engine.math.Vector3f
import kotlin.math.max

fun morton3D(x:Float, y:Float, z:Float):Int{
    // Scales to 1024 steps and clamps to 0..1023, so 0.5 gives 512 and values outside 0..1
    // saturate.
    val px= minOf(max(x*1024f, 0f), 1023f).toInt()
    val py= minOf(max(y*1024f, 0f), 1023f).toInt()
    val pz= minOf(max(z*1024f, 0f), 1023f).toInt()
    // The expanded x, y and z values are shifted by 2, 1 and 0 bits before being added.
    return (expandBits(px) shl 2) + (expandBits(py) shl 1) + expandBits(pz)
}

fun morton3D(vector: Vector3f):Int{
    return morton3D(vector.x, vector.y, vector.z)
}

fun expandBits(v: Int): Int {
    var v = v
    v = v * 0x00010001 and 0xFF0000FF.toInt()
    v = v * 0x00000101 and 0x0F00F00F
    v = v * 0x00000011 and 0xC30C30C3.toInt()
    v = v * 0x00000005 and 0x49249249
    return v
}

/**
 * Prints the code for the centre point 0.5, 0.5, 0.5, where each axis quantises to 512.
 */
fun main() {
    val x = 0.5f
    val y = 0.5f
    val z = 0.5f
    val mortonCode = morton3D(x, y, z)
    println("Morton code for coordinates ($x, $y, $z) is: $mortonCode")
}
