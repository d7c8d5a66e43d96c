/*
 * Treats two vertex positions as equal when every coordinate rounds to the same hundredth, so
 * 1.004 and 0.996 both give 100. hashCode uses those rounded integers, which lets mergeVertices
 * key a map on it and merge near-duplicate points.
 */
package com.jalnevia.engine.util

import java.util.Objects
import kotlin.math.roundToInt

internal class QuantizedVertex(val x: Float, val y: Float, val z: Float) {
    private val quantizationFactor = 100.0  // 量化因子

    private fun quantize(value: Float): Int {
        return (value * quantizationFactor).roundToInt()
    }

    override fun hashCode(): Int {
        // 使用量化后的坐标来计算哈希
        val qx = quantize(x).toInt()
        val qy = quantize(y).toInt()
        val qz = quantize(z).toInt()
        return Objects.hash(qx, qy, qz)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantizedVertex) return false

        // 比较时对所有坐标进行量化后再比较
        return quantize(x).toInt() == quantize(other.x).toInt() &&
                quantize(y).toInt() == quantize(other.y).toInt() &&
                quantize(z).toInt() == quantize(other.z).toInt()
    }
}
