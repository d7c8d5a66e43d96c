/*
 * Builds projects through the same commands and managers that the UI actions use, then checks the
 * results through a save and restore into a fresh domain, through undo and redo, and through
 * drawing. startDomain gives each test a domain with its scene in the engine and a new project.
 * build adds a floor at 3 m, a 10 x 8 m room and a 1 m door through the history, so they can be
 * undone in that order. open creates a second domain, clears its project and restores the saved
 * file into it, so every check reads back what was written rather than the objects built in
 * memory.
 */
package com.jalnevia.zxapp.model

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.example.ColorMaterial
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.model.entity.behaviour.UpdateBehaviourCommand
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgFace
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgFaceModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatch
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchPath
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchPathSeg
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSpline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSplineModelShape
import com.jalnevia.zxapp.model.entity.geometry.edit.EditCylinderItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditGenericItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItemState
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometryManager
import com.jalnevia.zxapp.model.entity.peopleSource.DeletePeopleSourceCommand
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import java.net.ServerSocket
import java.nio.file.Path
import org.junit.jupiter.api.io.TempDir
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.math.PI
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class ModelProjectTest {

    /**
     * ServerSocket(0) takes an ephemeral port and use closes it again, so only the number is set
     * in the property.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /** A domain as Main.kt and the left bar start it: its scene in the engine, then a new project. */
    private fun startDomain() = Domain().also {
        initEngine(MainScene(it))
        it.newProject()
    }

    /** The open action: a new domain's project is cleared, then the file restored. */
    private fun open(file: String) = startDomain().also {
        // The fresh domain's new project is cleared before restore, so the restored file supplies
        // every floor, including the 0 m one.
        it.clearProject()
        it.restore(file)
    }

    /**
     * Holds the room and door that build made, so tests can compare them with what is read back or
     * undone.
     */
    private class Built(val room: RoomEntity, val door: DoorEntity)

    /**
     * A floor at 3 m (the create-floor panel), a 10 x 8 m room on it (the polygon-room tool) and a
     * 1 m door in its south wall (the door tool), each through the commands those UI actions use.
     */
    private fun build(domain: Domain): Built {
        val history = domain.historyCommandManager
        /**
         * createFloor's command is executed directly and then appended to the history without a
         * second run; it is still undone as the first step.
         */
        val floorCmd = domain.floorManager.createFloor(3.0)
        floorCmd.execute()
        history.appendCommand(floorCmd)
        /**
         * executeCommand both runs the command and records it, so the room and then the door are
         * the second and third undo steps.
         */
        history.executeCommand(
            domain.roomManager.createRoomByLoops(
                listOf(Vector3f(0f, 0f, 3f), Vector3f(10f, 0f, 3f), Vector3f(10f, 8f, 3f), Vector3f(0f, 8f, 3f)),
                emptyList(),
                Color.Green
            )
        )
        /**
         * The door is centred at (5, 0, 3) on the room's y = 0 wall and points along x, so a 1 m
         * width spans x 4.5..5.5.
         */
        history.executeCommand(
            domain.doorManager.createDoor(Color.Red, 1f, true, Vector3f(5f, 0f, 3f), Vector3f(1f, 0f, 0f), null, null)
        )
        /**
         * single() fails if build left anything other than exactly one room and one door.
         */
        return Built(domain.roomManager.listOfRoomEntity.single() as RoomEntity, domain.doorManager.allDoors.single())
    }

    @Test
    fun `a project built through commands is saved and read back into a new domain`(@TempDir dir: Path) {
        val domain = startDomain()
        val built = build(domain)
        assertEquals(listOf(built.room), built.door.allOwnerRooms)
        // Building marks the project as changed, and saving clears that mark.
        assertTrue(domain.needSaveFlag)
        val file = dir.resolve("project.zx").toString()
        domain.save(file)
        assertFalse(domain.needSaveFlag)

        val opened = open(file)

        val floors = opened.floorManager.floorList
        // The new project's 0 m floor comes first, then the 3 m floor added by build.
        assertEquals(listOf(0.0, 3.0), floors.map { it.workingValue })
        val room = opened.roomManager.listOfRoomEntity.single() as RoomEntity
        val door = opened.doorManager.allDoors.single()
        // Ids survive the round trip, so entities can be matched across the two domains.
        assertEquals(built.room.id, room.id)
        assertEquals(built.room.name, room.name)
        assertEquals(listOf(0f, 10f, 0f, 8f, 3f), listOf(room.xScopeMin, room.xScopeMax, room.yScopeMin, room.yScopeMax, room.zScopeMin))
        assertEquals(built.door.id, door.id)
        assertEquals(built.door.name, door.name)
        assertEquals(1f, door.width)
        assertEquals(Vector3f(5f, 0f, 3f), door.originCenter)
        // the door refers to the room read back, not to the saved domain's room
        assertSame(room, door.allOwnerRooms.single())
        assertEquals(3.0, opened.floorManager.locateFloor(room)?.workingValue)
        assertEquals(3.0, opened.floorManager.locateFloor(door)?.workingValue)
        // The restored door is registered in the entity manager under its id.
        assertSame(door, opened.entityManager.getEntity(door.id.id))
        assertFalse(opened.needSaveFlag)
    }

    @Test
    fun `a project with an imported DWG face and hatch arc is saved and read back`(@TempDir dir: Path) {
        val domain = startDomain()
        // a 3DFACE triangle and a hatch bounded by a quarter-circle arc, as the CAD importer makes them
        val face = DwgFace(
            BufferUtils.createFloatBuffer(9).apply { put(floatArrayOf(0f, 0f, 3f, 1f, 0f, 3f, 0f, 1f, 3f)).flip() },
            BufferUtils.createIntBuffer(3).apply { put(intArrayOf(0, 1, 2)).flip() }
        )
        // curveType 2 is the value this test writes for the arc and expects to read back; the arc
        // runs from its default start angle to PI / 2, radius 1 around (0, 0).
        val arc = DwgHatchPathSeg(curveType = 2, center = doubleArrayOf(0.0, 0.0), radius = 1.0, endAngle = PI / 2)
        val hatch = DwgHatch(paths = listOf(DwgHatchPath(segs = listOf(arc))))
        for (shape in listOf(DwgFaceModelShape(face, domain), DwgHatchModelShape(hatch, domain))) {
            domain.historyCommandManager.executeCommand(ImportGeometryManager.ImportCreateCommand(ImportGeometry(domain).apply { geometry = shape }))
        }
        val file = dir.resolve("project.zx").toString()
        domain.save(file)

        val opened = open(file)
        // The destructuring relies on the geometry list keeping the order of creation: the face
        // first, then the hatch.
        val (openedFace, openedHatch) = opened.importGeometryManager.listOfGeometry.map { it.geometry as DwgShape }
        assertIs<DwgFaceModelShape>(openedFace)
        assertEquals(2, (openedHatch.dwgData as DwgHatch).paths.single().segs.single().curveType)
    }

    @Test
    fun `an imported DWG spline is drawn open or closed as its closed flag says`() {
        val domain = startDomain()
        val modes = listOf(false, true).map { closed ->
            val spline = DwgSpline(fitPoints = doubleArrayOf(0.0, 0.0, 0.0, 1.0, 1.0, 0.0, 2.0, 0.0, 0.0), isClosed = closed)
            val shape = DwgSplineModelShape(spline, domain)
            domain.historyCommandManager.executeCommand(ImportGeometryManager.ImportCreateCommand(ImportGeometry(domain).apply { geometry = shape }))
            shape.drawableList.single().mesh.drawMode
        }
        // The open spline is expected to draw as GL_LINES and the closed one as GL_LINE_LOOP.
        assertEquals(listOf(Mesh.DrawMode.GL_LINES, Mesh.DrawMode.GL_LINE_LOOP), modes)
    }

    @Test
    fun `a room wholly covered by the room subtracted from it is left empty`() {
        val domain = startDomain()
        val built = build(domain)
        // a 12 x 10 m room round the 10 x 8 m one, on the same floor
        domain.historyCommandManager.executeCommand(
            domain.roomManager.createRoomByLoops(
                listOf(Vector3f(-1f, -1f, 3f), Vector3f(11f, -1f, 3f), Vector3f(11f, 9f, 3f), Vector3f(-1f, 9f, 3f)), emptyList(), Color.Blue
            )
        )
        // The covering room is the only one that is not the room from build.
        val cover = domain.roomManager.listOfRoomEntity.single { it !== built.room } as RoomEntity
        // Subtracting a room that covers this one on all sides leaves no area, so the projected
        // area is 0 rather than negative.
        built.room.subtractOnly(cover)
        assertEquals(0f, built.room.roomProjectArea)
    }

    @Test
    fun `an edit cylinder is drawn round its center`() {
        val domain = startDomain()
        val built = build(domain)
        val item = EditCylinderItem(built.room, Vector3f(5f, 4f, 3.9f), 0.5f, 1.8f)
        item.updateDrawable()
        // The drawable's bounds under a fresh Matrix4f; !! fails the test if calculate returns
        // null.
        val bounds = item.getDrawableList().single().calculate(Matrix4f())!!
        assertTrue(bounds.center().distance(Vector3f(5f, 4f, 3.9f)) < 1e-4f, "centred at ${bounds.center()}")
    }

    @Test
    fun `an edit item of prebuilt drawables keeps each drawable's own material in every state`() {
        val materials = listOf(ColorMaterial(ColorRGBA.red), ColorMaterial(ColorRGBA.blue))
        val item = EditGenericItem(materials.map { m -> Drawable().apply { material = m } })
        item.updateDrawable()
        // assertSame checks identity, so in each EditItemState the drawables keep the material
        // objects they were built with, in the same order.
        EditItemState.entries.forEach { state ->
            item.getDrawableList(state).zip(materials).forEach { (drawable, own) -> assertSame(own, drawable.material, "$state") }
        }
    }

    @Test
    fun `a widened door stays on its floor when sorted into floors`() {
        val domain = startDomain()
        val built = build(domain)
        // 9 m along the 10 m wall: from x = 0.5 to 9.5, still at 3 m
        built.door.width = 9f
        assertEquals(9f, built.door.width)
        // Sort into floors finds nothing to move or create
        assertNull(domain.floorManager.sortEntityToFloor())
    }

    @Test
    fun `undo removes the door and redo brings it back`() {
        val domain = startDomain()
        val built = build(domain)
        val history = domain.historyCommandManager
        val floor = domain.floorManager.locateFloor(built.door)!!
        // Nothing has been undone yet, so there is nothing to redo.
        assertFalse(history.redoEnabled)

        history.undo()
        assertTrue(domain.doorManager.allDoors.isEmpty())
        assertNull(domain.entityManager.getEntity(built.door.id.id))
        // Undo takes the door out of its floor, not only out of the door manager and entity
        // manager.
        assertFalse(floor.exist(built.door))
        assertTrue(history.redoEnabled)

        history.redo()
        val door = domain.doorManager.allDoors.single()
        // Redo brings back a door with the same id, its owner room and its floor.
        assertEquals(built.door.id, door.id)
        assertSame(built.room, door.allOwnerRooms.single())
        assertSame(floor, domain.floorManager.locateFloor(door))
        assertFalse(history.redoEnabled)

        // room and floor are undone in turn, back to the new project's single floor
        history.undo()
        history.undo()
        history.undo()
        assertTrue(domain.roomManager.listOfRoomEntity.isEmpty())
        assertEquals(listOf(0.0), domain.floorManager.floorList.map { it.workingValue })
        assertFalse(history.undoEnabled)
    }

    @Test
    fun `an elevator's name, open and close time and speeds are saved and read back`(@TempDir dir: Path) {
        val domain = startDomain()
        val built = build(domain)
        // build added one floor, so sorting by height gives the 0 m floor first and the 3 m floor
        // second.
        val (ground, first) = domain.floorManager.floorList.sortedBy { it.workingValue }
        // the create-elevator dialog's commands, run as one history step
        val union = UnionCommand()
        domain.elevatorManager.createElevator(
            built.room, emptyList(), first, ground, first, Vector3f(0f, 0f, 1f),
            9f, 1.2f, 2.5f, 0.5f, 72f, "Lift A", ElevatorEntity.ElevatorType.EVAC
        ).forEach { union.addCommand(it) }
        domain.historyCommandManager.executeCommand(union)
        val file = dir.resolve("project.zx").toString()
        domain.save(file)

        val opened = open(file)
        val lift = opened.elevatorManager.allElevatorEntity.single()
        // Only the name, open and close time, acceleration and maximum speed are checked; the
        // other numbers passed to createElevator are not read back.
        assertEquals(listOf<Any>("Lift A", 9f, 1.2f, 2.5f), listOf(lift.name, lift.openCloseTime, lift.acceleration, lift.maxSpeed))
    }

    @Test
    fun `a behaviour's colour is saved and read back`(@TempDir dir: Path) {
        val domain = startDomain()
        // A new project has exactly one behaviour; single() fails if there are more or none.
        val behaviour = domain.behaviourManager.listOfBehaviourEntity.single()
        behaviour.color = Color.Red
        val file = dir.resolve("project.zx").toString()
        domain.save(file)

        assertEquals(Color.Red, open(file).behaviourManager.listOfBehaviourEntity.single().color)
    }

    @Test
    fun `a behaviour's colour changed by its update command is undone and redone`() {
        val domain = startDomain()
        val behaviour = domain.behaviourManager.listOfBehaviourEntity.single()
        val history = domain.historyCommandManager
        // The colour pair runs from the old value to the new one; undo restores the first value,
        // which the check below expects to be the default Color.Green.
        history.executeCommand(UpdateBehaviourCommand(behaviour, true).apply { color = behaviour.color to Color.Red })
        assertEquals(Color.Red, behaviour.color)
        history.undo()
        assertEquals(Color.Green, behaviour.color)
        history.redo()
        assertEquals(Color.Red, behaviour.color)
    }

    @Test
    fun `undoing the delete of a people source brings it back into the project`() {
        val domain = startDomain()
        build(domain)
        val history = domain.historyCommandManager
        // The list is read again after each command, so the checks see what each command changed.
        val sources = domain.peopleSourceManager.listOfPeopleSourceEntity
        history.executeCommand(domain.peopleSourceManager.createCubePeopleSource(Vector3f(1f, 1f, 3f), Vector3f(4f, 4f, 5f)))
        val source = sources.single()

        history.executeCommand(DeletePeopleSourceCommand(source))
        assertTrue(sources.isEmpty())
        history.undo()
        // Undoing the delete brings back a source with the same id.
        assertEquals(source.id, sources.single().id)
    }
}
