/*
 * Models a person in the scene, optionally on a vehicle, as a ModelShape whose stored fields
 * (location, heading in degrees, size, color, model and animation names) drive three derived
 * views: an editing Body, an axis-aligned bounding box and a list of GPU instance handles. Setters
 * funnel into updateBody, which rebuilds the Body, re-places the node transform at location plus
 * half the height and regenerates drawables. generateDrawable runs updateHandle, which removes old
 * handles and builds new ones for the current display mode, then updateHandleTRS, which multiplies
 * the node's world matrix into each handle and the collider. Dragging the base vertex moves the
 * person in XY, dragging the direction edge sets the heading, and onDelete flags the entity so no
 * handles are built again.
 */
package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.intersect.Collider
import com.jalnevia.engine.scene.drawable.shape.Cylinder
import com.jalnevia.gpuanim.getTextureFrame
import com.jalnevia.gpuanim.tagsMatch
import com.jalnevia.instancing.GPUInstancingManager.InstanceHandle
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditDirectionItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.setting.view.PeopleDisplay
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.max
import kotlin.random.Random

open class People : ModelShape {

    /**
     * Transform component found on the node after the super constructor has run; when it is null,
     * setOrient and setLocation skip the transform, while changeVertex requires it to be present.
     */
    private val tfc: TransformComponent?

    var randomSeed by Observable(0L)

    /**
     * Heading in degrees about +Z, 0 along +X; assigning it directly leaves the transform
     * untouched, so setOrient is the way to rotate the node.
     */
    var orientation by Observable(0.0f)

    /**
     * The setter notifies with the new value on every write, including a write of the value it
     * already holds.
     */
    var useCustomOrientation = false
        set(value) {
            field = value
            notify(::useCustomOrientation, value)
        }

    var customOrientation = 0.0f
        set(value) {
            field = value
            notify(::customOrientation, value)
        }

    var color by Observable(Color(0.4f, 0.4f, 1.0f))

    var model3D: String by Observable("teenM")

    var vehicleModel by Observable("隐藏")

    var animation by Observable("默认")

    /**
     * Rate handed to loadGupAnimHandle to pick a texture frame of the idle animation; the location
     * constructor sets it to a value in [0, 1), and writes to it are not notified.
     */
    var animationFrame = 0.5f

    /**
     * Bounding box of the person, rewritten together by calculateBoundingBox whenever setLocation,
     * setOrient or setPeopleRandomSeed runs.
     */
    var xScopeMin by Observable(0.0f)
    var xScopeMax by Observable(0.0f)
    var yScopeMin by Observable(0.0f)
    var yScopeMax by Observable(0.0f)
    var zScopeMin by Observable(0.0f)
    var zScopeMax by Observable(0.0f)

    /**
     * Base point of the person; setLocation mutates this vector in place, so anyone holding the
     * reference sees moves, and the node sits half the height above it.
     */
    var location by Observable(Vector3f.ZERO.clone())

    val cachedGpuAnimDrawables: MutableList<Drawable> = mutableListOf()

    val cachedGpuAnimDrawablesForEditItem: MutableList<Drawable> = mutableListOf()

    // 当前显示用的实例句柄及其碰撞体
    var cacheHandles: List<HandleCtrl>
    /**
     * Collider paired with cacheHandles; null when the current mode builds no shape, in which case
     * updateHandleTRS leaves the geom component without a collider.
     */
    private var cacheCollider: ColliderCtrl? = null





    /**
     * Every write runs updateBody, rebuilding body, transform placement and drawables, so the copy
     * constructor and deserializer rebuild once per assigned size field.
     */
    var diameter = 0.4558f
        set(value) {
            field = value
            updateBody()
        }

    /**
     * Besides the body, height sets the node's vertical offset (half of it) and the z scale of the
     * cylinder and vehicle box instances.
     */
    var height = 1.8288f // 人高
        set(value) {
            field = value
            updateBody()
        }

    /**
     * Notifies after the base setter runs, so listeners see the already updated visibility.
     */
    override var visible: Boolean
        get() = super.visible
        set(value) {
            super.visible = value
            notify(::visible, value)
        }

    /**
     * Once true, updateHandle stops after clearing the old handles and getEditItems returns an
     * empty list.
     */
    var isDelete = false


    override val needSplit: Boolean get() {
        return false
    }


