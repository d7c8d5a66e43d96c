/*
 * Models a door as a segment laid on room boundary edges, with an origin side and an opposite side
 * that are each either present, as a center plus direction, or null. updateBody turns the present
 * sides, the width and the colour into a body, edit items, a bounding scope, the midline
 * doorStart/doorCenter/doorEnd and drawables, in that order. Binding to rooms is two-way: the door
 * keeps ownerRooms and ownerOppositeRooms and registers itself with each room through addDoor.
 * isExit is recomputed from how many rooms, stairs and ramps reference the door. Edits arrive as
 * vertex drags through changeVertex, as transforms returning a DoorShapeUpdateCommand, or as
 * DoorGeomInfo snapshots applied by updateGeomInfo.
 */
package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.magnet.ModelShapeMagneticComponent
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditDirectionItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlin.math.max
import kotlin.math.min

/**
 * Colour for normal doors; defaultExitDoor is the colour for exits. The isExit and isCustomColor
 * setters assign them while isCustomColor is false.
 */
val defaultNormalDoor = Color(1.0f, 0.82f, 0.34f)
val defaultExitDoor = Color.Green

/**
 * Compares by Compose Color equality, which includes alpha, so a default hue with a lowered alpha,
 * as setOpacityValue produces, no longer counts as default.
 */
fun isDoorDefaultColor(color: Color, isExit: Boolean): Boolean {
    return if (isExit) color == defaultExitDoor else color == defaultNormalDoor
}

/*
 * A door has two sides, "origin" and "opposite". Each side is described by a center and a direction;
 * a side whose center is null is not attached. The rooms touching each side are kept in
 * ownerRooms / ownerOppositeRooms.
 */
@Suppress("UNCHECKED_CAST")
open class Door : ModelShape, IEditStore {

    /**
     * The value is taken only when checkWidthValid finds that every bound side still fits inside
     * the shortest edge it overlaps. Otherwise checkInsertable may return a smaller width and, as
     * a side effect, move a one-sided door's center along that edge. For a two-sided door it
     * returns -1 and the old width stays. On change the body is rebuilt before the rooms refresh
     * their boundaries, and each set is walked through a toList() copy.
     */
    var width: Float = 0.4558f
        set(value) {
            if (checkWidthValid(value)) {
                field = value
                updateBody()
                ownerRooms.toList().forEach{ it.updateBoundary() }
                ownerOppositeRooms.toList().forEach{ it.updateBoundary() }
            } else  {
                // the requested width does not fit, fall back to the width that can be inserted
                val insertableWidth = checkInsertable(value)
                if (insertableWidth > 0F) {
                    field = insertableWidth
                    updateBody()
                    ownerRooms.toList().forEach{ it.updateBoundary() }
                    ownerOppositeRooms.toList().forEach{ it.updateBoundary() }
                }
            }
            notify(::width, value)
        }

    /**
     * Every assignment rebuilds the whole body, so the materials built in generateDrawable pick up
     * the new colour.
     */
    var color: Color = Color.Green
        set(value) {
            field = value
            updateBody()
            notify(::color, value)
        }

    /**
     * Alpha of the face material in generateDrawable; the line drawn for a one-sided door takes
     * color.alpha instead.
     */
    var opacity: Float = 1f
        set(value) {
            field = value
            updateBody()
            notify(::opacity, value)
        }

    //<editor-fold desc="min/max">
    var xScopeMin: Float = 0f
        set(value) {
            field = value
            notify(::xScopeMin, value)
        }

    /**
     * xScopeMin/xScopeMax and the y and z pairs hold the axis-aligned bounds of the present sides'
     * start and end points. calculateMinMax writes them, and updateBody passes zScopeMin to the
     * floor manager.
     */
    var xScopeMax: Float = 0f
        set(value) {
            field = value
            notify(::xScopeMax, value)
        }

    var yScopeMin: Float = 0f
        set(value) {
            field = value
            notify(::yScopeMin, value)
        }

    var yScopeMax: Float = 0f
        set(value) {
            field = value
            notify(::yScopeMax, value)
        }

    var zScopeMin: Float = 0f
        set(value) {
            field = value
            notify(::zScopeMin, value)
        }

    var zScopeMax: Float = 0f
        set(value) {
            field = value
            notify(::zScopeMax, value)
        }
    //</editor-fold>

    var isExit: Boolean = true
        set(value) {
            field = value
            // Unless a custom colour is set, switching kind assigns that kind's default colour,
            // which rebuilds the body through the color setter.
            if (!isCustomColor){
                color = if (isExit) defaultExitDoor.copy() else defaultNormalDoor.copy()
            }
            notify(::isExit, value)
        }

    var isCustomColor: Boolean = false
        set(value) {
            field = value
            // Clearing the flag resets color to the default for the current isExit; setting it
            // leaves color unchanged.
            if (!field) color = if (isExit) defaultExitDoor.copy() else defaultNormalDoor.copy()
            notify(::isCustomColor, value)
        }

    override var visible: Boolean
        get() = super.visible
        set(value) {
            super.visible = value
            notify(::visible, value)
        }

    // doorStart / doorEnd are assembled from the origin and opposite side points in updateBody()
    val doorStart = Vector3f()

    /**
     * Starts at half the default width 0.4558, i.e. (0.2279, 0.2279, 0), matching originCenter.
     * calculateDoorStartCenterEnd overwrites it on every updateBody.
     */
    val doorCenter = Vector3f(width / 2, width / 2, 0F)

    val doorEnd = Vector3f(width, width, 0F)

    /**
     * Moves only a one-sided door: with both sides present, just doorCenter changes and nothing is
     * rebuilt. Otherwise the present side's center and direction are overwritten in place, and
     * updateBody recomputes its endpoints and the midline. With neither side present, the !! on
     * oppositeCenter throws.
     */
    fun setDoorCenterAndDirection(center: Vector3f, dir: Vector3f) {
        doorCenter.set(center)
        if (originCenter != null && oppositeCenter != null) {
            return
        }
        if (originCenter != null) {
            originCenter!!.set(center)
            originDirection!!.set(dir)
        } else {
            oppositeCenter!!.set(center)
            oppositeDirection!!.set(dir)
        }
        updateBody()
    }

    /**
     * Folds alpha into color as well as opacity, so the faces and the one-sided line agree. Both
     * setters rebuild the body before the final updateBody runs.
     */
    fun setOpacityValue(alpha: Float) {
        opacity = alpha
        color = Color(color.red, color.green, color.blue, opacity)
        notify(::color, Color)
        updateBody()
    }

    //是否可在editStore下交互
    var interactable: Boolean = true

    /**
     * Endpoints of the origin side, center ± direction·width/2. calculateFaceAndVertices,
     * updateGeomInfo and the drag handlers recompute them from the center.
     */
    val originStart = Vector3f()

    val originEnd = Vector3f(width, width, 0F)

    /**
     * Set and cleared together with originCenter; methods dereference it with !! whenever
     * originCenter is non-null.
     */
    var originDirection: Vector3f? = Vector3f()

    /**
     * Non-null by default with a zero direction, so a freshly built door is one-sided on the
     * origin side, and its start and end coincide with the center.
     */
    var originCenter: Vector3f? = Vector3f(width / 2, width / 2, 0F)

