/*
 * Stores playback and display switches for FDS results and carries them through the serialize
 * framework. serializer writes seven settings under fixed keys into the writer that the exporter
 * supplies. deserializer reads the same keys back, each with a fallback equal to the field's
 * initial value.
 */
package com.jalnevia.result.domain.colormapmanage.fds

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class FDSProperties(domain: Domain) : BaseEntity(domain), ISerializer {

    var timeOffset by Observable(0.0f)
    var isInterpolateData by Observable(true)
    var is2DSlices by Observable(true)
    var isVectorSlices by Observable(true)
    var isParticles by Observable(false)
    var isIsoSurFaces by Observable(false)
    /**
     * serializer and deserializer neither write nor read the quantity list; only the selected
     * index is stored.
     */
    var fdsQuantityList = mutableListOf<FdsQuantity>()
    var selectFdsQuantityIndex by Observable(0)

    override fun serializer(exporter: IExporter): ElementWriter {
        val result = exporter.getWriter(this)
        result.run {
            write("timeOffset",timeOffset)
            write("isInterpolateData",isInterpolateData)
            write("is2DSlices",is2DSlices)
            write("isVectorSlices",isVectorSlices)
            write("isParticles",isParticles)
            write("isIsoSurFaces",isIsoSurFaces)
            write("selectFdsQuantityIndex",selectFdsQuantityIndex)
        }
        return result
    }

    override fun deserializer(reader: ElementReader) {
        reader.run {
            // The read result goes through toFloat, and the index below goes through toInt, so
            // each value is converted to its field's type.
            timeOffset = read("timeOffset",0.0f).toFloat()
            isInterpolateData = read("isInterpolateData",true)
            is2DSlices = read("is2DSlices",true)
            isVectorSlices = read("isVectorSlices",true)
            isParticles = read("isParticles",false)
            isIsoSurFaces = read("isIsoSurFaces",false)
            selectFdsQuantityIndex = read("selectFdsQuantityIndex",0).toInt()
        }
    }
}
