/*
 * Holds the state of one result scene: entity lists built from SMV result data, the ZX result
 * manager's people, navmesh and contour objects, and the managers for colour maps, labels, views,
 * floors and rendering. Each create method builds an entity by reflection, with this Domain as the
 * first constructor argument, runs the caller's init block on it, and then records it in the
 * matching list or manager slot. The clear methods empty these stores, reset the ruler and send
 * "onClear3DScene" through the private dispatcher, to which listeners register. Serialization
 * writes and reads only the managers, dimensions, ZR geometries and floor split, under matching
 * keys. A single license service is created lazily at file level and shared by every Domain.
 */
package com.jalnevia.result.domain

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import com.jalnevia.common.result.ElevatorInfo
import com.jalnevia.common.result.Nav
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.gpuanim.GPUAnimManager
import com.jalnevia.instancing.GPUInstancingManager
import com.jalnevia.instancing.InstancingLODManager
import com.jalnevia.io.export.DomainBase
import com.jalnevia.io.export.ResultData
import com.jalnevia.io.export.getDefaultResultData
import com.jalnevia.license.service.LicenseService
import com.jalnevia.zxapp.framework.message.Dispatcher
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.result.app.ui.window.MainWindowState
import com.jalnevia.result.domain.adddata.AddDataManage
import com.jalnevia.result.domain.colormapmanage.ColorMapManage
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.domain.entity.DeleteMessage
import com.jalnevia.result.domain.label.LabelManage
import com.jalnevia.result.domain.view.ViewManager
import com.jalnevia.result.domain.zxresult.ContourProperty
import com.jalnevia.result.domain.zxresult.NavMesh
import com.jalnevia.result.domain.zxresult.NavMeshNode
import com.jalnevia.result.domain.zxresult.PeopleContour
import com.jalnevia.result.domain.zxresult.SingleValueContourProperty
import com.jalnevia.result.domain.zxresult.SingleValueFilterContourProperty
import com.jalnevia.result.domain.zxresult.ZXElevator
import com.jalnevia.result.domain.zxresult.ZXPeople
import com.jalnevia.result.domain.zxresult.ZXResultManager
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.smvLib.data.DeviceData
import com.jalnevia.smvLib.data.MeshData
import com.jalnevia.smvLib.data.ObstData
import com.jalnevia.smvLib.data.ParticleData
import com.jalnevia.smvLib.data.SLCF3DData
import com.jalnevia.smvLib.data.SLCFData
import com.jalnevia.smvLib.data.Smoke3DData
import com.jalnevia.smvLib.data.SurfaceData
import com.jalnevia.smvLib.data.VENTData
import com.jalnevia.license.LicenseManager
import com.jalnevia.license.service.AppConfig
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.ui.license.ZXLicenseManager
import com.jalnevia.zxapp.ui.license.ZxProductTypeManager

class Domain : DomainBase() {
    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainWindowState: MainWindowState

    val meshes = mutableListOf<Mesh>()
    /**
     * The default surfaces are not in the surfaces list, so clear() and clearSmv() leave them in
     * place.
     */
    val surfaceDefault = Surface(this, "INERT", 1.0f, 0.8f, 0.4f, 1.0f)
    val ventSurfaceDefault = Surface(this,"VENT", 1.0f, 0.0f, 1.0f, 1.0f)
    val exteriorSurfaceDefault = Surface(this,"EXTERIOR", 0.5f, 0.5f, 0.2f, 1.0f)

    val surfaces = mutableListOf<Surface>()
    val smoke3Ds = mutableListOf<SmokeHeader>()
    val vecSlices = mutableListOf<VectorSliceData>()
    val slcfs = mutableListOf<SlcfData>()
    val slcf3Ds = mutableListOf<Slcf3DData>()
    val isogs = mutableListOf<ISOGData>()
    val particles = mutableListOf<PartData>()
    val boundarys = mutableListOf<BoundaryData>()

