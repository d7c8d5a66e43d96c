/*
 * Holds one open project: its settings, simulation parameters, one manager per entity kind, type
 * registries, command history, the entity registry, GPU instancing assets and the license
 * services. A new project clears every manager, then initializes it. Saving writes the managers
 * under fixed keys, and `deserializer` reads them back by the same keys. `restore` then runs
 * record restoration and two manager passes, and finally sets the entity ID counter.
 * `needSaveFlag` compares the time of the latest command with the last save time, and messages
 * reach registered receivers through one private dispatcher.
 */
package com.jalnevia.zxapp.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.jalnevia.engine.engine
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.gpuanim.GPUAnimManager
import com.jalnevia.instancing.GPUInstancingManager
import com.jalnevia.instancing.cylinderMultiInstanceMesh
import com.jalnevia.instancing.defaultVehicleBox
import com.jalnevia.instancing.getVehicleModelMultiInstanceMesh
import com.jalnevia.instancing.roundMultiInstanceMesh
import com.jalnevia.instancing.triangleArrowMultiInstanceMesh
import com.jalnevia.license.ProductTypeManager.ProductType
import com.jalnevia.license.service.AppConfig
import com.jalnevia.license.service.LicenseService
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.cmd.CommandManager
import com.jalnevia.zxapp.framework.message.Dispatcher
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.graphic.engine.materials.InstanceLightedMaterial
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.EntityID
import com.jalnevia.zxapp.model.entity.FloorManager
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourManager
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.door.DoorManager
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.Cube
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.Elevator
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.PeopleTargetModelShapeEntity
import com.jalnevia.zxapp.model.entity.geometry.WayPointModelShapeEntity
import com.jalnevia.zxapp.model.entity.group.GroupManager
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometryManager
import com.jalnevia.zxapp.model.entity.people.PeopleManager
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileManager
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceManager
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetManager
import com.jalnevia.zxapp.model.entity.ramp.RampManager
import com.jalnevia.zxapp.model.entity.room.RoomManager
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamManager
import com.jalnevia.zxapp.model.entity.stair.StairManager
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeManager
import com.jalnevia.zxapp.model.entity.restoreEntityRecord
import com.jalnevia.zxapp.model.setting.Settings
import com.jalnevia.zxapp.model.simulation.SimulationParams
import com.jalnevia.zxapp.model.tree.OutlineTree
import com.jalnevia.zxapp.serialize.Serializer
import com.jalnevia.zxapp.simulation.SimulationController
import com.jalnevia.zxapp.ui.addPeopleToArea.AddPeopleToAreaDomainRecord
import com.jalnevia.zxapp.ui.dialog.DialogManager
import com.jalnevia.zxapp.ui.extractRoom.ExtractRoomDomainRecord
import com.jalnevia.zxapp.ui.license.ZXLicenseManager
import com.jalnevia.zxapp.ui.license.ZxProductTypeManager

import java.io.File
import java.nio.charset.Charset

import com.jalnevia.zxapp.model.entity.elevator.ElevatorManager

/**
 * Serializes itself as a single element, with each manager written as a named child, so a project
 * file has this object as its root.
 */
class Domain : ISerializer {
    /**
     * Private, so `notify`, `notifyEvent` and the register and unregister methods are the only way
     * in or out of the message flow.
     */
    private val msgDispatcher = Dispatcher()
    /**
     * Must be assigned before first use, or any access throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dialogMgr: DialogManager
    val settings = Settings(this)
    /**
     * A var because `clearProject` replaces it; code that kept the old instance keeps pointing at
     * the discarded object.
     */
    var simulationParams = SimulationParams(this)
    val roomManager = RoomManager(this)
    val doorManager = DoorManager(this)
    val peopleManager = PeopleManager(this)
    val peopleTargetManager = PeopleTargetManager(this)
    val saveTeamManager = SaveTeamManager(this)
    val behaviourManager = BehaviourManager(this)
    val stairManager = StairManager(this)
    val rampManager = RampManager(this)
    val peopleProfileManager = PeopleProfileManager(this)
    val peopleSourceManager = PeopleSourceManager(this)
    val importGeometryManager = ImportGeometryManager(this)
    val groupManager = GroupManager(this)
    val floorManager = FloorManager(this)
    val elevatorManager = ElevatorManager(this)
    val vehicleShapeManager = VehicleShapeManager(this)
    val peopleTypeRegistry = EntityTypeRegistry()
    val informationTypeRegistry = EntityTypeRegistry()

    /**
     * Its `lastCommandCreateTime` is what `needSaveFlag` compares against the last save time.
     */
    val historyCommandManager = CommandManager()
    val entityManager = EntityManager()