    /**
     * Holds Vector3f.MAX_INIT, like oppositeEnd, until an opposite side is laid out.
     */
    val oppositeStart = Vector3f.MAX_INIT.clone()

    val oppositeEnd = Vector3f.MAX_INIT.clone()

    /**
     * Null by default; when both centers are non-null the door is two-sided and is drawn as a quad
     * between the sides.
     */
    var oppositeCenter: Vector3f? = null

    var oppositeDirection: Vector3f? = null

    /**
     * Only copied and serialized in this file.
     */
    var isImplicitDoor = false

    /**
     * Rooms bound on each side. Every place here that adds a room to one of these sets also calls
     * addDoor(this) on it.
     */
    val ownerRooms = mutableSetOf<Room>()
    val ownerOppositeRooms = mutableSetOf<Room>()

    //<editor-fold desc="Not Editable">
    val allOwnerRooms: List<IRoom>
        get() {
            // Concatenates rather than merges, so a room on both sides counts twice; it also adds
            // stairs and ramps whose start or end door is this one. Every isExit recomputation
            // here is size < 2. For example, one origin room and nothing else gives 1, an exit;
            // one room per side gives 2, not an exit.
            return ownerRooms.toList() + ownerOppositeRooms.toList() +
                    domain.stairManager.allStairEntity.filter {
                        it.startDoor == this || it.endDoor == this
                    } +
                    domain.rampManager.allRampEntity.filter {
                        it.startDoor == this || it.endDoor == this
                    }
        }
    val firstSideRooms: List<Room>
        get() {
            return ownerRooms.toList()
        }
    val secondSideRooms: List<Room>
        get() {
            return ownerOppositeRooms.toList()
        }
    //</editor-fold>

    //<editor-fold desc="Init">
    constructor(domain: Domain) : super(domain) {
        updateBody()
    }

    /**
     * Copies the sides as clones, so the copy shares no vectors with the source. The room sets are
     * not copied, so the new door starts unbound.
     */
    constructor(door: Door) : super(door) {
        isImplicitDoor = door.isImplicitDoor
        interactable = door.interactable
        if (door.originCenter != null) {
            originCenter = door.originCenter?.clone()
            originDirection = door.originDirection?.clone()
        } else {
            originCenter = null
            originDirection = null
        }
        if (door.oppositeCenter != null) {
            oppositeCenter = door.oppositeCenter?.clone()
            oppositeDirection = door.oppositeDirection?.clone()
        }
        // width is set after the sides are copied, because its setter checks and rebuilds using
        // those sides. The colour fields are copied after isExit so they override its default.
        this.width = door.width
        this.isExit = door.isExit
        this.isCustomColor = door.isCustomColor
        this.opacity = door.opacity
        this.color = door.color
    }
    //</editor-fold>

    //<editor-fold desc="implemented">
    override fun createNode(): Node {
        // The ModelShapeComponent is created by reflection through its declared constructor. The
        // constructor is looked up with the node's runtime class as the exact parameter type and
        // made accessible first. Batching is then switched off on the first GeomComponent found.
        return com.jalnevia.engine.scene.node { val node = this
            node.addComponent(ZXGeomComponent(node, needSplit))
            val args = arrayOf<Any>(node)
            val constructor = ModelShapeComponent::class.java
                .getDeclaredConstructor(*args.map { it.javaClass }.toTypedArray())
            constructor.isAccessible = true
            val component = constructor.newInstance(*args) as Component
            node.addComponent(component)
            (component as ModelShapeComponent).modelShape = this@Door
            node.addComponent(ModelShapeMagneticComponent(this@Door, node))
            node.components.find { it is GeomComponent }?.let { it as GeomComponent }?.isBatch = false
        }
    }

    override val needSplit: Boolean
        get() = false
    //</editor-fold>

    fun removeRoomRef(room: Room) {
        // With both sides bound, the door first leaves every room of both sides, then drops
        // whichever side holds the room and re-registers with the other side's rooms. A room found
        // on both sides also clears the opposite rooms, because originCenter is already null when
        // the second check runs. With one side bound, the room is simply removed from that set.
        if (ownerRooms.isNotEmpty() && ownerOppositeRooms.isNotEmpty()) {
            ownerRooms.forEach{it.removeDoor(this)}
            ownerOppositeRooms.forEach{it.removeDoor(this)}
            if (ownerRooms.contains(room)) {
                originCenter = null
                originDirection = null
                ownerRooms.clear()
                // The same vector objects are passed back, so this call only rebuilds the body
                // around the remaining opposite side.
                setDoorCenterAndDirection(oppositeCenter!!, oppositeDirection!!)
                ownerOppositeRooms.forEach { oppoR ->
                    oppoR.addDoor(this)
                }
            }
            if (ownerOppositeRooms.contains(room)) {
                if (originCenter!=null && originDirection!=null){
                    oppositeCenter = null
                    oppositeDirection = null
                    ownerOppositeRooms.clear()
                    setDoorCenterAndDirection(originCenter!!, originDirection!!)
                    ownerRooms.forEach { oriR ->
                        oriR.addDoor(this)
                    }
                }else{
                    ownerOppositeRooms.clear()
                }
            }
        } else if (ownerRooms.isNotEmpty()) {
            this.ownerRooms.remove(room)
            room.removeDoor(this)
        } else if (ownerOppositeRooms.isNotEmpty()){
            this.ownerOppositeRooms.remove(room)
            room.removeDoor(this)
        }
        isExit = allOwnerRooms.size < 2
    }

    //<editor-fold desc="refindRoom">
    fun refindRoomRefWithoutCheckOppositeValidation() {
        // Re-binds each present side to the rooms around its center and detaches all rooms of an
        // absent side. Unlike refindRoomRef, it never drops a side.
        if (originCenter != null) {
            autoFindRoom(ownerRooms, originStart, originEnd, originCenter!!)
        } else if (ownerRooms.isNotEmpty()) {
            ownerRooms.forEach { oriRoom -> oriRoom.removeDoor(this) }
            ownerRooms.clear()
        }
        if (oppositeCenter != null) {
            autoFindRoom(ownerOppositeRooms, oppositeStart, oppositeEnd, oppositeCenter!!)
        } else if (ownerOppositeRooms.isNotEmpty()) {
            ownerOppositeRooms.forEach { oppoRoom -> oppoRoom.removeDoor(this) }
            ownerOppositeRooms.clear()
        }
        isExit = allOwnerRooms.size < 2
    }
    /**
     * Searches origin first, then opposite, and validates only on the last search, when both room
     * sets are final. That is the opposite call, or the origin call when there is no opposite
     * side. Validation keeps only the side that found rooms, so a two-sided door whose origin
     * finds nothing becomes one-sided on the opposite side.
     */
    fun refindRoomRef() {
        originCenter?.run {
            autoFindRoom(ownerRooms, originStart, originEnd, this, oppositeCenter == null)
        }
        oppositeCenter?.run {
            autoFindRoom(ownerOppositeRooms, oppositeStart, oppositeEnd, this, true)
        }
        isExit = allOwnerRooms.size < 2

    }
    //</editor-fold>

    fun getBorderInfo(): List<Vector3f> {
        // Returns calculateQuad's points for a two-sided door, and an empty list when either side
        // is absent.
        val cubeVector3f = mutableListOf<Vector3f>()
        val borderToOuterline = mutableListOf<Int>()
        if (originCenter== null||oppositeCenter==null) {
            return cubeVector3f
        }
        else{
            calculateQuad(originStart, originEnd, oppositeStart, oppositeEnd).forEach {
                vec ->   borderToOuterline.add(cubeVector3f.size);
                cubeVector3f.add(vec);
            }
            return cubeVector3f
        }
    }

