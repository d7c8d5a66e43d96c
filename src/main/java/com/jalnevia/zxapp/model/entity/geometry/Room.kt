package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.RoomPolygon
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.PackedCoordinateSequenceFactory
import org.locationtech.jts.geom.util.GeometryFixer
import org.locationtech.jts.operation.overlay.OverlayOp

class Room {

    object Dimension2DCalculator {

        /**
         * Coordinates are packed as floats, so values keep only single precision once stored.
         */
        private val factory =GeometryFactory(PackedCoordinateSequenceFactory.FLOAT_FACTORY)

        fun createJTSPolygons(outer:List<Vector3f>,inner:List<List<Vector3f>>):List<Polygon>{
            if (outer.isEmpty())
                return emptyList()

            // 闭合
            val jtsOuter = (outer.map { it.toJTSCoordinates2D() } +outer[0].toJTSCoordinates2D()).toTypedArray()

            // Each inner loop needs at least one point, because loop[0] is read to close the ring.
            val jtsInner = inner.map { loop ->
                // 闭合
                (loop.map { it.toJTSCoordinates2D() } + loop[0].toJTSCoordinates2D())
            }


            val result = mutableListOf<Polygon>()

            // 只用外环创建多边形，内环之后单独扣除
            val polygon = factory.createPolygon(
                factory.createLinearRing(jtsOuter),
                null
            )

            // 预处理多边形（确保有效性）
            if (!polygon.isValid){
                // An invalid outer ring is repaired and split into its polygon parts, and inner
                // loops are then ignored on this path.
                val fixer = GeometryFixer(polygon)
                val merged = fixer.result
                for (i in 0..<merged.numGeometries){
                    val geom = merged.getGeometryN(i)
                    if (geom is Polygon){
                        result.add(geom)
                    }
                }
            }else if (jtsInner.isNotEmpty()){
                // Holes are merged into outer rings before subtraction, so overlapping or touching
                // inner loops cut one combined area instead of invalid separate rings.
                val jtsHoles = unionInternalLoops(jtsInner.map { factory.createLinearRing(it.toTypedArray()) })

                // 内环几何再建立一个几何多边形，只有外环，没有内环
                val polygonHoles = jtsHoles.map { factory.createPolygon(it) }

                // 内环多边形再集合成为几何对象
                val unionAllHoles = factory.createGeometryCollection(polygonHoles.toTypedArray())

                // 内环求并集
                val resultInner = unionAllHoles.union()
                // 外环+内环 求去除内环部分
                val out = OverlayOp.overlayOp(
                    polygon,
                    resultInner,
                    OverlayOp.DIFFERENCE,
                )

                // Parts of the difference that are not polygons, such as leftover lines or points,
                // are dropped, as are invalid polygons.
                for (i in 0..<out.numGeometries){
                    when (val geom = out.getGeometryN(i)){
                        is Polygon -> {
                            if (geom.isValid){
                                result.add(geom)
                            }
                        }
                        is MultiPolygon -> {
                            for (j in 0..<geom.numGeometries) {
                                val geomN = geom.getGeometryN(j)
                                if (geomN is Polygon && geomN.isValid){
                                    result.add(geomN)
                                }
                            }
                        }
                    }
                }
            }else{
                // 只有外环
                result.add(polygon)
            }

            return result
        }

        /**
         * Without union, rooms are returned as separate polygons and may overlap; with union,
         * overlaps merge into disjoint polygons.
         */
        fun createJTSPolygons(roomPolygons:List<RoomPolygon>, union:Boolean = false):List<Polygon>{
            val result = mutableListOf<Polygon>()
            roomPolygons.forEach {
                result.addAll(createJTSPolygons(it.outLoop,it.innerLoops))
            }
            if (!union){
                return result
            }
            // Only valid polygons are unioned, which keeps one bad room from failing the whole
            // union.
            val totalGeometry = createJTSPolygonsUnion(result.filter { it.isValid })

            return buildList{
                for (i in 0..<totalGeometry.numGeometries) {
                    when(val geom = totalGeometry.getGeometryN(i)){
                        is MultiPolygon -> {
                            for (j in 0..<geom.numGeometries) {
                                val geomN = geom.getGeometryN(j)
                                if (geomN is Polygon && geomN.isValid){
                                    add(geomN)
                                }
                            }
                        }
                        is Polygon ->{
                            if (geom.isValid){
                                add(geom)
                            }
                        }
                        else ->{

                        }
                    }
                }
            }
        }