    /**
     * Links entities that hold no shape reference of their own to their shapes;
     * `getModelShapeByEntity` and `getEntityByModelShape` read it for people targets and waypoint
     * actions.
     */
    private var entityToModelShapeMap : MutableMap<BaseEntity, ModelShape> = mutableMapOf()
    /**
     * Replaces any shape already stored for the same key.
     */
    fun addToEntityToModelShapeMap(keyEntity : BaseEntity, valueModelShape : ModelShape) {
        entityToModelShapeMap[keyEntity] = valueModelShape
    }
    /**
     * Returns the removed shape, or null when the entity had no entry.
     */
    fun removeFromEntityToModelShapeMap(keyEntity: BaseEntity): ModelShape? {
        return entityToModelShapeMap.remove(keyEntity)
    }

    /**
     * `ModelShape` is checked first, so an entity that is itself a shape comes back unchanged. A
     * people source yields its component only when that is a `Cube`; any other component gives
     * null through `as?`.
     */
    fun getModelShapeByEntity(entity: BaseEntity): ModelShape? {
        return when (entity) {
            is ModelShape -> entity
            is  PeopleSourceEntity -> entity.component as? Cube
            is  ElevatorEntity -> entity.elevatorShape
            is  ImportGeometry -> entity.geometry
            is PeopleTargetEntity,
            is GoToWayPointActionEntity -> entityToModelShapeMap[entity]
            else -> null
        }
    }

    /**
     * Inverse of `getModelShapeByEntity`. Every `Cube` goes to the people-source lookup and never
     * reaches the `else` branch, so a cube with no people source gets whatever that lookup
     * returns.
     */
    fun getEntityByModelShape(modelShape: ModelShape): BaseEntity? {
        return when (modelShape) {
            is Cube -> peopleSourceManager.getPeopleSourceByCube(modelShape)
            is Elevator -> elevatorManager.getElevatorByShape(modelShape)
            is DwgShape, is IfcShape, is AssimpShape -> {
                importGeometryManager.findGeometry(modelShape)
            }
            is PeopleTargetModelShapeEntity, is WayPointModelShapeEntity -> {
                // Scans all entries, so cost grows with map size; if several entities share one
                // shape, the first entry in iteration order wins.
                entityToModelShapeMap.entries.firstOrNull { it.value == modelShape }?.key
            }
            else -> {
                // Any other shape is its own entity, which the `BaseEntity?` return type allows.
                modelShape
            }
        }
    }

    // 保存当前属性状态
    val addPeopleToAreaDomainRecord = AddPeopleToAreaDomainRecord()
    val extractRoomDomainRecord = ExtractRoomDomainRecord()

    val pathManager = PathManager(this)

    val gpuAnimManager = GPUAnimManager()
    /**
     * Built on the animation manager; `loadAssets` must run before instancing types are usable.
     */
    val gpuInstancingManager = GPUInstancingManager(gpuAnimManager)

    val outlineTree = OutlineTree(this)

    private val licenseManager = ZXLicenseManager()
    /**
     * The port comes from the `licenseServicePort` system property; `Integer.getInteger` falls
     * back to 20002 when the property is absent or not an integer.
     */
    val licenseService = LicenseService(licenseManager, AppConfig(Integer.getInteger("licenseServicePort", 20002)))
    val productTypeManager = ZxProductTypeManager(licenseService)
    private val serializer = Serializer()

    var inited = false

    /**
     * -1 means no count has been read; `deserializer` sets it from `projectEntityCount` and
     * `restore` applies it only when positive.
     */
    private var readCount = -1L
    /**
     * Compose state, so UI that reads `needSaveFlag` during composition recomposes when a save or
     * `markModified` changes this value.
     */
    private var lastSaveTime by mutableStateOf(-1L)

    /**
     * Built anew on every access; unlike the init and serializer lists, it includes both
     * `pathManager` and `outlineTree`.
     */
    val receiveMessageManagerList: List<BaseManager>
        get() = listOf(
            groupManager,
            floorManager,
            roomManager,
            doorManager,
            peopleManager,
            peopleTargetManager,
            saveTeamManager,
            behaviourManager,
            stairManager,
            rampManager,
            peopleProfileManager,
            peopleSourceManager,
            elevatorManager,
            importGeometryManager,
            vehicleShapeManager,
            pathManager,
            outlineTree
        )

    /**
     * Gives the order of `initialize` and `clear`. Groups, floors, imported geometry and the
     * outline tree come before rooms and doors, and `pathManager` comes right after
     * `behaviourManager`.
     */
    private fun getInitClearManagerList(): List<BaseManager> {
        return listOf(
            groupManager,
            floorManager,
            importGeometryManager,
            outlineTree,
            roomManager,
            doorManager,
            peopleManager,
            peopleTargetManager,
            saveTeamManager,
            behaviourManager,
            pathManager,
            stairManager,
            rampManager,
            peopleProfileManager,
            peopleSourceManager,
            elevatorManager,
            vehicleShapeManager
        )
    }

