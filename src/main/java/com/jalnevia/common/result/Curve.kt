/*
 * Keeps samples of one value type in parallel frames and values lists that addFrame fills
 * together. getFrameData finds a frame's value either by offset from the first frame when frames
 * are consecutive, or by holding the latest earlier keyframe. serializer and deserializer move
 * both lists as comma-joined strings or as native lists, and both sides must use the same
 * useStringBuilder setting.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlin.reflect.KClass

/**
 * type picks the parser for each item in the string form of deserializer, and default is passed to
 * readList in the list form.
 */
class Curve<T : Any>(
    var type: KClass<T>, private val default: T,
    val isInterpolable: Boolean = false, // 关键帧之间的数据是否为插值（否的话就是保持当前关键帧数据）
    val isContinuous: Boolean = true // 帧是否为连续的
) : ISerializer {
    /**
     * frames[i] is the frame of values[i]; editing one list alone breaks that pairing for every
     * lookup.
     */
    var frames = mutableListOf<Int>()
    var values = mutableListOf<T>()

    var useStringBuilder = true // 是否使用StringBuilder

    fun addFrame(frame: Int, value: T) {
        frames.add(frame)
        values.add(value)
    }

    fun getFrameData(frameIdx: Int): T? {
        if (frames.isEmpty()) return null
        if (isContinuous) {
            val first = frames.first()
            val last = frames.last()
            // Only the count is checked: frames 10,11,12 pass because 12+1-10 equals 3, and the
            // index is frameIdx minus the first frame, so frame 11 reads values[1]; requests
            // outside 10..12 give null.
            if (last + 1 - first != frames.size)
                throw IllegalArgumentException("frame 不连续")
            if (first <= frameIdx && frameIdx <= last)
                return values[frameIdx - first]
        } else {
            // Scans backwards, so the first hit is the latest keyframe at or before frameIdx; with
            // frames 0 and 5, frame 3 returns values[0] and frame -1 returns null. This relies on
            // ascending frames.
            var i = frames.size - 1
            while (i >= 0) {
                if (frames[i] <= frameIdx)
                    return values[i]
                i--
            }
        }
        return null
    }

    fun getLastFrameData(): T? {
        return values.lastOrNull()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        if (useStringBuilder) {
            val sb = StringBuilder()

            // Joins frames with commas and no trailing separator, so frames 3 and 4 become "3,4".
            run {
                var flag = true
                for (frame in frames) {
                    if (flag)
                        flag = false
                    else
                        sb.append(",")
                    sb.append(frame)
                }
            }
            writer.write("frames", sb.toString())
            sb.clear()

            run {
                var flag = true
                for (v in values) {
                    if (flag)
                        flag = false
                    else
                        sb.append(",")
                    // Vector3f is written as three underscore-joined parts and ColorRGBA as four,
                    // so deserializer can split each comma item on "_"; other values use their
                    // string form.
                    when (v) {
                        is Vector3f -> {
                            sb.append(v.x).append("_")
                                .append(v.y).append("_")
                                .append(v.z)
                        }

                        is ColorRGBA -> {
                            sb.append(v.r).append("_")
                                .append(v.g).append("_")
                                .append(v.b).append("_")
                                .append(v.a)
                        }

                        else -> sb.append(v)
                    }
                }
            }
            writer.write("values", sb.toString())
            sb.clear()
        } else {
            writer.writeList("frames", frames)
            writer.writeList("values", values)
        }
        return writer
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserializer(reader: ElementReader) {
        frames.clear()
        values.clear()
        // An empty "frames" or "values" string splits into one empty item, which the emptiness
        // checks skip, leaving that list empty.
        if (useStringBuilder) {
            val s1 = reader.read("frames", "")
            s1.split(",").forEach {
                if (it != "") {
                    frames.add(it.toInt())
                }
            }
            val s2 = reader.read("values", "")
            s2.split(",").forEach {
                if (it != "") {
                    // The element type comes from type, not from the text; a type without a branch
                    // throws, and Boolean parsing gives false for anything but "true" in any case.
                    val a: Any = when (type) {
                        Vector3f::class -> {
                            val v = it.split("_")
                            Vector3f(
                                v[0].toFloat(),
                                v[1].toFloat(),
                                v[2].toFloat()
                            )
                        }

                        ColorRGBA::class -> {
                            val v = it.split("_")
                            ColorRGBA(
                                v[0].toFloat(),
                                v[1].toFloat(),
                                v[2].toFloat(),
                                v[3].toFloat()
                            )
                        }

                        Int::class -> it.toInt()
                        Float::class -> it.toFloat()
                        Double::class -> it.toDouble()
                        Boolean::class -> it.toBoolean()
                        else -> throw Exception("deserializer fail with type ${type.java.simpleName}, 请在Curve.deserializer中添加")
                    }
                    values.add(a as T)
                }
            }
        } else {
            frames.addAll(reader.readList("frames", 0))
            values.addAll(reader.readList("values", default))
        }
    }
}
