/*
 * Builds a line mesh from 3D points or from ready-made buffers, putting position and index
 * buffers, a GL_LINE_LOOP or GL_LINES draw mode and a LineMeshCollider on it. The point-list
 * constructor packs xyz floats and pairs indices as joined or separate segments, and the copy
 * constructor reuses the source's buffer objects.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.intersect.LineMeshCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

open class LineDrawable : Drawable {

    val vertices: FloatBuffer
    val indices: IntBuffer
    val isLoop: Boolean

    /**
     * 直接通过顶点集创建折线模型
     * @param isLineStrip 是否是连续的折线
     *
     * `isLineStrip=true`:
     *
     *      o---oYI               YI----YII
     *     /
     * XI o
     *
     *
     * `isLineStrip=false`:
     *
     *      o---o YI               YI----YII
     *     /                        |
     * XI o                         |
     *                              XI----XII
     */
    constructor(
        points: List<Vector3f>,
        isLoop: Boolean,
        isLineStrip: Boolean = true,
    ) : super() {
        this.vertices = BufferUtils.createFloatBuffer(points.size * 3)
        // Capacity is (n-1)*2; for 4 points, strip mode fills all 6 slots (3 segments).
        this.indices = BufferUtils.createIntBuffer((points.size - 1) * 2)
        this.isLoop = isLoop

        points.forEachIndexed { index, point ->
            this.vertices.put(point.x)
            this.vertices.put(point.y)
            this.vertices.put(point.z)
            // Strip mode emits (index, index+1) for every point but the last, so A,B,C give A-B
            // and B-C.
            if (isLineStrip && (index < points.size - 1)) {
                indices.put(index)
                indices.put(index + 1)
            }
        }
        if (!isLineStrip) {
            // Separate mode pairs points 0-1, 2-3 and so on; for 4 points it writes 4 of the 6
            // allocated index slots.
            for (i in 0 until points.size step 2) {
                this.indices.put(i)
                this.indices.put(i + 1)
            }
        }

        // The mesh is built only after all three fields are set, because initMesh reads them.
        this.mesh = Mesh().also { initMesh(it) }
    }

    /**
     * 直接通过顶点集创建折线模型
     */
    constructor(
        vertices: FloatBuffer,
        indices: IntBuffer,
        isLoop: Boolean,
    ) : super() {
        this.vertices = vertices
        this.indices = indices
        this.isLoop = isLoop

        this.mesh = Mesh().also { initMesh(it) }
    }

    constructor(lineDrawable: LineDrawable) : super(lineDrawable) {
        this.vertices = lineDrawable.vertices
        this.indices = lineDrawable.indices
        this.isLoop = lineDrawable.isLoop
    }

    /**
     * The clone holds the same buffer objects, so a change to their contents shows in both
     * drawables.
     */
    override fun clone(): Drawable {
        return LineDrawable(this)
    }

    private fun initMesh(mesh: Mesh){
        mesh.setBuffer(VertexBuffer.Type.POSITION, this.vertices)
        mesh.setBuffer(VertexBuffer.Type.INDEX, this.indices)
        // GL_LINE_LOOP also joins the last vertex back to the first.
        mesh.drawMode = (
            if (this.isLoop)
                Mesh.DrawMode.GL_LINE_LOOP
            else
                Mesh.DrawMode.GL_LINES)
        mesh.collider = (LineMeshCollider(mesh))
    }
}
