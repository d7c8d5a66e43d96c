/*
 * Turns one imported mesh node, hitGeom, into floor, room and stair entities of the domain.
 * extractRoomOnly hands the whole job to the 3D or 2D floor extractor, seeded at loc. extract
 * first reads every mesh triangle in world space, sorts the triangles by normal tilt and height
 * spread, and then dispatches on the import type. Room-like types cast random downward rays over
 * the node's bounding box until one lands on the node itself. Stairs are rebuilt from flat
 * triangles grouped into height levels: each level becomes a JTS polygon and then a room, and
 * neighbouring rooms are linked by stair commands.
 */
package com.jalnevia.zxapp.model.entity.geometry.utils

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.engine
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.getRoomRandomColor
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.ExtractFloor2D
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.ExtractFloor3D
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toPoint3d
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry.ImportType
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.CreateStairToFloorCommand
import com.jalnevia.zxapp.utils.randomFloatInRange
import java.nio.FloatBuffer
import java.nio.IntBuffer
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.linemerge.LineMerger
import org.locationtech.jts.operation.polygonize.Polygonizer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min

/**
 * maxSlope is in degrees and is converted to radians before it reaches ExtractFloor3D. loc is used
 * only by extractRoomOnly. When hitGeom is null, extract does nothing, and extractRoomOnly falls
 * through to the 2D extractor.
 */
