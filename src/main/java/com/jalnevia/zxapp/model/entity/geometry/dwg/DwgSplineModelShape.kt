/*
 * Turns a stored DWG spline into a drawable polyline and round-trips it through the element
 * serializer. toSolidDrawable reads fitPoints as consecutive x, y, z triples and joins them with
 * straight segments in one LineDrawable coloured by the spline colour; no curve fitting happens
 * here. serializer writes the spline under "data" after the base fields, and deserializer reads a
 * new DwgSpline from that same key, so the two keys must match.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgSplineModelShape(dwgSpline: DwgSpline, domain: Domain) : DwgShape(dwgSpline, domain) {
    override fun toSolidDrawable(): List<Drawable> {
        // The cast assumes dwgData holds a DwgSpline; any other DwgData throws ClassCastException.
        val dwgSpline = dwgData as DwgSpline
        // With no fit values there is nothing to join, so the shape contributes no drawables at
        // all.
        if (dwgSpline.fitPoints.isEmpty()) {
            return emptyList()
        }
        val result: MutableList<Drawable> = ArrayList()

        // fitPoints is a flat array of x, y, z triples
        val points: MutableList<Vector3f> = ArrayList()
        var i = 0
        // Each pass consumes three values, so six values give two points; the array length is
        // expected to be a multiple of three.
        while (i < dwgSpline.fitPoints.size) {
            val x = dwgSpline.fitPoints[i]
            val y = dwgSpline.fitPoints[i + 1]
            val z = dwgSpline.fitPoints[i + 2]
            points.add(
                Vector3f(
                    x.toFloat(),
                    y.toFloat(),
                    z.toFloat()
                )
            )
            i += 3
        }
        if (points.isNotEmpty()) {
            // The spline's own closed flag decides whether a segment joins the last point back to the first.
            val lineDrawable = LineDrawable(points, dwgSpline.isClosed)
            lineDrawable.material = ColorMaterial(dwgSpline.dwgColor.toColorRGBA())
            result.add(lineDrawable)
        }
        return result
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val ew = super.serializer(exporter)
        ew.write("data", dwgData as DwgSpline)
        return ew
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgData = DwgSpline()
        // A new DwgSpline is filled and then replaces dwgData, so the instance given to the
        // constructor is not reused here.
        reader.readSerializer("data", dwgData)
        this.dwgData = dwgData
    }

    override fun clone(): BaseEntity {
        return DwgSplineModelShape(dwgData as DwgSpline, domain)
    }
}