    //region  Update
    fun onDelete() {
        // Only unregisters the door from the rooms; both sets keep their contents.
        ownerRooms.forEach{ room -> room.removeDoor(this@Door) }
        ownerOppositeRooms.forEach{ room -> room.removeDoor(this@Door) }
    }

    /**
     * Clones every vector, so a stored snapshot is unaffected by later in-place set calls such as
     * those in applyTransformCmd.
     */
    private fun getGeomInfoForUpdate(): DoorGeomInfo {
        return DoorGeomInfo(
            originCenter?.clone(),
            originDirection?.clone(),
            oppositeCenter?.clone(),
            oppositeDirection?.clone()
        )
    }

    /**
     * Moves the present sides in place between two snapshots: centers go through mult and
     * directions through multNormal. Rooms and the body are left as they were. Executing the
     * returned command applies the after snapshot through updateGeomInfo, which re-binds rooms.
     */
    fun applyTransformCmd(transform: Transform): DoorShapeUpdateCommand {
        val before = getGeomInfoForUpdate()
        val mat4f = transform.toTransformMatrix()

        if (originCenter != null) {
            originCenter!!.set(mat4f.mult(originCenter!!))
            originDirection!!.set(mat4f.multNormal(originDirection!!))
        }
        if (oppositeCenter != null) {
            oppositeCenter!!.set(mat4f.mult(oppositeCenter!!))
            oppositeDirection!!.set(mat4f.multNormal(oppositeDirection!!))
        }

        val after = getGeomInfoForUpdate()
        return DoorShapeUpdateCommand(this).apply {
            geomInfo = before to after
        }
    }

    /**
     * Fully detaches the door, then installs clones so the same snapshot can be applied again on
     * undo or redo. Each present side gets its start and end recomputed. It is then bound to every
     * room whose edge overlaps that segment, among the rooms nearest its center.
     */
    fun updateGeomInfo(geomInfo: DoorGeomInfo) {
        ownerRooms.forEach { room -> room.removeDoor(this) }
        ownerOppositeRooms.forEach { room -> room.removeDoor(this) }
        this.ownerRooms.clear()
        this.ownerOppositeRooms.clear()

        originCenter = geomInfo.originCenter?.clone()
        originDirection = geomInfo.originDirection?.clone()
        oppositeCenter = geomInfo.oppositeCenter?.clone()
        oppositeDirection = geomInfo.oppositeDirection?.clone()

        originCenter?.let { center ->
            originStart.set(center.plus(originDirection!!.mult(width * 0.5f)))
            // Example: center (1,0,0), direction (0,1,0) and width 0.8 give start (1,0.4,0) and
            // end (1,-0.4,0).
            originEnd.set(center.minus(originDirection!!.mult(width * 0.5f)))

            val newOriginRooms = domain.roomManager.getNearestPolygonRooms(center)
            val edgeMap = getOverlapEdge(newOriginRooms, originStart, originEnd)

            edgeMap.values.forEach { room ->
                room.addDoor(this)
                ownerRooms.add(room)
            }
        }
        oppositeCenter?.let { center ->
            oppositeStart.set(center.plus(oppositeDirection!!.mult(width * 0.5f)))
            oppositeEnd.set(center.minus(oppositeDirection!!.mult(width * 0.5f)))

            val newOppositeRooms = domain.roomManager.getNearestPolygonRooms(center)
            val edgeMap = getOverlapEdge(newOppositeRooms, oppositeStart, oppositeEnd)

            edgeMap.values.forEach { room ->
                room.addDoor(this)
                ownerOppositeRooms.add(room)
            }
        }

        // Recomputed only after both sides are bound, so it sees the final room counts.
        isExit = allOwnerRooms.size < 2
    }

    /**
     * Flattens the outline triangles of each face; a two-sided door contributes its quad twice,
     * once per winding.
     */
    fun getTriangles(): List<Triangle> {
        val list = mutableListOf<Triangle>()
        body.faces.forEach {
            list.addAll(it.outLineTriangleList)
        }
        return list
    }

    //region magnetic
    override fun getEditItems(): List<EditItem> {
            // A two-sided door exposes every body vertex as draggable, and each face with more
            // than two outline vertices as a non-interactive item. A one-sided door exposes its
            // first three vertices, which are start, center and end in calculateFaceAndVertices
            // order. It also gets a 5-wide direction item per edge, and createBody reduces those
            // edges to the single start–end edge. Nothing is returned when interactable is false.
            val items = mutableListOf<EditItem>()
            if (interactable) {
                if (originCenter != null && oppositeCenter != null) {
                    body.vertices.forEach {
                        items.add(EditVertexItem(this, it).apply { couldInteract = true })
                    }
                    body.faces.forEach {
                        if (it.outLineVertices.size > 2) {
                            items.add(EditFaceItem(this, it).apply { couldInteract = false })
                        }
                    }
                } else {
                    items.add(EditVertexItem(this@Door, body.vertices[0]).apply { couldInteract = true })
                    items.add(EditVertexItem(this@Door, body.vertices[1]).apply { couldInteract = true })
                    items.add(EditVertexItem(this@Door, body.vertices[2]).apply { couldInteract = true })
                    body.edges.forEach {
                        items.add(EditDirectionItem(this, it).apply {
                            couldInteract = false
                            lineWith = 5f
                        })
                    }
                }

            }
            return items
    }

    /**
     * Builds a segment of the given length centered on point along the edge's direction. It
     * returns true only when exactly one edge overlaps that segment.
     */
    private fun checkEdgeNoOverlap(rooms: List<Room>, point: Vector3f, edge: Edge, length: Float,): Boolean {
        return getOverlapEdge(rooms,point.plus(edge.direction().times(length).times(0.5F)),point.minus(edge.direction().times(length).times(0.5F))).size==1
    }