class GeomExtractor(
    private val domain: Domain,
    private val loc: Vector3f,
    private val maxHeadHeight: Float,
    private val maxSlope: Float,
    private val gapTolerance: Float,
    private val hitGeom: ImportGeom?
) {

    /**
     * Shared epsilon in world units: the largest z spread a flat triangle may have, the width of
     * one height level, and the distance from the bounding-box bottom within which a level is
     * dropped.
     */
    private val tolerance = 0.001f
    /**
     * Runs seeded floor extraction on hitGeom without the triangle classification that extract
     * performs.
     */
    fun extractRoomOnly() {
        extractRoom(hitGeom)
    }

    /**
     * Both shape branches fill the same three lists, so the dispatch below sees triangles from
     * whichever branch matched hitGeom.
     */
    fun extract(importType: ImportType) {

        val nonStairLikeTriangle = mutableListOf<List<Vector3f>>()
        val stairLikeTriangle = mutableListOf<List<Vector3f>>()

        // Triangles that face upward within the angle limit and whose three z values differ by
        // less than tolerance, e.g. z = 2.0, 2.0004 and 2.0008; the stair path builds its levels
        // from these.
        val flatRoomLevelTriangle = mutableListOf<List<Vector3f>>()
        if (hitGeom is AssimpShape) {
            val node = hitGeom.node
            // The node must carry a TransformComponent: if none is found, null is cast to a
            // non-null type, which throws and aborts the extraction.
            val transform =
                node.components.firstOrNull { it is TransformComponent } as TransformComponent
            val matrixWorldSpace = transform.matrixWorldSpace

            //遍历所有网格
            val facePrimitiveData = hitGeom.facePrimitiveData
            for (primitive in facePrimitiveData) {

                //将所有三角面转换为世界坐标系下的三点坐标
                val triangles = getWorldTriangleDataFromFloatBuffer(
                    primitive.vertices,
                    primitive.indices,
                    matrixWorldSpace
                )

                //按法线倾角和高度差对三角面分类
                for (triangle in triangles) {
                    // With an 89° limit, a face whose normal is horizontal (a vertical wall) is
                    // rejected here, while the IFC branch below uses 90° and can admit it, subject
                    // to float rounding.
                    if (isTriangleLimitedInAngle(triangle, 89f)) {
                        // The z spread is the highest vertex z minus the lowest vertex z; a tilted
                        // upward face such as a ramp or stair riser slope lands in
                        // stairLikeTriangle.
                        if (
                            abs(
                                triangle.maxBy { it.z }.z -
                                        triangle.minBy { it.z }.z
                            ) < tolerance
                        ) {
                            flatRoomLevelTriangle.add(triangle)
                        } else {
                            stairLikeTriangle.add(triangle)
                        }
                    } else {
                        nonStairLikeTriangle.add(triangle)
                    }
                }
            }
        }
        // Same classification for IFC meshes, with the limit at 90° instead of 89°.
        if (hitGeom is IfcShape) {
            val node = hitGeom.node
            val transform =
                node.components.firstOrNull { it is TransformComponent } as TransformComponent
            val matrixWorldSpace = transform.matrixWorldSpace

            //遍历所有网格
            val meshes = hitGeom.meshes
            for (mesh in meshes) {

                //将所有三角面转换为世界坐标系下的三点坐标
                val triangles = getWorldTriangleDataFromFloatBuffer(
                    mesh.vertices,
                    mesh.indices,
                    matrixWorldSpace
                )

                //按法线倾角和高度差对三角面分类
                for (triangle in triangles) {
                    if (isTriangleLimitedInAngle(triangle, 90f)) {
                        if (
                            abs(
                                triangle.maxBy { it.z }.z -
                                        triangle.minBy { it.z }.z
                            ) < tolerance
                        ) {
                            flatRoomLevelTriangle.add(triangle)
                        } else {
                            stairLikeTriangle.add(triangle)
                        }
                    } else {
                        nonStairLikeTriangle.add(triangle)
                    }
                }
            }
        }
        // Floor, MovingWalkway, Room and Ramp all share the ray-sampling room path. Stair uses the
        // flat triangles collected above, Escalator calls an empty method, and any other type does
        // nothing.
        when (importType) {
            ImportType.Stair -> {
                extractStairFromSingleNodeTriangles(flatRoomLevelTriangle)
            }

            ImportType.Floor -> {
                extractRoomFromSingleNode()
            }

            ImportType.Escalator -> {
                extractEscalatorFromSingleNodeTriangles()
            }

            ImportType.MovingWalkway -> {
                extractRoomFromSingleNode()
            }

            ImportType.Room -> {
                extractRoomFromSingleNode()
            }

            ImportType.Ramp -> {
                extractRoomFromSingleNode()
            }

            else -> {}
        }
    }

    /**
     * Degrees become radians, e.g. a maxSlope of 30 gives 30/180·π ≈ 0.524. Any other geometry,
     * including null, goes to the 2D extractor, which takes neither slope nor head height.
     */
    private fun extractRoom(importGeometry: ImportGeom?) {

        if (importGeometry is AssimpShape || importGeometry is IfcShape) {
            ExtractFloor3D(
                domain,
                loc.toPoint3d(),
                importGeometry,
                (maxSlope / 180.0) * PI,
                maxHeadHeight.toDouble(),
                gapTolerance.toDouble()
            ).extractFloor()
        } else {
            ExtractFloor2D(
                domain,
                loc.toPoint3d(),
                gapTolerance.toDouble(),
            ).extractFloor()
        }
    }

    /**
     * Drops z so that JTS works on the plan view.
     */
    private fun Vector3f.toJTSCoordinates2D(): Coordinate {
        return Coordinate(this.x.toDouble(), this.y.toDouble())
    }

    /**
     * Restores a height; every coordinate of one level gets the same zValue.
     */
    private fun Coordinate.toVector3f(zValue: Float): Vector3f {
        return Vector3f(this.x.toFloat(), this.y.toFloat(), zValue)
    }

    /**
     * The normal comes from edges v0→v1 and v1→v2, so it points up only when the triangle winds
     * counter-clockwise seen from above. For example, (0,0,0),(1,0,0),(0,1,0) gives normal (0,0,1)
     * and an angle of 0°, while the reverse order gives 180°. The result compares the angle
     * between the normal and +Z, in degrees.
     */
    private fun isTriangleLimitedInAngle(
        triangle: List<Vector3f>,
        angle: Float
    ): Boolean {
        val vec1 = triangle[1] - triangle[0]
        val vec2 = triangle[2] - triangle[1]
        val normal = (vec1.cross(vec2)).normalize()

        val angleBetween = acos(normal.dot(Vector3f.UNIT_Z)) / PI.toFloat() * 180.0
        return angleBetween <= angle
    }

    /**
     * Reads the buffer by absolute index from 0 up to its capacity, ignoring position and limit,
     * and transforms each xyz triple by mat. A trailing partial triple is dropped: a capacity of 7
     * yields two vertices, because at i = 6 the check 8 >= 7 breaks the loop.
     */
    private fun getWorldVerticesFromFloatBuffer(
        vertices: FloatBuffer,
        mat: Matrix4f,
    ): MutableList<Vector3f> {
        val list = mutableListOf<Vector3f>()
        for (i in 0..vertices.capacity() - 1 step 3) {
            if (i + 2 >= vertices.capacity()) break
            list.add(
                (mat.mult(Vector3f(
                    vertices.get(i),
                    vertices.get(i + 1),
                    vertices.get(i + 2)
                )))
            )
        }
        return list
    }

    /**
     * Each consecutive index triple selects three already-transformed vertices by their position
     * in the vertex list, so an index past the vertex count throws. One or two leftover indices at
     * the end are ignored.
     */
    private fun getWorldTriangleDataFromFloatBuffer(
        vertices: FloatBuffer,
        indices: IntBuffer,
        mat: Matrix4f,
    ): MutableList<List<Vector3f>> {
        val list = mutableListOf<List<Vector3f>>()
        val vecs = getWorldVerticesFromFloatBuffer(vertices, mat)

        for (i in 0..indices.capacity() - 1 step 3) {
            if (i + 2 >= indices.capacity()) break
            list.add(
                (listOf(
                    vecs[indices.get(i)],
                    vecs[indices.get(i + 1)],
                    vecs[indices.get(i + 2)]
                ))
            )
        }
        return list
    }

    /**
     * Projects the triangles onto the XY plane as JTS polygons. A triangle whose projection is not
     * a valid polygon, such as a vertical face that collapses into a segment, is replaced by a
     * line from its bounding box's minimum corner to its maximum corner. Those lines are merged
     * and polygonized, so any closed loops they form also become polygons.
     */
    private fun triangleDataToCollection(
        triangles: List<List<Vector3f>>
    ): GeometryCollection {
        val factory = GeometryFactory()

        val polygonList = mutableListOf<Polygon>()
        val lineMerger = LineMerger()
        triangles.forEach { triangle ->
            val coord0 = triangle[0].toJTSCoordinates2D()
            val coord1 = triangle[1].toJTSCoordinates2D()
            val coord2 = triangle[2].toJTSCoordinates2D()
            val boundary = arrayOf(
                coord0, coord1,
                coord2, coord0
            )
            val pg = factory.createPolygon(boundary)

            if (pg.isValid) {
                polygonList.add(pg)
            } else {
                val maxX = max(triangle[0].x, max(triangle[1].x, triangle[2].x))
                val maxY = max(triangle[0].y, max(triangle[1].y, triangle[2].y))
                val minX = min(triangle[0].x, min(triangle[1].x, triangle[2].x))
                val minY = min(triangle[0].y, min(triangle[1].y, triangle[2].y))
                val boundary2 = arrayOf(
                    Coordinate(minX.toDouble(), minY.toDouble()),
                    Coordinate(maxX.toDouble(), maxY.toDouble())
                )
                val lineString = factory.createLineString(boundary2)
                if (lineString.isValid) {
                    lineMerger.add(lineString as LineString)
                }
            }
        }

        val mergedLines = lineMerger.mergedLineStrings
        val polygonizer = Polygonizer()
        polygonizer.add(mergedLines)
        val polygons = polygonizer.polygons
        // Only valid polygons from the polygonizer are added, next to the valid projected
        // triangles.
        polygonList.addAll(polygons.toList().filterIsInstance<Polygon>().filter { it.isValid })
        val collection = factory.createGeometryCollection(polygonList.toTypedArray())

        return collection
    }


    /**
     * Unions the projected triangles so that adjacent ones merge, then builds a RoomEntity at
     * height zValue from the first polygon of the union, keeping its holes as inner boundaries. It
     * returns null when the union holds no polygon, e.g. for an empty triangle list.
     */
    private fun getRoomFromSingleLevelTriangleDataOnly(
        currentLevelTriangle: List<List<Vector3f>>,
        zValue: Float
    ): RoomEntity? {
        val collection = triangleDataToCollection(currentLevelTriangle)
        val union = collection.union()


        // Returns on the first polygon found, so a second disjoint area at the same height is not
        // turned into a room.
        for (j in 0 until union.numGeometries) {
            val geome = union.getGeometryN(j)
            if (geome is Polygon) {
                val outerBoundary = geome.exteriorRing
                val outerBoundaryVectors = outerBoundary.coordinates.map { it.toVector3f(zValue) }
                val innerBoundaryVectorsList = mutableListOf<List<Vector3f>>()
                val interiorRingCount = geome.numInteriorRing
                for (i in 0..interiorRingCount - 1) {
                    val interiorRing = geome.getInteriorRingN(i)
                    val interiorRingVectors =
                        interiorRing.coordinates.map { it.toVector3f(zValue) }
                    innerBoundaryVectorsList.add(interiorRingVectors)
                }
                return RoomEntity(
                    domain, outerBoundaryVectors, innerBoundaryVectorsList
                )
            }
        }
        return null

    }

    /**
     * Finds a point on hitGeom's own top surface and extracts a floor from it. It returns early
     * when hitGeom, its node or the node's bounding volume is missing.
     */
    private fun extractRoomFromSingleNode() {

        val scene = engine.runningScene as? MainScene

        //先获取这个hitgeom的包围盒
        val node: Node? = hitGeom?.node
        val volume = node?.components?.firstOrNull { it is BoundingVolumeComponent }
                as? BoundingVolumeComponent ?: return

        val boundingVolume = volume.boundingVolume ?: return

        // The box corners are the center plus or minus half the extent, e.g. center (0,0,1) with
        // extent (4,2,2) gives min (-2,-1,0) and max (2,1,2).
        val roomHalfExtent = boundingVolume.extent().mult(0.5f)

        val min = boundingVolume.center() - roomHalfExtent
        val max = boundingVolume.center() + roomHalfExtent

        // Lifts the ray start just above the box top, so a surface lying exactly on the top face
        // is still in front of the ray.
        max.z += 0.0001f
        val testTime = 1000
        // Tries up to 1000 random XY positions, each casting a ray straight down. A try fails when
        // nothing is hit or when the first visible model shape hit belongs to another node, e.g.
        // something lying over hitGeom. If the running scene is not a MainScene, every try fails.
        repeat(testTime) {
            val randX = randomFloatInRange(min.x, max.x)
            val randY = randomFloatInRange(min.y, max.y)
            val startPoint = Vector3f(randX, randY, max.z)
            var canExtract = false
            scene?.let {
                //建筑对象以外不能做拾取
                val sceneController = it.controllers.firstOrNull { it is SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
                // The search is limited to the scene controller's model root. The first element of
                // the result pair is the hit node, and the second is the hit point that seeds the
                // extraction. A missing SceneController throws instead of just failing the try.
                val result = it.intersect(
                    Ray(
                        startPoint,
                        Vector3f.UNIT_Z.negate()
                    ), (sceneController as SceneController).modelRoot
                ).firstOrNull { it.first.visible && it.first.components.any { it is ModelShapeComponent } }

                if (result != null) {
                    if (result.first == hitGeom?.node) {
                        ExtractFloor3D(
                            domain,
                            (result.second.toPoint3d()),
                            hitGeom,
                            ((maxSlope / 180.0) * PI),
                            maxHeadHeight.toDouble(),
                            gapTolerance.toDouble(),
                        ).extractSingleNodeFloor()
                        canExtract = true
                    }
                }
            }
            // repeat is inline, so this return leaves extractRoomFromSingleNode and stops after
            // the first successful extraction.
            if (canExtract) return
        }
    }

    private fun extractEscalatorFromSingleNodeTriangles() {

    }

    /**
     * Each height level becomes a room, earlier overlapping rooms are cut by the rooms above them,
     * and consecutive rooms are joined by stairs, all inside one compound command.
     */
    private fun extractStairFromSingleNodeTriangles(
        triangles: List<List<Vector3f>>,
    ) {
        // Each key is the z of the first triangle that opened its level. mutableMapOf keeps
        // insertion order, so a triangle joins the earliest level within tolerance. For example,
        // with a key of 3.0, a triangle at 3.0005 joins that level, while one at 3.002 opens a new
        // level.
        val triangleMapByLevel = mutableMapOf<Float, MutableList<List<Vector3f>>>()

        triangles.forEach { triangle ->
            var notOrigin = true
            var zKey: Float = 0f
            triangleMapByLevel.forEach { (key, _) ->
                if (notOrigin && abs(key - triangle[0].z) < tolerance) {
                    notOrigin = false
                    zKey = key
                }
            }
            if (notOrigin) {
                triangleMapByLevel[triangle[0].z] = mutableListOf(triangle)
            } else {
                triangleMapByLevel[zKey]!!.add(triangle)
            }
        }

        //先建立房间
        val node: Node? = hitGeom?.node
        val volume = node?.components?.firstOrNull { it is BoundingVolumeComponent }
                as? BoundingVolumeComponent ?: return

        val boundingVolume = volume.boundingVolume ?: return

        val stairHalfExtent = boundingVolume.extent() * 0.5f

        val min = boundingVolume.center() - stairHalfExtent
        // Drops the level at the bounding-box bottom (within tolerance) and sorts the rest by
        // ascending z, so that neighbouring list entries are the next lower and next higher level.
        val triangleMapExceptLowestLevel = triangleMapByLevel.filter {
            (it.key - min.z).absoluteValue > tolerance
        }.toList().sortedBy { it.first }

        val exceptFinalRoomEntityList = mutableListOf<RoomEntity>()

        triangleMapExceptLowestLevel.forEach { (zValue, triangles) ->
            getRoomFromSingleLevelTriangleDataOnly(triangles, zValue)?.let { room ->

                exceptFinalRoomEntityList.toList().forEach { entity ->
                    if (!(((entity.xScopeMin > room.xScopeMax) ||
                                (entity.xScopeMax < room.xScopeMin) ||
                                (entity.yScopeMin > room.yScopeMax) ||
                                (entity.yScopeMax < room.yScopeMin)))) {
                        if ((entity.zScopeMin - room.zScopeMin).absoluteValue < maxHeadHeight) {
                            entity.subtractOnly(room)
                        }
                    }
                }
                exceptFinalRoomEntityList.add(room)
            }
        }



        // Keeps only rooms whose projected area exceeds 0.0225 (0.15 × 0.15) and whose x extent is
        // not empty.
        val exceptFinalRoomEntityListFiltered = exceptFinalRoomEntityList.filter {
            it.roomProjectArea > 0.15f * 0.15f &&
                    it.xScopeMax > it.xScopeMin

        }

        // Room creation commands are added first, then the stair commands, and the history manager
        // executes them all as one command.
        val compound = UnionCommand()
        exceptFinalRoomEntityListFiltered.forEach { entity ->
            val info = entity.geometryInfo.clone()
            compound.addCommand(
                domain.roomManager.createRoomByGeomInfo(
                    info, getRoomRandomColor()
                )
            )
        }

        // Adds one stair per consecutive pair of rooms; with fewer than two rooms this range is
        // empty and no stair is made.
        for (i in 0..exceptFinalRoomEntityListFiltered.size - 2) {
            with(
                exceptFinalRoomEntityListFiltered
            ) {
                compound.addCommand(
                    createStairBetweenTwoRoom(
                        this[i], this[i + 1]
                    )
                )
            }
        }
        domain.historyCommandManager.executeCommand(compound)
    }


    /**
     * Tries every pair of lower and higher border edges and keeps the pair whose midpoints are
     * closest. Because the map is keyed by distance, a later pair at an equal distance replaces an
     * earlier one. An empty border on either room leaves the map empty, and the !! then throws.
     */
    private fun createStairBetweenTwoRoom(
        lowerRoom: RoomEntity, higherRoom: RoomEntity
    ): CreateStairToFloorCommand {
        val borderLower = lowerRoom.borderInfo
        val borderHigher = higherRoom.borderInfo

        // 存储所有可能的边对及它们的间距
        val edgeDistances = mutableMapOf<Float, Pair<Edge, Edge>>()

        // 计算所有下层边到上层边的间距
        for (edgeLower in borderLower) {
            for (edgeHigher in borderHigher) {
                // 计算两条边中点之间的距离
                val lowerMidPoint = edgeLower.p0.vec + (edgeLower.p1.vec - edgeLower.p0.vec).mult(0.5f)
                val higherMidPoint = edgeHigher.p0.vec + (edgeHigher.p1.vec - edgeHigher.p0.vec).mult(0.5f)
                val distance = lowerMidPoint.distance(higherMidPoint)
                edgeDistances[distance] = Pair(edgeLower, edgeHigher)
            }
        }

        //取中点距离最近的一对边
        val nearestPair = edgeDistances.toList().minByOrNull { it.first }!!
        val lowerStairLine = nearestPair.second.first
        val higherStairLine = nearestPair.second.second
        // Door widths are 95% of the chosen edges' lengths, e.g. an edge of 2.0 gives 1.9. The
        // stair starts at the lower edge's midpoint along that edge's direction and ends at the
        // higher edge's midpoint along its own direction.
        val stairWidth = lowerStairLine.p1.vec.distance(lowerStairLine.p0.vec) * 0.95f
        val stairDepth = higherStairLine.p1.vec.distance(higherStairLine.p0.vec) * 0.95f
        val stairDirection = lowerStairLine.direction()
        val stairTurnDir = higherStairLine.direction()
        val stairHeadPos = lowerStairLine.p0.vec + (lowerStairLine.p1.vec - lowerStairLine.p0.vec).mult(0.5f)
        val stairTailPos = higherStairLine.p0.vec + (higherStairLine.p1.vec - higherStairLine.p0.vec).mult(0.5f)

        // The width is fixed at 1.2 whatever the edge lengths are, and the two positional numbers
        // and the color that follow are constants as well.
        return domain.stairManager.createStair(

            width = 1.2f,

            startDoorWidth = stairWidth,
            endDoorWidth = stairDepth,

            startCenter = stairHeadPos,
            startDirection = stairDirection,

            endCenter = stairTailPos,
            endDirection = stairTurnDir,

            0.18f,
            0.28f,
            Color(1f, 0.8f, 0.4f, 1f)
        )
    }
}