    /**
     * Only locates the transform component and starts with no handles; the body, placement and
     * instance callback are set up by the location constructor.
     */
    constructor(domain: Domain) : super(domain) {
        tfc = node.components.firstOrNull { it is TransformComponent } as TransformComponent?

        this.cacheHandles = listOf()


    }

    constructor(domain: Domain, location: Vector3f) : this(domain) {

        // A clock-based seed varies per person; animationFrame is drawn from a fresh Random on
        // that seed, so the same seed always yields the same frame.
        randomSeed = Random(System.nanoTime()).nextLong()

        animationFrame = Random(randomSeed).nextFloat()

        node.visible = true
        updateBody()
        // updateBody already placed the node at the initial zero location; this call moves it to
        // the requested point and recomputes the bounding box.
        setLocation(location.x, location.y, location.z)
        (node.components.firstOrNull { it is ZXGeomComponent } as? ZXGeomComponent)?.let { geomComponent ->
            geomComponent.updateInstance = {
                cacheHandles.forEach { it.handle.remove() }
                if (visible) {
                    // Handles are removed on every call and added back only while visible, so a
                    // hidden person keeps its handles in cacheHandles without them being added.
                    cacheHandles.forEach { it.handle.add() }
                }
            }
        }
    }

    /**
     * Copies size, location, orientation and color from people; location is cloned so the two
     * entities never share one mutable vector.
     */
    constructor(people: People) : super(people) {
        tfc = node.components.firstOrNull { it is TransformComponent } as TransformComponent?

        this.cacheHandles = listOf()

        diameter = people.diameter
        height = people.height

        location = people.location.clone()
        // setOrient recomputes the rotation from the angle and also refreshes body and bounds for
        // the copy.
        setOrient(people.orientation) // 不要直接去复制 旋转信息
        setColor(people.color.red, people.color.green, people.color.blue)
    }

    /**
     * Notifies explicitly after the assignment, then runs updateBody so the rebuild sees the new
     * model name.
     */
    fun set3DModelType(type: String) {
        model3D = type
        notify(::model3D, model3D)
        updateBody()
    }

    fun setVehicleShapeType(type: String) {
        vehicleModel = type
        updateBody()
    }

    fun setPeopleAnimation(type: String) {
        animation = type
        updateBody()
    }

    /**
     * Rebuilds body and bounds; animationFrame keeps its value because it is derived from the seed
     * only in the location constructor.
     */
    fun setPeopleRandomSeed(seed: Long) {
        this.randomSeed = seed
        updateBody()
        calculateBoundingBox()
    }

    /**
     * Converts degrees to radians about +Z before rotating: 90 becomes π/2, turning local +X to
     * world +Y. The transform is updated before notify so listeners read the new rotation, and
     * updateBody then rebuilds with it.
     */
    fun setOrient(orient: Float) {
        orientation = orient
        tfc?.run {
            // 绕z轴旋转
            setRotation(Quaternion().fromAngleNormalAxis(orientation * (PI.toFloat() / 180.0f), Vector3f.UNIT_Z))
        }
        tfc?.updateData()
        notify(::orientation, orientation)
        updateBody()
        calculateBoundingBox()
    }

    /**
     * Notifies before moving the transform; the node is placed at the vertical center, e.g.
     * location (1, 2, 0) with height 1.8288 puts the node at (1, 2, 0.9144), and the handles' base
     * matrices shift back down by half the height.
     */
    fun setLocation(x: Float, y: Float, z: Float) {
        location.set(x, y, z)

        notify(::location, location)


        tfc?.setTranslation(Vector3f(location.x, location.y, location.z + height * 0.5f))
        tfc?.updateData()

        calculateBoundingBox()
    }

    /**
     * Color(r, g, b) gets full alpha, which the handle builders pass on through color.alpha.
     */
    fun setColor(r: Float, g: Float, b: Float) {
        color = Color(r, g, b)
        notify(::color, Color)
        updateBody()
    }

    /**
     * Maps only the location point through the transform matrix, so rotation or scale in the
     * transform change where the person lands but not its heading; the returned command holds the
     * old and new locations, and this method itself does not move the person.
     */
    fun applyTransformCmd(transform: Transform): UpdatePeopleTransformCommand {
        val m = transform.toTransformMatrix()
        var newLoc = Vector3f()
        newLoc = m.mult(location)

        return UpdatePeopleTransformCommand(this).also { cmd ->
            cmd.location = Pair(location.clone(), newLoc)
        }
    }