    /**
     * Tests a candidate width without changing the door's fields. For each bound side it finds the
     * edges overlapping the side's current start–end and picks the shortest. It then asks
     * checkInsideEdge whether the tempWidth segment around the same center lies inside that edge.
     */
    private fun checkWidthValid(tempWidth: Float): Boolean {
        if (originCenter != null && oppositeCenter != null) {
            val adjustStart = originCenter!!.plus(originDirection!!.mult(tempWidth * 0.5f))
            val adjustEnd = originCenter!!.minus(originDirection!!.mult(tempWidth * 0.5f))
            val adjustStart2 = oppositeCenter!!.plus(oppositeDirection!!.mult(tempWidth * 0.5f))
            val adjustEnd2 = oppositeCenter!!.minus(oppositeDirection!!.mult(tempWidth * 0.5f))

            // An unbound side passes; a bound side with no overlapping edge fails, which rejects
            // the width.
            val originSideValid = if (ownerRooms.isEmpty()) true else {
                // the door itself must not take part in the edge lookup
                ownerRooms.forEach { it.removeDoor(this) }
                val edges = getOverlapEdge(ownerRooms.toList(), originStart, originEnd).keys.toList()
                ownerRooms.forEach { room -> room.addDoor(this) }
                if (edges.isEmpty()) false
                else checkInsideEdge(adjustStart, adjustEnd, edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!)
            }
            val oppositeSideValid = if (ownerOppositeRooms.isEmpty()) true else {
                ownerOppositeRooms.forEach { it.removeDoor(this) }
                val edges = getOverlapEdge(ownerOppositeRooms.toList(), oppositeStart, oppositeEnd).keys.toList()
                ownerOppositeRooms.forEach { room -> room.addDoor(this) }
                if (edges.isEmpty()) false
                else checkInsideEdge(adjustStart2, adjustEnd2, edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!)
            }
            return originSideValid && oppositeSideValid
        }
        // The one-sided cases run the same test for the single present side; a door with neither
        // side accepts any width.
        if (originCenter != null) {
            val adjustStart = originCenter!!.plus(originDirection!!.mult(tempWidth * 0.5f))
            val adjustEnd = originCenter!!.minus(originDirection!!.mult(tempWidth * 0.5f))
            return if (ownerRooms.isEmpty()) true else {
                ownerRooms.forEach { it.removeDoor(this) }
                val edges = getOverlapEdge(ownerRooms.toList(), originStart, originEnd).keys.toList()
                ownerRooms.forEach { room -> room.addDoor(this) }
                if (edges.isEmpty()) false
                else checkInsideEdge(adjustStart, adjustEnd, edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!)
            }
        }
        if (oppositeCenter != null) {
            val adjustStart = oppositeCenter!!.plus(oppositeDirection!!.mult(tempWidth * 0.5f))
            val adjustEnd = oppositeCenter!!.minus(oppositeDirection!!.mult(tempWidth * 0.5f))
            return if (ownerOppositeRooms.isEmpty()) true else {
                ownerOppositeRooms.forEach { it.removeDoor(this) }
                val edges = getOverlapEdge(ownerOppositeRooms.toList(), oppositeStart, oppositeEnd).keys.toList()
                ownerOppositeRooms.forEach { room -> room.addDoor(this) }
                if (edges.isEmpty()) false
                else checkInsideEdge(adjustStart, adjustEnd, edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!)
            }
        }
        return true
    }

    /**
     * Fits a one-sided door into the shortest edge it lies on.
     * Returns the width that can be used, or -1 if none.
     */
    private fun checkInsertable(tempWidth: Float): Float {
        // Stays -1 for a two-sided door or an unbound side, which the width setter reads as "keep
        // the old width".
        var width = -1f

        when {
            originCenter != null && oppositeCenter != null -> {

            }
            originCenter != null -> {
                if(ownerRooms.isNotEmpty()){
                    ownerRooms.forEach{ it.removeDoor(this)}
                    // Uses doorStart/doorEnd, which for a one-sided door equal that side's start
                    // and end after updateBody.
                    val outline = getOverlapEdge(ownerRooms.toList(),doorStart,doorEnd)
                    val edges = outline.keys.toList()
                    ownerRooms.forEach{ it.addDoor(this)}
                    if (outline.size > 0 && edges.isNotEmpty()) {
                        val outlineNearby = edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!
                        val toB = outlineNearby.p1.vec.minus(outlineNearby.p0.vec)
                        val dir = outlineNearby.direction()
                        // The 0.999 margin sends widths near the edge length to the shrink branch.
                        // Otherwise the door is pushed flush to the nearer edge end, offset by
                        // 0.5001 of the width. Example: edge (0,0,0)–(2,0,0) with direction +x,
                        // center at x 0.3 and width 1 put the new center at x 0.5001 and return 1.
                        if (tempWidth < toB.length() * 0.999f) {
                            val p0Dis = outlineNearby.p0.vec.minus(originCenter!!).length()
                            val p1Dis = outlineNearby.p1.vec.minus(originCenter!!).length()
                            // align the door with the nearer end of the edge
                            val minP = if (p0Dis < p1Dis) {
                                outlineNearby.p0.vec.plus(dir.mult(tempWidth * 0.5001f))
                            } else {
                                outlineNearby.p1.vec.minus(dir.mult(tempWidth * 0.5001f))
                            }
                            doorCenter.set(minP)

                            originCenter!!.set(minP)
                            originDirection!!.set(dir)
                            width = tempWidth
                        } else {
                            // Width too large: the door is centred on the edge midpoint and sized
                            // to the whole edge before shrinking.
                            val avgPoint = outlineNearby.p0.vec.plus(toB.mult(0.5F))
                            doorCenter.set(avgPoint)

                            originCenter!!.set(avgPoint)
                            originDirection!!.set(dir)

                            // shrink until the door fits inside the edge
                            var length = toB.length()
                            var i = 0
                            // Pass i cuts i·0.01% of the current length, so pass 0 tests the full
                            // edge and all 11 passes leave about 99.45% of it. The loop stops
                            // early once the segment lies inside the edge, and the returned width
                            // is the last length tried.
                            while (i < 11) {
                                length -= length * 0.0001F * i
                                val aDoorStart = originCenter!!.plus(originDirection!!.mult(length * 0.5F))
                                val aDoorEnd = originCenter!!.minus(originDirection!!.mult(length * 0.5F))
                                val isInside = checkInsideEdge(aDoorStart,aDoorEnd,outlineNearby)
                                if (isInside) {
                                    break
                                }
                                i += 1
                            }
                            width = length
                        }

                    }
                }
            }
            oppositeCenter != null -> {
                if(ownerOppositeRooms.isNotEmpty()){
                    ownerOppositeRooms.forEach{ it.removeDoor(this)}
                    val outline = getOverlapEdge(ownerOppositeRooms.toList(),doorStart,doorEnd)
                    val edges = outline.keys.toList()
                    ownerOppositeRooms.forEach{ it.addDoor(this)}
                    if (outline.size > 0 && edges.isNotEmpty() ) {
                        val outlineNearby = edges.minByOrNull { it.p0.vec.distance(it.p1.vec) }!!
                        val toB = outlineNearby.p1.vec.minus(outlineNearby.p0.vec)
                        val dir = outlineNearby.direction()
                        // Mirrors the origin branch, except that it compares with the full edge
                        // length and offsets by exactly half the width.
                        if (tempWidth < toB.length()) {
                            val p0Dis = outlineNearby.p0.vec.minus(oppositeCenter!!).length()
                            val p1Dis = outlineNearby.p1.vec.minus(oppositeCenter!!).length()
                            // align the door with the nearer end of the edge
                            val minP = if (p0Dis < p1Dis) {
                                outlineNearby.p0.vec.plus(dir.mult(tempWidth * 0.5f))
                            } else {
                                outlineNearby.p1.vec.minus(dir.mult(tempWidth * 0.5f))
                            }
                            doorCenter.set(minP)

                            oppositeCenter!!.set(minP)
                            oppositeDirection!!.set(dir)
                            width = tempWidth
                        } else {
                            val avgPoint = outlineNearby.p0.vec.plus(toB.mult(0.5F))
                            doorCenter.set(avgPoint)

                            oppositeCenter!!.set(avgPoint)
                            oppositeDirection!!.set(dir)

                            // shrink until the door fits inside the edge
                            var length = toB.length()
                            var i = 0
                            while (i < 11) {
                                length -= length * 0.0001F * i
                                val aDoorStart = oppositeCenter!!.plus(oppositeDirection!!.mult(length * 0.5F))
                                val aDoorEnd = oppositeCenter!!.minus(oppositeDirection!!.mult(length * 0.5F))
                                val isInside = checkInsideEdge(aDoorStart,aDoorEnd,outlineNearby)
                                if (isInside) {
                                    break
                                }
                                i += 1
                            }
                            width = length
                        }

                    }
                }
            }
        }
        return width
    }

