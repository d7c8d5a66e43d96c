/*
 * Checks the 3D view's top-bar camera buttons against the camera itself, inside mainWindowTest
 * with a single room. Each view-mode button is pressed in turn, and the test waits for the
 * expected projection and viewing direction. A zoom then moves the room's centre away from the
 * view's middle, and Reset view must bring it back with both of the room's corners on screen.
 * Camera and scene sizes are compared in screen pixels.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.ui.test.ExperimentalTestApi
import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.engine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.action.topbar.TopBarAction
import com.jalnevia.zxapp.ui.window.maincontent.TopBarState
import java.awt.event.MouseWheelEvent
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** The 3D view's top bar: the view-mode buttons and Reset view. */
@OptIn(ExperimentalTestApi::class)
class ViewTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `the view-mode buttons turn the camera and Reset view frames the model`() = mainWindowTest {
        room(0f, 0f, 10f, 8f)
        until { rooms.single().node.parent != null }
        val camera = scene.mainCamera
        // the top bar's buttons: perspective, top, bottom, front, back, left, right; then reset
        val (modes, reset) = test.runOnUiThread { TopBarState(state).groupList }
        val directions = listOf(
            Vector3f(0f, 0f, -1f), Vector3f(0f, 0f, 1f), Vector3f(0f, 1f, 0f),
            Vector3f(0f, -1f, 0f), Vector3f(1f, 0f, 0f), Vector3f(-1f, 0f, 0f)
        )
        (modes.drop(1) + modes.take(1)).forEachIndexed { i, button ->
            test.runOnUiThread { button.performAction() }
            // The button is marked selected as soon as performAction returns, with no wait.
            assertTrue((button as TopBarAction).isSelect)
            if (i < directions.size) {
                // Directions are compared with a tolerance of 1e-4, since the camera's direction
                // is computed.
                until { camera.parallelProjection && camera.direction.distance(directions[i]) < 1e-4f }
            } else {
                until { !camera.parallelProjection }
            }
        }

        // the top view, zoomed in at a corner of the room: its centre leaves the middle of the view
        test.runOnUiThread { modes[1].performAction() }
        until { camera.parallelProjection }
        val centre = Vector3f(5f, 4f, 0f)
        // The view's size is read on the render thread; its middle is the point the room's centre
        // must leave and then return to.
        val middle = onEngine { Vector3f(scene.width / 2f, scene.height / 2f, 0f) }
        move(Vector3f(0f, 0f, 0f))
        val adapter = engine as LWJGLAdapterCompose
        // Five wheel events, each with a rotation of -10 units, go straight to the engine's
        // adapter rather than through a window.
        repeat(5) {
            adapter.mouseWheelMoved(
                MouseWheelEvent(java.awt.Canvas(), MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -10)
            )
        }
        // A shift of more than 20 pixels counts as the zoom having moved the view off the room's
        // centre.
        until { camera.getScreenCoordinates(centre).distance(middle) > 20f }

        test.runOnUiThread { reset.single().performAction() }
        // After Reset view the centre (5, 4) must lie within 1 pixel of the view's middle.
        until { camera.getScreenCoordinates(centre).distance(middle) < 1f }
        // the whole room in view
        listOf(Vector3f(0f, 0f, 0f), Vector3f(10f, 8f, 0f)).map { screenOf(it) }.forEach {
            assertTrue(it.x in 0f..scene.width.toFloat() && it.y in 0f..scene.height.toFloat(), "corner at $it")
        }
        // Reset view keeps the top view's parallel projection.
        assertEquals(true, camera.parallelProjection)
    }
}
