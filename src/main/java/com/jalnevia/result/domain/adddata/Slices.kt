/*
 * Holds the settings for one slice through a result domain and builds a Plane from them on
 * request. The plane getter uses slicesPlaneType to choose which group of fields to read. All
 * groups are stored at once, but only the chosen one affects the plane. The serializer writes
 * every property under its own name, and the deserializer reads those same keys back, so a key
 * must match in both methods. A missing key falls back to an empty string or zero.
 */
package com.jalnevia.result.domain.adddata

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Slices(domain: Domain) : BaseEntity(domain), ISerializer {

    var name by Observable("")
    var fdsQuantityLabel by Observable("")

    /**
     * Selects how plane is built: 0 is axis-aligned, 1 is normal plus point, 2 is a plane equation
     * and 3 is three points. Any other value makes plane null. slicesAxisIndex is read only in
     * mode 0, where 0, 1 and 2 pick X, Y and Z.
     */
    var slicesPlaneType by Observable(0)
    var slicesAxisIndex by Observable(0)
    /**
     * Passed as the second argument of Plane in mode 0, together with the chosen unit axis.
     */
    var slicesValue by Observable(0f)
    /**
     * pointPlane and vectorPlane are read only in mode 1.
     */
    var pointPlaneX by Observable(0f)
    var pointPlaneY by Observable(0f)
    var pointPlaneZ by Observable(0f)
    var vectorPlaneX by Observable(0f)
    var vectorPlaneY by Observable(0f)
    var vectorPlaneZ by Observable(0f)
    /**
     * Coefficients read only in mode 2.
     */
    var planeEquationX by Observable(0f)
    var planeEquationY by Observable(0f)
    var planeEquationZ by Observable(0f)
    var planeEquationW by Observable(0f)
    /**
     * The three points are read only in mode 3.
     */
    var pointX1 by Observable(0f)
    var pointY1 by Observable(0f)
    var pointZ1 by Observable(0f)
    var pointX2 by Observable(0f)
    var pointY2 by Observable(0f)
    var pointZ2 by Observable(0f)
    var pointX3 by Observable(0f)
    var pointY3 by Observable(0f)
    var pointZ3 by Observable(0f)

    /**
     * These bounds are stored and serialized, but plane never reads them.
     */
    var slicesMinX by Observable(0f)
    var slicesMaxX by Observable(0f)
    var slicesMinY by Observable(0f)
    var slicesMaxY by Observable(0f)
    var slicesMinZ by Observable(0f)
    var slicesMaxZ by Observable(0f)

    /**
     * A new Plane is built on every read, so it always reflects the current fields. Callers must
     * handle null. For example, type 0, axis 1 and value 2.5 give Plane(UNIT_Y, 2.5), while type 0
     * with axis 5 gives null.
     */
    val plane
        get() = when (slicesPlaneType) {
            0 -> when (slicesAxisIndex) {
                0 -> Plane(Vector3f.UNIT_X, slicesValue)
                1 -> Plane(Vector3f.UNIT_Y, slicesValue)
                2 -> Plane(Vector3f.UNIT_Z, slicesValue)
                else -> null
            }

            // The normal vector is passed as entered, without normalizeLocal, unlike in mode 2.
            1 -> Plane(Vector3f(vectorPlaneX, vectorPlaneY, vectorPlaneZ), Vector3f(pointPlaneX, pointPlaneY, pointPlaneZ))
            2 -> {
                // The point is the foot of the perpendicular from the origin onto aX+bY+cZ+W=0,
                // so zero coefficients or W = 0 still give a valid point. For example, 1,2,4,-4
                // gives (4/21, 8/21, 16/21). X, Y and Z all zero give no usable orientation.
                val lengthSquared = planeEquationX * planeEquationX + planeEquationY * planeEquationY + planeEquationZ * planeEquationZ
                val point1 = Vector3f(
                    -planeEquationW * planeEquationX / lengthSquared,
                    -planeEquationW * planeEquationY / lengthSquared,
                    -planeEquationW * planeEquationZ / lengthSquared
                )
                // The normal is (X, Y, Z) scaled to unit length.
                Plane(Vector3f(planeEquationX, planeEquationY, planeEquationZ).normalizeLocal(), point1)
            }
            3 -> {
                // point1 is passed both to calculateNormal and as the plane's anchor point. The
                // three points go to calculateNormal in the order 1, 2, 3.
                val point1 = Vector3f(pointX1, pointY1, pointZ1)
                val point2 = Vector3f(pointX2, pointY2, pointZ2)
                val point3 = Vector3f(pointX3, pointY3, pointZ3)
                Plane(calculateNormal(point1, point2, point3), point1)
            }
            else -> null
        }

    /**
     * Gets a writer for this entity from the exporter, fills in every property and returns that
     * same writer. Any field added to the class must also be written here and read in
     * deserializer.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).also {
            it.write("name", name)
            it.write("fdsQuantityLabel", fdsQuantityLabel)
            it.write("slicesPlaneType", slicesPlaneType)
            it.write("slicesAxisIndex", slicesAxisIndex)
            it.write("slicesValue", slicesValue)
            it.write("pointPlaneX", pointPlaneX)
            it.write("pointPlaneY", pointPlaneY)
            it.write("pointPlaneZ", pointPlaneZ)
            it.write("vectorPlaneX", vectorPlaneX)
            it.write("vectorPlaneY", vectorPlaneY)
            it.write("vectorPlaneZ", vectorPlaneZ)
            it.write("planeEquationX", planeEquationX)
            it.write("planeEquationY", planeEquationY)
            it.write("planeEquationZ", planeEquationZ)
            it.write("planeEquationW", planeEquationW)
            it.write("pointX1", pointX1)
            it.write("pointY1", pointY1)
            it.write("pointZ1", pointZ1)
            it.write("pointX2", pointX2)
            it.write("pointY2", pointY2)
            it.write("pointZ2", pointZ2)
            it.write("pointX3", pointX3)
            it.write("pointY3", pointY3)
            it.write("pointZ3", pointZ3)
            it.write("slicesMinX", slicesMinX)
            it.write("slicesMaxX", slicesMaxX)
            it.write("slicesMinY", slicesMinY)
            it.write("slicesMaxY", slicesMaxY)
            it.write("slicesMinZ", slicesMinZ)
            it.write("slicesMaxZ", slicesMaxZ)
        }
    }

    /**
     * Assigns each property from the reader, using the defaults when a key is absent. If every key
     * is absent, the result is type 0, axis 0 and value 0, so plane becomes the X-axis plane with
     * value 0.
     */
    override fun deserializer(reader: ElementReader) {
        name = reader.read("name", "")
        fdsQuantityLabel = reader.read("fdsQuantityLabel", "")
        // The value is cast to Number before converting, so any stored numeric type becomes an Int
        // or a Float. A value that is not a Number throws ClassCastException.
        slicesPlaneType = (reader.read("slicesPlaneType", 0) as Number).toInt()
        slicesAxisIndex = (reader.read("slicesAxisIndex", 0) as Number).toInt()
        // Float fields follow the same cast-to-Number pattern, with 0f as their default.
        slicesValue = (reader.read("slicesValue", 0f) as Number).toFloat()
        pointPlaneX = (reader.read("pointPlaneX", 0f) as Number).toFloat()
        pointPlaneY = (reader.read("pointPlaneY", 0f) as Number).toFloat()
        pointPlaneZ = (reader.read("pointPlaneZ", 0f) as Number).toFloat()
        vectorPlaneX = (reader.read("vectorPlaneX", 0f) as Number).toFloat()
        vectorPlaneY = (reader.read("vectorPlaneY", 0f) as Number).toFloat()
        vectorPlaneZ = (reader.read("vectorPlaneZ", 0f) as Number).toFloat()
        planeEquationX = (reader.read("planeEquationX", 0f) as Number).toFloat()
        planeEquationY = (reader.read("planeEquationY", 0f) as Number).toFloat()
        planeEquationZ = (reader.read("planeEquationZ", 0f) as Number).toFloat()
        planeEquationW = (reader.read("planeEquationW", 0f) as Number).toFloat()
        pointX1 = (reader.read("pointX1", 0f) as Number).toFloat()
        pointY1 = (reader.read("pointY1", 0f) as Number).toFloat()
        pointZ1 = (reader.read("pointZ1", 0f) as Number).toFloat()
        pointX2 = (reader.read("pointX2", 0f) as Number).toFloat()
        pointY2 = (reader.read("pointY2", 0f) as Number).toFloat()
        pointZ2 = (reader.read("pointZ2", 0f) as Number).toFloat()
        pointX3 = (reader.read("pointX3", 0f) as Number).toFloat()
        pointY3 = (reader.read("pointY3", 0f) as Number).toFloat()
        pointZ3 = (reader.read("pointZ3", 0f) as Number).toFloat()
        slicesMinX = (reader.read("slicesMinX", 0f) as Number).toFloat()
        slicesMaxX = (reader.read("slicesMaxX", 0f) as Number).toFloat()
        slicesMinY = (reader.read("slicesMinY", 0f) as Number).toFloat()
        slicesMaxY = (reader.read("slicesMaxY", 0f) as Number).toFloat()
        slicesMinZ = (reader.read("slicesMinZ", 0f) as Number).toFloat()
        slicesMaxZ = (reader.read("slicesMaxZ", 0f) as Number).toFloat()
    }

}
