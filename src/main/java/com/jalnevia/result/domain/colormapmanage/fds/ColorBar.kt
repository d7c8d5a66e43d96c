/*
 * Holds the display settings shared by color bars: value range and clipping, color source, opacity
 * ramp, palette size and a highlight band. Most settings are delegated to Observable with a
 * default value. Name and label are plain fields, while the value range and whether it may be
 * edited are left to each subclass.
 */
package com.jalnevia.result.domain.colormapmanage.fds

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMap
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMapStruct
import com.jalnevia.result.domain.entity.BaseEntity

abstract class ColorBar(domain: Domain, name: String, label: String) : BaseEntity(domain) {
    var name: String = name
    var label: String = label
    var unit by Observable("")
    var isTruncateData by Observable(false)
    /**
     * The subclass decides how the range is stored, and reports through minMaxModifiable whether
     * it may be edited.
     */
    abstract var minValue: Float
    abstract var maxValue: Float
    var hideBelow by Observable(0.0f)
    var hideAbove by Observable(1.0f)

    var colorSourceIndex by Observable(0)
    var colorMapValue: ColorMapStruct by Observable(ColorMap.rainbow)
    var colorSourceData by Observable(ColorRGBA.black)
    var isInvertColors by Observable(false)

    var opacitySourceIndex by Observable(0)
    var opacity by Observable(0.75f)
    var minOpacity by Observable(0.0f)
    var maxOpacity by Observable(1.0f)
    var aboveFeatherThreshold by Observable(0.25f)
    var belowFeatherThreshold by Observable(0.25f)

    var numberOfColors by Observable(256)

    var enableHighlightColor by Observable(false)
    var highlightValue by Observable(0.0f)
    var highlightWidth by Observable(0.001f)
    var highlightColor by Observable(ColorRGBA.black)

    abstract val minMaxModifiable: Boolean
}
