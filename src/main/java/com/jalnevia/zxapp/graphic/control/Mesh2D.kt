/*
 * Builds the square mesh of a 2D view's helper grid and snaps picked points to grid crossings.
 * initMesh reads planeIndex, centerLoc and edgeLength when it runs, so it must run again after any
 * of them changes. mesh2Drawable is unset until the first initMesh call. getNearestNeighborhood
 * uses planeAxes, and planeAxes uses the material's current ZoomSize, so snapping follows the zoom
 * the material shows rather than getZoomSize.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.Mesh2DViewMaterial
import kotlin.math.round

/**
 * The helper grid of the 2D views: one square of edgeLength around centerLoc on the plane
 * planeIndex names (0:YZ 1:XZ 2:XY, 3..5 the same planes seen from the other side). The lines
 * are drawn by the material, one every gridUnitWidth * zoomSize.
 */
class Mesh2D {
    /**
     * Values 3 to 5 reuse the axes of values 0 to 2 through % 3 and only flip the normal.
     */
    var planeIndex = 2
    val centerLoc = Vector3f()
    var edgeLength = 8000f
    var gridUnitWidth = 1f

    /**
     * The material starts from gridUnitWidth and getZoomSize as they are at construction; later
     * changes to gridUnitWidth do not reach it here.
     */
    val material = Mesh2DViewMaterial(
        ColorRGBA(0f, 0f, 0f, 0f),
        ColorRGBA(0.5f, 0.5f, 0.5f, 0.6f),
        ColorRGBA(1f, 0f, 0f, 1f),
        gridUnitWidth,
        getZoomSize(),
        true,
        true
    ).apply { isAlpha = true }

    lateinit var mesh2Drawable: MeshDrawable

    /**
     * The zoom size at the base camera distance; the controller scales it by powers of two.
     */
    fun getZoomSize(): Float = 2f

    /**
     * The coordinate of the grid plane along its normal.
     */
    fun getPlaneValue(): Float = 0f

    /**
     * The two axes (0 x, 1 y, 2 z) that span the current plane.
     */
    private fun planeAxes(): Pair<Int, Int> = when (planeIndex % 3) {
        // For example, planeIndex 4 gives 4 % 3 = 1, so the plane is spanned by x and z.
        0 -> 1 to 2
        1 -> 0 to 2
        else -> 0 to 1
    }

    /**
     * Rebuilds mesh2Drawable: two triangles covering the square, normal along the plane normal.
     */
    fun initMesh() {
        val (u, v) = planeAxes()
        // The axis indices sum to 3, so the one not used by u or v is the normal. For example, u =
        // 0 and v = 2 give 1 (y).
        val normalAxis = 3 - u - v
        val half = edgeLength * 0.5f
        // The buffer holds 4 corners times 3 floats each.
        val vertices = BufferUtils.createFloatBuffer(12)
        val normals = BufferUtils.createFloatBuffer(12)
        for ((du, dv) in listOf(-1f to -1f, 1f to -1f, 1f to 1f, -1f to 1f)) {
            val p = Vector3f(centerLoc)
            // Each corner is placed at the plane's coordinate along the normal, not at centerLoc's
            // value on that axis.
            p[normalAxis] = getPlaneValue()
            p[u] = centerLoc[u] + du * half
            p[v] = centerLoc[v] + dv * half
            vertices.put(p.x).put(p.y).put(p.z)
            val n = Vector3f()
            // planeIndex 0 to 2 faces the positive axis and 3 to 5 faces the negative one.
            n[normalAxis] = if (planeIndex < 3) 1f else -1f
            normals.put(n.x).put(n.y).put(n.z)
        }
        val indices = BufferUtils.createIntBuffer(6)
        // The two triangles share corners 0 and 2, which together cover the square.
        indices.put(intArrayOf(0, 1, 2, 0, 2, 3))
        // flip sets each buffer's limit to what was written and rewinds it to 0, ready for
        // MeshDrawable to read.
        vertices.flip()
        normals.flip()
        indices.flip()
        mesh2Drawable = MeshDrawable(vertices, indices, normals)
    }

    /**
     * The grid point nearest pos (a point on the plane the ray hit), or null when that grid point
     * lies farther than epsilon pixels from screenPos on the screen.
     */
    fun getNearestNeighborhood(
        pos: Vector3f,
        camera: Camera,
        screenPos: Vector2f,
        epsilon: Float,
        ray: Ray,
    ): Vector3f? {
        // With gridUnitWidth 1 and ZoomSize 2, crossings lie every 2 units.
        val unit = gridUnitWidth * material.ZoomSize
        val (u, v) = planeAxes()
        val nearest = Vector3f(pos)
        // Only the two in-plane coordinates are rounded. With a unit of 2, a coordinate of 3.4
        // becomes round(1.7) * 2 = 4.
        nearest[u] = round(pos[u] / unit) * unit
        nearest[v] = round(pos[v] / unit) * unit
        val screen = camera.getScreenCoordinates(nearest)
        // The distance is measured in screen pixels, so snapping feels the same at any zoom.
        return if (Vector2f(screen.x, screen.y).distance(screenPos) <= epsilon) nearest else null
    }
}
