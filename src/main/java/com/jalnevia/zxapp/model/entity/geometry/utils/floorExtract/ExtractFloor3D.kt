package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import java.util.function.Predicate
import merlin.geom.ModelConstrictor
import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.AABoxTest
import thunderheadeng.geometry.nmt.Edge
import thunderheadeng.geometry.nmt.EdgeUse
import thunderheadeng.geometry.nmt.Face
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.objs.IPolygon
import thunderheadeng.geometry.search.CollResult

class ExtractFloor3D {
    private class ExtractException(val type: Type) : Exception(type.toString()) {
        enum class Type {
            INVALIDSLOPE, NOT_ENOUGH_HEAD_ROOM, FAILED;

            override fun toString(): String {
                return when (this) {
                    INVALIDSLOPE -> "The slope of the chosen face exceeds the maximum allowable slope."
                    NOT_ENOUGH_HEAD_ROOM -> "There is insufficient head room at the chosen location."
                    FAILED -> "A room cannot be extracted from the chosen location."
                }
            }
        }
    }

    private class FaceExtraction(private val geomGroupidMap: Map<ImportGeom, Int>, private val model: Model) {
        /**
         * Null when the geometry has no group id in the map; an id that is present is looked up in
         * the model.
         */
        fun getGroup(geom: ImportGeom): Model.Group? = geomGroupidMap[geom]?.let {
            model.getGroup(it)
        }
    }

    /**
     * A simple structure that associates a model face with whether or not its face
     * orientation results in a positive up normal.
     */
    private class FaceUse(val face: Face, val positive: Boolean) {
        /**
         * For a face whose orientation does not give a positive up normal, the edge use is flipped
         * so edges read as if the face pointed up; otherwise the global edge use is returned as
         * is.
         */
        fun localEu(globalEu: EdgeUse): EdgeUse = if (!positive) EdgeUse(globalEu.edge, !globalEu.orient) else globalEu
    }

    /**
     * A convenience structure that bundles together a model geometry along with one of its
     * component faces and the index of that face. When added to a collection, the face of that
     * geometry can be uniquely identified.
     */
    private class GeomFace(val geom: ImportGeom, val face: IPolygon, val faceix: Int) {
        override fun hashCode(): Int {
            // Identity hash of the geometry plus the face index, so two faces of one geometry get
            // different buckets; equals compares the geometry with == and the index, and ignores
            // the face polygon.
            return System.identityHashCode(geom) + faceix
        }

        override fun equals(other: Any?): Boolean {
            if (other !is GeomFace) return false
            return geom == other.geom && faceix == other.faceix
        }
    }

    private class Locator<T : ImportGeom>(clazz: Class<T>, filter: Predicate<T>) {
        val TOL = 1e-6
        var test = AABoxTest(AABox(), TOL)
        val result: CollResult<ImportGeom, T> = CollResult<ImportGeom, T>(clazz, filter)
        fun reset(testBox: AABox) {
            // The test box is replaced and the previous hits cleared, so each search starts empty
            // and uses the same 1e-6 tolerance.
            test = AABoxTest(testBox, TOL)
            result.coll.clear()
        }

        // The geometries collected by the last search
        fun getResult_2(): Collection<T> = result.coll
    }

    private enum class PlaneCat {
        PLANE_ABOVE, PLANE_BELOW, PLANE_INTERSECTING, PLANE_ALIGNED
    }

    internal class CloseCapsClassifier : ModelConstrictor.IEdgeClassifier {
        override fun isBoundary(edge: Edge): Boolean {
            // Edges in group 1 count as boundary, and every other edge is internal, so each edge
            // falls in exactly one class.
            return edge.partOfGroup(1)
        }

        override fun isInternal(edge: Edge): Boolean {
            return !edge.partOfGroup(1)
        }

        override fun canSplit(edge: Edge): Boolean {
            // Every edge may be split, but only boundary edges are split targets.
            return true
        }

        override fun isSplitTarget(edge: Edge): Boolean {
            return isBoundary(edge)
        }
    }

}
