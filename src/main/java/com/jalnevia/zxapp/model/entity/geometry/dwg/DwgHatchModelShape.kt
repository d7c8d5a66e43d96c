/*
 * Turns a DwgHatch's boundary paths into line drawables colored with the hatch color, and saves
 * and restores that hatch under the key "data". toSolidDrawable walks each path in one of two
 * ways. A polyline path becomes one closed line. Any other path is split per segment by curveType
 * into straight lines, sampled arcs or fit-point lines, and segments with other curveType values
 * produce nothing. Deserializing builds a fresh DwgHatch and stores it in dwgData, which the casts
 * in this class rely on.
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

/**
 * 剖面线实例
 */
class DwgHatchModelShape(dwgHatch : DwgHatch, domain: Domain) : DwgShape(dwgHatch, domain) {

    override fun toSolidDrawable(): MutableList<Drawable> {
        val result = mutableListOf<Drawable>()

        // The cast throws if dwgData is not a DwgHatch; the constructor and deserializer both
        // store one.
        val hatch = dwgData as DwgHatch

        for(path in hatch.paths) {
            // Points from all of this path's polylinePaths go into one list, so several sub-paths
            // are drawn as a single closed line.
            if(path.isPolyline){
                val vertices = mutableListOf<Vector3f>()
                for(polylinePath in path.polylinePaths) {
                    val coords = polylinePath.point
                    // Coordinates are flat x,y pairs, so [1, 2, 3, 4] gives points (1,2,0) and
                    // (3,4,0); z is always 0.
                    for(i in coords.indices step 2){
                        vertices.add(Vector3f(coords[i].toFloat(), coords[i + 1].toFloat(), 0f))
                    }
                }
                // A path with no coordinates adds no drawable.
                if(vertices.size>0) {
                    val drawable = LineDrawable(vertices, true)
                    drawable.material = ColorMaterial(hatch.dwgColor.toColorRGBA())
                    result += drawable
                }
            }else {
                for(seg in path.segs) {
                    when(seg.curveType) {
                        // curveType 1 is a straight line from firstEndpoint to secondEndpoint,
                        // using only the x and y of each.
                        1 -> {
                            val vertices = mutableListOf<Vector3f>()
                            vertices += Vector3f(
                                seg.firstEndpoint[0].toFloat(),
                                seg.firstEndpoint[1].toFloat(),
                                0f)
                            vertices += Vector3f(
                                seg.secondEndpoint[0].toFloat(),
                                seg.secondEndpoint[1].toFloat(),
                                0f)
                            val drawable = LineDrawable(vertices, true)
                            drawable.material = ColorMaterial(hatch.dwgColor.toColorRGBA())
                            result += drawable
                        }
                        // curveType 2 is an arc around seg.center from startAngle to endAngle,
                        // with z forced to 0.
                        2 -> {
                            val circlePoints = mutableListOf<Vector3f>()

                            circlePoints.addAll(createArcAsPolyline(
                                centerX = seg.center[0],
                                centerY = seg.center[1],
                                centerZ = 0.0,
                                radius = seg.radius,
                                startAngle = seg.startAngle,
                                endAngle = seg.endAngle,
                                numSegments = 20  // 圆弧分为 20 段
                            ))

                            // The false flag is passed here, so an open arc is not closed back to
                            // its start point.
                            val drawable = LineDrawable(circlePoints, false)
                            drawable.material = ColorMaterial(hatch.dwgColor.toColorRGBA())
                            result += drawable
                        }
                        // curveType 4 reads fitPoints as flat x,y pairs, as in the polyline case,
                        // and joins them as a closed line.
                        4 -> {
                            val vertices = mutableListOf<Vector3f>()
                            val coords = seg.fitPoints
                            for(i in coords.indices step 2){
                                vertices.add(Vector3f(coords[i].toFloat(), coords[i + 1].toFloat(), 0f))
                            }
                            // An empty fitPoints list adds no drawable.
                            if(vertices.size>0) {
                                val drawable = LineDrawable(vertices, true)
                                drawable.material = ColorMaterial(hatch.dwgColor.toColorRGBA())
                                result += drawable
                            }
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * Stores the whole hatch under "data" after the parent's fields; deserializer reads that same
     * key.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val serializer = super.serializer(exporter)
        serializer.write("data", dwgData as DwgHatch)
        return serializer
    }

    /**
     * Reads into a new DwgHatch rather than into the current dwgData, then replaces dwgData with
     * it.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgHatch = DwgHatch()
        reader.readSerializer("data", dwgHatch)
        dwgData = dwgHatch
    }

    /**
     * The new shape is given the same DwgHatch object and domain as this one.
     */
    override fun clone(): BaseEntity {
        return DwgHatchModelShape(dwgData as DwgHatch, domain)
    }

}