    /**
     * Shortest edge overlapping s–e, measured from p0 to p1, or null when none overlaps.
     */
    private fun getNearestShortestEdge(rooms: List<Room>, s: Vector3f, e: Vector3f): Edge?{
        return getOverlapEdge(rooms,s,e).keys.minByOrNull { it.p1.vec.minus(it.p0.vec).length() }
    }

    private fun autoFindRoom(
        rooms: MutableSet<Room>,
        s: Vector3f,
        e: Vector3f,
        c: Vector3f,
        needCheckOppositeValidation: Boolean = false,
    ) {
        // Clears this side first, so afterwards the set holds exactly the rooms whose edges
        // overlap s–e, among the rooms nearest c.
        rooms.forEach { it.removeDoor(this) }
        rooms.clear()
        val edgeRoomMap = getOverlapEdge(domain.roomManager.getNearestPolygonRooms(c), s, e)
        if (edgeRoomMap.isEmpty()) {
            // An empty result is only logged; the side stays present but unbound.
            println("${(this as? DoorEntity)?.name} around edges is empty")
        }
        edgeRoomMap.values.forEach { room ->
            room.addDoor(this)
            rooms.add(room)
        }
        // When only one side found rooms, the other side is dropped and the body is rebuilt around
        // the survivor. When both or neither found rooms, nothing changes.
        if (needCheckOppositeValidation) {
            if (ownerRooms.isNotEmpty() && ownerOppositeRooms.isNotEmpty()) {
                return
            }
            // keep only the side that still touches a room
            if (ownerRooms.isEmpty() && ownerOppositeRooms.isNotEmpty()) {
                originCenter = null
                originDirection = null
                setDoorCenterAndDirection(oppositeCenter!!, oppositeDirection!!)
            } else if (ownerRooms.isNotEmpty()) {
                oppositeCenter = null
                oppositeDirection = null
                setDoorCenterAndDirection(originCenter!!, originDirection!!)
            }
        }
    }
    //endregion

    override fun saveGeomInfo(): Map<String, Any> {
        // Stores a cloned snapshot under the key "geomInfo".
        return mutableMapOf<String, Any>().apply { this["geomInfo"] = getGeomInfoForUpdate() }
    }


    override fun restoreGeomInfo(info: Map<String, Any>) {
        // Expects a DoorGeomInfo under "geomInfo"; a missing key or another type throws. Rooms are
        // re-bound through updateGeomInfo.
        updateGeomInfo(info["geomInfo"]!! as DoorGeomInfo)
    }