    fun onPeopleDisplayChanged() {
        updateBody()
    }

    /**
     * The new body is assigned first so that setLocation, regenerateDrawable and
     * updateGeomComponent all work from it; setLocation runs again because a changed height moves
     * the node's vertical offset.
     */
    protected fun updateBody() {
        body = createBody()
        setLocation(location.x, location.y, location.z)
        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * Uses half the diameter on all three axes, so the box is a cube centered on location
     * regardless of height; for diameter 0.4558 at the origin every axis spans -0.2279 to 0.2279.
     */
    private fun calculateBoundingBox() {
        val xyOffset: Float = diameter * 0.5f
        val offset = xyOffset
        xScopeMin = location.x - offset
        xScopeMax = location.x + offset
        yScopeMin = location.y - offset
        yScopeMax = location.y + offset
        zScopeMin = location.z - offset
        zScopeMax = location.z + offset // location 包围盒中心



        notify(::xScopeMin, xScopeMin)
        notify(::xScopeMax, xScopeMax)
        notify(::yScopeMin, yScopeMin)
        notify(::yScopeMax, yScopeMax)
        notify(::zScopeMin, zScopeMin)
        notify(::zScopeMax, zScopeMax)
    }

    /**
     * Builds the edit body in node-local space, where the node sits at half height: vertex 0 is
     * the drag point and vertices 0 to 1 form the direction edge along local +X, while vertices 2,
     * 3 and 4 form a small triangle just above the top. With defaults d is 0.2279 and vertex 0
     * lies at z = -0.73152.
     */
    override fun createBody(): Body {
        val d = diameter * 0.5f
        val h = height
        val verts = listOf(
            Vector3f(0.0f, 0.0f, -h * 0.4f),
            Vector3f(2.0f * d, 0.0f, -h * 0.4f),
            Vector3f(d, 0.0f, h * 0.5f + 0.001f),
            Vector3f(-0.8f * d, 0.5f * d, h * 0.5f + 0.001f),
            Vector3f(-0.8f * d, -0.5f * d, h * 0.5f + 0.001f)
        )

        val ret = Body()

        ret.addVertices(verts)

        val faces = arrayOf(intArrayOf(2, 3, 4))
        faces.forEach {
            ret.createAndAddFace(*it)
        }
        // Clearing leaves the direction edge as the only edge, so edges[0] in getEditItems and
        // changeEdge is vertex 0 to vertex 1.
        ret.edges.clear()
        ret.addEdge(Edge(ret.vertices[0], ret.vertices[1]))

        return ret
    }

    /**
     * The drag delta vec is turned into world space by the node transform, its z dropped, and
     * added to location; the move is applied only if the room manager reports a polygon room
     * covering a circle of radius diameter/2 at the new point, otherwise the person stays put.
     */
    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        val oldPeopleLocation = location
        val preToState = Vector3f()
        this.tfc!!.vectorToWorldSpace(vec, preToState)
        // Only the base vertex moves the person; drags of other vertices leave location unchanged
        // but still refresh the handle transforms below.
        if (vertex.vec == this.body.vertices[0].vec) {
            val newPeopleLocation = oldPeopleLocation.plus(Vector3f(preToState.x, preToState.y, 0.0f))
            if (domain.roomManager.getPolygonRoomCoversCircle(newPeopleLocation, diameter * 0.5f)) {
                this.setLocation(newPeopleLocation.x, newPeopleLocation.y, newPeopleLocation.z)
            }
        }

        // 更新句柄变换
        updateHandleTRS()
    }


    /**
     * Face drags are ignored; only the base vertex and the direction edge edit this entity.
     */
    override fun changeFace(face: Face, vec: Vector3f) {
    }

