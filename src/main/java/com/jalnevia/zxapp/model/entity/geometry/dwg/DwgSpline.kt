/*
 * Holds a spline's type, degree, flags, color and flat arrays of control points, weights, knots
 * and fit points. It serializes them under keys that match the property names, writing and reading
 * the same list after the base DwgData fields. Nothing here computes curve geometry from these
 * values.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

/**
 * 样条曲线
 *
 */
data class DwgSpline(
    var splineType: Int = 0,
    var controlPoints: DoubleArray = doubleArrayOf(),
    var weights: DoubleArray = doubleArrayOf(),
    var knots: DoubleArray = doubleArrayOf(),
    var fitPoints: DoubleArray = doubleArrayOf(),
    var degree: Int = 0,
    var isClosed: Boolean = false,
    var isPeriodic: Boolean = false,
    var isRational: Boolean = false,
    var dwgColor: DwgColor = DwgColor()
) : DwgData() {

    /**
     * 序列化
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("splineType", splineType)
        writer.write("controlPoints", controlPoints)
        writer.write("weights", weights)
        writer.write("knots", knots)
        writer.write("fitPoints", fitPoints)
        writer.write("degree", degree)
        writer.write("isClosed", isClosed)
        writer.write("isPeriodic", isPeriodic)
        writer.write("isRational", isRational)
        writer.write("dwgColor", dwgColor)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The integer fields are cast to Number and converted with toInt, so a stored value that
        // comes back as another numeric type, such as 3.0 or 3L, still yields 3.
        splineType = (reader.read("splineType", splineType) as Number).toInt()
        controlPoints = reader.read("controlPoints", controlPoints)
        weights = reader.read("weights", weights)
        knots = reader.read("knots", knots)
        fitPoints = reader.read("fitPoints", fitPoints)
        degree = (reader.read("degree", degree) as Number).toInt()
        // The flags are read with each current value used as the default when the key is missing.
        isClosed = reader.read("isClosed", isClosed)
        isPeriodic = reader.read("isPeriodic", isPeriodic)
        isRational = reader.read("isRational", isRational)
        // The color is filled into the existing DwgColor instance instead of being reassigned.
        reader.readSerializer("dwgColor", dwgColor)
    }
}