    /**
     * 创建临时对象，拷贝其属性的值（非地址），不破坏原对象
     */
    inline fun <reified T : BaseEntity> duplicateOne(entity: T): T {
        // With reified `T`, the cast is checked at runtime and throws `ClassCastException` if
        // `clone` returns another type. `copyReset` then runs on the copy, with the original as
        // its source.
        return (entity.clone() as T).apply {
            copyReset(entity)
        }
    }

    //------------------ 消息事件 ---------------------//
    fun notify(msg: Message) {
        msgDispatcher.receiveMessage(msg)
    }

    /**
     * Each pair becomes one data entry on a single `EventMessage`, added in argument order before
     * dispatch.
     */
    fun notifyEvent(eventName: String, vararg args: Pair<String, Any>) {
        val msg: EventMessage = EventMessage(eventName)
        for ((k, v) in args) {
            msg.addData(k, v)
        }
        notify(msg)
    }

    /**
     * 注册事件监听
     */
    fun registerMessageReceiver(messageReceiver: MessageReceiver) {
        msgDispatcher.registerListener(messageReceiver)
    }

    /**
     * 解除事件监听
     */
    fun unregisterMessageReceiver(messageReceiver: MessageReceiver) {
        msgDispatcher.unregisterListener(messageReceiver)
    }

    /**
     * Key names must match those in `deserializer`. The final `projectEntityCount` stores the
     * current `EntityID` counter, so a restored project can continue numbering from there.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("simulationParams", simulationParams)
        writer.write("roomManager", roomManager)
        writer.write("doorManager", doorManager)
        writer.write("peopleTargetManager", peopleTargetManager)
        writer.write("behaviourManager", behaviourManager)
        writer.write("saveTeamManager", saveTeamManager)
        writer.write("peopleProfileManager", peopleProfileManager)
        writer.write("peopleSourceManager", peopleSourceManager)
        writer.write("peopleManager", peopleManager)
        writer.write("stairManager", stairManager)
        writer.write("rampManager", rampManager)
        writer.write("groupManager", groupManager)
        writer.write("floorManager", floorManager)
        writer.write("elevatorManager", elevatorManager)
        writer.write("importGeometryManager", importGeometryManager)
        writer.write("vehicleShapeManager", vehicleShapeManager)
        writer.write("projectEntityCount", EntityID.getCount())
        return writer
    }

    /**
     * Reads by key, so the order may differ from `serializer`; a file without `projectEntityCount`
     * leaves `readCount` at -1.
     */
    override fun deserializer(reader: ElementReader) {
        reader.readSerializer("simulationParams", simulationParams)
        reader.readSerializer("roomManager", roomManager)
        reader.readSerializer("doorManager", doorManager)
        reader.readSerializer("peopleTargetManager", peopleTargetManager)
        reader.readSerializer("behaviourManager", behaviourManager)
        reader.readSerializer("saveTeamManager", saveTeamManager)
        reader.readSerializer("peopleProfileManager", peopleProfileManager)
        reader.readSerializer("peopleSourceManager", peopleSourceManager)
        reader.readSerializer("peopleManager", peopleManager)
        reader.readSerializer("stairManager", stairManager)
        reader.readSerializer("rampManager", rampManager)
        reader.readSerializer("groupManager", groupManager)
        reader.readSerializer("floorManager", floorManager)
        reader.readSerializer("elevatorManager", elevatorManager)
        reader.readSerializer("vehicleShapeManager", vehicleShapeManager)
        reader.readSerializer("importGeometryManager", importGeometryManager)
        readCount = reader.read("projectEntityCount", -1L)
    }

    /**
     * Command history and the entity registry are reset before managers initialize. The save time
     * is then stamped, so a fresh project does not count as modified.
     */
    fun initProject() {
        historyCommandManager.reset()
        entityManager.reset()
        getInitClearManagerList().forEach { it.initialize() }

        clearModifiedState()
    }

    /**
     * Managers are cleared before any other step. If the running scene has no
     * `SimulationController`, the exception comes after clearing and ID reset, and
     * `clearModifiedState` is skipped.
     */
    fun clearProject() {
        getInitClearManagerList().forEach { it.clear() }

        simulationParams = SimulationParams(this)
        // The reset comes before the two `realloc` calls, so the settings and the new parameters
        // take IDs from the fresh counter.
        EntityID.resetID()

        settings.id.realloc()
        simulationParams.id.realloc()

        historyCommandManager.reset()
        entityManager.reset()
        engine.runningScene.clearBVH()
        val simulationController = engine.runningScene.controllers
            .find { it is SimulationController }
            ?: throw IllegalArgumentException("${SimulationController::class} don't exist!")
        (simulationController as SimulationController).apply {
            clearDebugger()
        }

        clearModifiedState()
    }

