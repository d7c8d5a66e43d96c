/*
 * Holds the settings for one section plane as observable properties, builds a Plane from them on
 * demand, and saves or restores them through the serializer interfaces. The plane getter reads
 * only the mode, the axis, the offset and the three points, and it rebuilds the result on every
 * access, so any property change shows up in the next plane returned. serializer writes twenty-two
 * named values and deserializer reads the same names back, so the keys in the two methods must
 * stay in step.
 */
package com.jalnevia.result.domain.view

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Sections (domain: Domain):BaseEntity(domain),ISerializer{

    /**
     * Neither written by serializer nor read by deserializer, so a save and load leaves it at
     * whatever value it already holds.
     */
    var inited by Observable(false)

    /**
     * Chooses how plane is built: 0 for an axis-aligned plane picked by sectionAxis, 1 for a plane
     * through the three points; any other value yields a plane with zero normal at the origin.
     */
    var sectionPlaneType by Observable(0)
    /**
     * Used only in mode 0, where values 0 to 5 take the X, Y and Z axes in pairs, even values with
     * a negative unit normal and odd values with a positive one.
     */
    var sectionAxis by Observable(0)
    /**
     * Offset along the chosen axis; the plane passes through the point with this coordinate on
     * that axis and zero on the other two.
     */
    var valueOfSections by Observable(0f)
    var pointPlaneX by Observable(0f)
    var pointPlaneY by Observable(0f)
    var pointPlaneZ by Observable(0f)
    var vectorPlaneX by Observable(0f)
    var vectorPlaneY by Observable(0f)
    var vectorPlaneZ by Observable(0f)
    var planeEquationX by Observable(0f)
    var planeEquationY by Observable(0f)
    var planeEquationZ by Observable(0f)
    var planeEquationW by Observable(0f)
    var pointX1 by Observable(0f)
    var pointY1 by Observable(0f)
    var pointZ1 by Observable(0f)
    var pointX2 by Observable(0f)
    var pointY2 by Observable(0f)
    var pointZ2 by Observable(0f)
    var pointX3 by Observable(0f)
    var pointY3 by Observable(0f)
    var pointZ3 by Observable(0f)

    val plane :Plane
        get() = when(sectionPlaneType){
            // Example: sectionAxis 3 with valueOfSections 2.5 gives normal (0, 1, 0) through (0,
            // 2.5, 0), while sectionAxis 2 gives the same point with normal (0, -1, 0). Values
            // outside 0 to 5 fall through to the zero plane.
            0 -> when(sectionAxis){
                0 -> Plane(Vector3f(-1f,0f,0f), Vector3f(valueOfSections,0f,0f))
                1 -> Plane(Vector3f.UNIT_X, Vector3f(valueOfSections,0f,0f))
                2 -> Plane(Vector3f(0f,-1f,0f), Vector3f(0f,valueOfSections,0f))
                3 -> Plane(Vector3f.UNIT_Y, Vector3f(0f,valueOfSections,0f))
                4 -> Plane(Vector3f(0f,0f,-1f), Vector3f(0f,0f,valueOfSections))
                5 -> Plane(Vector3f.UNIT_Z, Vector3f(0f,0f,valueOfSections))
                else -> Plane(Vector3f(0f,0f,0f), Vector3f(0f,0f,0f))
            }
            1 -> {
                val pointOnPlane = Vector3f(pointX1,pointY1,pointZ1)
                // The first point also anchors the plane, and calculateNormal derives the normal
                // from all three points.
                val normal = calculateNormal(pointOnPlane,Vector3f(pointX2,pointY2,pointZ2),Vector3f(pointX3,pointY3,pointZ3))
                val plane = Plane(normal, pointOnPlane)
                plane
            }
            else -> Plane(Vector3f(0f,0f,0f), Vector3f(0f,0f,0f))
        }

    /**
     * Writes each property under its own name into the writer the exporter supplies and returns
     * that writer to the caller.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)

        writer.write("sectionPlaneType", sectionPlaneType)
        writer.write("sectionAxis", sectionAxis)
        writer.write("valueOfSections", valueOfSections)
        writer.write("pointPlaneX", pointPlaneX)
        writer.write("pointPlaneY", pointPlaneY)
        writer.write("pointPlaneZ", pointPlaneZ)
        writer.write("vectorPlaneX", vectorPlaneX)
        writer.write("vectorPlaneY", vectorPlaneY)
        writer.write("vectorPlaneZ", vectorPlaneZ)
        writer.write("planeEquationX", planeEquationX)
        writer.write("planeEquationY", planeEquationY)
        writer.write("planeEquationZ", planeEquationZ)
        writer.write("planeEquationW", planeEquationW)
        writer.write("pointX1", pointX1)
        writer.write("pointY1", pointY1)
        writer.write("pointZ1", pointZ1)
        writer.write("pointX2", pointX2)
        writer.write("pointY2", pointY2)
        writer.write("pointZ2", pointZ2)
        writer.write("pointX3", pointX3)
        writer.write("pointY3", pointY3)
        writer.write("pointZ3", pointZ3)

        return writer
    }

    /**
     * Restores the same twenty-two values that serializer writes, under identical keys.
     */
    override fun deserializer(reader: ElementReader) {
        // Each read passes a default and casts the result to Number before converting it, so a
        // value stored as any numeric type is accepted, but a stored non-numeric value makes the
        // cast throw.
        sectionPlaneType = reader.read("sectionPlaneType", 0).let { (it as Number).toInt() }
        sectionAxis = reader.read("sectionAxis", 0).let { (it as Number).toInt() }
        valueOfSections = reader.read("valueOfSections", 0f).let { (it as Number).toFloat() }
        pointPlaneX = reader.read("pointPlaneX", 0f).let { (it as Number).toFloat() }
        pointPlaneY = reader.read("pointPlaneY", 0f).let { (it as Number).toFloat() }
        pointPlaneZ = reader.read("pointPlaneZ", 0f).let { (it as Number).toFloat() }
        vectorPlaneX = reader.read("vectorPlaneX", 0f).let { (it as Number).toFloat() }
        vectorPlaneY = reader.read("vectorPlaneY", 0f).let { (it as Number).toFloat() }
        vectorPlaneZ = reader.read("vectorPlaneZ", 0f).let { (it as Number).toFloat() }
        planeEquationX = reader.read("planeEquationX", 0f).let { (it as Number).toFloat() }
        planeEquationY = reader.read("planeEquationY", 0f).let { (it as Number).toFloat() }
        planeEquationZ = reader.read("planeEquationZ", 0f).let { (it as Number).toFloat() }
        planeEquationW = reader.read("planeEquationW", 0f).let { (it as Number).toFloat() }
        pointX1 = reader.read("pointX1", 0f).let { (it as Number).toFloat() }
        pointY1 = reader.read("pointY1", 0f).let { (it as Number).toFloat() }
        pointZ1 = reader.read("pointZ1", 0f).let { (it as Number).toFloat() }
        pointX2 = reader.read("pointX2", 0f).let { (it as Number).toFloat() }
        pointY2 = reader.read("pointY2", 0f).let { (it as Number).toFloat() }
        pointZ2 = reader.read("pointZ2", 0f).let { (it as Number).toFloat() }
        pointX3 = reader.read("pointX3", 0f).let { (it as Number).toFloat() }
        pointY3 = reader.read("pointY3", 0f).let { (it as Number).toFloat() }
        pointZ3 = reader.read("pointZ3", 0f).let { (it as Number).toFloat() }
    }


}
