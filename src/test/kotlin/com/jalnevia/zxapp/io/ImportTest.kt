/*
 * Drives the File > Import path end to end on files each test writes into a temporary folder: OBJ,
 * IFC and a foreign PTH model, plus a file of an unsupported type. Each test starts a domain with
 * its scene in the engine and builds an Importer for a path, whose ImportProcessor's file type
 * follows from the file name. The test then runs the same steps the dialog does, in order:
 * pre-import, import, the last page's option changes, and onProcessFinish. The resulting floors,
 * rooms, doors, people, geometry bounds and colours are checked against numbers worked out from
 * the written file.
 */
package com.jalnevia.zxapp.io

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.window.ApplicationScope
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.scene.component.TransformComponent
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
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.i18nInit
import com.jalnevia.zxapp.ui.common.ColumnPanel
import com.jalnevia.zxapp.ui.dialog.ImportStage
import com.jalnevia.zxapp.ui.dialog.NewImportState
import com.jalnevia.zxapp.ui.dialog.PreImportContent
import com.jalnevia.zxapp.ui.room
import com.jalnevia.zxapp.ui.window.MainWindowState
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

    /**
     * ServerSocket(0) takes an ephemeral port from the OS; use closes the socket at once, so only
     * the port number is passed on in the property.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /** A domain as Main.kt and the left bar start it: its scene in the engine, its assets, then a new project. */
    private fun startDomain() = Domain().also {
        // The scene goes to the engine before assets and the project are set up;
        // ModelProjectTest's startDomain leaves out loadAssets.
        initEngine(MainScene(it))
        it.loadAssets()
        it.newProject()
    }

    /** The pre-import the dialog's Next runs; it has to finish, not fail. */
    private fun preImport(processor: ImportProcessor) {
        // Either callback counts down once, so the wait ends on success or failure; finished tells
        // the two apart.
        val done = CountDownLatch(1)
        var finished = false
        // The first callback is the success path and the second the failure path; the latch's
        // countDown and await make the write to finished visible to this thread.
        processor.preImport({ finished = true; done.countDown() }, { done.countDown() })
        // await returns false if neither callback came within 20 seconds, which fails the test
        // rather than hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertTrue(finished)
    }

    /**
     * The import the dialog runs next, its last page (placement, colour), then what NewImportAction
     * does with the processor it reports.
     */
    private fun import(processor: ImportProcessor, lastPage: () -> Unit = {}) {
        // The import reports completion through its callback, possibly from another thread, so the
        // latch waits for it.
        val done = CountDownLatch(1)
        processor.import { done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))
        // lastPage runs after the import and before onProcessFinish, so the option values it sets
        // are the ones onProcessFinish applies.
        lastPage()
        processor.processor.onProcessFinish()
    }

    @Test
    fun `an OBJ file in millimetres is imported as one geometry with its bounds in metres`(@TempDir dir: Path) {
        val domain = startDomain()
        // a box 3 x 4 x 2.5 m, written in millimetres, from (1, 2, 0.5) m
        val file = File(dir.toFile(), "box.obj")
        // With z in the outer loop, y in the middle and x inner, the vertices are numbered 1 =
        // (1000, 2000, 500), 2 = (4000, 2000, 500), 3 = (1000, 6000, 500), 4 = (4000, 6000, 500),
        // and 5 to 8 are the same at z = 3000.
        val xs = listOf(1000, 4000)
        val ys = listOf(2000, 6000)
        val zs = listOf(500, 3000)
        file.writeText(buildString {
            append("o box\n")
            for (z in zs) for (y in ys) for (x in xs) append("v $x $y $z\n")
            // Each f line names four of those 1-based vertex numbers, one line per side of the
            // box.
            append("f 1 3 4 2\nf 5 6 8 7\nf 1 2 6 5\nf 3 7 8 4\nf 1 5 7 3\nf 2 4 8 6\n")
        })

        // The processor is chosen from the file; the same call on a .txt file throws, as the last
        // test shows.
        val processor = Importer(file.path, domain).importProcessor
        assertEquals(ImportFileType.OBJ, processor.importFileType)
        preImport(processor)
        val option = processor.option as CADOption
        // an OBJ file is taken to be in metres until the unit page says otherwise
        assertEquals(ImportUnit.meter, option.unit)
        // The extent is given in the file's own numbers: 4000 - 1000 = 3000, 6000 - 2000 = 4000,
        // 3000 - 500 = 2500.
        assertEquals(listOf(3000f, 4000f, 2500f), option.preInformation.run { listOf(width, height, depth) })

        // The unit has to be changed before the import runs, so the import scales the coordinates
        // by 1/1000: x = 1000 mm becomes 1 m.
        option.unit = ImportUnit.millimeter
        import(processor)

        // Min x, y and z, then max x, y and z, in metres: (1000, 2000, 500) mm and (4000, 6000,
        // 3000) mm.
        val expected = listOf(1f, 2f, 0.5f, 4f, 6f, 3f)
        // zip stops at the shorter list, so the three-value list below is checked against the
        // minimums only.
        fun assertBounds(actual: List<Float>) = expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 1e-5f) }
        assertBounds(option.aabb.toList())
        assertBounds(listOf(option.minX.value, option.minY.value, option.minZ.value))
        // single() fails if the import produced no geometry or more than one.
        val geometry = domain.importGeometryManager.listOfGeometry.single()
        // The name is taken from the file's o line.
        assertEquals("box", geometry.name)
        val shape = assertIs<AssimpShape>(geometry.geometry)
        assertBounds(shape.meshes.single().aabb.toList())
        assertEquals(6, shape.meshes.single().indices.size)
    }

    /**
     * An IFC2X3 file in millimetres: one slab, a 4000 x 3000 rectangle extruded 300 up, its
     * corner at (1000, 2000, 3000).
     */
    private fun writeSlab(dir: Path) = File(dir.toFile(), "slab.ifc").apply {
        writeText(
            """
            ISO-10303-21;
            HEADER;
            FILE_DESCRIPTION(('ViewDefinition [CoordinationView]'),'2;1');
            FILE_NAME('slab.ifc','2024-01-01T00:00:00',(''),(''),'','','');
            FILE_SCHEMA(('IFC2X3'));
            ENDSEC;
            DATA;
            #1=IFCPROJECT('0YvctVUKr0kugbFTf53O9L',#3,'Project',${'$'},${'$'},${'$'},${'$'},(#10),#5);
            #2=IFCSIUNIT(*,.LENGTHUNIT.,.MILLI.,.METRE.);
            #3=IFCOWNERHISTORY(#13,#14,${'$'},.ADDED.,${'$'},${'$'},${'$'},0);
            #5=IFCUNITASSIGNMENT((#2));
            #6=IFCCARTESIANPOINT((0.,0.,0.));
            #7=IFCDIRECTION((0.,0.,1.));
            #8=IFCDIRECTION((1.,0.,0.));
            #9=IFCAXIS2PLACEMENT3D(#6,#7,#8);
            #10=IFCGEOMETRICREPRESENTATIONCONTEXT(${'$'},'Model',3,1.E-05,#9,${'$'});
            #11=IFCPERSON(${'$'},${'$'},'User',${'$'},${'$'},${'$'},${'$'},${'$'});
            #12=IFCORGANIZATION(${'$'},'Org',${'$'},${'$'},${'$'});
            #13=IFCPERSONANDORGANIZATION(#11,#12,${'$'});
            #14=IFCAPPLICATION(#12,'1','App','App');
            #20=IFCLOCALPLACEMENT(${'$'},#9);
            #21=IFCSITE('1YvctVUKr0kugbFTf53O9L',#3,'Site',${'$'},${'$'},#20,${'$'},${'$'},.ELEMENT.,${'$'},${'$'},${'$'},${'$'},${'$'});
            #22=IFCBUILDING('2YvctVUKr0kugbFTf53O9L',#3,'Building',${'$'},${'$'},#20,${'$'},${'$'},.ELEMENT.,${'$'},${'$'},${'$'});
            #23=IFCBUILDINGSTOREY('3YvctVUKr0kugbFTf53O9L',#3,'Storey',${'$'},${'$'},#20,${'$'},${'$'},.ELEMENT.,0.);
            #24=IFCRELAGGREGATES('4YvctVUKr0kugbFTf53O9L',#3,${'$'},${'$'},#1,(#21));
            #25=IFCRELAGGREGATES('5YvctVUKr0kugbFTf53O9L',#3,${'$'},${'$'},#21,(#22));
            #26=IFCRELAGGREGATES('6YvctVUKr0kugbFTf53O9L',#3,${'$'},${'$'},#22,(#23));
            #30=IFCCARTESIANPOINT((3000.,3500.));
            #31=IFCAXIS2PLACEMENT2D(#30,${'$'});
            #32=IFCRECTANGLEPROFILEDEF(.AREA.,${'$'},#31,4000.,3000.);
            #33=IFCCARTESIANPOINT((0.,0.,3000.));
            #34=IFCAXIS2PLACEMENT3D(#33,#7,#8);
            #35=IFCEXTRUDEDAREASOLID(#32,#34,#7,300.);
            #36=IFCSHAPEREPRESENTATION(#10,'Body','SweptSolid',(#35));
            #37=IFCPRODUCTDEFINITIONSHAPE(${'$'},${'$'},(#36));
            #38=IFCSLAB('7YvctVUKr0kugbFTf53O9L',#3,'Slab',${'$'},${'$'},#20,#37,${'$'},.FLOOR.);
            #39=IFCRELCONTAINEDINSPATIALSTRUCTURE('8YvctVUKr0kugbFTf53O9L',#3,${'$'},${'$'},(#38),#23);
            ENDSEC;
            END-ISO-10303-21;
            """.trimIndent()
        )
    }

    /** Where the scene puts the imported slab: its mesh's bounds, min xyz then max xyz, moved by its node's transform. */
    private fun sceneBounds(geometry: ImportGeometry): List<Float> {
        val shape = assertIs<IfcShape>(geometry.geometry)
        // first throws if the node has no TransformComponent, which fails the test.
        val node = shape.node.components.first { it is TransformComponent } as TransformComponent
        val move = node.transform.getTranslation().run { listOf(x, y, z) }
        // The aabb holds six values, minimums then maximums, so i % 3 picks the axis: i = 4 (max
        // y) adds the translation's y.
        return shape.meshes.single().aabb.mapIndexed { i, v -> v + move[i % 3] }
    }

    /**
     * Both lists go into the failure message, so a mismatch shows every bound at once.
     */
    private fun assertBounds(expected: List<Float>, actual: List<Float>, tolerance: Float = 1e-4f) =
        expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, tolerance, "$expected, $actual") }

    @Test
    fun `an IFC slab in millimetres comes in at its size in metres, lying flat`(@TempDir dir: Path) {
        val domain = startDomain()
        val processor = Importer(writeSlab(dir).path, domain).importProcessor
        assertEquals(ImportFileType.IFC, processor.importFileType)
        preImport(processor)
        val option = processor.option as CADOption
        // the unit page offers millimetres for IFC and shows the extent in the file's millimetres
        assertEquals(ImportUnit.millimeter, option.unit)
        // These are the file's millimetres, before any scaling; 0.1 allows for rounding in the IFC
        // geometry.
        assertBounds(listOf(4000f, 3000f, 300f), option.preInformation.run { listOf(width, height, depth) }, 0.1f)

        import(processor)
        // The profile is centred on (3000, 3500) and is 4000 x 3000, so x runs 1000..5000 and y
        // 2000..5000; the extrusion starts at z = 3000 and goes 300 up. In metres that is (1, 2,
        // 3) to (5, 5, 3.3).
        val expected = listOf(1f, 2f, 3f, 5f, 5f, 3.3f)
        assertBounds(expected, option.aabb.toList())
        // The mesh's own bounds plus its node's translation have to match the option's aabb, so
        // placement in the scene agrees with what the option reports.
        assertBounds(expected, sceneBounds(domain.importGeometryManager.listOfGeometry.single()))
    }

    @Test
    fun `the dialog's placement, colour and save choice are applied`(@TempDir dir: Path) {
        val domain = startDomain()
        val processor = Importer(writeSlab(dir).path, domain).importProcessor
        preImport(processor)
        val option = processor.option as CADOption
        import(processor) {
            // the last page: to the origin, then 10 m east and 0.5 m up, in red
            option.moveToOrigin.value = true
            // Working from the expected bounds below: the minimum corner (1, 2, 3) goes to the
            // origin, giving 0..4, 0..3, 0..0.3. Adding 10 on x and 0.5 on z then gives 10..14,
            // 0..3, 0.5..0.8.
            option.offsetToOriginX.value = 10f
            option.offsetToOriginZ.value = 0.5f
            option.isAdd.value = true
            // Color.Red as ARGB, read back below as the components 255, 0, 0.
            option.ifcColor.value = Color.Red.toArgb()
        }
        val geometry = domain.importGeometryManager.listOfGeometry.single()
        assertBounds(listOf(10f, 0f, 0.5f, 14f, 3f, 0.8f), sceneBounds(geometry))
        assertEquals(listOf(255, 0, 0), listOf(geometry.colorR, geometry.colorG, geometry.colorB))

        // a foreign model always goes into a new project; "save current project: yes" saves this one first
        val model = MerlinData(false)
        // A model with one floor and nothing else is enough to take the dialog through its stages.
        model.floors.add(Floor("Ground", UnitDouble(0.0, SI.METER)))
        val pth = File(dir.toFile(), "one-floor.pth")
        FileOutputStream(pth).use { MerlinOOS(it).writeModel(model) }
        val state = NewImportState(MainWindowState(domain), Importer(pth.path, domain))
        state.newProject.value = true
        state.save.value = true
        state.fileName.value = "before"
        state.filePath.value = dir.toString()
        // With save on, the current project is written under fileName in filePath before the
        // import goes on; the file is checked straight after this call.
        state.toNextStage()
        assertTrue(File(dir.toFile(), "before.zx").isFile)
        // The import itself runs on, so the stage is polled every 50 ms for up to 20 seconds; the
        // assertion after the loop reports the stage if it never reached Complete.
        val deadline = System.currentTimeMillis() + 20_000
        while (state.importStage.value != ImportStage.Complete && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(ImportStage.Complete, state.importStage.value)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `New project on the dialog's first page keeps the model until the import goes on`(@TempDir dir: Path) = runComposeUiTest {
        val domain = startDomain()
        // One room is added and saved, so the check below can see whether the project was cleared.
        domain.room(0f, 0f, 4f, 4f)
        domain.save(File(dir.toFile(), "saved.zx").path)
        val state = NewImportState(MainWindowState(domain), Importer(writeSlab(dir).path, domain))
        // exitApplication does nothing, so the composable under test can be given an
        // ApplicationScope without an application running.
        val appScope = object : ApplicationScope { override fun exitApplication() {} }
        setContent { appScope.i18nInit { ColumnPanel { PreImportContent(state) } } }
        // The button is found by its text in the current language's strings.
        onNodeWithText(I18NUtil.currentSetting.newProject).performClick()
        // waitForIdle lets the click's recomposition and state changes settle before the state is
        // read.
        waitForIdle()
        // the page now offers to save the current project, which is still there to save
        assertTrue(state.newProject.value)
        assertEquals(1, domain.roomManager.listOfRoomEntity.size)
    }

    /** A room whose floor is the rectangle [x0, x1] x [y0, y1] at height 0, as the foreign model holds it. */
    private fun rectRoom(name: String, x0: Double, y0: Double, x1: Double, y1: Double): EgressRoom {
        // The corners go round in order (x0, y0), (x1, y0), (x1, y1), (x0, y1); for x1 > x0 and y1
        // > y0 that is counter-clockwise seen from above.
        val points = arrayOf(Point3d(x0, y0, 0.0), Point3d(x1, y0, 0.0), Point3d(x1, y1, 0.0), Point3d(x0, y1, 0.0))
        val model = Model()
        // addPolygonFace reports whether the face was added; a false result fails the test here
        // rather than later, at the import.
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
        // 150 cm/s, which is read back below as a speed of 1.5 in metres per second.
        profile.setProperty(OccProfile.PROP_MAXVEL, ConstantCurve(UnitDouble(150.0, SI.CENTI(SI.METER).divide(SI.SECOND))))
        model.profiles.add(profile)
        val behavior = Behavior("Leave").add(GotoExits()) as Behavior
        model.behaviors.add(behavior)
        // The first two spots lie in West (x < 5) and the third in East.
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
        // The floor's height is taken from the Floor's 0 m elevation.
        assertEquals(0.0, floorEntity.workingValue)

        val rooms = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }
        assertEquals(listOf("West", "East"), rooms.map { it.name })
        // The room's scope is the rectangle given to rectRoom: West spans x 0..5 and y 0..4.
        assertEquals(listOf(0f, 5f, 0f, 4f), rooms[0].run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })
        assertEquals(listOf(5f, 10f, 0f, 4f), rooms[1].run { listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax) })

        // the door finds the two rooms on its edge, so it is no exit
        val door = domain.doorManager.allDoors.single()
        assertEquals("Between", door.name)
        assertEquals(1f, door.width)
        assertEquals(rooms.toSet(), door.allOwnerRooms.toSet())
        assertFalse(door.isExit)
        // The floor's select group holds both rooms and the door after the import.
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
        // A .txt name has no matching import type, so the Importer constructor throws before any
        // file content is read.
        assertFailsWith<NoSuchElementException> { Importer(text.path, domain) }

        // a model-file name on something else: the pre-import fails with the message its dialog shows
        val fake = File(dir.toFile(), "fake.pth").apply { writeText("not a model") }
        val processor = Importer(fake.path, domain).importProcessor
        // The .pth name gets a PTH processor, but preProcess cannot read the text as a model and
        // throws; its message is the localised string the dialog shows.
        val error = assertFailsWith<ModelProcessorParserFiledException> { processor.processor.preProcess() }
        assertEquals(I18NUtil.currentSetting.readPthFailedBecauseUnknownVersion, error.message)
    }
}