    /**
     * Holds the ZX result objects (people, navmesh, nodes, elevators, contour, contour
     * properties), which the create methods below fill in.
     */
    var zxResultManager: ZXResultManager = ZXResultManager(this)
    var colorMapManage: ColorMapManage = ColorMapManage(this)
    var unitManager: UnitManager = UnitManager(this)
    var labelManage: LabelManage = LabelManage(this)
    val dimensions = mutableListOf<Dimension>()
    var graduationRuler = GraduationRuler(this)
    val zrGeometriesList = mutableListOf<ZRGeometry>()

    val renderModeManager = RenderModeManager(this)
    val peopleDisplayModeManager = PeopleDisplayModeManager(this)
    var floorSplit = FloorSplit(this)
    var addDataManage = AddDataManage(this)

    val cameraStateManager = CameraStateManager(this)
    val drawStateManager = DrawStateManager(this)

    // 动画是否已加载，不参与序列化
    var isAnimLoaded: Boolean = false

    // GPU 动画与实例化模块，由每个 Domain 自行持有
    val gpuAnimManager = GPUAnimManager()
    /**
     * Property initializers run in declaration order, so the animation manager exists before the
     * instancing manager that takes it, and that one exists before the LOD manager.
     */
    val gpuInstancingManager = GPUInstancingManager(gpuAnimManager)
    val instancingLODManager = InstancingLODManager(gpuInstancingManager)

    /**
     * Every Domain receives the same service object from createServiceOnce.
     */
    val licenseService = createServiceOnce()
    val productTypeManager = ZxProductTypeManager(licenseService)
    val viewManager = ViewManager(this)

    private val msgDispatcher = Dispatcher()

    /** 左侧工具栏的显示状态。 */
    var showLeftBar: Boolean by androidx.compose.runtime.mutableStateOf(true)

    // 通过反射调用实体构造函数，首个参数固定为当前 Domain
    private inline fun <reified T : BaseEntity> createEntity(vararg ags: Any, noinline initBlock: T.() -> Unit): T {
        val params = arrayOf(this, *ags)
        // The constructor is looked up by the exact runtime classes of the arguments, so it must
        // declare those classes as parameter types; a parameter declared as a supertype or
        // interface does not match, and getDeclaredConstructor then throws NoSuchMethodException.
        val constructor = T::class.java.getDeclaredConstructor(*params.map { it.javaClass }.toTypedArray()).apply { isAccessible = true }
        val obj = constructor.newInstance(*params) as T

        // The init block runs before the caller adds the entity to any list, so lists only ever
        // hold initialized entities.
        obj.initBlock()
        return obj
    }

    private fun <T: BaseEntity> deleteEntity(entity: T) {
        // Only announces the deletion to listeners; it removes the entity from no list here.
        this.notify(DeleteMessage(entity))
    }

    /**
     * Clears views, labels, measurements and both result kinds, then resets the ruler; listeners
     * get a single "onClear3DScene" event at the end.
     */
    fun clear() {
        viewManager.clear()
        labelManage.clear()
        dimensions.clear()
        zrGeometriesList.clear()
        _clearSmv()
        _clearZxr()
        graduationRuler.initData()
        this.notify(EventMessage("onClear3DScene"))
    }

    private fun _clearSmv() {
        // With the path emptied, isFDSGeomValid returns false even before the meshes are cleared.
        projectData.algorithmResultSMVPath = ""

        meshes.clear()
        surfaces.clear()
        smoke3Ds.clear()
        vecSlices.clear()
        slcfs.clear()
        slcf3Ds.clear()
        isogs.clear()
        particles.clear()
        boundarys.clear()
        colorMapManage.clear()
        addDataManage.clear()
        // Both _clearSmv and _clearZxr clear the floor split, so removing either result kind
        // resets it.
        floorSplit.clear()
    }

    private fun _clearZxr() {
        projectData.algorithmResultZXRPath = ""

        zxResultManager.clear()
        floorSplit.clear()
    }

    fun clearSmv() {
        _clearSmv()
        graduationRuler.initData()
        this.notify(EventMessage("onClear3DScene"))
    }

