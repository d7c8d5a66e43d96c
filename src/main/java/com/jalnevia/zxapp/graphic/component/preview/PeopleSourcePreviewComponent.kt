/*
 * Previews an axis-aligned box as white outlines of its six faces. min and max, shifted in z by
 * zValue, define the box. setMinMax and the zValue setter rebuild the Body and then the drawables,
 * and clear replaces it with a fresh Body. The corner vectors are public and mutable, so direct
 * edits to them show only at the next rebuild.
 */
package com.jalnevia.zxapp.graphic.component.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial
import com.jalnevia.zxapp.graphic.util.toOutlineDrawable
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class PeopleSourcePreviewComponent(node: Node) : PreviewComponent(node) {

    val min = Vector3f()
    val max = Vector3f()

    var zValue = 0f
        set(value) {
            field = value
            updateBody()
        }
    /**
     * Built after min, max and zValue are initialized; with both corners at zero, checkMinMax
     * widens max so the first box is 0.0001 on each side.
     */
    private var body = createBody()

    fun setMinMax(min: Vector3f, max: Vector3f) {
        this.min.set(min)
        this.max.set(max)
        updateBody()
    }

    fun clear() {
        // This goes through the setter, so a box is rebuilt here before min and max are reset; the
        // fresh Body assigned below then replaces it.
        zValue = 0f
        min.set(Vector3f())
        max.set(Vector3f())
        body = Body()
        updateMesh()
    }

    private fun updateBody() {
        body = createBody()
        updateMesh()
    }

    private fun createBody(): Body {
        checkMinMax()

        // Corners p0 to p3 lie on the min.y side and p4 to p7 on the max.y side; each index quad
        // below picks the four corners of one face.
        val p0 = Vector3f(min.x, min.y, max.z + zValue)
        val p1 = Vector3f(max.x, min.y, max.z + zValue)
        val p2 = Vector3f(max.x, min.y, min.z + zValue)
        val p3 = Vector3f(min.x, min.y, min.z + zValue)
        val p4 = Vector3f(min.x, max.y, max.z + zValue)
        val p5 = Vector3f(max.x, max.y, max.z + zValue)
        val p6 = Vector3f(max.x, max.y, min.z + zValue)
        val p7 = Vector3f(min.x, max.y, min.z + zValue)
        val polygonPoints = listOf(p0, p1, p2, p3, p4, p5, p6, p7)

        val body = Body()
        body.addVertices(polygonPoints)
        val indices = ArrayList<List<Int>>()
        indices.add(listOf(3, 2, 1, 0))
        indices.add(listOf(4, 5, 6, 7))
        indices.add(listOf(2, 3, 7, 6))
        indices.add(listOf(0, 1, 5, 4))
        indices.add(listOf(3, 0, 4, 7))
        indices.add(listOf(1, 2, 6, 5))
        body.createAndAddFaces(indices)

        return body
    }

    override fun realUpdateMesh(): List<Drawable> {
        val list = ArrayList<Drawable>()
        // Each face is outlined on its own, so an edge shared by two faces is drawn twice.
        body.faces.forEach {
            val shape = it.toOutlineDrawable()
            shape.material = DepthOffsetColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
            list.add(shape)
        }
        return list
    }

    /**
     * Gives each axis an extent of at least the tolerance by moving max, e.g. min.x 1 and max.x 1
     * become max.x 1.0001; this mutates the public max vector.
     */
    private fun checkMinMax(tolerance: Float = 0.0001f) {
        if (abs(max.x - min.x) < tolerance) max.x = min.x + tolerance
        if (abs(max.y - min.y) < tolerance) max.y = min.y + tolerance
        if (abs(max.z - min.z) < tolerance) max.z = min.z + tolerance
    }
}
