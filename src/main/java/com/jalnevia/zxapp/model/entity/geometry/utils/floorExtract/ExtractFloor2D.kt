package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.geometry.getRoomRandomColor
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom

import java.util.TreeMap

import javax.vecmath.Matrix4d
import javax.vecmath.Point3d
import javax.vecmath.Vector3d

import kotlin.math.max

import merlin.geom.GeomUtil
import merlin.geom.ModelConstrictor

import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.AABoxTest
import thunderheadeng.geometry.Inter3D
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.Util3D
import thunderheadeng.geometry.nmt.Edge
import thunderheadeng.geometry.nmt.Face
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.objs.LineSeg
import thunderheadeng.geometry.search.Containment
import thunderheadeng.geometry.search.ITest
import thunderheadeng.util.EmptyTaskProgress
import thunderheadeng.util.IdentityHashSet

class ExtractFloor2D(
    val domain: Domain,
    val pickLoc : Point3d,
    val closeGapSize: Double = 0.000,
) {

    fun extractFloor() {
        val f = extract(domain) ?: return
        addFloorRoom(domain, pickLoc, f)
    }

    /**
     * 查找楼板的轮廓。
     *
     * @return 可能为 null
     */
    private fun extract(domain: Domain): Face? {
        val allGeom = FUtils.findWireGeometries(domain, pickLoc)
        val globalBB = AABox()
        allGeom.filter {
            getCurves(it).isNotEmpty()
                    && (it.visible)
        }.forEach {
            globalBB.add(it.bounds)
        }

        val srcModel: Model = ExtractFloor2DSel.getStartModel(globalBB, pickLoc.z, 0) ?: return null
        val inputFace: Face = srcModel.findFace(pickLoc) ?: return null

        val searchBB = run {
            val bb = inputFace.bounds
            // z extents are set in this way because we know the bounds of all
            // geometry, and because we only restrict what we search, the
            // model's geometric set contains only the desired objects.
            AABox(bb.minX, bb.minY, globalBB.minZ, bb.maxX, bb.maxY, globalBB.maxZ)
        }
        // group id for curves added around the start face
        val testId: Int = 1
        // This matrix zeroes z and then translates by pickLoc.z, so every point is flattened onto
        // the pick plane; for example (3, 4, 9) becomes (3, 4, pickLoc.z).
        val initialXform = Matrix4d(
            1.0, 0.0, 0.0, 0.0,
            0.0, 1.0, 0.0, 0.0,
            0.0, 0.0, 0.0, pickLoc.z,
            0.0, 0.0, 0.0, 1.0
        )
        val closedGeoms = IdentityHashSet<ImportGeom>()
        val iterMax = 100
        var iter = 1
        // Each pass widens the search box by one hundredth of the face extent, so nearby geometry
        // is added first and pass 100 covers the full width.
        while (iter <= iterMax) {
            val localGeoms: List<ImportGeom> = getSearchSet(searchBB, iter, iterMax, closedGeoms, allGeom)

            for (geom in sortGeoms(localGeoms)) {
                // The set add returns false for geometry already merged, so each geometry
                // contributes its curves once across all passes.
                if (closedGeoms.add(geom)) {
                    for (c in getProjCurves(geom, initialXform)) {
                        GeomUtil.addCurveToModel(c, srcModel, testId, 0.0)
                    }

                    val inFace = srcModel.findFace(pickLoc) ?: return null
                    // if the source face is break at any time, exit
                    if (isOuterFace(inFace, 0)) {
                        if (srcModel.faces.size > 1) {
                            val faces = srcModel.faces.toList()
                            for (face in faces) {
                                if (face != inFace) {
                                    srcModel.deleteFace(face, true, true)
                                }
                            }
                        }
                        continue
                    }

                    // Once the face at the pick point is bounded by added curves, geometry over
                    // that face's bounds is merged and the result is returned, skipping the
                    // remaining passes.
                    val res = completeFace(
                        srcModel, inFace, testId, 0, initialXform,
                        searchBB, closedGeoms, allGeom
                    )
                    return res
                }
            }
            iter++
        }
        // Reached only when no pass closed the face, so the returned face may still be the
        // starting quad region.
        return closeGaps(srcModel)
    }

    private fun findSceneGeom(
        bbTest: ITest<AABox>, allGeom: List<ImportGeom>
    ): List<ImportGeom> {

        return allGeom.filter {
            val tempAABox = it.bounds
            // The test is evaluated twice per geometry; intersecting or fully contained boxes are
            // both kept.
            bbTest.test(tempAABox) == Containment.INTERSECTS
                    || bbTest.test(tempAABox) == Containment.INSIDE
        }
    }

    private fun isOuterFace(f: Face, alreadyAddedSet: Int): Boolean {
        val ol = f.outerLoop()
        // A face with an empty outer loop is never treated as outer.
        return !ol.edges.isEmpty() && ol.edges[0].edge.partOfGroup(alreadyAddedSet)
    }

    private fun setZExtents(bb: AABox, minz: Double, maxz: Double) {
        val min = bb.min
        val max = bb.max

        // Only z is overwritten, so the box keeps the face's xy extent but spans all geometry
        // vertically.
        min.z = minz
        max.z = maxz

        bb.set(min, max)
    }

    private fun completeFace(
        srcModel: Model,
        inputFace: Face,
        testId: Int,
        alreadyAddedSet: Int,
        projXform: Matrix4d,
        globalBB: AABox,
        closedGeoms: Set<ImportGeom>,
        allGeom: List<ImportGeom>,
    ): Face? {

        val alignedBB = AABox(inputFace.bounds)
        setZExtents(alignedBB, globalBB.minZ, globalBB.maxZ)

        val foundGeom: List<ImportGeom> = findSceneGeom( // with buffered test
            AABoxTest(alignedBB, 1.0E-6), allGeom
        )

        for (geom in foundGeom) {
            // skip geometry that has already been added to the seed model.
            if (closedGeoms.contains(geom)) continue

            for (c in getProjCurves(geom, projXform)) {
                GeomUtil.addCurveToModel(c, srcModel, testId, 0.0)
            }

            // After each geometry is merged, every face except the one under the pick point is
            // deleted so the model holds only the candidate floor.
            if (srcModel.faces.size > 1) {
                val inFace = srcModel.findFace(pickLoc)
                val faces = srcModel.faces.toList()
                for (face in faces) {
                    if (face != inFace) {
                        srcModel.deleteFace(face, true, true)
                    }
                }
            }
        }

        val res = closeGaps(srcModel)

        return res
    }

    /**
     * Get the curves for a scene geometry after projecting them into the XY plane.
     *
     * @param geom       to get points for.
     * @param projXform: this transform is designed to project the first
     * point of the half-edge into the test plane. It is constructed prior to
     * the first pass of adding to the test plane.
     *
     * @return the projected 3D curves
     */
    private fun getProjCurves(geom: ImportGeom, projXform: Matrix4d): MutableList<LineSeg> {
        val curves = getCurves(geom)

        val results = ArrayList<LineSeg>()

        for (seg in curves) {
            results.add(LineSeg(
                Util3D.xform(projXform, seg.p1),
                Util3D.xform(projXform, seg.p2)
            ))
        }
        return results
    }

    /**
     * Selects geometry around the pick location that has not been closed yet;
     * the search box grows with the iteration.
     */
    private fun getSearchSet(
        globalBB: AABox, iteration: Int, maxIter: Int, closed: Set<ImportGeom>, allGeom: List<ImportGeom>,
    ): List<ImportGeom> {
        val iterRatio = iteration.toDouble() / maxIter
        // With iteration 10 of 100 and a face 40 wide and 20 deep, the half-size is 4, giving an 8
        // by 8 box centred on the pick point.
        val maxWidth = max(globalBB.width * iterRatio, globalBB.depth * iterRatio)

        val localBB = AABox(
            pickLoc.x - maxWidth, pickLoc.y - maxWidth, globalBB.minZ,
            pickLoc.x + maxWidth, pickLoc.y + maxWidth, globalBB.maxZ
        )

        val bbTest: ITest<AABox> = AABoxTest(localBB, 1.0E-6)

        val found  = ArrayList<ImportGeom>()
        allGeom.filter { !closed.contains(it) }.forEach {
            val tempAABox = it.bounds
            if (bbTest.test(tempAABox) == Containment.INTERSECTS ||
                bbTest.test(tempAABox) == Containment.INSIDE
            ) {
                found.add(it)
            }
        }

        return found
    }

    /**
     * Sorts geometry by its closest distance to the vertical line through the
     * pick location; geometry that never comes close is dropped.
     */
    private fun sortGeoms(geoms: List<ImportGeom>): List<ImportGeom> {
        val zDir = Vector3d(0.0, 0.0, 1.0)
        val inter: Point3d =  Point3d()
        val loc  = Point3d()

        // Keys are squared distances, so two geometries at exactly the same distance collapse to
        // one entry and the later one wins.
        val mapTempList = TreeMap<Double, ImportGeom>()
        for (geom in geoms) {

            // Stays at MAX_VALUE when no segment has a proximity result, and such geometry is left
            // out of the sorted list.
            var lastDist = Double.MAX_VALUE
            for (seg in getCurves(geom)) {
                val hasInter = Inter3D.lineLineSegProximity(
                    inter, loc, pickLoc, zDir,
                    seg.evaluate(0.0),
                    seg.evaluate(1.0)
                )

                if (hasInter) {
                    val dist = inter.distanceSquared(loc)
                    if (dist < lastDist) lastDist = dist
                }
            }
            if (lastDist != Double.MAX_VALUE) {
                mapTempList[lastDist] = geom
            }
        }
        return mapTempList.values.toList()
    }


    /**
     * Get the 3D curves for a scene geometry.
     *
     * @param geom to get points for.
     * @return the 3d curves.
     */
    private fun getCurves(geom: ImportGeom): List<LineSeg> {
        return FUtils.convert2LineSeg(geom)
    }

    private fun closeGaps(model: Model): Face? {
        // Returns null when no face contains the pick point after gaps are closed, which extract
        // passes on.
        return closeGaps(model, closeGapSize).findFace(pickLoc)
    }

    /**
     * Close polygon gaps.
     *
     * @param model the model to modify.
     * @param gapSize dimension to search for topological gaps.
     */
    private fun closeGaps(model: Model, gapSize: Double): Model {
        val ecfr: ModelConstrictor.IEdgeClassifier = object : ModelConstrictor.IEdgeClassifier {
            // Group 1 is the testId used when curves are added in extract, so only those edges
            // bound a gap.
            override fun isBoundary(e: Edge): Boolean {
                // only close gaps of edges that were added while
                // completing the face (group 1)
                return e.partOfGroup(1)
            }

            override fun isInternal(e: Edge): Boolean {
                // build no edges marked as internal
                return false
            }

            // can this edge be split for edge gaps?
            override fun canSplit(e: Edge): Boolean {
                // all detected edge gaps can be closed with "edge gap" algorithm.
                return true
            }

            override fun isSplitTarget(e: Edge): Boolean {
                return isBoundary(e)
            }
        }
        return closeGaps(model, gapSize, ecfr)
    }


    /**
     * Close polygon gaps for edges classified by ecfr.
     *
     * @param srcModel the model to modify.
     * @param gapSize dimension to search for topological gaps.
     * @param ecfr     classification for which edges to use as boundary
     */
    private fun closeGaps(
        srcModel: Model, gapSize: Double, ecfr: ModelConstrictor.IEdgeClassifier,
    ): Model {
        // With the default closeGapSize of zero, gap closing is skipped and the model is returned
        // as it is.
        if (gapSize <= 0) return srcModel

        var out = srcModel
        try {
            val allGapPoints =
                ModelConstrictor.findConstrictionEdges(EmptyTaskProgress.INSTANCE, srcModel, ecfr, gapSize)
            for (gapPoints in allGapPoints) {
                // Consecutive points are joined, so n gap points give n minus one edges; a list
                // with fewer than two gives none.
                for (i in 0..<gapPoints.size - 1) {
                    val p1 = gapPoints[i]
                    val p2 = gapPoints[i + 1]

                    // The model is cloned on the first new edge only, so the input is left
                    // unchanged and is returned when no gaps are found.
                    if (out == srcModel) out = srcModel.clone()
                    out.addEdge(1, LineSeg3D(p1, p2))
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            return srcModel
        }

        return out
    }
}

/**
 * Adds the floor face [f] picked at [pickLoc] as a new room, cutting it out of the rooms it overlaps,
 * unless a room already holds the picked point.
 */
internal fun addFloorRoom(domain: Domain, pickLoc: Point3d, f: Face) {
    val roomContains = domain.roomManager.allRoomEntity.any {
        val myPointInRoom = Vector3f(pickLoc.x.toFloat(), pickLoc.y.toFloat(), pickLoc.z.toFloat())
        // 如果框选中已经存在房间，内部的不做特殊处理
        it.isPosInRoom3D(myPointInRoom, 0.0001f)
    }
    if (roomContains) {
        return
    }

    val modelTemp = Model()
    modelTemp.addFace(f)
    val geomInfo = RoomGeomInfo(model = modelTemp)
    val cmds = UnionCommand()
    for (roomEntity in domain.roomManager.listOfRoomEntity) {
        if (roomEntity.isOverlap(geomInfo)) {
            for (cmd in roomEntity.subtract(geomInfo)) {
                cmds.addCommand(cmd)
            }
        }
    }

    cmds.addCommand(domain.roomManager.createRoomByGeomInfo(geomInfo, getRoomRandomColor()))

    domain.historyCommandManager.executeCommand(cmds)
}