    /**
     * Turns a drag of the direction edge into a heading: the world-space drag is flattened to XY
     * and normalized, acos of its dot with +X gives 0 to 180 degrees, and the sign of the cross
     * product picks that angle or its complement to 360. Dragging toward (0, -1) gives cross (0,
     * 0, -1), so the heading is 360 - 90 = 270.
     */
    override fun changeEdge(edge: Edge, vec: Vector3f) {

        super.changeEdge(edge, vec)

        val node = this.node
        val tfc = node.components.firstOrNull { it is TransformComponent } as TransformComponent

        val targetDirectVec3f = Vector3f()

        tfc.vectorToWorldSpace(vec, targetDirectVec3f)
        targetDirectVec3f.set(Vector3f(targetDirectVec3f.x, targetDirectVec3f.y, 0.0f).normalize())
        val standardPoint = Vector3f.UNIT_Z
        val baseline = Vector3f.UNIT_X // 数学角度算法 默认X(0度)切Y(90度)
        val crossVec = baseline.cross(targetDirectVec3f).normalize()
        // A cross product along +Z means the target lies counterclockwise from +X, e.g. (0, 1)
        // gives 90 directly.
        if (crossVec.normalize().isSimilar(standardPoint, 0.0001f)) {
            val toWestAngle = acos(targetDirectVec3f.dot(baseline)) / PI.toFloat() * 180.0f
            this.setOrient(toWestAngle)
            customOrientation = toWestAngle
        } else {
            val toEastAngle = 360.0f - acos(targetDirectVec3f.dot(baseline)) / PI.toFloat() * 180.0f
            this.setOrient(toEastAngle)
            customOrientation = toEastAngle
        }
        // From here the person carries a custom heading; both values are announced again after
        // their setters have already notified once.
        useCustomOrientation = true
        notify(::useCustomOrientation, useCustomOrientation)
        notify(::customOrientation, customOrientation)

        updateHandleTRS()
    }


    // 多选时生成编辑项
    override fun generateMultiSelectDrawable() {
        // Calls getEditItems only for its side effects, rebuilding handles and marking them
        // selected; the returned items are discarded.
        getEditItems()
    }

    /**
     * Rebuilds and repositions handles before marking each selected, so the flag lands on the
     * fresh handles; a deleted person yields no items and no rebuild.
     */
    override fun getEditItems(): List<EditItem> {
        if (isDelete) return emptyList()
        val items = ArrayList<EditItem>()


        updateHandle()
        updateHandleTRS()

        for (c in cacheHandles) {
            c.handle.selected = true
        }

        EditVertexItem(this, this.body.vertices[0]).also {
            it.couldInteract = true
            items.add(it)
        }
        // The direction edge is offered only outside the GENERIC and PEOPLE modes, such as DISK
        // and CYLINDER, whose shapes include a direction triangle.
        if (domain.settings.peopleDisplayMode != PeopleDisplay.GENERIC && domain.settings.peopleDisplayMode != PeopleDisplay.PEOPLE) {
            EditDirectionItem(this, this.body.edges[0]).also {
                it.couldInteract = true
                it.lineWith = 2.0f
                items.add(it)
            }
        }
        return items
    }

    private fun createVehicleHandel(name: String) : InstanceHandle{
        var typeName = name
        if (name == "<形状>") typeName = "DefaultVehicleShape"
        val h = domain.gpuInstancingManager.getHandleByType(typeName)
        domain.gpuInstancingManager.addInstance(h)
        h.matrix.set(this.tfc!!.matrixWorldSpace)
        h.matrix.setTranslation(location)

        if (name == "<形状>"){
            if (this.vehicleModel.equals("HospitalBed"))
                h.matrix.setScale(1.075f, 0.5f, height)
            if (this.vehicleModel.equals("WheelChair"))
                h.matrix.setScale(0.66f, 0.38f, height)
            h.color = ColorRGBA(color.red, color.green, color.blue, color.alpha)
        } else {
            h.color = ColorRGBA.fromRGBA255(35, 168, 242, 255)
        }

        h.markInstanceDirty()
        return h
    }

    /**
     * Each handle's matrix becomes the node's world matrix times its local baseMatrix, so a base
     * translation of (0, 0, -h/2) lands the instance at location's height; the same world matrix
     * turns the collider mesh into the bounding volume. When cacheCollider is null the geom
     * component is not touched.
     */
    fun updateHandleTRS() {
        val tfc = this.node.components.firstOrNull { it is TransformComponent } as TransformComponent
        val p = tfc.matrixWorldSpace
        for (h in cacheHandles) {
            p.mult(h.baseMatrix, h.handle.matrix)
            h.handle.markInstanceDirty()
        }
        cacheCollider?.let { c ->
            val geomComponent = node.components.firstOrNull { it is ZXGeomComponent } as? ZXGeomComponent
            if (geomComponent != null) {
                geomComponent.collider = c.collider
                geomComponent.bv = c.collider.mesh.calculate(p)
            }
        }

    }

