/*
 * Runs the engine through its LWJGL Compose adapter at 64 x 48 and checks two paths. In the first,
 * frames drawn on the render thread reach an IFrameListener as ImageBitmaps. In the second, a
 * cloned LineDrawable's mesh calls a listener added to the clone when its buffers are uploaded.
 * Each test initialises the engine with a BoxScene and launches startEngine in a coroutine. It
 * then waits up to 60 s on a CompletableDeferred, and finally pauses the engine and cancels the
 * job.
 */
package com.jalnevia.engine

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import com.jalnevia.engine.adapter.IFrameListener
import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.example.ColorMaterial
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.scene.drawable.shape.Box
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.util.BufferUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertTrue

class OffscreenRenderTest {

    /**
     * A red box in front of the camera, filling the middle of the frame.
     */
    class BoxController : Controller() {
        /**
         * The box spans -1 to 1 on each axis and the camera sits at z = 6 looking down -z, so the
         * box is centred on the view axis with its front face 5 units away. A far plane of 100
         * keeps it in view.
         */
        override fun initialize() {
            scene.root.addChild(node("box") {
                addComponent<GeomComponent>(this).addDrawable(
                    ShapeDrawable(Box(Vector3f(-1f, -1f, -1f), Vector3f(1f, 1f, 1f))).apply {
                        material = ColorMaterial(ColorRGBA.red)
                    }
                )
            })
            scene.mainCamera.frustumFar = 100f
            scene.mainCamera.location = Vector3f(0f, 0f, 6f)
            scene.mainCamera.lookAtDirection(Vector3f(0f, 0f, -1f), Vector3f.UNIT_Y)
        }

        override fun cleanup() {}
    }

    /**
     * Only registers BoxController; onUpdate does nothing, so the scene stays the same from frame
     * to frame.
     */
    class BoxScene : Scene() {
        override fun initialize() {
            registerController<BoxController>()
        }

        override fun onUpdate(delta: Float) {}
    }

    @Test
    fun `a drawn box shows in the frame read back from the render thread`() {
        val scene = BoxScene()
        initEngine(scene)
        (engine as LWJGLAdapterCompose).resize(64, 48)
        // Every delivered image is kept; only their count decides which one is used.
        val frames = mutableListOf<ImageBitmap>()
        val thirdFrame = CompletableDeferred<ImageBitmap>()
        engine.addFrameListener(object : IFrameListener {
            override fun onFrameChange(image: ImageBitmap) {
                frames += image
                // the first frames may still be drawn before the box is in the scene
                if (frames.size == 3) thirdFrame.complete(image)
            }
        })
        val image = runBlocking {
            val engineJob = launch { startEngine() }
            // If fewer than three frames arrive within 60 000 ms, withTimeout throws and the test
            // fails.
            val image = withTimeout(60_000) { thirdFrame.await() }
            // its render thread goes on: the scene stops updating, so the next tests' engines run alone
            engine.pause()
            // runBlocking waits for its child coroutines, so the job running startEngine must be
            // cancelled for the block to return.
            engineJob.cancel()
            image
        }
        val pixels = image.toPixelMap()
        // In a 64 x 48 frame, (32, 24) lies on the view axis inside the red face; (1, 1) lies
        // outside the box.
        val centre = pixels[32, 24]
        val corner = pixels[1, 1]
        assertTrue(centre.red > 0.9f && centre.green < 0.1f && centre.blue < 0.1f, "centre $centre")
        val background = scene.backgroundColor
        // The corner is compared with the scene's background in red and blue only, within 0.02.
        assertTrue(abs(corner.red - background.r) < 0.02f && abs(corner.blue - background.b) < 0.02f, "corner $corner")
    }

    @Test
    fun `a copied drawable's mesh tells its own listeners when its buffers reach the GPU`() {
        val scene = BoxScene()
        initEngine(scene)
        (engine as LWJGLAdapterCompose).resize(64, 48)
        // Completed either by the listener with the reported buffer types, or with an empty list
        // at the end of the queued block. complete only takes the first value, so a listener call
        // made during the update wins.
        val heard = CompletableDeferred<List<VertexBuffer.Type>>()
        val types = runBlocking {
            val engineJob = launch { startEngine() }
            // The clone and its uploads run inside work queued to the scene, not on the test
            // thread.
            scene.enqueue {
                // Six floats are two vertices, (0,0,0) and (1,0,0), and two indices make one
                // segment. rewind is needed because put leaves the position at the buffer's end.
                val vertices = BufferUtils.createFloatBuffer(6).put(floatArrayOf(0f, 0f, 0f, 1f, 0f, 0f))
                val indices = BufferUtils.createIntBuffer(2).put(intArrayOf(0, 1))
                val line = LineDrawable(vertices.rewind(), indices.rewind(), false).apply { material = ColorMaterial(ColorRGBA.red) }
                // The listener goes on the copy's mesh, not on the original's.
                val copy = line.clone()
                val listener = Mesh.OnMeshChanged { heard.complete(it) }
                copy.mesh.addOnMeshChangedListener(listener)
                // The material is updated first because the mesh update takes its shadersProgram,
                // which !! requires to be non-null.
                copy.material.updateInGLThread()
                copy.mesh.updateInGLThread(copy.material.shadersProgram!!)
                // Removing the listener straight after the update means only notifications from
                // that call reach it.
                copy.mesh.removeOnMeshChangedListener(listener)
                heard.complete(emptyList())
            }
            val types = withTimeout(60_000) { heard.await() }
            engine.pause()
            engineJob.cancel()
            types
        }
        // An empty list, which comes from the fallback completion, fails here.
        assertTrue(VertexBuffer.Type.POSITION in types, "heard $types")
    }
}