    fun clearZxr() {
        _clearZxr()
        graduationRuler.initData()
        this.notify(EventMessage("onClear3DScene"))
    }

    /**
     * Reports whether an SMV result is loaded and has any geometry. For example, with a path set
     * and two meshes, where the first has nothing and the second has one vent, the loop returns
     * true on the second mesh; with no path it returns false whatever the meshes hold.
     */
    fun isFDSGeomValid(): Boolean {
        if (projectData.algorithmResultSMVPath.isEmpty()) {
            return false
        }

        this.meshes.forEach { meshEntity ->
            if (meshEntity.listOfObst.isNotEmpty()) {
                return true
            }
            if (meshEntity.listOfVent.isNotEmpty()) {
                return true
            }
            if (meshEntity.listOfDevices.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * The mesh becomes the Domain argument's neighbour: the constructor receives (this, data),
     * then the initialized mesh is appended to meshes.
     */
    fun createMesh(data: MeshData, initBlock: (Mesh.() -> Unit)): Mesh {
        val mesh = createEntity<Mesh>(data, initBlock = initBlock)
        meshes.add(mesh)
        return mesh
    }

    /**
     * Removes the mesh from the list before telling listeners, so a receiver that reads meshes no
     * longer sees it.
     */
    fun deleteMesh(mesh: Mesh) {
        meshes.remove(mesh)
        this.notify(DeleteMessage(mesh))
    }


    /**
     * Constructed with (this, owner, data); this method adds the obstruction to no Domain list, so
     * the returned object is the caller's to keep.
     */
    fun createObst(owner: Mesh, data: ObstData, initBlock: (Obst.() -> Unit)): Obst =
        createEntity<Obst>(owner, data) { initBlock() }


    /**
     * Like createObst, the vent is returned without being recorded in a Domain list.
     */
    fun createVent(
        owner: Mesh,
        data: VENTData,
        initBlock: (VentData.() -> Unit)
    ): VentData = createEntity<VentData>(owner, data) { initBlock() }


    fun createSurf(data: SurfaceData, initBlock: (Surface.() -> Unit)): Surface {
        val surface = createEntity<Surface>(data, initBlock = initBlock)
        surfaces.add(surface)
        return surface
    }

    /**
     * Devices are likewise returned without being added to a Domain list.
     */
    fun createDevice(
        owner: Mesh,
        data: DeviceData,
        initBlock: (Device.() -> Unit)
    ): Device =  createEntity<Device>(owner, data) { initBlock() }

    fun createSmoke3D(
        owner: Mesh,
        data: Smoke3DData,
        initBlock: (SmokeHeader.() -> Unit)
    ): SmokeHeader {
        val smokeHeader = createEntity<SmokeHeader>(owner, data, initBlock = initBlock)
        smoke3Ds.add(smokeHeader)
        return  smokeHeader
    }

    fun createVectorSlice(
        owner: Mesh,
        data: SLCFData,
        comps: Array<SLCFData>,
        initBlock: (VectorSliceData.() -> Unit)
    ): VectorSliceData {
        // The component array is passed as one argument, so the constructor must take an
        // Array<SLCFData> parameter after data.
        val vectorSliceData = createEntity<VectorSliceData>(owner, data, comps, initBlock = initBlock)
        vecSlices.add(vectorSliceData)
        return vectorSliceData
    }

    fun createSlcf(
        owner: Mesh,
        data: SLCFData,
        initBlock: (SlcfData.() -> Unit)
    ): SlcfData {
        val slcfData = createEntity<SlcfData>(owner, data, initBlock = initBlock)
        slcfs.add(slcfData)
        return slcfData
    }

    fun createSlcf3D(
        owner: Mesh,
        data: SLCF3DData,
        initBlock: (Slcf3DData.() -> Unit)
    ): Slcf3DData {
        val slcfData = createEntity<Slcf3DData>(owner, data, initBlock = initBlock)
        slcf3Ds.add(slcfData)
        return slcfData
    }

    fun createISOG(
        owner: Mesh,
        data: com.jalnevia.smvLib.data.ISOGData,
        initBlock: (ISOGData.() -> Unit)
    ): ISOGData {
        val isogData = createEntity<ISOGData>(owner, data, initBlock = initBlock)
        isogs.add(isogData)
        return isogData
    }

    fun createPart(owner: Mesh, data: ParticleData, initBlock: (PartData.() -> Unit)): PartData {
        val particleData = createEntity<PartData>(owner, data, initBlock = initBlock)
        particles.add(particleData)
        return particleData
    }

    fun createPlot3D(
        owner: Mesh,
        dataArray: Array<com.jalnevia.smvLib.data.Plot3DData>,
        initBlock: (Plot3DData.() -> Unit)
    ): Plot3DData = createEntity<Plot3DData>(owner, dataArray) { initBlock() }

    /**
     * The boundary is added to boundarys only after its init block has run, matching the other
     * create methods.
     */
    fun createBoundary(
        owner: Mesh,
        data: com.jalnevia.smvLib.data.BoundaryData,
        initBlock: (BoundaryData.() -> Unit)
    ): BoundaryData = createEntity<BoundaryData>(owner, data) { initBlock() }.apply { boundarys.add(this) }

    fun createZRGeometry(data: ResultData, initBlock: (ZRGeometry.() -> Unit)): ZRGeometry {
        val zrGeometry = createEntity<ZRGeometry>(data, initBlock = initBlock)
        zrGeometriesList.add(zrGeometry)
        return zrGeometry
    }

    /**
     * Replaces any previous people object in the result manager; only one is held at a time.
     */
    fun createPeople(zprf: SimulationResult, initBlock: (ZXPeople.() -> Unit)): ZXPeople {
        val people = createEntity<ZXPeople>(zprf, initBlock = initBlock)
        zxResultManager.people = people
        return people
    }

    fun createNavmesh(navmesh: Nav, levelNodeList: IntArray, initBlock: (NavMesh.() -> Unit)): NavMesh {
        // The caller's initBlock is applied once the entity is built.
        val navMesh = createEntity<NavMesh>(navmesh, levelNodeList, initBlock = initBlock)
        zxResultManager.navmesh = navMesh
        return navMesh
    }

    /**
     * Built with its constructor directly rather than by reflection, and it needs the navmesh
     * created first by createNavmesh, or it throws.
     */
    fun createNavmeshNode(nodeIdx: Int, initBlock: (NavMeshNode.() -> Unit)): NavMeshNode {
        if (zxResultManager.navmesh == null) {
            throw Exception("navmesh not init !!!")
        }
        val navMeshNode = NavMeshNode(this, zxResultManager.navmesh!!, nodeIdx)
        navMeshNode.initBlock()

        zxResultManager.navMeshNodeList.add(navMeshNode)

        return navMeshNode
    }

    /**
     * Passes an empty init block; the elevator is tied to the current navmesh and appended to the
     * manager's elevator list.
     */
    fun createElevator(elevator: ElevatorInfo): ZXElevator {
        if (zxResultManager.navmesh == null) {
            throw Exception("navmesh not init !!!")
        }
        val zxElevator = createEntity<ZXElevator>(elevator, zxResultManager.navmesh!!) { }
        zxResultManager.elevatorList.add(zxElevator)
        return zxElevator
    }

    /**
     * People is checked before navmesh, so when both are missing the message names people.
     */
    fun createContour(initBlock: (PeopleContour.() -> Unit)): PeopleContour {
        if (zxResultManager.people == null) {
            throw Exception("people not init !!!")
        }
        if (zxResultManager.navmesh == null) {
            throw Exception("navmesh not init !!!")
        }
        val contour = createEntity<PeopleContour>(zxResultManager.people!!, zxResultManager.navmesh!!, initBlock = initBlock)
        zxResultManager.contour = contour
        return contour
    }

    /**
     * Appends without checking names, so two properties with the same name can both be in the
     * list.
     */
    fun createSingleValueContourProperty(name: String, type: ZXPeople.Type, initBlock: (SingleValueContourProperty.() -> Unit)): SingleValueContourProperty {
        val prop = createEntity<SingleValueContourProperty>(name, type, initBlock = initBlock)
        zxResultManager.contourPropertyList.add(prop)
        return prop
    }

    fun createSingleValueFilterContourProperty(name: String, valueType: ZXPeople.Type, filterType: ContourProperty.FilterType, initBlock: (SingleValueFilterContourProperty.() -> Unit)): SingleValueFilterContourProperty {
        val prop = createEntity<SingleValueFilterContourProperty>(name, valueType, filterType, initBlock = initBlock)
        zxResultManager.contourPropertyList.add(prop)
        return prop
    }

    /**
     * All entity and event messages go through this one dispatcher to the receivers registered
     * below.
     */
    fun notify(msg: Message) { msgDispatcher.receiveMessage(msg) }

    fun notifyEvent(eventName: String, vararg args: Pair<String, Any?>) {
        // Each pair is added to the same event object as a key/value entry, so a repeated key is
        // passed to addData more than once in argument order (a null value is left out, which
        // getData reads as null all the same). With no pairs, a bare named event is sent.
        val event = args.fold(EventMessage(eventName)) { event, (key, value) -> value?.let { event.addData(key, it) }; event }
        this.notify(event)
    }

    /**
     * Receivers get messages sent after registration; unregistering stops further delivery to that
     * receiver.
     */
    fun registerMessageReceiver(receiver: MessageReceiver) { msgDispatcher.registerListener(receiver) }
    fun unregisterMessageReceiver(receiver: MessageReceiver) { msgDispatcher.unregisterListener(receiver) }

    /**
     * Only these managers and lists are written, together with what the base class writes; meshes
     * and the other result entity lists are not stored here.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("colorMapManage", colorMapManage)
        writer.write("labelManage", labelManage)

        writer.writeList("dimensions", dimensions)
        writer.writeList("zrGeometriesList", zrGeometriesList)

        writer.write("floorSplit", floorSplit)

        writer.write("addDataManage", addDataManage)

        return writer
    }
    /**
     * Keys and order mirror serializer. labelManage, floorSplit and addDataManage are replaced
     * with fresh instances before reading, while colorMapManage is read into the existing object.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        reader.readSerializer("colorMapManage", colorMapManage)
        labelManage = LabelManage(this)
        reader.readSerializer("labelManage", labelManage)

        val dimensionsDeserialized = reader.readSerializerList("dimensions") {
            Dimension(this)
        }
        // Deserialized dimensions are appended to whatever the list already holds rather than
        // replacing it.
        dimensions.addAll(dimensionsDeserialized)

        val zxGeometriesDeserialized = reader.readSerializerList("zrGeometriesList") {
            // Each geometry starts from default result data, and the reader then fills in the
            // stored fields.
            ZRGeometry(this, getDefaultResultData())
        }
        zrGeometriesList.addAll(zxGeometriesDeserialized)

        floorSplit = FloorSplit(this)
        reader.readSerializer("floorSplit", floorSplit)

        addDataManage = AddDataManage(this)
        reader.readSerializer("addDataManage", addDataManage)
    }
}

private var _service: LicenseService? = null
/**
 * Builds the service on first call and returns the same instance afterwards; release builds pass a
 * different config value from other builds.
 */
internal fun createServiceOnce(): LicenseService {
    if (_service == null) {
        val appConfig = AppConfig(
            if (isRelease()) 20001 else 20002,
        )
        _service = LicenseService(ZXLicenseManager() as LicenseManager, appConfig)
    }
    return _service!!
}

// Creates T through its declared constructor whose parameter types are the runtime classes of args.
inline fun <reified T : BaseEntity> _createEntity(vararg args: Any): T {
    // Unlike the Domain member createEntity, nothing is prepended, so a caller must pass the
    // Domain itself when the constructor takes one, and no init block is run.
    val parameterTypes = Array(args.size) { index -> args[index]::class.java }
    return T::class.java.getDeclaredConstructor(*parameterTypes).apply {
        isAccessible = true
    }.newInstance(*args) as T
}
