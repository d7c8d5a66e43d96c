/*
 * Holds a normal's x, y and z and compares them after scaling by 100 and rounding, so 0.7071 and
 * 0.7069 both become 71 and count as equal. hashCode hashes the same rounded values, which keeps
 * it consistent with equals when the class is used as a map or grouping key.
 */
package com.jalnevia.engine.util

import java.util.Objects
import kotlin.math.roundToInt

internal class Normal(val x: Float, val y: Float, val z: Float) {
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
        if (other !is Normal) return false

        // 比较时对所有分量进行量化后再比较
        return quantize(x).toInt() == quantize(other.x).toInt() &&
                quantize(y).toInt() == quantize(other.y).toInt() &&
                quantize(z).toInt() == quantize(other.z).toInt()
    }
}
