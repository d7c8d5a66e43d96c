package com.jalnevia.zxapp.io

import com.jalnevia.engine.initEngine
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.io.importer.ImportFileType
import com.jalnevia.zxapp.io.importer.ImportProcessor
import com.jalnevia.zxapp.io.importer.Importer
import com.jalnevia.zxapp.io.importer.fileOption.CADOption
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.io.importer.fileProcessor.ModelProcessorParserFiledException
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import java.io.File
import java.io.FileOutputStream
import java.net.ServerSocket
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.vecmath.Point3d
import merlin.data.MerlinData
import merlin.data.egress.Floor
import merlin.data.egress.agents.AgentLocation
import merlin.data.egress.agents.EgressAgent
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.geom.EgressDoor
import merlin.data.egress.geom.EgressRoom
import merlin.data.egress.scripting.Behavior
import merlin.data.egress.scripting.GotoExits
import merlin.io.MerlinOOS
import org.jscience.physics.units.SI
import org.junit.jupiter.api.io.TempDir
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.units.UnitDouble
import thunderheadeng.util.stat.ConstantCurve
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue

/** File > Import (NewImportAction, its dialog's stages in NewImportState) on files the test writes. */
class ImportTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /** A domain as Main.kt and the left bar start it: its scene in the engine, its assets, then a new project. */
    private fun startDomain() = Domain().also {
        initEngine(MainScene(it))
        it.loadAssets()
        it.newProject()
    }

    /** The pre-import the dialog's Next runs; it has to finish, not fail. */
    private fun preImport(processor: ImportProcessor) {
        val done = CountDownLatch(1)
        var finished = false
        processor.preImport({ finished = true; done.countDown() }, { done.countDown() })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertTrue(finished)
    }

    /** The import the dialog runs next, then what NewImportAction does with the processor it reports. */
    private fun import(processor: ImportProcessor) {
        val done = CountDownLatch(1)
        processor.import { done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))
        processor.processor.onProcessFinish()
    }

    @Test
    fun `an OBJ file in millimetres is imported as one geometry with its bounds in metres`(@TempDir dir: Path) {
        val domain = startDomain()
        // a box 3 x 4 x 2.5 m, written in millimetres, from (1, 2, 0.5) m
        val file = File(dir.toFile(), "box.obj")
        val xs = listOf(1000, 4000)
        val ys = listOf(2000, 6000)
        val zs = listOf(500, 3000)
        file.writeText(buildString {
            append("o box\n")
            for (z in zs) for (y in ys) for (x in xs) append("v $x $y $z\n")
            append("f 1 3 4 2\nf 5 6 8 7\nf 1 2 6 5\nf 3 7 8 4\nf 1 5 7 3\nf 2 4 8 6\n")
        })

        val processor = Importer(file.path, domain).importProcessor
        assertEquals(ImportFileType.OBJ, processor.importFileType)
        preImport(processor)
        val option = processor.option as CADOption
        // an OBJ file is taken to be in metres until the unit page says otherwise
        assertEquals(ImportUnit.meter, option.unit)
        assertEquals(listOf(3000f, 4000f, 2500f), option.preInformation.run { listOf(width, height, depth) })

        option.unit = ImportUnit.millimeter
        import(processor)

        val expected = listOf(1f, 2f, 0.5f, 4f, 6f, 3f)
        fun assertBounds(actual: List<Float>) = expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 1e-5f) }
        assertBounds(option.aabb.toList())
        assertBounds(listOf(option.minX.value, option.minY.value, option.minZ.value))
        val geometry = domain.importGeometryManager.listOfGeometry.single()
        assertEquals("box", geometry.name)
        val shape = assertIs<AssimpShape>(geometry.geometry)
        assertBounds(shape.meshes.single().aabb.toList())
        assertEquals(6, shape.meshes.single().indices.size)
    }

    /** A room whose floor is the rectangle [x0, x1] x [y0, y1] at height 0, as the foreign model holds it. */
    private fun rectRoom(name: String, x0: Double, y0: Double, x1: Double, y1: Double): EgressRoom {
        val points = arrayOf(Point3d(x0, y0, 0.0), Point3d(x1, y0, 0.0), Point3d(x1, y1, 0.0), Point3d(x0, y1, 0.0))
        val model = Model()
        assertTrue(model.addPolygonFace(1, Plane3d(true, *points), points))
        return EgressRoom(name, model)
    }

    @Test
    fun `a foreign model file becomes the program's floor, rooms, door and people`(@TempDir dir: Path) {
        // a floor with two 5 x 4 m rooms side by side, a 1 m door in their shared wall, three occupants
        val model = MerlinData(false)
        val floor = Floor("Ground", UnitDouble(0.0, SI.METER))
        val west = rectRoom("West", 0.0, 0.0, 5.0, 4.0)
        val east = rectRoom("East", 5.0, 0.0, 10.0, 4.0)
        floor.add(west).add(east)
            .add(EgressDoor("Between", arrayOf(Point3d(5.0, 1.5, 0.0), Point3d(5.0, 2.5, 0.0)), room1 = west, room2 = east))
        model.floors.add(floor)
        val profile = OccProfile("Staff")
        profile.setProperty(OccProfile.PROP_MAXVEL, ConstantCurve(UnitDouble(150.0, SI.CENTI(SI.METER).divide(SI.SECOND))))
        model.profiles.add(profile)
        val behavior = Behavior("Leave").add(GotoExits()) as Behavior
        model.behaviors.add(behavior)
        val spots = listOf(Point3d(1.0, 1.0, 0.0), Point3d(2.0, 3.0, 0.0), Point3d(8.0, 2.0, 0.0))
        spots.forEachIndexed { i, p ->
            model.agents.add(EgressAgent("Occ ${i + 1}", AgentLocation(p), profile, behavior))
        }
        val file = File(dir.toFile(), "two-rooms.pth")
        FileOutputStream(file).use { MerlinOOS(it).writeModel(model) }

        val domain = startDomain()
        val processor = Importer(file.path, domain).importProcessor
        assertEquals(ImportFileType.PTH, processor.importFileType)
        preImport(processor)
        import(processor)

        // the import replaces the project: its one floor is the file's
        val floorEntity = domain.floorManager.floorList.single()
        assertEquals("Ground", floorEntity.name)
        assertEquals(0.0, floorEntity.workingValue)

        val rooms = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }
        assertEquals(listOf("West", "East"), rooms.map { it.name })
        assertEquals(listOf(0f, 5f, 0f, 4f), rooms[0].run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })
        assertEquals(listOf(5f, 10f, 0f, 4f), rooms[1].run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })

        // the door finds the two rooms on its edge, so it is no exit
        val door = domain.doorManager.allDoors.single()
        assertEquals("Between", door.name)
        assertEquals(1f, door.width)
        assertEquals(rooms.toSet(), door.allOwnerRooms.toSet())
        assertFalse(door.isExit)
        assertTrue(floorEntity.selectGroup.childrenList.containsAll(rooms + door))

        val people = domain.peopleManager.peopleList
        assertEquals(listOf("Occ 1", "Occ 2", "Occ 3"), people.map { it.name })
        assertEquals(spots.map { listOf(it.x.toFloat(), it.y.toFloat()) }, people.map { listOf(it.location.x, it.location.y) })
        people.forEach {
            assertEquals(1.5, it.speed, 1e-9)
            assertEquals("Staff", it.profile.name)
            assertEquals("Leave", it.behaviour.name)
        }
    }

    @Test
    fun `unsupported files are reported`(@TempDir dir: Path) {
        val domain = startDomain()
        // a type File > Import has no option for: the importer cannot be built
        val text = File(dir.toFile(), "notes.txt").apply { writeText("not a model") }
        assertFailsWith<NoSuchElementException> { Importer(text.path, domain) }

        // a model-file name on something else: the pre-import fails with the message its dialog shows
        val fake = File(dir.toFile(), "fake.pth").apply { writeText("not a model") }
        val processor = Importer(fake.path, domain).importProcessor
        val error = assertFailsWith<ModelProcessorParserFiledException> { processor.processor.preProcess() }
        assertEquals(I18NUtil.currentSetting.readPthFailedBecauseUnknownVersion, error.message)
    }
}
