/*
 * Shows a person marker on its node: a light-blue cylinder sized by radius and height, plus a
 * green triangle at mid-height pointing along local +X. Changing radius or height rebuilds both
 * drawables through the base class's updateMesh. Location and orientation only move and turn the
 * node's TransformComponent, so they never rebuild geometry.
 */
package com.jalnevia.zxapp.graphic.component.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Cylinder
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.PI
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial

@StabilityInferred(parameters = 0)
class PeoplePreviewComponent(node: Node) : PreviewComponent(node) {

    /**
     * Looked up once at construction; the !! throws if the owner node has no TransformComponent,
     * so the node must carry one before this component is created.
     */
    private val transformComponent: TransformComponent =
        (owner.components.firstOrNull { it is TransformComponent } as TransformComponent?)!!

    var radius: Float = 0.2279f
        set(value) {
            field = value
            updateMesh()
        }
    var height: Float = 1.8288f
        set(value) {
            field = value
            updateMesh()
        }

    var location = Vector3f()
        set(value) {
            // Stores the center rather than the given point: z is raised by half the height
            // current at assignment, e.g. z 0 with height 1.8288 gives 0.9144; later height
            // changes do not re-apply this offset.
            field = Vector3f(value.x, value.y, value.z + height * 0.5f)
            transformComponent.setTranslation(field)
        }

    //角度值
    var orientation = 0f
        set(value) {
            field = value
            // Degrees are converted to radians about the Z axis, e.g. 90 becomes PI/2.
            val rotation = Quaternion().fromAngleNormalAxis(
                field / 180f * PI,
                Vector3f.UNIT_Z
            )
            transformComponent.setRotation(rotation)
        }

    /**
     * Runs after radius and height are initialized, which realUpdateMesh reads.
     */
    init {
        updateMesh()
    }

    fun setVisible(visible: Boolean) {
        owner.visible = visible
    }

    override fun realUpdateMesh(): List<Drawable> {
        // The tip sits at +radius on X and the back corners at -0.8·radius, ±0.5·radius; with
        // radius 0.2279 that is tip x 0.2279, back x about -0.1823, y about ±0.1140.
        val vector3fList = listOf(
            Vector3f(radius, 0f, height * 0.5f),
            Vector3f( -radius * 0.8f, radius * 0.5f, height * 0.5f),
            Vector3f( -radius * 0.8f, radius * -0.5f, height * 0.5f)
        )
        val normalList = listOf(Vector3f.UNIT_Z, Vector3f.UNIT_Z, Vector3f.UNIT_Z)
        val indices = listOf(0, 1, 2)

        val verticesBuffer = BufferUtils.createFloatBuffer(3 * 3)
        val indexBuffer = BufferUtils.createIntBuffer(3)
        val normalsBuffer = BufferUtils.createFloatBuffer(3 * 3)
        vector3fList.forEach {
            verticesBuffer.put(it.x).put(it.y).put(it.z + 0.0001f)
        }
        normalList.forEach {
            normalsBuffer.put(it.x).put(it.y).put(it.z)
        }
        indices.forEach {
            indexBuffer.put(it)
        }

        // Height is clamped to at least 0.001, so a zero or negative height still yields a
        // cylinder.
        val circle = ShapeDrawable(Cylinder(2, 30, radius, height.coerceAtLeast(0.001f), true))
        circle.material = ColorMaterial(ColorRGBA(0.4f, 0.4f, 1f))
        // With culling off, both sides of the cylinder surface are drawn.
        circle.material.renderState.faceCullMode = RenderState.FaceCullMode.Off

        val direction = MeshDrawable(verticesBuffer, indexBuffer, normalsBuffer)
        direction.material = DepthOffsetColorMaterial(ColorRGBA(0f, 1f, 0f))
        return listOf(circle, direction)
    }
}
