/*
 * Holds a color as four float channels, red, green, blue and alpha, each defaulting to 1 and
 * serialized under protobuf field numbers 1 to 4. The channels are mutable: set and lerpToLocal
 * change the instance in place, while mult, lerpTo without a store, the copy constructor and clone
 * return new instances. get writes the channels into a FloatBuffer in r, g, b, a order. The
 * companion supplies preset colors and a converter from 0 to 255 integer channels.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import java.nio.FloatBuffer
import java.util.Objects

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * A color is a representation of red, green, blue, and alpha (RGBA).
 */
@Serializable
class ColorRGBA(
    @ProtoNumber(1) var r: Float = 1f,
    @ProtoNumber(2) var g: Float = 1f,
    @ProtoNumber(3) var b: Float = 1f,
    @ProtoNumber(4) var a: Float = 1f
) : Cloneable {

    /**
     * Copy constructor
     */
    constructor(colorRGBA: ColorRGBA) : this(colorRGBA.r, colorRGBA.g, colorRGBA.b, colorRGBA.a)

    fun set(r: Float, g: Float, b: Float, a: Float) {
        this.r = r
        this.g = g
        this.b = b
        this.a = a
    }


    fun set(color: ColorRGBA) {
        r = color.r
        g = color.g
        b = color.b
        a = color.a
    }

    /**
     * Scales alpha along with the color channels, and the receiver stays unchanged.
     */
    fun mult(scale: Float): ColorRGBA {
        return ColorRGBA(r * scale, g * scale, b * scale, a * scale)
    }


    /**
     * Blends each channel linearly, so rate 0 gives this color and 1 gives target; for example r
     * 0.2 toward 1.0 at rate 0.5 gives 0.6. The result goes into store when one is given,
     * otherwise into a new instance, and rate is not clamped.
     */
    fun lerpTo(target: ColorRGBA, rate: Float, store: ColorRGBA? = null): ColorRGBA {
        val rgba = store ?: ColorRGBA()
        rgba.r = (1 - rate) * r + rate * target.r
        rgba.g = (1 - rate) * g + rate * target.g
        rgba.b = (1 - rate) * b + rate * target.b
        rgba.a = (1 - rate) * a + rate * target.a
        return rgba
    }

    fun lerpToLocal(target: ColorRGBA, rate: Float): ColorRGBA {
        return lerpTo(target, rate, this)
    }


    override fun toString(): String {
        return "Color r=$r, g=$g, b=$b, a=$a"
    }

    override fun hashCode(): Int {
        return Objects.hash(r, g, b, a)
    }

    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (this === other) {
            true
        } else if (other is ColorRGBA) {
            r == other.r && g == other.g && b == other.b && a == other.a
        } else {
            false
        }
    }

    /**
     * Object.clone makes a field-by-field copy, which works only because the class implements
     * Cloneable.
     */
    public override fun clone(): ColorRGBA {
        return super.clone() as ColorRGBA

    }

    /**
     * Puts four floats at the buffer's current position, advancing it by 4, and returns the same
     * buffer.
     */
    fun get(vec: FloatBuffer): FloatBuffer {
        vec.put(r)
        vec.put(g)
        vec.put(b)
        vec.put(a)
        return vec
    }

    /**
     * Each preset is one shared mutable instance, so calling set or lerpToLocal on it changes it
     * for every user.
     */
    companion object {
        /**
         * 纯红
         */
        val red = ColorRGBA(1f, 0f, 0f, 1f)

        /**
         * 纯绿
         */
        val green = ColorRGBA(0f, 1f, 0f, 1f)

        /**
         * 纯蓝
         */
        val blue = ColorRGBA(0f, 0f, 1f, 1f)

        /**
         * 黑色
         */
        val black = ColorRGBA(0f, 0f, 0f, 1f)

        /**
         * 白色
         */
        val white = ColorRGBA(1f, 1f, 1f, 1f)

        /**
         * 黄色
         */
        val yellow = ColorRGBA(1f, 1f, 0f, 1f)

        /**
         * 为[r]，[g]，[b]，[a]的范围为`0~255`的颜色创建一个ColorRGBA，
         * 而不是`0~1`。
         *
         * @param r The red value (0-255)
         * @param g The green value (0-255)
         * @param b The blue value (0-255)
         * @param a The alpha value (0-255)
         * @return an instance of ColorRGBA with the given values.
         */
        fun fromRGBA255(r: Int, g: Int, b: Int, a: Int): ColorRGBA {
            // Divides by 255 without clamping, so 128 gives about 0.502 and 255 gives 1.
            val c = ColorRGBA()
            c.r = r / 255f
            c.g = g / 255f
            c.b = b / 255f
            c.a = a / 255f
            return c
        }
    }
}
