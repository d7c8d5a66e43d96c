/*
 * Checks that the room-extraction tool turns geometry brought in through the import path into
 * rooms. withImportedSlabs starts the domain, scene and engine in the same order the program does,
 * writes the slabs as one OBJ object, and runs the importer's pre-import, import and finish steps.
 * It then waits until the geometry has a bounding volume and hands everything to the test body.
 * One test calls the extractor directly on the render thread. The other drives the tool and the
 * extract panel the way a user would. Both then poll until the room list has grown before checking
 * each room's x/y scope.
 */
package com.jalnevia.zxapp.model

import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.startEngine
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.click
import com.jalnevia.zxapp.graphic.onEngine
import com.jalnevia.zxapp.graphic.registerOperationScene
import com.jalnevia.zxapp.graphic.screenOf
import com.jalnevia.zxapp.graphic.until
import com.jalnevia.zxapp.graphic.control.operation.ExtractProperties
import com.jalnevia.zxapp.graphic.control.operation.ExtractRoomController
import com.jalnevia.zxapp.io.importer.Importer
import com.jalnevia.zxapp.model.entity.geometry.utils.GeomExtractor
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.extractRoom.ExtractRoomOperationState
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.io.File
import java.net.ServerSocket
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.io.TempDir
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

/** The left bar's extract tool (ExtractRoomController's click, the extract panel's Extract) on geometry brought in by File > Import. */
class ExtractRoomTest {

    /**
     * The port is found by binding a ServerSocket to port 0, reading the port the OS picked and
     * closing the socket again, so the number was free when it was read.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /**
     * As Main.kt, the main window and the new-project action start it; once the scene runs, File > Import of
     * slabs 0.2 m thick, their tops at z = 0, in metres, each `x0 x1 y0 y1` in one OBJ object (the dialog's
     * pre-import and import, then what NewImportAction does with the processor). [block] runs with the
     * imported geometry, once it is drawn, with its bounds.
     */
    private fun withImportedSlabs(
        dir: Path, slabs: List<List<Int>>, block: suspend (Domain, MainScene, MainWindowState, ImportGeom) -> Unit
    ) {
        val domain = Domain()
        val scene = MainScene(domain)
        initEngine(scene)
        domain.loadAssets()
        val mainWindowState = MainWindowState(domain)
        // The domain's dialog manager is taken from the window state and set before newProject
        // runs.
        domain.dialogMgr = mainWindowState.dialogMgr
        domain.newProject()
        (engine as LWJGLAdapterCompose).resize(400, 300)

        // runBlocking keeps the test thread here while startEngine runs in a child coroutine; the
        // engine has to be paused and its job cancelled at the end, or runBlocking would wait on
        // that child forever.
        runBlocking {
            val engineJob = launch { startEngine() }
            // One 60 s budget covers the file writing, both import phases and the test body
            // together.
            withTimeout(60_000) {
                // Three empty round trips through the render thread let the freshly started engine
                // run a few frames before anything is imported.
                repeat(3) { scene.onEngine {} }
                val file = File(dir.toFile(), "slab.obj")
                file.writeText(buildString {
                    append("o slab\n")
                    // Each slab adds eight vertices, with z outermost, then y, then x; for slab
                    // (0, 6, 0, 4), vertex 1 is (0,0,-0.2), vertex 2 is (6,0,-0.2), vertex 5 is
                    // (0,0,0) and vertex 8 is (6,4,0).
                    slabs.forEachIndexed { i, (x0, x1, y0, y1) ->
                        for (z in listOf(-0.2, 0.0)) for (y in listOf(y0, y1)) for (x in listOf(x0, x1)) append("v $x $y $z\n")
                        // The six quads are, in order: the bottom at z = -0.2, the top at z = 0,
                        // the side at y0, the side at y1, the side at x0 and the side at x1.
                        val f = listOf("1 3 4 2", "5 6 8 7", "1 2 6 5", "3 7 8 4", "1 5 7 3", "2 4 8 6")
                        // OBJ vertex indices are 1-based and count across the whole file, so slab
                        // i shifts every index by 8·i; the second slab's top "5 6 8 7" becomes "13
                        // 14 16 15".
                        f.forEach { face -> append("f ${face.split(' ').joinToString(" ") { "${it.toInt() + 8 * i}" }}\n") }
                    }
                })
                // The importer is picked from the file path, and importProcessor carries out the
                // steps that the import dialog runs.
                val processor = Importer(file.path, domain).importProcessor
                val preDone = CountDownLatch(1)
                // Both callbacks release the same latch, so the wait ends whichever way pre-import
                // reports back. The assert only checks that it reported within 20 s.
                processor.preImport({ preDone.countDown() }, { preDone.countDown() })
                assertTrue(preDone.await(20, TimeUnit.SECONDS))
                val done = CountDownLatch(1)
                processor.import { done.countDown() }
                assertTrue(done.await(20, TimeUnit.SECONDS))
                // onProcessFinish is called only after import has signalled completion, as the
                // last of the three steps.
                processor.processor.onProcessFinish()
                // All slabs share the single "o slab" object, so the import yields exactly one
                // geometry, even for two slabs.
                val slab = domain.importGeometryManager.listOfGeometry.single().geometry!!
                // The test body starts only once the node's BoundingVolumeComponent has a volume,
                // meaning the geometry has been drawn.
                scene.until { (slab.node.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent).boundingVolume != null }
                block(domain, scene, mainWindowState, slab)
            }
            // The engine is paused before its job is cancelled.
            engine.pause()
            engineJob.cancel()
        }
    }

