/*
 * Holds the settings of one named smoke preset, such as the color map, the fire and smoke colors,
 * brightness, opacity, sampling and HRRPUV bounds, each as an Observable-delegated property with
 * an initial value. The serializer writes all fourteen of these properties, each under a key equal
 * to its property name. The deserializer reads the same keys back, passing each declaration's
 * initial value as the fallback argument. The name is a constructor property and neither method
 * writes or reads it.
 */
package com.jalnevia.result.domain.colormapmanage.smoke

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMap
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMapStruct
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class SmokePresetValue(domain: Domain, var name: String) : BaseEntity(domain), ISerializer {
    var colorMapValue: ColorMapStruct by Observable(ColorMap.fire2)
    var isUseRadiantFireRender by Observable(true)
    var samplingFactor by Observable(2f)
    var fireBrightness by Observable(1f)
    var smokeOpacity by Observable(1f)
    var transparencyDistance by Observable(0f)
    var smokeDeterminesFireTransparency by Observable(true)
    var colorSource by Observable(1)
    var fireColor by Observable(ColorRGBA.black)
    var smokeColor by Observable(ColorRGBA.black)
    var isAddFireToSmoke by Observable(true)
    /**
     * These three bounds all start at 0, and this class places no ordering rule between min and
     * max.
     */
    var minHRRPUV by Observable(0f)
    var maxHRRPUV by Observable(0f)
    var hrrpuvCutoff by Observable(0f)

    /**
     * Keys are written in declaration order, and each key string must stay equal to the one in
     * deserializer, or a saved value will not be found under the changed key.
     */
    override fun serializer(exporter: IExporter): ElementWriter = exporter.getWriter(this).apply {
        write("colorMapValue", colorMapValue)
        write("isUseRadiantFireRender", isUseRadiantFireRender)
        write("samplingFactor", samplingFactor)
        write("fireBrightness", fireBrightness)
        write("smokeOpacity", smokeOpacity)
        write("transparencyDistance", transparencyDistance)
        write("smokeDeterminesFireTransparency", smokeDeterminesFireTransparency)
        write("colorSource", colorSource)
        write("fireColor", fireColor)
        write("smokeColor", smokeColor)
        write("isAddFireToSmoke", isAddFireToSmoke)
        write("minHRRPUV", minHRRPUV)
        write("maxHRRPUV", maxHRRPUV)
        write("hrrpuvCutoff", hrrpuvCutoff)
    }

    override fun deserializer(reader: ElementReader) {
        // Each assignment goes through its Observable delegate, just as a direct setter call
        // would.
        colorMapValue = reader.read("colorMapValue", ColorMap.fire2)
        isUseRadiantFireRender = reader.read("isUseRadiantFireRender", true)
        samplingFactor = reader.read("samplingFactor", 2f)
        fireBrightness = reader.read("fireBrightness", 1f)
        smokeOpacity = reader.read("smokeOpacity", 1f)
        transparencyDistance = reader.read("transparencyDistance", 0f)
        smokeDeterminesFireTransparency = reader.read("smokeDeterminesFireTransparency", true)
        colorSource = reader.read("colorSource", 1)
        // The read result is nullable here, and !! turns a null into a NullPointerException, which
        // stops deserialization partway with the earlier properties already assigned.
        fireColor = reader.read("fireColor", ColorRGBA.black)!!
        smokeColor = reader.read("smokeColor", ColorRGBA.black)!!
        isAddFireToSmoke = reader.read("isAddFireToSmoke", true)
        minHRRPUV = reader.read("minHRRPUV", 0f)
        maxHRRPUV = reader.read("maxHRRPUV", 0f)
        hrrpuvCutoff = reader.read("hrrpuvCutoff", 0f)
    }
}
