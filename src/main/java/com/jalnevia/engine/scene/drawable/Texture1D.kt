/*
 * Builds a colour gradient from stops keyed by position, interpolating between neighbouring stops,
 * and uploads it to the GPU as a 512×1 RGB texture. setColor and setColors rebuild the sorted
 * ranges and interpolators and raise needUpdate. updateInGLThread must run on the GL thread: it
 * creates the texture id once and re-uploads the pixels only while needUpdate is set. active binds
 * the texture to a unit. Equality and hashing look only at the from and to colours plus the base
 * class.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.ColorRGBAInterpolatable
import com.jalnevia.engine.math.Interpolation
import com.jalnevia.engine.scene.drawable.texture.Texture
import com.jalnevia.engine.scene.drawable.texture.Texture.TextureDeleteObj
import com.jalnevia.engine.util.stackScope

import java.util.Objects

import org.lwjgl.opengl.GL33.*

class Texture1D(
    val from: ColorRGBA = ColorRGBA.black,
    val to: ColorRGBA = ColorRGBA.fromRGBA255(255, 255, 255, 255)
) : Texture() {
    // Setting an existing position replaces its colour. The stops at 0 and 1 are never removed, so
    // there are always at least two stops.
    private val colorMap = mutableMapOf<Float, ColorRGBA>()
    private val colorInterpolationList = mutableListOf<Interpolation<ColorRGBA>>()
    // Holds the sorted stop positions. Range i runs from rangeList[i] to rangeList[i+1] and uses
    // colorInterpolationList[i].
    private val rangeList = mutableListOf<Float>()
    private var needUpdate = false

    init {
        colorMap[0.0f] = from
        colorMap[1.0f] = to
        calculate()
    }

    fun setColor(position: Float, colorRGBA: ColorRGBA) {
        colorMap[position] = colorRGBA
        calculate()
    }

    fun setColors(colors: List<Pair<Float, ColorRGBA>>) {
        colors.forEach {
            colorMap[it.first] = it.second
        }
        calculate()
    }

    private fun calculate() {
        colorInterpolationList.clear()
        rangeList.clear()
        val list = colorMap.entries.sortedBy { it.key }
        rangeList.addAll(list.map { it.key })
        for (i in 0..<list.size - 1) {
            val ci  = Interpolation(
                ColorRGBAInterpolatable(list[i].value),
                ColorRGBAInterpolatable(list[i + 1].value)
            )
            colorInterpolationList.add(ci)
        }
        needUpdate = true
    }

    fun getValue(percentage: Float): ColorRGBA {
        var rangeIndex = -1
        var start = 0f
        var end = 0f
        for (i in 0..<rangeList.size - 1) {
            start = rangeList[i]
            end = rangeList[i + 1]
            rangeIndex = i
            // This picks the first range whose end is above percentage. A value at or past the
            // last stop falls through to the last range, and one below the first stop uses range
            // 0.
            if (percentage < end) {
                break
            }
        }
        if (rangeIndex == -1) {
            throw IllegalArgumentException("percentage $percentage must be 0..1")
        }
        // For example, with stops 0, 0.5 and 1 and a percentage of 0.75, range 1 is chosen and p =
        // (0.75 - 0.5) / 0.5 = 0.5.
        val p = (percentage - start) / (end - start)
        return colorInterpolationList[rangeIndex].getValue(p)
    }

    @Synchronized
    override fun updateInGLThread() {
        if (id == -1) {
            id = glGenTextures()
            createDeleteTask(TextureDeleteObj(id))
        }
        if (needUpdate) {
            needUpdate = false
            glBindTexture(GL_TEXTURE_2D, id)
            stackScope {
                // The gradient is stored as a 2D texture of one row
                val pixelCount = 512
                val buffer = malloc(pixelCount * 3)
                for (i in 0 until pixelCount) {
                    // Dividing by 511 makes the first and last texels sample exactly 0 and 1.
                    val current = i.toFloat() / (pixelCount - 1).toFloat()
                    val value = getValue(current)
                    // Channels are scaled from 0..1 and truncated, so 0.5 becomes 127.
                    buffer.put((value.r * 255).toInt().toByte())
                    buffer.put((value.g * 255).toInt().toByte())
                    buffer.put((value.b * 255).toInt().toByte())
                }
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)

                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
                glTexImage2D(
                    GL_TEXTURE_2D,
                    0,
                    GL_RGB8,
                    pixelCount,
                    1,
                    0,
                    GL_RGB,
                    GL_UNSIGNED_BYTE,
                    buffer.flip()
                )
            }

            glBindTexture(GL_TEXTURE_2D, 0)
        }
    }

    override fun active(index: Int) {
        glActiveTexture(GL_TEXTURE0 + index)
        glBindTexture(GL_TEXTURE_2D, id)
    }

    override fun hashCode(): Int {
        return Objects.hash(from, to) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (this === other) return true
        if (other is Texture1D) {
            return super.equals(other) && from == other.from && to == other.to
        }
        return false
    }
}
