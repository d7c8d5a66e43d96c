/*
 * Checks how batching rebuilds drawables: a closed line loop keeps every edge, and a batch of
 * points keeps its material along with that material's render state.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.example.ColorMaterial
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.drawable.PointsDrawable
import com.jalnevia.zxapp.graphic.engine.materials.PointsMaterial
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull

class BatchGroupTest {

    /**
     * Puts one drawable with an identity matrix into a BatchByMeshGroup keyed by its mesh's batch
     * ID. It returns the only material group, and single() fails unless exactly one exists.
     */
    private fun batch(drawable: Drawable): BatchByMaterialGroup {
        val group = BatchByMeshGroup(getBatchIDByMesh(drawable.mesh))
        assertNotNull(group.addDrawable(drawable, Matrix4f()))
        return group.groupMap.values.single()
    }

    @Test
    fun `a batched line loop keeps every edge of the loop`() {
        // a square's four corners, drawn as one loop through them in order
        val vertices = BufferUtils.createFloatBuffer(12).put(floatArrayOf(0f, 0f, 0f, 1f, 0f, 0f, 1f, 1f, 0f, 0f, 1f, 0f))
        val indices = BufferUtils.createIntBuffer(4).put(intArrayOf(0, 1, 2, 3))
        // The final true marks the indices as a closed loop.
        val square = LineDrawable(vertices.rewind(), indices.rewind(), true).apply { material = ColorMaterial(ColorRGBA.red) }
        val result = mutableListOf<Drawable>()
        batch(square).addAssemblyResultTo(result)
        val batched = result.single().mesh.getBuffer(VertexBuffer.Type.INDEX)!!
        // Four loop indices become eight, one pair per edge, including the closing edge 3 to 0.
        // The batched mesh therefore draws separate segments.
        assertEquals(listOf(0, 1, 1, 2, 2, 3, 3, 0), List(8) { batched.getElementComponent(it, 0) as Int })
    }

    @Test
    fun `a batch draws points with the render state of their material`() {
        // points drawn over everything else, as the result viewer's ruler handles are
        val material = PointsMaterial(3f, ColorRGBA.blue).apply { renderState.depthTest = false }
        // Depth testing is switched off on the material before batching, so the check below shows
        // that the batch carried it over.
        val batched = batch(PointsDrawable(listOf(Vector3f())).apply { this.material = material }).material
        assertFalse(batched.renderState.depthTest)
        // assertEquals compares with equals, so the batched material must equal the original.
        assertEquals(material, batched)
    }
}