    /**
     * The expected values are compared with xScopeMin, xScopeMax, yScopeMin and yScopeMax, in that
     * order, each within 1e-4. zip stops at the shorter list, so a list longer than four has its
     * extra values ignored.
     */
    private fun assertScope(expected: List<Float>, room: RoomEntity) =
        expected.zip(room.run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })
            .forEach { (e, a) -> assertEquals(e, a, 1e-4f) }

    @Test
    fun `the extract tool on an imported slab gives a room at its top face, on floor 0`(@TempDir dir: Path) {
        // a slab 6 x 4 m
        withImportedSlabs(dir, listOf(listOf(0, 6, 0, 4))) { domain, scene, _, slab ->
            // the extract tool's click on the slab's top, on the render thread: the camera ray can meet the face a
            // little under it (-3.8e-6 m in the program)
            scene.onEngine {
                // The pick point (3, 2) is the centre of the 6 × 4 slab. The extractor is given
                // the tool's own limits from ExtractProperties and the imported geometry to
                // search.
                GeomExtractor(
                    domain, Vector3f(3f, 2f, -3.8e-6f),
                    ExtractProperties.maxHeadHeight, ExtractProperties.maxSlope, ExtractProperties.gapTolerance, slab
                ).extractRoomOnly()
            }
            // Extraction is only started inside onEngine, so the room is awaited rather than read
            // straight away.
            scene.until { domain.roomManager.listOfRoomEntity.isNotEmpty() }

            val room = domain.roomManager.listOfRoomEntity.single() as RoomEntity
            // The room's footprint equals the slab's outline, 0..6 by 0..4.
            assertScope(listOf(0f, 6f, 0f, 4f), room)
            // at the face's height, not the pick's
            assertTrue(room.zScopeMin == 0f && room.zScopeMax == 0f, "the room lies at z ${room.zScopeMin}")
            // on the project's floor 0.0; no floor is made for it
            val floor = domain.floorManager.floorList.single()
            // The only floor is the one the new project made.
            assertEquals(0.0, floor.workingValue)
            // locateFloor hands back that same Floor object for the room.
            assertSame(floor, domain.floorManager.locateFloor(room))
        }
    }

    /**
     * A scenario the user drives: the tool is registered on the running scene, a click picks the
     * shape, then the panel sends a typed point and Extract.
     */
    @Test
    fun `the extract panel's Extract at a typed point gives the room there`(@TempDir dir: Path) {
        // two slabs of one imported shape, 6 x 4 m and 4 x 4 m, 4 m apart
        withImportedSlabs(dir, listOf(listOf(0, 6, 0, 4), listOf(10, 14, 0, 4))) { domain, scene, mainWindowState, _ ->
            fun rooms() = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }
            // the left bar's extract tool, started on the running scene
            val tool = ExtractRoomController()
            // The operation scene is registered from the render thread; its initialized and
            // enabled flags are awaited before any input is given.
            scene.onEngine { engine.registerOperationScene(tool) }
            scene.until { tool.initialized }
            // The "startOperate" event names the tool as its scene, which turns the tool on.
            domain.notifyEvent("startOperate", "scene" to tool)
            scene.until { tool.enabled }
            // a click on the first slab picks the shape (and gives its room)
            scene.click(scene.screenOf(Vector3f(3f, 2f, 0f)))
            scene.until { rooms().size == 1 }

            // the panel: X and Y typed on the second slab, then Extract
            val panel = ExtractRoomOperationState(mainWindowState)
            // (12, 2) is the centre of the second slab, since (10 + 14) / 2 = 12 and (0 + 4) / 2 =
            // 2.
            panel.sendToListener("point", Vector3f(12f, 2f, 0f))
            panel.sendToListener("extract", 0)
            scene.until { rooms().size == 2 }
            // The new room is the second entry in the list and spans only the second slab, 10..14
            // by 0..4.
            assertScope(listOf(10f, 14f, 0f, 4f), rooms()[1])
        }
    }
}
