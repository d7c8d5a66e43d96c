// Stand-in for the foreign model library's model-building helpers (merlin.geom), which no registry
// serves: laying curves into a topology model and finding the gaps between open boundary edges.
package merlin.geom

import javax.vecmath.Point3d
import thunderheadeng.geometry.Inter3D
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.nmt.Edge
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.objs.LineSeg
import thunderheadeng.util.ITaskProgress

object GeomUtil {
    /** Lays [curve] into [model] with group [groupId]; faces it crosses are split. */
    @JvmStatic
    fun addCurveToModel(curve: LineSeg, model: Model, groupId: Int, tol: Double): Boolean =
        model.addEdge(groupId, LineSeg3D(curve.p1, curve.p2))
}

object ModelConstrictor {
    /** Tells which edges bound the region whose gaps are closed. */
    interface IEdgeClassifier {
        fun isBoundary(edge: Edge): Boolean
        fun isInternal(edge: Edge): Boolean
        fun canSplit(edge: Edge): Boolean
        fun isSplitTarget(edge: Edge): Boolean
    }

    /**
     * The gaps of at most [gapSize] between an open end of a boundary edge (a vertex with one
     * boundary edge) and another boundary edge or end: each as the two points that close it.
     */
    @JvmStatic
    fun findConstrictionEdges(
        progress: ITaskProgress, model: Model, classifier: IEdgeClassifier, gapSize: Double,
    ): List<List<Point3d>> {
        val boundary = model.getEdges().filter { classifier.isBoundary(it) }
        val openEnds = model.verts.filter { v -> v.edges.count { classifier.isBoundary(it) } == 1 }
        val gaps = ArrayList<List<Point3d>>()
        for (v in openEnds) {
            var best: Point3d? = null
            var bestDist = gapSize
            for (e in boundary) {
                if (e.v1 === v || e.v2 === v) continue
                if (!classifier.isSplitTarget(e) && !classifier.canSplit(e)) continue
                val p = Inter3D.nearestPointOnLineSeg(e.v1.loc, e.v2.loc, v.loc)
                val d = p.distance(v.loc)
                if (d > 0 && d <= bestDist) {
                    bestDist = d
                    best = p
                }
            }
            val b = best ?: continue
            if (gaps.none { it[0].distance(b) < 1e-9 && it[1].distance(v.loc) < 1e-9 }) gaps.add(listOf(Point3d(v.loc), b))
        }
        return gaps
    }
}