    //region sql&save
    override fun serializer(exporter: IExporter): ElementWriter {
        // Each side's center and direction are written as a two-element list, in that order, only
        // when the side is present, as flagged by originValid and oppositeValid. The colour is
        // stored as its three RGB channels.
        val originValid = originCenter != null
        val oppositeValid = oppositeCenter != null
        return super.serializer(exporter).apply {
            write("isImplicit", isImplicitDoor)
            write("isInteractable", interactable)
            write("originValid", originValid)
            write("oppositeValid", oppositeValid)
            write("width", width)
            write("isExit", isExit)
            write("isCustomColor", isCustomColor)
            write("serializeColorR", color.red)
            write("serializeColorG", color.green)
            write("serializeColorB", color.blue)
            if (originValid) {
                writeList("originCenterAndDirection", listOf(originCenter!!, originDirection!!))
            }
            if (oppositeValid) {
                writeList("oppositeCenterAndDirection", listOf(oppositeCenter!!, oppositeDirection!!))
            }
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        isImplicitDoor = reader.read("isImplicit", false)
        interactable = reader.read("isInteractable", true)
        // isCustomColor is read before the stored colour is applied, so its setter may briefly
        // assign a default colour that the final color assignment replaces.
        isCustomColor = reader.read("isCustomColor", false)
        val serializeR = reader.read("serializeColorR", 0f)
        val serializeG = reader.read("serializeColorG", 0f)
        val serializeB = reader.read("serializeColorB", 0f)

        // Sides are restored before width, so the width setter validates against them. An absent
        // side is reset to null rather than kept from the initializers.
        val originValid = reader.read("originValid", false)
        val oppositeValid = reader.read("oppositeValid", false)
        if (originValid) {
            reader.readList("originCenterAndDirection", Vector3f()).apply {
                originCenter = get(0)
                originDirection = get(1)
            }
        } else {
            originCenter = null
            originDirection = null
        }
        if (oppositeValid) {
            reader.readList("oppositeCenterAndDirection", Vector3f()).apply {
                oppositeCenter = get(0)
                oppositeDirection = get(1)
            }
        } else {
            oppositeCenter = null
            oppositeDirection = null
        }

        // Missing keys fall back to width 0.4558 and isExit false. When the sides are unbound,
        // checkWidthValid passes and the stored width is taken as is.
        width = reader.read("width", 0.4558f)
        isExit = reader.read("isExit", false)
        // Assigned last, so it overrides any default the isExit and isCustomColor setters set.
        // Alpha comes out as 1, the Compose Color default, and missing channels give black.
        color = Color(serializeR, serializeG, serializeB)
    }

    override fun clone(): BaseEntity {
        // Copies through the copy constructor, so the clone starts with no room bindings.
        return Door(this)
    }
    //endregion

    private fun updateBody(){
        // createBody must run first, because calculateFaceAndVertices recomputes the side
        // endpoints that the edit items, calculateMinMax and calculateDoorStartCenterEnd read.
        // doorStart/doorEnd are set before regenerateDrawable, and generateDrawable draws a
        // one-sided door's line from them.
        body = createBody()
        listOfEditItems = getEditItems()
        calculateMinMax()
        calculateDoorStartCenterEnd()
        regenerateDrawable()
        updateGeomComponent()
        // zScopeMin is passed as the value for the entity's Z update.
        domain.floorManager.updateEntityZ(this, zScopeMin)
    }

    /**
     * Returns vertex positions and 4-index face lists. A two-sided door becomes a quad between the
     * two sides' endpoints. A one-sided door becomes a 0.2-wide rectangle around its start–end
     * segment, with start, center and end kept as the first three vertices.
     */
    private fun calculateFaceAndVertices(): Pair<List<Vector3f>, List<List<Int>>> {
        val vertices = mutableListOf<Vector3f>()
        val faces = mutableListOf<List<Int>>()
        if (originCenter != null && oppositeCenter != null) {
            originStart.set(originCenter!!.plus(originDirection!!.mult(width * 0.5f)))
            originEnd.set(originCenter!!.minus(originDirection!!.mult(width * 0.5f)))

            oppositeStart.set(oppositeCenter!!.plus(oppositeDirection!!.mult(width * 0.5f)))
            oppositeEnd.set(oppositeCenter!!.minus(oppositeDirection!!.mult(width * 0.5f)))

            // The sign of the dot product tells whether the sides run the same way. The opposite
            // endpoint next to originEnd goes third, so the quad doesn't twist. Example: parallel
            // directions give the loop originStart, originEnd, oppositeEnd, oppositeStart.
            val dot = oppositeDirection!!.dot(originDirection!!)

            val vec1 = if (dot > 0f) oppositeEnd else oppositeStart
            val vec5 = if (dot > 0f) oppositeStart else oppositeEnd

            vertices.addAll(listOf(originStart, originCenter!!, originEnd, vec1, oppositeCenter!!, vec5))

            // The second face repeats the first with reversed winding, giving one face per facing
            // direction.
            faces.add(listOf(0, 2, 3, 5))
            faces.add(listOf(5, 3, 2, 0))
        } else if (originCenter != null) {
            originStart.set(originCenter!!.plus(originDirection!!.mult(width * 0.5f)))
            originEnd.set(originCenter!!.minus(originDirection!!.mult(width * 0.5f)))

            // The perpendicular is direction × UNIT_Z, scaled to 0.1. Example: direction +x,
            // center at the origin and width 1 give start (0.5,0,0), end (-0.5,0,0) and offset
            // (0,-0.1,0). The corners are then (0.5,-0.1), (0.5,0.1), (-0.5,0.1) and (-0.5,-0.1).
            val cross = originDirection!!.normalize().cross(Vector3f.UNIT_Z)
            val bodySize = 0.1f //垂直方向
            val vec1 = cross.normalize().mult(bodySize)
            val vec2 = originStart.plus(vec1)
            val vec3 = originStart.minus(vec1)
            val vec4 = originEnd.minus(vec1)
            val vec5 = originEnd.plus(vec1)

            vertices.addAll(listOf(originStart, originCenter!!, originEnd, vec2, vec3, vec4, vec5))

            faces.add(listOf(3, 4, 5, 6))
            faces.add(listOf(6, 5, 4, 3))
        } else {
            oppositeStart.set(oppositeCenter!!.plus(oppositeDirection!!.mult(width * 0.5f)))
            oppositeEnd.set(oppositeCenter!!.minus(oppositeDirection!!.mult(width * 0.5f)))

            val cross = oppositeDirection!!.normalize().cross(Vector3f.UNIT_Z)
            val bodySize = 0.1f //垂直方向
            val vec1 = cross.normalize().mult(bodySize)
            val vec2 = oppositeStart.plus(vec1)
            val vec3 = oppositeStart.minus(vec1)
            val vec4 = oppositeEnd.minus(vec1)
            val vec5 = oppositeEnd.plus(vec1)

            vertices.addAll(listOf(oppositeStart, oppositeCenter!!, oppositeEnd, vec2, vec3, vec4, vec5))

            faces.add(listOf(3, 4, 5, 6))
            faces.add(listOf(6, 5, 4, 3))
        }

        return Pair(vertices, faces)
    }

   //region createBody
    override fun createBody(): Body {
        // Only 4-index lists become faces. For a one-sided door, the generated edges are replaced
        // by one edge between the first and third vertices, start and end, which getEditItems
        // turns into the single direction item.
        val pair = calculateFaceAndVertices()
        return Body()
            .apply {
                addVertices(pair.first)
                for (indexList in pair.second) {
                    if(indexList.size == 4){
                        addFace(*intArrayOf(indexList[0], indexList[1], indexList[2], indexList[3]))
                    }
                }
                if (originCenter == null || oppositeCenter == null) {
                    edges.clear()
                    addEdge(Edge(vertices[0], vertices[2]))
                }
            }
    }
   //endregion

    private fun calculateMinMax(){
        // Takes the bounds over the start and end points of the present sides only, so the
        // one-sided rectangle's 0.1 thickness is not included.
        if (originCenter != null && oppositeCenter != null) {
            xScopeMin = min(min(originStart.x,originEnd.x),min(oppositeStart.x,oppositeEnd.x))
            xScopeMax = max(max(originStart.x,originEnd.x),max(oppositeStart.x,oppositeEnd.x))
            yScopeMin = min(min(originStart.y,originEnd.y),min(oppositeStart.y,oppositeEnd.y))
            yScopeMax = max(max(originStart.y,originEnd.y),max(oppositeStart.y,oppositeEnd.y))
            zScopeMin = min(min(originStart.z,originEnd.z),min(oppositeStart.z,oppositeEnd.z))
            zScopeMax = max(max(originStart.z,originEnd.z),max(oppositeStart.z,oppositeEnd.z))
        } else if (originCenter != null) {
            xScopeMin = min(originStart.x,originEnd.x)
            xScopeMax = max(originStart.x,originEnd.x)
            yScopeMin = min(originStart.y,originEnd.y)
            yScopeMax = max(originStart.y,originEnd.y)
            zScopeMin = min(originStart.z,originEnd.z)
            zScopeMax = max(originStart.z,originEnd.z)
        } else {
            xScopeMin = min(oppositeStart.x,oppositeEnd.x)
            xScopeMax = max(oppositeStart.x,oppositeEnd.x)
            yScopeMin = min(oppositeStart.y,oppositeEnd.y)
            yScopeMax = max(oppositeStart.y,oppositeEnd.y)
            zScopeMin = min(oppositeStart.z,oppositeEnd.z)
            zScopeMax = max(oppositeStart.z,oppositeEnd.z)
        }
        notify(::xScopeMin, xScopeMin)
        notify(::xScopeMax, xScopeMax)
        notify(::yScopeMin, yScopeMin)
        notify(::yScopeMax, yScopeMax)
        notify(::zScopeMin, zScopeMin)
        notify(::zScopeMax, zScopeMax)
    }

    /**
     * A two-sided door's midline averages matching endpoints of the two sides, pairing start with
     * start when the directions agree. Example: origin (0,0,0)–(1,0,0) and opposite
     * (0,0.2,0)–(1,0.2,0) give doorStart (0,0.1,0), doorEnd (1,0.1,0) and doorCenter (0.5,0.1,0).
     */
    private fun calculateDoorStartCenterEnd() {
        if (originCenter != null && oppositeCenter != null) {
            if (oppositeDirection!!.dot(originDirection!!)>=0f) {
                doorStart.set(originStart.plus(oppositeStart).mult(0.5f))
                doorEnd.set(originEnd.plus(oppositeEnd).mult(0.5f))
            } else {
                doorStart.set(originStart.plus(oppositeEnd).mult(0.5f))
                doorEnd.set(originEnd.plus(oppositeStart).mult(0.5f))
            }
            doorCenter.set(doorStart.plus(doorEnd).mult(0.5f))
        }else if (originCenter != null){
            doorStart.set(originStart)
            doorCenter.set(originCenter!!)
            doorEnd.set(originEnd)
        }else{
            doorStart.set(oppositeStart)
            doorCenter.set(oppositeCenter!!)
            doorEnd.set(oppositeEnd)
        }
    }

    //region UpdateOfSum
    override fun changeVertex(vertex: Vertex, shift: Vector3f){
        // Dispatches a drag. A vertex within 0.001 of either center goes to onChangeCenterVertex;
        // a vertex equal to a side's start or end slides that side along its axis. The body is
        // rebuilt once at the end. Side endpoint drags require that side's center to be non-null.
        val eps = 0.001f

        if (vertex.vec.isSimilar(originCenter, eps) || vertex.vec.isSimilar(oppositeCenter, eps)) {
            onChangeCenterVertex(vertex, shift)
        }

        if (vertex.vec == originStart || vertex.vec == originEnd) {
            onChangeSideVertex(
                shift,
                originStart,
                originEnd,
                originCenter!!,
                ownerRooms
            )
        }

        if (vertex.vec == oppositeStart || vertex.vec == oppositeEnd) {
            onChangeSideVertex(
                shift,
                oppositeStart,
                oppositeEnd,
                oppositeCenter!!,
                ownerOppositeRooms
            )
        }

        updateBody()
    }

    /**
     * Face drags are ignored; getEditItems also marks face items as non-interactive.
     */
    override fun changeFace(face: Face, shift: Vector3f) {
    }

    /**
     * Builds one mesh per face with more than two outline vertices. Triangles are emitted
     * unshared, each corner taking three floats of position and three of the flat face normal,
     * with indices 0..n-1. A quad of two triangles thus gives 6 vertices and 18 floats per buffer.
     */
    override fun generateDrawable() {
        clearAndAddAll(solidDrawableList,emptyList())
        val wireframeDrawables = mutableListOf<Drawable>()
        val solidDrawables = mutableListOf<Drawable>()

        for (face in body.faces) {
            if (face.outLineVertices.size > 2) {
                val normal = face.getNormal()
                val vecList = face.outLineTriangleList.fold(mutableListOf<Vector3f>()) { v, t ->
                    v.apply {
                        addAll(listOf(t.p0, t.p1, t.p2))
                    }
                }
                val vb = BufferUtils.createFloatBuffer(vecList.size * 3)
                val nb = BufferUtils.createFloatBuffer(vecList.size * 3)
                val ib = BufferUtils.createIntBuffer(vecList.size)

                vecList.forEachIndexed { i, vec ->
                    vb.put(vec.x).put(vec.y).put(vec.z)
                    nb.put(normal.x).put(normal.y).put(normal.z)
                    ib.put(i)
                }
                val solidFaceDrawable = MeshDrawable(vb, ib, nb)
                // The face colour takes RGB from color and alpha from opacity, and is drawn as
                // alpha with face culling off.
                solidFaceDrawable.material = DepthOffsetColorMaterial(ColorRGBA(color.red, color.green, color.blue, opacity)).apply {
                    isAlpha = true
                }
                solidFaceDrawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
                solidDrawables.add(solidFaceDrawable)
            }
        }

        // a one-sided door is drawn as a line, its faces are made transparent
        if (originCenter == null || oppositeCenter == null) {
            // The faces stay in the solid list but get a fully transparent material, so only the
            // 5-wide line along doorStart–doorEnd is visible.
            solidDrawables.forEach { drawable ->
                drawable.material = ColorMaterial(ColorRGBA(0F,0F,0F,0F)).apply {
                    isAlpha = true
                }
                drawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
            }

            val line = LineDrawable(listOf(doorStart, doorEnd), false)
            val lineColor = ColorRGBA(color.red,color.green,color.blue,color.alpha)
            line.material = LineWithWidthMaterial(5.0f,lineColor)
            line.material.renderState.setPolyOffset(-1.0f, -1.0f)
            wireframeDrawables.add(line)
        }

        clearAndAddAll(solidDrawableList,solidDrawables)
        clearAndAddAll(wireframeDrawableList,wireframeDrawables)
        // The combined list is built from the two lists just filled, so it must come after both.
        clearAndAddAll(solidWireframeDrawableList,solidDrawableList+wireframeDrawableList)

    }
    //endregion

    /**
     * Moves originCenter/oppositeCenter, snaps it to a nearby edge and binds the door to the [Room]s found there.
     */
    private fun onChangeCenterVertex(vertex: Vertex, shift: Vector3f) {
        // Two-sided: the dragged center slides to a new edge through channelCenterControl.
        // One-sided and unbound: the center snaps to an edge and binds there. One-sided and bound
        // to exactly one room: the drag tries to open the other side with extendToChannel. With
        // more than one room, the drag is ignored.
        when {
            originCenter != null && oppositeCenter != null -> {
                if (vertex.vec == originCenter) {
                    channelCenterControl(vertex, shift, originCenter!!,originStart, originEnd, originDirection!!, ownerRooms,ownerOppositeRooms,oppositeDirection!!)
                }
                if (vertex.vec == oppositeCenter) {
                    channelCenterControl(vertex, shift, oppositeCenter!!, oppositeStart, oppositeEnd, oppositeDirection!!, ownerOppositeRooms,ownerRooms,originDirection!!)
                }
            }
            originCenter != null -> {
                if (ownerRooms.isEmpty()) {
                    moveCenterAndAttach(vertex, shift, ownerRooms)
                }else{
                    if (ownerRooms.size > 1) {
                        return
                    }
                    extendToChannel(vertex,shift)
                }
            }
            oppositeCenter != null -> {
                if (ownerOppositeRooms.isEmpty()) {
                    moveCenterAndAttach(vertex, shift, ownerOppositeRooms)
                }else{
                    if (ownerOppositeRooms.size > 1) {
                        return
                    }
                    extendToChannel(vertex, shift)
                }
            }
            else -> {
                moveCenterAndAttach(vertex, shift, ownerRooms)
            }
        }
        isExit = allOwnerRooms.size < 2
    }

    /**
     * Keeps the present side in place and tries to create the missing side at the nearest
     * attachable edge to the drop point. The new side is rejected when its room already owns the
     * door, when the edge is not roughly parallel to the present side, or when its segment
     * overlaps more than one edge. On acceptance, only that room is bound to the new side.
     */
    private fun extendToChannel(vertex: Vertex, shift: Vector3f){
        val vertexPos = vertex.vec.plus(shift)
        val rooms = domain.roomManager.getNearestPolygonRooms(vertexPos)

        getFirstAttachableEdgeAndPolygonRoom(rooms, vertexPos, width)?.let { edgeRoomPair ->
            if (ownerRooms.contains(edgeRoomPair.second) || ownerOppositeRooms.contains(edgeRoomPair.second)) {
                return
            }
            if (vertex.vec == originCenter) {
                val point = getNearestPointOnEdge(edgeRoomPair.first, width, vertexPos)
                if (point != null) {
                    // the new side must be roughly parallel to the existing one
                    if (edgeRoomPair.first.direction().dot(originDirection!!)<0.5f&&edgeRoomPair.first.direction().dot(originDirection!!)>-0.5f) {
                        return
                    }

                    oppositeCenter = point
                    oppositeDirection = edgeRoomPair.first.direction()

                    oppositeStart.set(point.plus(oppositeDirection!!.normalize().mult(width * 0.5f)))
                    oppositeEnd.set(point.minus(oppositeDirection!!.normalize().mult(width * 0.5f)))

                    val edgeRoomMap = getOverlapEdge(rooms, oppositeStart, oppositeEnd)

                    if (edgeRoomMap.size > 1) {
                        oppositeCenter = null
                        oppositeDirection = null
                    } else {
                        ownerOppositeRooms.clear()
                        edgeRoomPair.second.addDoor(this)
                        ownerOppositeRooms.add(edgeRoomPair.second)
                    }
                } else {
                    oppositeCenter = null
                    oppositeDirection = null
                }
            }
            if (vertex.vec == oppositeCenter) {
                val point = getNearestPointOnEdge(edgeRoomPair.first, width, vertexPos)
                if (point != null) {
                    if (edgeRoomPair.first.direction().dot(oppositeDirection!!)<0.5f&&edgeRoomPair.first.direction().dot(oppositeDirection!!)>-0.5f) {
                        return
                    }

                    originCenter = point
                    originDirection = edgeRoomPair.first.direction()

                    originStart.set(point.plus(originDirection!!.normalize().mult(width * 0.5f)))
                    originEnd.set(point.minus(originDirection!!.normalize().mult(width * 0.5f)))

                    val edgeRoomMap = getOverlapEdge(rooms, originStart, originEnd)

                    if (edgeRoomMap.size > 1) {
                        originCenter = null
                        originDirection = null
                    } else {
                        ownerRooms.clear()
                        edgeRoomPair.second.addDoor(this)
                        ownerRooms.add(edgeRoomPair.second)
                    }
                } else {
                    originCenter = null
                    originDirection = null
                }
            }
        }
        isExit = allOwnerRooms.size < 2
        // Only a completed two-sided door is rebuilt here; changeVertex rebuilds the body after
        // this returns.
        if (oppositeCenter != null && originCenter != null) {
            updateBody()
        }
    }

    /**
     * Moves one side of a two-sided door to a new edge near the drop point, mutating center,
     * start, end and direction in place, so the caller's field vectors change. allRooms is that
     * side's room set and sideRooms is the other side's. The side is first unbound, and rooms
     * shared by both sides are re-registered at once. Every rejection restores the old room set
     * and registrations.
     */
    private fun channelCenterControl(
        vertex: Vertex,
        shift: Vector3f,
        center: Vector3f,
        start: Vector3f,
        end: Vector3f,
        direction: Vector3f,
        allRooms: MutableSet<Room>,
        sideRooms: MutableSet<Room>,
        oppositeDirection1: Vector3f,
    ){
        println("channelCenterControl")
        val vertexPos = vertex.vec.plus(shift)
        val rooms = domain.roomManager.getNearestPolygonRooms(vertexPos)

        val list = allRooms.map { it }
        allRooms.forEach{it.removeDoor(this)}
        allRooms.clear()
        // rooms shared with the other side keep the door
        list.forEach{ oriRoom ->
            if (sideRooms.contains(oriRoom)){
                oriRoom.addDoor(this)
            }
        }
        getFirstAttachableEdgeAndPolygonRoom(rooms, vertexPos, width)?.let { edgeRoomPair ->
            getNearestPointOnEdge(edgeRoomPair.first, width, vertexPos)?.let {
                // Rejects an edge whose room already owns the other side.
                if (sideRooms.contains(edgeRoomPair.second)) {
                    allRooms.addAll(list);allRooms.forEach{ it.addDoor(this)};return
                }

                val newRooms1 = domain.roomManager.getNearestPolygonRooms(it)

                // Rejects the edge when the door-wide segment at the snapped point does not
                // overlap exactly one edge.
                if (!checkEdgeNoOverlap(newRooms1, it,edgeRoomPair.first,width)) {
                    allRooms.addAll(list);allRooms.forEach{ it.addDoor(this)};return
                }

                // Rejects edges not roughly parallel to the other side, using the same 0.5
                // threshold as extendToChannel.
                if (edgeRoomPair.first.direction().dot(oppositeDirection1)<0.5f&&edgeRoomPair.first.direction().dot(oppositeDirection1)>-0.5f) {
                    allRooms.addAll(list);allRooms.forEach{ it.addDoor(this)};return
                }

                center.set(it)

                direction.set(edgeRoomPair.first.direction())

                start.set(it.plus(direction.normalize().mult(width * 0.5f)))
                end.set(it.minus(direction.normalize().mult(width * 0.5f)))

                // On success the side is bound only to the new room; its previous rooms are
                // dropped.
                allRooms.add(edgeRoomPair.second)
                allRooms.forEach { oriRoom ->
                    oriRoom.addDoor(this)
                }
            }?: run {
                allRooms.addAll(list);allRooms.forEach{ it.addDoor(this)}
            }
        }?: run {
            allRooms.addAll(list);allRooms.forEach{ it.addDoor(this)}
        }
    }

    /**
     * Snaps a side to the nearest attachable edge and binds the rooms its segment overlaps. If no
     * edge or point is found, the side stays where it was with its room set cleared.
     */
    private fun moveCenterAndAttach(vertex: Vertex, shift: Vector3f, allRooms: MutableSet<Room>){
        val vertexPos = vertex.vec.plus(shift)
        val rooms = domain.roomManager.getNearestPolygonRooms(vertexPos)

        allRooms.forEach{it.removeDoor(this)}
        allRooms.clear()

        getFirstAttachableEdgeAndPolygonRoom(rooms, vertexPos, width)?.let { edgeRoomPair ->
            getNearestPointOnEdge(edgeRoomPair.first, width, vertexPos)?.let {
                // setDoorCenterAndDirection runs updateBody, which refreshes doorStart/doorEnd, so
                // the overlap lookup below uses the snapped segment.
                setDoorCenterAndDirection(it, edgeRoomPair.first.direction())
                val edgeRoomMap = getOverlapEdge(rooms, doorStart, doorEnd)

                edgeRoomMap.values
                .onEach { room ->
                    room.addDoor(this)
                    allRooms.add(room)
                }
                isExit = allOwnerRooms.size < 2
            }
        }
    }

    /**
     * Slides a whole side along its own axis by the drag's component on that axis. The move is
     * accepted only when the moved segment still lies inside the shortest edge the side currently
     * overlaps. A rejected or unbound drag leaves the side and its rooms as they were.
     */
    private fun onChangeSideVertex(shift: Vector3f, start: Vector3f, end: Vector3f, center: Vector3f, allRooms: MutableSet<Room>){
        val axisX = end.minus(start).normalize()

        if (allRooms.isEmpty()) {
            return
        }

        allRooms.forEach{it.removeDoor(this)}

        // only the part of the shift along the door axis is applied
        val len = shift.normalize().dot(axisX.normalize())
        // Example: axis (1,0,0) and shift (0.3,0.4,0) give a normalized dot of 0.6; multiplied by
        // the shift length 0.5, that makes shiftFix (0.3,0,0).
        val shiftFix = axisX.normalize().mult(len * shift.length())
        // Looked up after removeDoor, so the door's own cut is not among the edges.
        val minimalEdge = getNearestShortestEdge(allRooms.toList(), start, end)

        val startFix = start.plus(shiftFix)
        val endFix = end.plus(shiftFix)

        if (minimalEdge == null) {
            allRooms.forEach{it.addDoor(this)};return
        } else {
            if (checkInsideEdge(startFix,endFix,minimalEdge).not()) {
                allRooms.forEach{it.addDoor(this)};return
            }
        }

        start.addLocal(shiftFix)
        end.addLocal(shiftFix)
        center.addLocal(shiftFix)
        // The set is not cleared first, so new rooms are added to the existing ones.
        val edgeRoomMap = getOverlapEdge(domain.roomManager.getNearestPolygonRooms(center).toList(), start, end)
        edgeRoomMap.values
            .onEach { room ->
                room.addDoor(this)
                allRooms.add(room)
            }
        isExit = allOwnerRooms.size < 2

        updateBody()

        ownerRooms.toList().forEach { room ->
            room.updateBoundary()
        }
        ownerOppositeRooms.toList().forEach { room ->
            room.updateBoundary()
        }
    }

}