    /**
     * Writes size, orientation, color channels, model3D and location, the last as a one-element
     * list; deserializer reads back these same keys.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val ret = super.serializer(exporter)
        ret.write("orientation", orientation)
        ret.write("diameter", diameter)
        ret.write("height", height)
        ret.write("serializeColorR", color.red)
        ret.write("serializeColorG", color.green)
        ret.write("serializeColorB", color.blue)
        ret.write("model3D", model3D)
        ret.writeList("location", listOf(location))
        return ret
    }

    /**
     * Each size, model and color assignment runs updateBody on its own; location and orientation
     * are applied only afterwards, and a missing color channel reads as 0. The final updateBody
     * rebuilds once more with every field in place.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val loc = reader.readList("location", Vector3f())[0]
        val ori = (reader.read("orientation", 0.0f) as Number).toFloat()
        this.diameter = (reader.read("diameter", diameter) as Number).toFloat()
        this.height = (reader.read("height", height) as Number).toFloat()
        this.model3D = reader.read("model3D", model3D)
        this.setColor((reader.read("serializeColorR", 0.0f) as Number).toFloat(), (reader.read("serializeColorG", 0.0f) as Number).toFloat(), (reader.read("serializeColorB", 0.0f) as Number).toFloat())
        setLocation(loc.x, loc.y, loc.z)
        setOrient(ori)
        updateBody()
    }

    override fun clone(): BaseEntity {
        return People(this)
    }

    /**
     * Rebuilds instance handles for the current state, then places them with the node's world
     * matrix.
     */
    override fun generateDrawable() {
        updateHandle()
        updateHandleTRS()
    }

    /**
     * Old handles are removed and the geom component's collider and bounding volume cleared before
     * anything new is built, so a deleted person or an empty result leaves nothing stale. A
     * vehicleModel other than "隐藏" takes the vehicle path sized by height; otherwise the cylinder
     * path uses diameter and height.
     */
    fun updateHandle() {
        for (h in cacheHandles) {
            h.handle.remove()
        }

        cacheHandles = listOf()


        this.cacheCollider = null
        (node.components.firstOrNull { it is ZXGeomComponent } as? ZXGeomComponent)?.let {
            it.collider = null
            it.bv = null
        }

        if (isDelete) return

        val r = if (vehicleModel != "隐藏") {
            createPolygonShapeHandle(domain.settings.peopleDisplayMode, ColorRGBA(color.red, color.green, color.blue, color.alpha), height, vehicleModel, model3D, animation, animationFrame)
        } else {
            createCylinderShapeHandle(domain.settings.peopleDisplayMode, ColorRGBA(color.red, color.green, color.blue, color.alpha), diameter, height, model3D, animation, animationFrame)
        }

        // Handles are added here without checking visible.
        r.first.forEach { it.handle.add() }
        this.cacheHandles = r.first.toList()
        this.cacheCollider = r.second

    }

    /**
     * Maps the animation name to a tag set, with any unknown name falling back to the same tags as
     * "默认", and takes the first idle animation whose tags match. Both frames are set to that
     * animation's texture frame at rate, so the 0.5 blend shows one frame; with no match both
     * frames stay 0. The model must load, since loadAnimModel's result is asserted non-null.
     */
    private fun loadGupAnimHandle(name: String, runAnimation: String, rate: Float): InstanceHandle {
        val info = domain.gpuInstancingManager.getHandleByType(name)
        val model = domain.gpuAnimManager.loadAnimModel(name)!!
        val tags = when (runAnimation) {
            "默认" -> {
                listOf("default", "upright")
            }
            "床" -> {
                listOf("default", "lay", "supine")
            }
            "轮椅" -> {
                listOf("default", "wheelchair")
            }
            else -> {
                listOf("default", "upright")
            }
        }

        val rCfg = model.idleAnimConfigList.filter { it.tagsMatch(tags) }
        info.anim1Frame = 0.0f
        info.anim2Frame = 0.0f
        info.animBlendFactor = 0.5f
        rCfg.firstOrNull()?.let { cfg ->
            val frame = cfg.animData.getTextureFrame(rate.toDouble())
            info.anim1Frame = frame
            info.anim2Frame = frame
            info.animBlendFactor = 0.5f
        }
        return info
    }


