/*
 * Collects 3D line segments that form a boundary and keeps their summed length as segments are
 * added. minDistance flattens the segments to 2D and returns the nearest distance from a point to
 * any segment running along a given direction. center averages the segment midpoints.
 * debugListOfDrawables packs every segment into one blue GL_LINES mesh.
 */
package com.jalnevia.zxapp.simulation2.env

import androidx.compose.ui.util.fastForEach
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial

class Boundary {

    val listOfLines = mutableListOf<Line>()

    /**
     * Tracks only segments added through addLine and addLines.
     */
    var length = 0f

    fun addLine(line: Line) {
        listOfLines.add(line)

        length += line.p0.distance(line.p1)
    }

    fun addLine(p0: Vector3f, p1: Vector3f) {
        addLine(
            Line(p0, p1)
        )
    }

    fun addLine(
        x0: Float, y0: Float, z0: Float,
        x1: Float, y1: Float, z1: Float
    ) {
        addLine(
            Vector3f(x0, y0, z0),
            Vector3f(x1, y1, z1)
        )
    }

    fun addLines(lines: List<Line>) {
        listOfLines.addAll(lines)
        for (line in lines) {
            length += line.p0.distance(line.p1)
        }
    }

    /**
     * Skips any segment whose unit direction has a non-positive dot product with direction, so
     * only segments running along it count. If no segment qualifies, the result stays
     * Float.MAX_VALUE.
     */
    fun minDistance(point: Vector2f, direction: Vector2f): Float {
        var minDist = Float.MAX_VALUE
        listOfLines.fastForEach {
            val p0 = it.p0.toVector2f()
            val p1 = it.p1.toVector2f()
            if (direction dot (p1 - p0).normalize() <= 0) {
                return@fastForEach
            }
            val distance = pointToSegmentDistance(point, p0, p1)
            if (distance < minDist) minDist = distance
        }
        return minDist
    }

    /**
     * Example: for point (1,1) and segment (0,0)-(2,0), l2 = 4 and t = 2/4 = 0.5, so the
     * projection is (1,0) and the distance is 1. For point (3,1), t = 1.5, so the distance to
     * (2,0) is √2.
     */
    private fun pointToSegmentDistance(pt: Vector2f, v: Vector2f, w: Vector2f): Float {
        val l2 = v.distanceSquared(w)        // length squared of segment
        if (l2 == 0.0f) return pt.distance(v) // segment is a point
        // Consider the line extending the segment, parameterized as v + t (w - v).
        // We find projection of point p onto the line.
        // It falls where t = [(p-v) dot (w-v)] / |w-v|^2
        val t = ((pt - v) dot (w - v)) / l2
        // Points projecting outside the segment are nearest to the respective end point.
        if (t < 0.0) return pt.distance(v)
        if (t > 1.0) return pt.distance(w)
        val projection = v + (w - v) * t // Projection falls on the segment
        return pt.distance(projection)
    }


    /**
     * 获取边界中点
     */
    fun center(): Vector3f {
        // Takes the unweighted mean of the midpoints, so long and short segments count alike. An
        // empty boundary divides 0 by 0 and gives NaN in every component.
        val vec = Vector3f(0f, 0f, 0f)
        listOfLines.forEach {
            vec.addLocal(((it.p0 + it.p1) / 2f))
        }
        vec.divideLocal(listOfLines.size.toFloat())
        return vec
    }

    fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()

        // Six floats per segment: two vertices, which GL_LINES draws as one line.
        val fb = BufferUtils.createFloatBuffer(listOfLines.size * 3 * 2)

        listOfLines.forEach {
            fb.put(it.p0.x)
            fb.put(it.p0.y)
            fb.put(it.p0.z)

            fb.put(it.p1.x)
            fb.put(it.p1.y)
            fb.put(it.p1.z)
        }

        val linesDrawable = Drawable().apply {
            mesh = Mesh().apply {

                setBuffer(VertexBuffer.Type.POSITION, fb)
                drawMode = Mesh.DrawMode.GL_LINES

            }

            material = ColorMaterial(ColorRGBA.blue)
        }

        list.add(linesDrawable)

        return list
    }

}
