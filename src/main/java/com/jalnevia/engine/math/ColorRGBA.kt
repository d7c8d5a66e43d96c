/*
 * A mutable, serializable RGBA color with four float channels that callers read and write
 * directly. It provides preset colors, a 0–255 factory, copying, scaling into a new instance, and
 * linear interpolation that can write into a supplied color or into itself. Equality compares all
 * four channels.
 */
package com.jalnevia.engine.math

import java.nio.FloatBuffer
import java.util.Objects
import kotlinx.serialization.Serializable

@Serializable
class ColorRGBA(
    var r: Float = 1f,
    var g: Float = 1f,
    var b: Float = 1f,
    var a: Float = 1f
) : Cloneable {
    companion object {
        val red = ColorRGBA(1f, 0f, 0f, 1f)
        val green = ColorRGBA(0f, 1f, 0f, 1f)
        val blue = ColorRGBA(0f, 0f, 1f, 1f)
        val black = ColorRGBA(0f, 0f, 0f, 1f)
        val white = ColorRGBA(1f, 1f, 1f, 1f)
        val yellow = ColorRGBA(1f, 1f, 0f, 1f)

        /**
         * Each channel is divided by 255 with no clamping, so 255 gives 1.0 and 51 gives 0.2.
         * Inputs outside 0–255 give channels outside 0–1.
         */
        fun fromRGBA255(r: Int, g: Int, b: Int, a: Int): ColorRGBA {
            return ColorRGBA(
                r / 255f,
                g / 255f,
                b / 255f,
                a / 255f
            )
        }
    }

    constructor(colorRGBA: ColorRGBA) : this(colorRGBA.r, colorRGBA.g, colorRGBA.b, colorRGBA.a) {}

    fun set(r: Float, g: Float, b: Float, a: Float) {
        this.r = r
        this.g = g
        this.b = b
        this.a = a
    }

    fun set(colorRGBA: ColorRGBA) {
        r = colorRGBA.r
        g = colorRGBA.g
        b = colorRGBA.b
        a = colorRGBA.a
    }

    /**
     * Alpha is scaled too, so (1, 0.5, 0, 1) times 0.5 gives a new (0.5, 0.25, 0, 0.5).
     */
    fun mult(scale: Float): ColorRGBA {
        return ColorRGBA(this.r * scale, this.g * scale, this.b * scale, this.a * scale)
    }

    /**
     * Rate is not clamped: 0 yields this, 1 yields target, and other values extrapolate. Each
     * channel reads only its own old values, so store may be this. For example, r going from 1
     * toward 0 at rate 0.25 becomes 0.75.
     */
    fun lerpTo(target: ColorRGBA, rate: Float, store: ColorRGBA? = null): ColorRGBA {
        val rgba = store ?: ColorRGBA()

        rgba.r = (1 - rate) * this.r + rate * target.r
        rgba.g = (1 - rate) * this.g + rate * target.g
        rgba.b = (1 - rate) * this.b + rate * target.b
        rgba.a = (1 - rate) * this.a + rate * target.a

        return rgba
    }

    fun lerpToLocal(target: ColorRGBA, rate: Float): ColorRGBA {
        return this.lerpTo(target, rate, this)
    }

    override fun toString(): String {
        return "Color r=$r, g=$g, b=$b, a=$a"
    }

    override fun hashCode(): Int {
        return Objects.hash(r, g, b, a)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (this === other) {
            return true
        } else if (other is ColorRGBA) {
            return this.r == other.r && this.g == other.g && this.b == other.b && this.a == other.a
        } else {
            return false
        }
    }

    public override fun clone(): ColorRGBA {
        return super.clone() as ColorRGBA
    }

    /**
     * Puts r, g, b, a at the buffer's current position and advances it by four without flipping.
     * Fewer than four remaining floats throws BufferOverflowException.
     */
    operator fun get(vec: FloatBuffer): FloatBuffer {
        vec.put(this.r)
        vec.put(this.g)
        vec.put(this.b)
        vec.put(this.a)
        return vec
    }
}
