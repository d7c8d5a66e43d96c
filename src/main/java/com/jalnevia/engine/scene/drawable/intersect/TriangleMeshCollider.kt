/*
 * Gives arbitrary meshes ray, AABB and screen-rectangle hit tests. updateData caches the position
 * and index buffers and builds a native collider in the background; ray and AABB tests use that
 * collider and return false until it exists, while the rectangle test projects the cached vertices
 * directly.
 */
package com.jalnevia.engine.scene.drawable.intersect

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.NativeCollider
import com.jalnevia.engine.util.createPolygons
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collider for arbitrary [Mesh] objects.
 */
class TriangleMeshCollider(mesh: Mesh) : Collider(mesh) {
    private lateinit var vertices : FloatBuffer
    private lateinit var indices : IntBuffer
    @Volatile
    private var nativeCollider : NativeCollider? = null
    private var buildGeneration = 0

    override fun updateData() {
        val newVertices = mesh.getBuffer(VertexBuffer.Type.POSITION)!!.dataReadOnly!! as FloatBuffer
        val newIndices = mesh.getBuffer(VertexBuffer.Type.INDEX)!!.dataReadOnly!! as IntBuffer
        vertices = newVertices
        indices = newIndices
        // A new generation per call lets only the latest background build be published, so a slow
        // earlier build cannot overwrite a newer collider.
        val generation = synchronized(this) { ++buildGeneration }
        // the native collider is built in the background
        CoroutineScope(Dispatchers.Default).launch{
            val collider = NativeCollider(newVertices, newIndices)
            synchronized(this@TriangleMeshCollider) {
                if (generation == buildGeneration) nativeCollider = collider
            }
        }
    }
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?, normal: Vector3f?): Boolean {
        return nativeCollider?.intersect(ray, intersectionPoint, normal) ?: false
    }

    override fun intersect(camera :Camera, min : Vector2f, max : Vector2f, matInWorldSpace: Matrix4f): Boolean {
        // Before the first updateData the buffers are unset, so no rectangle can hit.
        if (!this::vertices.isInitialized || !this::indices.isInitialized) return false
        val va = min
        val vb = Vector2f(max.x,min.y)
        val vc = max
        val vd = Vector2f(min.x,max.y)
        //矩形多边形
        val rect = createPolygons(listOf(va, vb, vc, vd)).firstOrNull()

        // large meshes are sampled by their first and last 50 vertices
        val vec2fv = mutableListOf<Vector3f>()
        // For example, 300 floats is 100 vertices, all read; 303 floats is 101 vertices, so only
        // the first and last 50 are read.
        if (vertices.capacity()/3>100) {
            for (i in 0 until 50*3 step 3) {
                vec2fv.add(Vector3f(vertices[i], vertices[i + 1], vertices[i + 2]))
            }
            for (i in vertices.capacity()-50*3 until vertices.capacity() step 3) {
                vec2fv.add(Vector3f(vertices[i], vertices[i + 1], vertices[i + 2]))
            }
        }else{
            // Dividing then multiplying by 3 drops any trailing floats that do not form a whole
            // vertex.
            for (i in 0 until vertices.capacity()/3*3 step 3) {
                vec2fv.add(Vector3f(vertices[i], vertices[i + 1], vertices[i + 2]))
            }
        }

        val list = vec2fv.map {
            // Transforms each sampled vertex into world space in place, then keeps only its screen
            // x and y.
            matInWorldSpace.mult(it, it)
            val vector = camera.getScreenCoordinates(it)
            Vector2f(vector.x,vector.y)
        }
        //点集合 to 多边形列表
        val pointPolygons = createPolygons(list)

        //交集
        for (pt in pointPolygons){
            // A null rectangle polygon means no hit; any single overlapping point polygon returns
            // true.
            if (rect!=null && rect.intersects(pt)){
                return true
            }
        }
        return false;
    }

    override fun intersectAABB(min: Vector3f, max: Vector3f): Boolean {
        // Returns false while no native collider has been built.
        return nativeCollider?.intersectAABB(min, max) ?: return false
    }
}
