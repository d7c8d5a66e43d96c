/*
 * Holds one hatch boundary path segment as flat fields covering line, arc, ellipse and spline
 * data, and round-trips it through the serialize library. serializer writes every field under a
 * key equal to its property name. deserializer reads the same keys back, passing each field's
 * current value to read.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

/**
 * Every field exists whatever curveType holds, and nothing here checks which ones apply, so unused
 * fields keep their defaults of zero, false or empty arrays.
 */
data class DwgHatchPathSeg(
    var curveType: Int = 0,
    var firstEndpoint: DoubleArray = doubleArrayOf(),
    var secondEndpoint: DoubleArray = doubleArrayOf(),
    var center: DoubleArray = doubleArrayOf(),
    var radius: Double = 0.0,
    var startAngle: Double = 0.0,
    var endAngle: Double = 0.0,
    var isCCW: Boolean = false,
    var endPoint: DoubleArray = doubleArrayOf(),
    var minorMajorRatio: Double = 0.0,
    var degree: Int = 0,
    var isRational: Boolean = false,
    var isPeriodic: Boolean = false,
    var knots: DoubleArray = doubleArrayOf(),
    var controlPoints: DoubleArray = doubleArrayOf(),
    var weights: DoubleArray = doubleArrayOf(),
    var fitPoints: DoubleArray = doubleArrayOf(),
    var startTangent: DoubleArray = doubleArrayOf(),
    var endTangent: DoubleArray = doubleArrayOf()
) : ISerializer {
    /**
     * Fields are written in declaration order onto the writer from exporter.getWriter(this), and
     * apply returns that writer holding all 19 entries.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("curveType", curveType)
            write("firstEndpoint", firstEndpoint)
            write("secondEndpoint", secondEndpoint)
            write("center", center)
            write("radius", radius)
            write("startAngle", startAngle)
            write("endAngle", endAngle)
            write("isCCW", isCCW)
            write("endPoint", endPoint)
            write("minorMajorRatio", minorMajorRatio)
            write("degree", degree)
            write("isRational", isRational)
            write("isPeriodic", isPeriodic)
            write("knots", knots)
            write("controlPoints", controlPoints)
            write("weights", weights)
            write("fitPoints", fitPoints)
            write("startTangent", startTangent)
            write("endTangent", endTangent)
        }
    }

    /**
     * The keys must match those in serializer exactly, because renaming one side alone breaks the
     * round trip.
     */
    override fun deserializer(reader: ElementReader) {
        // Going through Number accepts any stored numeric type, so a value read back as 2.0 still
        // becomes the Int 2. A non-numeric value throws ClassCastException.
        curveType = (reader.read("curveType", curveType) as Number).toInt()
        firstEndpoint = reader.read("firstEndpoint", firstEndpoint)
        secondEndpoint = reader.read("secondEndpoint", secondEndpoint)
        center = reader.read("center", center)
        radius = (reader.read("radius", radius) as Number).toDouble()
        startAngle = (reader.read("startAngle", startAngle) as Number).toDouble()
        endAngle = (reader.read("endAngle", endAngle) as Number).toDouble()
        // Booleans and arrays are assigned without conversion, so read must return the property's
        // own type.
        isCCW = reader.read("isCCW", isCCW)
        endPoint = reader.read("endPoint", endPoint)
        minorMajorRatio = (reader.read("minorMajorRatio", minorMajorRatio) as Number).toDouble()
        degree = (reader.read("degree", degree) as Number).toInt()
        isRational = reader.read("isRational", isRational)
        isPeriodic = reader.read("isPeriodic", isPeriodic)
        // The flat arrays are stored as read, with no check that their lengths agree.
        knots = reader.read("knots", knots)
        controlPoints = reader.read("controlPoints", controlPoints)
        weights = reader.read("weights", weights)
        fitPoints = reader.read("fitPoints", fitPoints)
        startTangent = reader.read("startTangent", startTangent)
        endTangent = reader.read("endTangent", endTangent)
    }
}
