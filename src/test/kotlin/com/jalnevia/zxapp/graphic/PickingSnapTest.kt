package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.startEngine
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.graphic.control.operation.PeopleTargetController
import com.jalnevia.zxapp.graphic.control.operation.PolygonRoomController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.CADMesh
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometryManager
import com.jalnevia.engine.util.BufferUtils
import kotlin.math.abs
import java.net.ServerSocket
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class PickingSnapTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `clicks on the floor give the room its corners, a click near a corner snaps to it, a click in a room picks it, clicks in it place occupant targets there`() {
        // as Main.kt and the new-project action start it
        val domain = Domain()
        val scene = MainScene(domain)
        initEngine(scene)
        domain.newProject()
        (engine as LWJGLAdapterCompose).resize(400, 300)
        runBlocking {
            val engineJob = launch { startEngine() }
            withTimeout(60_000) {
                fun rooms() = domain.roomManager.listOfRoomEntity.map { it as Room }
                fun corners(room: Room) = room.getBorderInfoWithoutDoor().flatMap { listOf(it.p0, it.p1) }

                // as the left bar's room tool does: register on the running scene, then start it
                val tool = PolygonRoomController()
                scene.onEngine { engine.registerOperationScene(tool) }
                scene.until { tool.initialized }
                domain.notifyEvent("startOperate", "scene" to tool)
                scene.until { tool.enabled }

                // first room: three clicks on the floor, a right click closes it
                val first = listOf(Vector3f(0f, 0f, 0f), Vector3f(4f, 0f, 0f), Vector3f(4f, 3f, 0f))
                val firstClicks = first.map { scene.screenOf(it) }
                firstClicks.forEach { scene.click(it) }
                scene.click(firstClicks.last(), MouseEvent.Button.RIGHT)
                scene.until { rooms().size == 1 && rooms()[0].node.parent != null }
                val got = corners(rooms()[0])
                // metres per pixel on the floor; the mouse is on whole pixels
                val pixel = maxOf(
                    4f / firstClicks[1].distance(firstClicks[0]), 3f / firstClicks[2].distance(firstClicks[1])
                )
                assertTrue(pixel in 0.001f..0.2f, "a pixel is $pixel m")
                // each click lands on the floor (z = 0) within a pixel of the point under it
                first.forEach { p ->
                    assertTrue(got.any { it.distance(p) < pixel && it.z == 0f }, "corner $p in $got")
                }

                // second room: its first click falls some 8 pixels off the first room's corner
                domain.notifyEvent("endOperate", "scene" to tool)
                scene.until { !tool.enabled }
                domain.notifyEvent("startOperate", "scene" to tool)
                scene.until { tool.enabled }
                // the first room's corner near (4, 3)
                val corner = got.minBy { it.distance(Vector3f(4f, 3f, 0f)) }
                val second = listOf(Vector3f(8f, 3f, 0f), Vector3f(8f, 6f, 0f))
                scene.click(scene.screenOf(corner).add(Vector3f(6f, -5f, 0f)))
                second.forEach { scene.click(scene.screenOf(it)) }
                scene.click(scene.screenOf(second.last()), MouseEvent.Button.RIGHT)
                scene.until { rooms().size == 2 }
                val snapped = corners(rooms()[1])
                // the corner itself, not the floor point under the cursor
                assertTrue(snapped.any { it.distance(corner) < 1e-4f }, "corner $corner in $snapped")

                // with the tool ended, a click inside the first room picks it: the camera ray against its triangles
                domain.notifyEvent("endOperate", "scene" to tool)
                scene.until { !tool.enabled }
                val pickup = scene.controllers.first { it is PickupController } as PickupController
                scene.onMouseClick(mouseAt(MouseEvent.MouseEventType.CLICK, MouseEvent.Button.LEFT, scene.screenOf(Vector3f(3f, 1f, 0f))))
                repeat(2) { scene.onEngine {} }
                assertEquals(listOf(rooms()[0].node), scene.onEngine { pickup.currentSelectedNodeList })

                // the left bar's occupant target tool: each click inside the first room places a target there
                val targetTool = PeopleTargetController()
                scene.onEngine { engine.registerOperationScene(targetTool) }
                scene.until { targetTool.initialized }
                val spots = listOf(Vector3f(3f, 1f, 0f), Vector3f(3.8f, 0.2f, 0f), Vector3f(3.8f, 2.6f, 0f), Vector3f(1f, 0.4f, 0f), Vector3f(2.5f, 1.5f, 0f))
                spots.forEachIndexed { i, p ->
                    domain.notifyEvent("startOperate", "scene" to targetTool)
                    scene.until { targetTool.enabled }
                    scene.click(scene.screenOf(p))
                    assertEquals(i + 1, scene.onEngine { domain.peopleTargetManager.allPeopleTargetEntity.size }, "a click at $p")
                    domain.notifyEvent("endOperate", "scene" to targetTool)
                    scene.until { !targetTool.enabled }
                }
                domain.peopleTargetManager.allPeopleTargetEntity.zip(spots).forEach { (target, p) ->
                    val at = Vector3f(target.posX, target.posY, target.posZ)
                    assertTrue(at.distance(p) < 2 * pixel, "target at $at for a click at $p")
                    assertEquals(rooms()[0], target.room)
                }
            }
            engine.pause()
            engineJob.cancel()
        }
    }

    @Test
    fun `near a corner of an imported IFC box that no face towards the camera holds, the cursor snaps to a face it sees`() {
        val domain = Domain()
        val scene = MainScene(domain)
        initEngine(scene)
        domain.newProject()
        (engine as LWJGLAdapterCompose).resize(400, 300)
        // a box 4 x 3 m from z = 1 to 1.3, as the IFC import gives it: corner i at x = 4 (i and 4), y = 3 (i and 2),
        // z = 1.3 (i and 1), six quads wound outwards
        val corners = (0 until 8).map { Vector3f(if (it and 4 != 0) 4f else 0f, if (it and 2 != 0) 3f else 0f, if (it and 1 != 0) 1.3f else 1f) }
        val quads = listOf(listOf(0, 2, 6, 4), listOf(1, 5, 7, 3), listOf(0, 4, 5, 1), listOf(2, 3, 7, 6), listOf(0, 1, 3, 2), listOf(4, 6, 7, 5))
        val mesh = CADMesh(
            BufferUtils.createFloatBuffer(24).apply { corners.forEach { put(it.x).put(it.y).put(it.z) }; flip() },
            BufferUtils.createIntBuffer(36).apply { quads.forEach { (a, b, c, d) -> put(intArrayOf(a, b, c, a, c, d)) }; flip() },
            BufferUtils.createFloatBuffer(24)
        )
        domain.historyCommandManager.executeCommand(
            ImportGeometryManager.ImportCreateCommand(ImportGeometry(domain).apply { geometry = IfcShape(listOf(mesh), domain) })
        )
        runBlocking {
            val engineJob = launch { startEngine() }
            withTimeout(60_000) {
                val tool = PolygonRoomController()
                scene.onEngine { engine.registerOperationScene(tool) }
                scene.until { tool.initialized }
                domain.notifyEvent("startOperate", "scene" to tool)
                scene.until { tool.enabled }
                // the bottom corner farthest from the camera: its bottom and its two sides face away
                val eye = scene.onEngine { scene.mainCamera.location.clone() }
                val hidden = corners.filter { it.z == 1f }.maxBy { Vector3f(it.x - eye.x, it.y - eye.y, 0f).length() }
                scene.onMouseMoved(mouseAt(MouseEvent.MouseEventType.MOVED, MouseEvent.Button.NONE, scene.screenOf(hidden)))
                repeat(2) { scene.onEngine {} }
                val cursor = scene.controllers.first { it is SmartCursorController } as SmartCursorController
                val snapped = scene.onEngine { cursor.currentPoint.intersectionPoint.clone() }
                // on the top face, seen over that corner, not the corner itself
                assertTrue(abs(snapped.z - 1.3f) < 1e-3f, "the cursor at $snapped, near $hidden, seen from $eye")
            }
            engine.pause()
            engineJob.cancel()
        }
    }
}