    /**
     * Clearing comes first, so `initProject` always starts from empty managers.
     */
    fun newProject() {
        println("newProject")
        clearProject()
        initProject()
    }

    /**
     * Calls `init` on the instancing manager, then registers six mesh types under string keys,
     * each with its own `InstanceLightedMaterial`. Completing `initFlag` with true comes last,
     * after every type is added.
     */
    fun loadAssets() {
        // 注册各个GPU instancing type
        gpuInstancingManager.init()
        Drawable().apply {
            this.mesh = cylinderMultiInstanceMesh
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("cylinder", this)
        }

        Drawable().apply {
            this.mesh = triangleArrowMultiInstanceMesh
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("triangle", this)
        }

        Drawable().apply {
            this.mesh = roundMultiInstanceMesh
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("round", this)
        }

        Drawable().apply {
            this.mesh = getVehicleModelMultiInstanceMesh("WheelChair")
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("WheelChair", this)
        }

        Drawable().apply {
            this.mesh = getVehicleModelMultiInstanceMesh("HospitalBed")
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("HospitalBed", this)
        }

        Drawable().apply {
            this.mesh = defaultVehicleBox
            this.material = InstanceLightedMaterial()
            gpuInstancingManager.addInstancingType("DefaultVehicleShape", this)
        }

        gpuInstancingManager.initFlag.apply {
            complete(true)
        }
    }

    /**
     * Example: with a save at 1000 ms and a command at 1200 ms, this is true. After `markModified`
     * sets -1, any command time above -1 makes it true.
     */
    val needSaveFlag: Boolean
        get() = historyCommandManager.lastCommandCreateTime > lastSaveTime

    private fun clearModifiedState() {
        lastSaveTime = System.currentTimeMillis()
    }

    /**
     * Forgets the last save, so the project counts as modified while any command is recorded.
     */
    fun markModified() {
        lastSaveTime = -1L
    }

    fun save(filePath: String) {
        // Stores the current product type in the file, which `preCheckBeforeRestore` later reads
        // from the second line.
        serializer.localFileSave(this, filePath, productTypeManager.getCurrentProductType())
        clearModifiedState()
    }

    fun restore(filePath: String) {
        println("restore")
        serializer.readLocalFile(this, filePath)
        // Entity records are restored before the managers' `onRestore` and `onRestoreFinish`
        // passes run.
        restoreEntityRecord(entityManager)
        onRestore()
        onRestoreFinish()
        // A count of zero or less, including the -1 default, leaves the `EntityID` counter as
        // `clearProject` and loading left it.
        if(readCount > 0L) {
            EntityID.setCountTo(readCount)
        }
        // Loading counts as a save, so the restored project starts unmodified.
        clearModifiedState()
    }

    /**
     * Product types other than STANDARD accept every file. A STANDARD product accepts only a file
     * whose second line parses to STANDARD's type value. A missing line, a non-integer or an
     * unmatched value becomes UNKNOWN and gives false; an unreadable file makes `readLines` throw.
     */
    fun preCheckBeforeRestore(filePath: String): Boolean {
        if (productTypeManager.getCurrentProductType() != ProductType.STANDARD) {
            return true
        }

        val file = File(filePath)
        val charset: Charset = Charset.forName("UTF-8")
        // 文件第二行记录产品类型
        val licenseType =
            file.readLines(charset).getOrNull(1)
                ?.toIntOrNull()?.let { typeValue ->
                    ProductType.entries.find { it.type == typeValue }
                } ?: ProductType.UNKNOWN

        return licenseType == ProductType.STANDARD
    }

    /**
     * Leaves out `pathManager` and `outlineTree`, so neither receives the restore callbacks.
     */
    private fun getSerializerManagerList(): List<BaseManager> {
        return listOf(
            groupManager,
            floorManager,
            importGeometryManager,
            roomManager,
            doorManager,
            peopleTargetManager,
            behaviourManager,
            peopleProfileManager,
            peopleSourceManager,
            peopleManager,
            saveTeamManager,
            stairManager,
            rampManager,
            elevatorManager,
            vehicleShapeManager
        )
    }

    private fun onRestore() {
        getSerializerManagerList().forEach { it.onRestore() }
    }

    /**
     * Runs only after every manager has finished `onRestore`, so each finish step sees all
     * managers already restored.
     */
    private fun onRestoreFinish() {
        getSerializerManagerList().forEach { it.onRestoreFinish() }
    }

}
