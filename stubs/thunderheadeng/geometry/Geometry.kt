// Stand-in for the foreign model library's 3D geometry basics (thunderheadeng.geometry), which no
// registry serves: axis-aligned boxes and their containment test, planes, line segments, segment
// intersections and point transforms, all computed for real.
package thunderheadeng.geometry

import java.io.Serializable
import javax.vecmath.Matrix4d
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import thunderheadeng.geometry.search.Containment
import thunderheadeng.geometry.search.ITest

/** An axis-aligned box; a new box is empty (invalid) until a point or box is added. */
class AABox() : Serializable {
    val min = Point3d(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
        @JvmName("minProperty") get
    val max = Point3d(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE)
        @JvmName("maxProperty") get

    constructor(p1: Point3d, p2: Point3d) : this() {
        add(p1)
        add(p2)
    }

    constructor(minX: Double, minY: Double, minZ: Double, maxX: Double, maxY: Double, maxZ: Double) :
        this(Point3d(minX, minY, minZ), Point3d(maxX, maxY, maxZ))

    constructor(other: AABox) : this() {
        min.set(other.min)
        max.set(other.max)
    }

    fun getMin(): Point3d = Point3d(min)
    fun getMax(): Point3d = Point3d(max)

    val minX get() = min.x
    val minY get() = min.y
    val minZ get() = min.z
    val maxX get() = max.x
    val maxY get() = max.y
    val maxZ get() = max.z

    fun isValid(): Boolean = min.x <= max.x && min.y <= max.y && min.z <= max.z

    fun set(p1: Point3d, p2: Point3d) {
        val a = Point3d(p1)
        val b = Point3d(p2)
        min.set(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
        max.set(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE)
        add(a)
        add(b)
    }

    fun add(p: Point3d) {
        min.set(min(min.x, p.x), min(min.y, p.y), min(min.z, p.z))
        max.set(max(max.x, p.x), max(max.y, p.y), max(max.z, p.z))
    }

    fun add(box: AABox) {
        if (!box.isValid()) return
        add(box.min)
        add(box.max)
    }

    fun intersects(other: AABox): Boolean = intersects(other, 0.0)

    /** Whether the boxes overlap or lie within [tol] of each other. */
    fun intersects(other: AABox, tol: Double): Boolean {
        if (!isValid() || !other.isValid()) return false
        return min.x <= other.max.x + tol && other.min.x <= max.x + tol &&
            min.y <= other.max.y + tol && other.min.y <= max.y + tol &&
            min.z <= other.max.z + tol && other.min.z <= max.z + tol
    }

    /** Whether [other] lies wholly inside this box, with [tol]. */
    fun contains(other: AABox, tol: Double): Boolean =
        other.min.x >= min.x - tol && other.min.y >= min.y - tol && other.min.z >= min.z - tol &&
            other.max.x <= max.x + tol && other.max.y <= max.y + tol && other.max.z <= max.z + tol

    fun contains(p: Point3d, tol: Double): Boolean =
        p.x >= min.x - tol && p.y >= min.y - tol && p.z >= min.z - tol &&
            p.x <= max.x + tol && p.y <= max.y + tol && p.z <= max.z + tol

    override fun toString(): String = "AABox($min, $max)"
}

/** Tests boxes against [box]: INSIDE when the tested box lies within it, INTERSECTS when they overlap. */
class AABoxTest(val box: AABox, val tol: Double) : ITest<AABox> {
    override fun test(obj: AABox): Containment = when {
        !box.intersects(obj, tol) -> Containment.OUTSIDE
        box.contains(obj, tol) -> Containment.INSIDE
        else -> Containment.INTERSECTS
    }
}

/** A curve in 3D parametrised over [0, 1]. */
interface IParametric3D : Serializable {
    fun evaluate(t: Double): Point3d
    fun getTangent(t: Double): Vector3d
}

/** A straight segment from [p1] to [p2]. */
open class LineSeg3D(p1: Point3d, p2: Point3d) : IParametric3D {
    val p1 = Point3d(p1)
    val p2 = Point3d(p2)

    override fun evaluate(t: Double): Point3d =
        Point3d(p1.x + (p2.x - p1.x) * t, p1.y + (p2.y - p1.y) * t, p1.z + (p2.z - p1.z) * t)

    override fun getTangent(t: Double): Vector3d = Vector3d(p2.x - p1.x, p2.y - p1.y, p2.z - p1.z)

    fun length(): Double = p1.distance(p2)
}

/** The plane x·X + y·Y + z·Z + w = 0 with unit normal (x, y, z); a zero normal is invalid. */
class Plane3d(var x: Double = 0.0, var y: Double = 0.0, var z: Double = 0.0, var w: Double = 0.0) : Serializable {

    /** The plane through [points] (Newell's normal), counter-clockwise when [ccw], else reversed. */
    constructor(ccw: Boolean, vararg points: Point3d) : this() {
        val n = newellNormal(points)
        if (n.length() > 1e-12) {
            n.normalize()
            if (!ccw) n.negate()
            x = n.x; y = n.y; z = n.z
            val c = Point3d()
            points.forEach { c.add(it) }
            c.scale(1.0 / points.size)
            w = -(x * c.x + y * c.y + z * c.z)
        }
    }

    val isValid: Boolean
        get() = x * x + y * y + z * z > 1e-12

    val normal: Vector3d get() = Vector3d(x, y, z)

    /** the signed distance of [p] from the plane (unit normal) */
    fun distance(p: Point3d): Double = x * p.x + y * p.y + z * p.z + w

    fun negate(): Plane3d = Plane3d(-x, -y, -z, -w)

    fun epsilonEquals(other: Plane3d, eps: Double): Boolean =
        abs(x - other.x) <= eps && abs(y - other.y) <= eps && abs(z - other.z) <= eps && abs(w - other.w) <= eps

    override fun toString(): String = "Plane3d($x, $y, $z, $w)"
}

/** Newell's normal of the polygon [points]: its length is twice the polygon's area. */
internal fun newellNormal(points: Array<out Point3d>): Vector3d {
    val n = Vector3d()
    for (i in points.indices) {
        val a = points[i]
        val b = points[(i + 1) % points.size]
        n.x += (a.y - b.y) * (a.z + b.z)
        n.y += (a.z - b.z) * (a.x + b.x)
        n.z += (a.x - b.x) * (a.y + b.y)
    }
    return n
}

object Util3D {
    /** [p] transformed by [m] as a point. */
    @JvmStatic
    fun xform(m: Matrix4d, p: Point3d): Point3d = Point3d(p).also { m.transform(it) }
}

object Inter3D {
    /** The point of segment [a]-[b] nearest to [p]. */
    @JvmStatic
    fun nearestPointOnLineSeg(a: Point3d, b: Point3d, p: Point3d): Point3d {
        val d = Vector3d(b.x - a.x, b.y - a.y, b.z - a.z)
        val len2 = d.lengthSquared()
        if (len2 == 0.0) return Point3d(a)
        val t = ((p.x - a.x) * d.x + (p.y - a.y) * d.y + (p.z - a.z) * d.z) / len2
        val c = t.coerceIn(0.0, 1.0)
        return Point3d(a.x + d.x * c, a.y + d.y * c, a.z + d.z * c)
    }

    /**
     * The overlap of segments [a1]-[a2] and [b1]-[b2] when they are parallel within [angleTol]
     * (radians), lie on one line within [distTol] and share a stretch; null otherwise.
     */
    @JvmStatic
    fun lineSeglineSegOverlap(
        a1: Point3d, a2: Point3d, b1: Point3d, b2: Point3d, distTol: Double, angleTol: Double,
    ): LineSeg3D? {
        val da = Vector3d(a2.x - a1.x, a2.y - a1.y, a2.z - a1.z)
        val db = Vector3d(b2.x - b1.x, b2.y - b1.y, b2.z - b1.z)
        val la = da.length()
        val lb = db.length()
        if (la == 0.0 || lb == 0.0) return null
        val cross = Vector3d().apply { cross(da, db) }
        if (cross.length() / (la * lb) > angleTol) return null
        if (nearestPointOnLine(a1, da, b1).distance(b1) > distTol) return null
        if (nearestPointOnLine(a1, da, b2).distance(b2) > distTol) return null
        val dir = Vector3d(da).apply { scale(1.0 / la) }
        fun param(p: Point3d) = (p.x - a1.x) * dir.x + (p.y - a1.y) * dir.y + (p.z - a1.z) * dir.z
        val lo = max(0.0, min(param(b1), param(b2)))
        val hi = min(la, max(param(b1), param(b2)))
        if (hi - lo < -distTol) return null
        val p = { t: Double -> Point3d(a1.x + dir.x * t, a1.y + dir.y * t, a1.z + dir.z * t) }
        return LineSeg3D(p(lo), p(max(lo, hi)))
    }

    /**
     * The closest points between the infinite line through [linePt] along [lineDir] and the segment
     * [s1]-[s2]: writes the point on the line into [onLine] and the point on the segment into
     * [onSeg]; false when they are parallel.
     */
    @JvmStatic
    fun lineLineSegProximity(
        onLine: Point3d, onSeg: Point3d, linePt: Point3d, lineDir: Vector3d, s1: Point3d, s2: Point3d,
    ): Boolean {
        val u = Vector3d(lineDir)
        val v = Vector3d(s2.x - s1.x, s2.y - s1.y, s2.z - s1.z)
        val w0 = Vector3d(linePt.x - s1.x, linePt.y - s1.y, linePt.z - s1.z)
        val a = u.dot(u)
        val b = u.dot(v)
        val c = v.dot(v)
        val d = u.dot(w0)
        val e = v.dot(w0)
        val den = a * c - b * b
        if (a == 0.0 || c == 0.0 || abs(den) < 1e-12 * a * c) return false
        var t = (a * e - b * d) / den
        t = t.coerceIn(0.0, 1.0)
        val s = (b * t - d) / a
        onLine.set(linePt.x + u.x * s, linePt.y + u.y * s, linePt.z + u.z * s)
        onSeg.set(s1.x + v.x * t, s1.y + v.y * t, s1.z + v.z * t)
        return true
    }

    private fun nearestPointOnLine(origin: Point3d, dir: Vector3d, p: Point3d): Point3d {
        val t = ((p.x - origin.x) * dir.x + (p.y - origin.y) * dir.y + (p.z - origin.z) * dir.z) / dir.lengthSquared()
        return Point3d(origin.x + dir.x * t, origin.y + dir.y * t, origin.z + dir.z * t)
    }
}