    /**
     * Builds handles and a collider for a person with a vehicle. The collider box is centered on
     * the node and spans the vehicle footprint and the clamped height, e.g. HospitalBed gives 2.15
     * by 1.0 by height. In GENERIC and PEOPLE modes the vehicle instance sits at the floor and an
     * animated occupant is added unless occModel is "隐藏"; GENERIC uses the "wood" model, PEOPLE
     * uses occModel itself.
     */
    private fun createPolygonShapeHandle(type: PeopleDisplay, peopleColor: ColorRGBA, polyHeight: Float, vehModel: String, occModel: String, runAnimation: String, animRate: Float): Pair<List<HandleCtrl>, ColliderCtrl?> {

        // Clamping keeps a zero or negative height from collapsing the collider and instance
        // scales: height 0 becomes 0.001.
        val height = max(polyHeight, 0.001f);
        // Checked only outside release builds: this path expects a vehicleModel other than "隐藏".
        if (!isRelease()) check(vehModel != "隐藏")
        val collider = if (vehModel == "HospitalBed") {
            ColliderCtrl(com.jalnevia.engine.scene.drawable.shape.Box(Vector3f(-1.075f, -0.5f, -height * 0.5f), Vector3f(1.075f, 0.5f, height * 0.5f)).collider!!)
        } else if (vehModel == "WheelChair") {
            ColliderCtrl(com.jalnevia.engine.scene.drawable.shape.Box(Vector3f(-0.66f, -0.38f, -height * 0.5f), Vector3f(0.66f, 0.38f, height * 0.5f)).collider!!)
        } else {
            TODO()
        }
        return when (type) {
            PeopleDisplay.GENERIC -> {

                return when (vehModel) {
                    "WheelChair" -> {

                        val shape = domain.gpuInstancingManager.getHandleByType(vehModel)
                        val shapeMatrix = Matrix4f()
                        shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                        if (occModel == "隐藏") {
                            return listOf(HandleCtrl(shape, shapeMatrix)) to collider
                        }
                        // Occupant offset for the wheelchair; with height 1.8288 the occupant's z
                        // becomes -0.11 - 0.9144 = -1.0244 relative to the node center.
                        val locP = Vector3f(0.07f, 0.0f, -0.11f)
                        val shape2 = loadGupAnimHandle("wood", runAnimation, animRate)
                        val shape2Matrix = Matrix4f()
                        shape2Matrix.setTranslation(locP.x, locP.y, locP.z - height * 0.5f)
                        // The occupant is turned by π/2 through the third angle of fromAngles, the
                        // same turn every occupant handle in this class uses.
                        shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))


                        // Occupant first, vehicle second; updateHandleTRS treats both alike, each
                        // under its own base matrix.
                        return listOf(HandleCtrl(shape2, shape2Matrix), HandleCtrl(shape, shapeMatrix))  to collider
                    }
                    "<形状>" -> {
                        TODO()
                    }
                    "HospitalBed" -> {
                        val shape = domain.gpuInstancingManager.getHandleByType(vehModel)
                        val shapeMatrix = Matrix4f()
                        shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                        if (occModel == "隐藏") {
                            return listOf(HandleCtrl(shape, shapeMatrix)) to collider
                        }
                        // The bed offset lifts the occupant: with height 1.8288 z becomes 0.63 -
                        // 0.9144 = -0.2844, above the wheelchair's -1.0244.
                        val locP = Vector3f(-0.08f, 0.0f, 0.63f)
                        val shape2 = loadGupAnimHandle("wood", runAnimation, animRate)
                        val shape2Matrix = Matrix4f()
                        shape2Matrix.setTranslation(locP.x, locP.y, locP.z - height * 0.5f)
                        shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))


                        return listOf(HandleCtrl(shape2, shape2Matrix), HandleCtrl(shape, shapeMatrix)) to collider


                    }
                    else -> TODO()
                }
            }
            PeopleDisplay.PEOPLE -> {

                return when (vehModel) {
                    "WheelChair" -> {

                        val shape = domain.gpuInstancingManager.getHandleByType(vehModel)
                        val shapeMatrix = Matrix4f()
                        shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                        if (occModel == "隐藏") {
                            return listOf(HandleCtrl(shape, shapeMatrix)) to collider
                        }
                        val locP = Vector3f(0.07f, 0.0f, -0.11f)
                        // PEOPLE mode animates the chosen occModel instead of the "wood" model
                        // used by GENERIC.
                        val shape2 = loadGupAnimHandle(occModel, runAnimation, animRate)
                        val shape2Matrix = Matrix4f()
                        shape2Matrix.setTranslation(locP.x, locP.y, locP.z - height * 0.5f)
                        shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))


                        return listOf(HandleCtrl(shape2, shape2Matrix), HandleCtrl(shape, shapeMatrix))  to collider
                    }

                    "<形状>" -> {
                        TODO()
                    }
                    "HospitalBed" -> {
                        val shape = domain.gpuInstancingManager.getHandleByType(vehModel)
                        val shapeMatrix = Matrix4f()
                        shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                        if (occModel == "隐藏") {
                            return listOf(HandleCtrl(shape, shapeMatrix)) to collider
                        }
                        val locP = Vector3f(-0.08f, 0.0f, 0.63f)
                        val shape2 = loadGupAnimHandle(occModel, runAnimation, animRate)
                        val shape2Matrix = Matrix4f()
                        shape2Matrix.setTranslation(locP.x, locP.y, locP.z - height * 0.5f)
                        shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))


                        return listOf(HandleCtrl(shape2, shape2Matrix), HandleCtrl(shape, shapeMatrix)) to collider


                    }
                    else -> TODO()
                }
            }
            // Shape modes draw the DefaultVehicleShape instance scaled to the vehicle footprint
            // and full height, tinted with peopleColor, plus a green triangle 0.01 above the top.
            PeopleDisplay.SPHERE, PeopleDisplay.DISK, PeopleDisplay.CYLINDER -> {
                if (vehModel == "HospitalBed") {

                    val shape = domain.gpuInstancingManager.getHandleByType("DefaultVehicleShape")
                    shape.color = peopleColor
                    val shapeMatrix = Matrix4f()
                    shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                    shapeMatrix.setScale(1.075f, 0.5f, height)


                    // 创建方向三角形

                    val shape2 = domain.gpuInstancingManager.getHandleByType("triangle")
                    val shape2Matrix = Matrix4f()
                    shape2Matrix.setTranslation(0.0f, 0.0f, height * 0.5f + 0.01f)
                    shape2Matrix.setScale(1.0f, 1.0f, 1.0f)
                    shape2.color = ColorRGBA(0.0f, 1.0f, 0.0f, 1.0f)

                    return listOf(HandleCtrl(shape, shapeMatrix), HandleCtrl(shape2, shape2Matrix)) to collider
                } else if (vehModel == "WheelChair") {
                    val shape = domain.gpuInstancingManager.getHandleByType("DefaultVehicleShape")
                    shape.color = peopleColor
                    val shapeMatrix = Matrix4f()
                    shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                    shapeMatrix.setScale(0.66f, 0.38f, height)


                    // 创建方向三角形

                    val shape2 = domain.gpuInstancingManager.getHandleByType("triangle")
                    val shape2Matrix = Matrix4f()
                    shape2Matrix.setTranslation(0.0f, 0.0f, height * 0.5f + 0.01f)
                    shape2Matrix.setScale(1.0f, 1.0f, 1.0f)
                    shape2.color = ColorRGBA(0.0f, 1.0f, 0.0f, 1.0f)

                    return listOf(HandleCtrl(shape, shapeMatrix), HandleCtrl(shape2, shape2Matrix))  to collider
                }
                else {
                    TODO()
                }
            }

        }
    }

    /**
     * Builds handles and a collider for a person without a vehicle; diameter scales the shapes,
     * and the clamped height positions them relative to the node center.
     */
    private fun createCylinderShapeHandle(
        type: PeopleDisplay,
        peopleColor: ColorRGBA,
        cylDiameter: Float,
        cylHeight: Float,
        occModel: String,
        runAnimation: String,
        animRate: Float
    ): Pair<List<HandleCtrl>, ColliderCtrl?> {

        // 高度至少为0.001，避免高度为0
        val height = max(cylHeight, 0.001f);

        return when (type) {


            PeopleDisplay.SPHERE -> {
                TODO()
            }


            PeopleDisplay.DISK -> {


                // 创建圆盘
                val shape = domain.gpuInstancingManager.getHandleByType("round")
                shape.color = peopleColor
                val shapeMatrix = Matrix4f()
                // The disk sits 0.001 above the floor and the triangle 0.01 above it, so the
                // triangle stays above the disk.
                shapeMatrix.setTranslation(0.0f, 0.0f, 0.001f - height * 0.5f)
                shapeMatrix.setScale(cylDiameter, cylDiameter, 1.0f)


                // 创建方向三角形

                val shape2 = domain.gpuInstancingManager.getHandleByType("triangle")
                val shape2Matrix = Matrix4f()
                shape2Matrix.setTranslation(0.0f, 0.0f, 0.01f - height * 0.5f)
                shape2Matrix.setScale(cylDiameter, cylDiameter, 1.0f)
                shape2.color = ColorRGBA(0.0f, 1.0f, 0.0f, 1.0f)


                // A flat box 0.002 thick around the floor: for diameter 0.4558 it spans ±0.2279 in
                // x and y and z from -h/2 - 0.001 to -h/2 + 0.001.
                val collider = com.jalnevia.engine.scene.drawable.shape.Box(Vector3f(-cylDiameter * 0.5f, -cylDiameter * 0.5f, -height * 0.5f - 0.001f), Vector3f(cylDiameter * 0.5f, cylDiameter * 0.5f, -height * 0.5f + 0.001f)).collider!!
                return listOf(HandleCtrl(shape, shapeMatrix), HandleCtrl(shape2, shape2Matrix)) to ColliderCtrl(collider)

            }
            PeopleDisplay.CYLINDER -> {


                // 创建圆柱
                val shape = domain.gpuInstancingManager.getHandleByType("cylinder")
                shape.color = peopleColor
                val shapeMatrix = Matrix4f()
                shapeMatrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                // Cylinder scaled to the diameter in x and y and to full height in z from the
                // floor, with the triangle 0.01 above its top.
                shapeMatrix.setScale(cylDiameter, cylDiameter, height)


                // 创建方向三角形

                val shape2 = domain.gpuInstancingManager.getHandleByType("triangle")
                val shape2Matrix = Matrix4f()
                shape2Matrix.setTranslation(0.0f, 0.0f, height * 0.5f + 0.01f)
                shape2Matrix.setScale(cylDiameter, cylDiameter, 1.0f)
                shape2.color = ColorRGBA(0.0f, 1.0f, 0.0f, 1.0f)

                // Collider built from radius diameter/2 and the clamped height, in node-local
                // space like the instance.
                val collider = Cylinder(2, 30, cylDiameter * 0.5f, height, true).collider!!

                return listOf(HandleCtrl(shape, shapeMatrix), HandleCtrl(shape2, shape2Matrix)) to ColliderCtrl(collider)
            }
            PeopleDisplay.GENERIC -> {
                // With no occupant model nothing is shown and there is no collider, so
                // updateHandleTRS leaves the geom component without one.
                if (occModel == "隐藏") return emptyList<HandleCtrl>() to null

                // GENERIC shows the shared "wood" animated model at the floor, turned like every
                // occupant, with a cylinder collider of the person's size.
                val shape2 = loadGupAnimHandle("wood", runAnimation, animRate)
                val shape2Matrix = Matrix4f()
                shape2Matrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))

                val collider = Cylinder(2, 30, cylDiameter * 0.5f, height, true).collider!!
                return listOf(HandleCtrl(shape2, shape2Matrix)) to ColliderCtrl(collider)
            }
            PeopleDisplay.PEOPLE -> {
                if (occModel == "隐藏") return emptyList<HandleCtrl>() to null

                // PEOPLE mode loads occModel itself as the animated model.
                val shape2 = loadGupAnimHandle(occModel, runAnimation, animRate)
                val shape2Matrix = Matrix4f()
                shape2Matrix.setTranslation(0.0f, 0.0f, -height * 0.5f)
                shape2Matrix.setRotationQuaternion(Quaternion().fromAngles(0.0f, 0.0f, PI.toFloat() * 0.5f))

                val collider = Cylinder(2, 30, cylDiameter * 0.5f, height, true).collider!!
                return listOf(HandleCtrl(shape2, shape2Matrix)) to ColliderCtrl(collider)
            }

        }

    }

    /**
     * Handle plus its fixed local matrix; updateHandleTRS overwrites handle.matrix from baseMatrix
     * each time, so baseMatrix must stay local and unchanged.
     */
    class HandleCtrl(
        val handle: InstanceHandle,
        val baseMatrix: Matrix4f
    )

    /**
     * Collider in node-local space; its world bounding volume is recomputed in updateHandleTRS.
     */
    class ColliderCtrl(
        val collider: Collider
    )

    /**
     * isDelete is set first so later updateHandle or getEditItems calls build nothing; handles are
     * removed and the list emptied so a second call removes nothing twice.
     */
    fun onDelete() {
        isDelete = true
        cacheHandles.forEach { it.handle.remove() }


        cacheHandles = listOf()
    }
}
