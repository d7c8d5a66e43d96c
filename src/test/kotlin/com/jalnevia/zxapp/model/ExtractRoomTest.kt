package com.jalnevia.zxapp.model

import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.startEngine
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.onEngine
import com.jalnevia.zxapp.graphic.until
import com.jalnevia.zxapp.graphic.control.operation.ExtractProperties
import com.jalnevia.zxapp.io.importer.Importer
import com.jalnevia.zxapp.model.entity.geometry.utils.GeomExtractor
import com.jalnevia.zxapp.model.entity.room.RoomEntity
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

/** The left bar's extract tool (ExtractRoomController's click) on geometry brought in by File > Import. */
class ExtractRoomTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `the extract tool on an imported slab gives a room at its top face, on floor 0`(@TempDir dir: Path) {
        // as Main.kt, the main window and the new-project action start it
        val domain = Domain()
        val scene = MainScene(domain)
        initEngine(scene)
        domain.loadAssets()
        domain.dialogMgr = MainWindowState(domain).dialogMgr
        domain.newProject()
        (engine as LWJGLAdapterCompose).resize(400, 300)

        runBlocking {
            val engineJob = launch { startEngine() }
            withTimeout(60_000) {
                repeat(3) { scene.onEngine {} }
                // once the scene runs, File > Import of a slab 6 x 4 m, 0.2 m thick, its top at z = 0, in metres:
                // the dialog's pre-import and import, then what NewImportAction does with the processor
                val file = File(dir.toFile(), "slab.obj")
                file.writeText(buildString {
                    append("o slab\n")
                    for (z in listOf(-0.2, 0.0)) for (y in listOf(0, 4)) for (x in listOf(0, 6)) append("v $x $y $z\n")
                    append("f 1 3 4 2\nf 5 6 8 7\nf 1 2 6 5\nf 3 7 8 4\nf 1 5 7 3\nf 2 4 8 6\n")
                })
                val processor = Importer(file.path, domain).importProcessor
                val preDone = CountDownLatch(1)
                processor.preImport({ preDone.countDown() }, { preDone.countDown() })
                assertTrue(preDone.await(20, TimeUnit.SECONDS))
                val done = CountDownLatch(1)
                processor.import { done.countDown() }
                assertTrue(done.await(20, TimeUnit.SECONDS))
                processor.processor.onProcessFinish()
                val slab = domain.importGeometryManager.listOfGeometry.single().geometry!!
                // the slab is drawn, with its bounds
                scene.until { (slab.node.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent).boundingVolume != null }

                // the extract tool's click on the slab's top, on the render thread: the camera ray can meet the face a
                // little under it (-3.8e-6 m in the program)
                scene.onEngine {
                    GeomExtractor(
                        domain, Vector3f(3f, 2f, -3.8e-6f),
                        ExtractProperties.maxHeadHeight, ExtractProperties.maxSlope, ExtractProperties.gapTolerance, slab
                    ).extractRoomOnly()
                }
                scene.until { domain.roomManager.listOfRoomEntity.isNotEmpty() }
            }
            engine.pause()
            engineJob.cancel()
        }

        val room = domain.roomManager.listOfRoomEntity.single() as RoomEntity
        listOf(0f, 6f, 0f, 4f).zip(room.run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })
            .forEach { (e, a) -> assertEquals(e, a, 1e-4f) }
        // at the face's height, not the pick's
        assertTrue(room.zScopeMin == 0f && room.zScopeMax == 0f, "the room lies at z ${room.zScopeMin}")
        // on the project's floor 0.0; no floor is made for it
        val floor = domain.floorManager.floorList.single()
        assertEquals(0.0, floor.workingValue)
        assertSame(floor, domain.floorManager.locateFloor(room))
    }
}
