/*
 * Turns a gradient, made of the `from` colour at position 0, the `to` colour at position 1 and
 * optional inner stops, into lists of evenly sampled colours and into stepped `Texture1D` colour
 * bands. The constructor records the stops and builds sorted segment boundaries with one
 * interpolator per segment. `getDataColorList` caches each sample list per (count, invert) pair.
 * Sampling rebuilds the stops, mirrored or not, before interpolating. `calcSection` splits a
 * numeric range into equal sections.
 */
package com.jalnevia.result.domain.colormapmanage.colormap

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.ColorRGBAInterpolatable
import com.jalnevia.engine.math.Interpolation
import com.jalnevia.engine.scene.drawable.Texture1D

import java.util.Collections

/**
 * 颜色映射
 */
class ColorMapStruct(
    val desc: String,
    val from: ColorRGBA,
    val to: ColorRGBA,
    initBlock: ((position: Float, color: ColorRGBA) -> Unit) -> Unit = {}
) {
    //内建颜色--key:position（0..1.0), value:颜色
    private val colorMap: MutableMap<Float, ColorRGBA> = mutableMapOf()

    //颜色插值实例列表
    private var colorInterpolationList: MutableList<Interpolation<ColorRGBA>> = mutableListOf()

    //颜色在 0..1 之间的分割列表
    private var rangeList: MutableList<Float> = mutableListOf()

    //原始颜色--key:position（0..1.0), value:颜色
    private val initColorMap: Map<Float, ColorRGBA>

    // Stops at 0 and 1 are always present; stops passed through `initBlock` must lie strictly
    // inside (0, 1) or construction throws, and a repeated position overwrites the earlier colour.
    init {
        val fixedColorMap = mutableMapOf<Float, ColorRGBA>()
        fixedColorMap.put(0f, from)
        fixedColorMap.put(1f, to)
        initBlock() { position, color ->
            if (position > 0f && position < 1f) {
                fixedColorMap.put(position, color)
            } else {
                throw IllegalArgumentException("position must in (0, 1.0)")
            }
        }
        // Kept unchanged so that each later inversion is rebuilt from the original stops rather
        // than from an already mirrored map.
        this.initColorMap = fixedColorMap.toMap()
        this.colorMap.clear()
        this.colorMap.putAll(initColorMap)
        calculate()
    }

    // Key is (splitNum, isInvertColors); value is the sampled list ordered from position 1 down to
    // 0.
    private val dataColorListCache =
        Collections.synchronizedMap(mutableMapOf<Pair<Int, Boolean>, List<ColorRGBA>>())

    /**
     * 取得需要的数据点数颜色，用于绘制
     */
    fun getDataColorList(splitNum: Int, isInvertColors: Boolean): List<ColorRGBA> {
        val result: MutableList<ColorRGBA> = mutableListOf()
        // The lock also covers `_getDataColorList`, which rewrites the shared `colorMap`,
        // `rangeList` and interpolator list.
        synchronized(dataColorListCache) {
            val key = Pair(splitNum, isInvertColors)
            val cacheList = dataColorListCache[key] ?: _getDataColorList(
                splitNum,
                isInvertColors
            ).also {
                dataColorListCache[key] = it
            }
            // Callers receive a new list, so changing it leaves the cached copy untouched.
            result.addAll(cacheList)
        }
        return result
    }

    private fun _getDataColorList(splitNum: Int, isInvertColors: Boolean): List<ColorRGBA> {
        invertColors(isInvertColors)
        val result: MutableList<ColorRGBA> = mutableListOf()
        // Example: splitNum 5 gives step 0.25 and samples at 1, 0.75, 0.5, 0.25, 0. With splitNum
        // 1 only the first branch runs.
        val step = 1f / (splitNum - 1)
        for (i in 0..<splitNum) {
            if (i == 0) {
                result.add(if (isInvertColors) from else to)
            } else if (i == splitNum - 1) {
                result.add(if (isInvertColors) to else from)
            } else {
                // Positions fall as i grows, so the list runs from the colour at 1 to the colour
                // at 0.
                result.add(getValue((splitNum - 1 - i) * step))
            }
        }
        return result
    }

    /**
     * 翻转时需要重新计算position
     */
    private fun invertColors(isInvert: Boolean) {
        colorMap.clear()
        if (isInvert) {
            for ((ratio, color) in initColorMap) {
                // Mirrors each stop, e.g. 0.3 becomes 0.7, so `from` now sits at 1.
                colorMap.put(1 - ratio, color)
            }
        } else {
            colorMap.putAll(initColorMap)
        }
        calculate()
    }

    private fun calculate() {
        colorInterpolationList.clear()
        rangeList.clear()
        // After sorting, segment i spans `rangeList[i]` to `rangeList[i + 1]` and uses
        // interpolator i.
        val sorted = colorMap.entries.sortedBy { it.key }
        rangeList.addAll(sorted.map { it.key })

        for (i in 0..<sorted.size - 1) {
            val color1 = sorted[i].value
            val color2 = sorted[i + 1].value
            val colorInterpolation = Interpolation(
                ColorRGBAInterpolatable(color1),
                ColorRGBAInterpolatable(color2)
            )
            colorInterpolationList.add(colorInterpolation)
        }
    }

    private fun getValue(percentage: Float): ColorRGBA {
        var index = -1
        var segmentStart = 0f
        var segmentEnd = 0f

        // 未找到时落在最后一段
        for (i in 0..<rangeList.size - 1) {
            segmentStart = rangeList[i]
            segmentEnd = rangeList[i + 1]
            index = i

            // Stops 0, 0.4, 1 and percentage 0.5: the loop stops at segment 1, and the ratio is
            // (0.5 - 0.4) / 0.6 ≈ 0.167.
            if (percentage < segmentEnd) {
                break
            }
        }

        if (index == -1) {
            throw IllegalArgumentException("percentage $percentage must be 0..1")
        }

        // 在当前段中插值
        val segmentRatio = (percentage - segmentStart) / (segmentEnd - segmentStart)
        return colorInterpolationList[index].getValue(segmentRatio)
    }

    fun transformToTexture1D(splitNum: Int, isInvertColors: Boolean): Texture1D {
        val dataColorList = getDataColorList(splitNum, isInvertColors)
        // With zero or one sampled colour, the struct's own colours are used in the same swapped
        // order.
        val texture1D = if (dataColorList.size > 1) {
            Texture1D(
                to = dataColorList.last(),
                from = dataColorList.first()
            )
        } else {
            Texture1D(
                to = from,
                from = to
            )
        }

        val newColorList = mutableListOf<ColorRGBA>().also {
            it.addAll(dataColorList)
        }
        val cnt = newColorList.size
        val step = 1f / cnt
        val colors = mutableListOf<Pair<Float, ColorRGBA>>()
        for (i in 0..<cnt) {
            val startRatio: Float
            val endRatio: Float
            // Each colour gets a band of width 1/cnt. Bands other than the last end at 99.9% of
            // their width, leaving a small gap before the next band so the texture steps instead
            // of blending. Example, cnt 4: 0 to 0.24975, …, 0.75 to 1.0.
            if (i == cnt - 1) {
                startRatio = step * i
                endRatio = step * (i + 1)
            } else {
                startRatio = step * i
                endRatio = step * i + step * 0.999f
            }
            // Reversed index puts the colour for data position 0 at texture coordinate 0.
            colors.add(Pair(startRatio, newColorList[cnt - 1 - i]))
            colors.add(Pair(endRatio, newColorList[cnt - 1 - i]))
        }
        texture1D.setColors(colors)
        return texture1D
    }
}

/**
 * 统计分段
 */
fun calcSection(max: Float, min: Float, num: Int): List<Pair<Float, Float>> {
    val result: MutableList<Pair<Float, Float>> = mutableListOf()
    val sectionRange = (max - min) / num
    var start = min
    var end = 0f
    for (i in 0..<num) {
        end = start + sectionRange
        // The last section ends exactly at max, so summing float steps cannot leave it short.
        // Example: 0..10 in 4 gives (0,2.5), (2.5,5), (5,7.5), (7.5,10).
        if (i == num - 1) {
            result.add(Pair(start, max))
        } else {
            result.add(Pair(start, end))
        }
        start = end
    }
    return result
}
