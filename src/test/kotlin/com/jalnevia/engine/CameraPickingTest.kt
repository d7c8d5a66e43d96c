/*
 * Checks the camera's world-to-screen and screen-to-ray mappings against each other and against
 * Scene.intersect. The setup is a 200 × 100 viewport and a camera at z = 10 looking down −z. The
 * second test checks that a BoundingVolumeComponent follows its node's TransformComponent once
 * both have run updateData.
 */
package com.jalnevia.engine

import com.jalnevia.engine.example.ColorMaterial
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Box
import com.jalnevia.engine.scene.node
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class CameraPickingTest {

    /**
     * A scene with no content and no per-frame work, so only what a test adds is present.
     */
    class EmptyScene : Scene() {
        override fun initialize() {}
        override fun onUpdate(delta: Float) {}
    }

    private fun sceneWithBoxAt(x: Float): Scene = EmptyScene().apply {
        // The viewport size makes the screen centre (100, 50), which the checks below use.
        onResize(200, 100)
        mainCamera.frustumFar = 100f
        mainCamera.location = Vector3f(0f, 0f, 10f)
        mainCamera.lookAtDirection(Vector3f(0f, 0f, -1f), Vector3f.UNIT_Y)
        root.addChild(node("box") {
            addComponent<GeomComponent>(this).addDrawable(
                ShapeDrawable(Box(Vector3f(x - 1f, -1f, -1f), Vector3f(x + 1f, 1f, 1f))).apply {
                    material = ColorMaterial(ColorRGBA.red)
                }
            )
        })
    }

    @Test
    fun `the ray through a projected point passes through it and picks the box there`() {
        val scene = sceneWithBoxAt(2f)
        val camera = scene.mainCamera
        // the middle of the box's front face, on screen right of centre
        val target = Vector3f(2f, 0f, 1f)
        val screen = camera.getScreenCoordinates(target)
        // A point right of the view axis projects right of column 100, and y = 0 puts it on row
        // 50.
        assertTrue(screen.x > 100f && abs(screen.y - 50f) < 0.01f, "screen $screen")

        val ray = camera.createRay(Vector2f(screen.x, screen.y))
        val toTarget = target.subtract(ray.origin).normalizeLocal()
        // A cosine above 0.99999 means the ray and the line to the target differ by about a
        // quarter of a degree at most.
        assertTrue(toTarget.dot(ray.direction) > 0.99999f, "ray $ray")

        val hits = scene.intersect(Vector2f(screen.x, screen.y))
        assertEquals(listOf("box"), hits.map { it.first.name })
        assertTrue(hits.first().second.distance(target) < 0.001f, "hit ${hits.first().second}")

        // the screen centre looks straight ahead, past the box
        val centreRay = camera.createRay(Vector2f(100f, 50f))
        assertTrue(centreRay.direction.dot(Vector3f(0f, 0f, -1f)) > 0.99999f)
        // The straight-ahead ray runs along x = 0, outside the box's x range of 1 to 3, so nothing
        // is hit.
        assertTrue(scene.intersect(Vector2f(100f, 50f)).isEmpty())
    }

    @Test
    fun `a box query finds a moved box where it stands, not where its model lies`() {
        val box = node("box") {
            addComponent<GeomComponent>(this).addDrawable(
                ShapeDrawable(Box(Vector3f(-1f, -1f, -1f), Vector3f(1f, 1f, 1f))).apply {
                    material = ColorMaterial(ColorRGBA.red)
                }
            )
        }
        // updateData is called by hand because no scene update runs here. The transform is updated
        // before the bounding volume that is expected to follow it.
        box.getComponent<TransformComponent>()!!.apply { setTranslation(10f, 0f, 0f); updateData() }
        val volume = box.getComponent<BoundingVolumeComponent>()!!.apply { updateData() }

        assertTrue(volume.intersectAABB(Vector3f(9f, -1f, -1f), Vector3f(11f, 1f, 1f)))
        // The box's model-space place around the origin no longer intersects after the 10-unit
        // move.
        assertFalse(volume.intersectAABB(Vector3f(-1f, -1f, -1f), Vector3f(1f, 1f, 1f)))
    }
}