        fun createJTSPolygonsUnion(jtsPolygons: List<Polygon>):Geometry{
            try {
                // A union over the whole collection is tried first, because it is usually faster
                // than merging pairs.
                val totalGeometry = factory.createGeometryCollection(jtsPolygons.toTypedArray()).union()
                return totalGeometry
            }catch (_:Exception){

            }
            // 整体求并失败时逐个合并
            val jtsP = jtsPolygons.filter { it.isValid }
            if (jtsP.isNotEmpty()){
                var geom:Geometry = jtsP[0]
                if (jtsP.size == 1){
                    return geom
                }
                for (i in 1..<jtsP.size) {
                    // The copy keeps the last good result to restore if this union throws.
                    val temp = geom.copy()
                    try {
                        geom = geom.union(jtsP[i])
                    } catch (_: Exception) {
                        geom = temp
                    }
                }
                return geom
            }
            // With no valid input, an empty two-dimensional geometry is returned rather than null.
            return factory.createEmpty(2)!!
        }

        /**
         * Returns true only when no edge segment touches the geometry. Touching at a boundary also
         * counts as an intersection and returns false.
         */
        fun checkIntersectWithEdges(geometry:Geometry,edges:List<Edge>):Boolean{
            // 如果edge的点与2D的相交 不可行

            val edgeLines2D = edges.map {
                factory.createLineString(arrayOf(
                    it.p0.vec.toJTSCoordinates2D(),
                    it.p1.vec.toJTSCoordinates2D()
                ))
            }

            for (line in edgeLines2D) {
                if (geometry.intersects(line)){
                    return false
                }
            }
            return true
        }

        /**
         * Uses only the x and y of the point. A point lying on a polygon boundary is not
         * contained.
         */
        fun checkJTSPolygonsContainsPoint(jtsPolygons: List<Polygon>,point: Vector3f):Boolean{
            val jtsPoint =createJTSPoint(point)

            jtsPolygons.forEach {
                if (it.contains(jtsPoint)){
                    return true
                }
            }
            return false
        }

        fun createJTSPoint(point: Vector3f):Point{
            return factory.createPoint(Coordinate(point.x.toDouble(),point.y.toDouble()))
        }

        /**
         * Buffers a point into a small polygon, with a default radius of 0.0001, for tests that
         * need an area instead of a point.
         */
        fun createJTSCircle(point: Vector3f, radius:Float = 0.0001f):Geometry{
            return createJTSPoint(point).buffer(radius.toDouble())
        }

        // 合并所有内环
        private fun unionInternalLoops(holes:List<LinearRing>):List<LinearRing>{
            if (holes.isEmpty())
                return emptyList()
            val geom = factory.createGeometryCollection(
                holes.map {
                    factory.createPolygon(it,null)
                }.toTypedArray()
            )
            val result = geom.union()
            val result2 = geom.union()
            return if (result2 is MultiPolygon){
                buildList {
                    for (i in 0..<result2.numGeometries) {
                        // The parts of a MultiPolygon union are all polygons, so this cast holds.
                        val polygonN = result2.getGeometryN(i) as org.locationtech.jts.geom.Polygon
                        val temp = factory.createPolygon(polygonN.exteriorRing)
                        if (temp.isValid)
                            add(temp.exteriorRing)
                    }
                }
            }else{
                // When the union is not a MultiPolygon, it is assumed to be a single Polygon.
                val polygon = result as org.locationtech.jts.geom.Polygon
                val temp = factory.createPolygon(polygon.exteriorRing)
                if (temp.isValid)
                    listOf(temp.exteriorRing)
                else
                    emptyList()
            }
        }
    }
}
