/*
 * Keeps the list of floors, tracks which one is active, assigns entities to floors by a recorded
 * base Z height, and builds the per-floor bounds used for rendering. selectIndex points into
 * listOfFloor. addFloor re-sorts by workingValue while a floor is selected, and most state changes
 * emit "onFloorModify", whose graphics handler rebuilds FloorInfo and pushes it to every
 * ZXGeomComponent. Undoable edits are nested Command classes that call back into
 * domain.floorManager. Entity heights are saved as id/Z pairs that deserializer keeps in
 * entityZMapList, and onRestore must run afterwards to turn them back into entities.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.engine.engine
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent
import com.jalnevia.zxapp.graphic.engine.materials.FloorInfo
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.utils.clearAndAddAll

import java.util.Collections
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.entity.group.GroupManager
import com.jalnevia.zxapp.model.tree.BaseItem

class FloorManager(domain: Domain) : BaseManager(domain), Iterable<FloorEntity> {
    /**
     * A synchronized list. floorList copies it under its lock so callers get a snapshot, and
     * sorting takes the same lock.
     */
    private val listOfFloor = Collections.synchronizedList(mutableListOf<FloorEntity>())
    /**
     * Base Z of each entity placed through a floor command; sortEntityToFloor re-evaluates only
     * these keys.
     */
    private val entityZMap = mutableMapOf<BaseEntity, Float>()
    /**
     * Maps each floor's baseGroup back to its floor, so groupToFloor and createDeleteCommand can
     * turn a deleted group into a floor deletion; onRestore rebuilds it.
     */
    private val floorGroupMap = mutableMapOf<GroupEntity, FloorEntity>()

    var selectIndex = -1
        private set(value) {
            assert(value in listOfFloor.indices) {}
            // The assert fires only when JVM assertions are enabled; otherwise out-of-range values
            // are clamped (5 with three floors becomes 2), and with no floors coerceIn throws
            // because the range is empty.
            field = value.coerceIn(listOfFloor.indices)
            domain.notifyEvent("onFloorModify")
        }

    /**
     * Throws IndexOutOfBoundsException while selectIndex is still -1, so workingValue, isActive
     * and getEgressGroupList need at least one selected floor.
     */
    private val selectFloor: FloorEntity
        get() = listOfFloor[selectIndex]

    var autoSortEgress = true
        set(value) {
            field = value
            domain.notifyEvent("onFloorModify")
        }

    /**
     * Read by checkNeedCreateFloor: when false, an entity always goes to the floor found for its
     * Z, and no new floor is proposed.
     */
    var autoCreateFloor = true
        set(value) {
            field = value
            domain.notifyEvent("onFloorModify")
        }

    /**
     * Band height used both to test whether a Z fits the found floor and to step out the
     * workingValue of a proposed new floor.
     */
    var floorHeight = 3.0
        set(value) {
            field = value
            domain.notifyEvent("onFloorModify")
        }

    fun groupToFloor(groupEntity: GroupEntity) = floorGroupMap[groupEntity]
    fun isActive(floorEntity: FloorEntity) = floorEntity == listOfFloor[selectIndex]

    fun openAllFloor() = floorList.forEach { it.setSwitchOn(true) }
    /**
     * Refuses the active floor by showing an affirm dialog (with an empty callback) and returning
     * false; any other floor passes.
     */
    fun deleteVerify(floorEntity: FloorEntity): Boolean {
        return if (isActive(floorEntity)) {
            domain.dialogMgr.popupTwoStateAffirm(I18NUtil.currentSetting.activeFloorCannotBeDeleted) {}
            false
        } else true
    }

    /**
     * Only builds the command; the caller must execute it, as initialize does.
     */
    fun createFloor(workingValue: Double) = CreateFloorCommand(domain, workingValue)

    //region add floor
    fun addFloor(floorEntity: FloorEntity) {
        // The group mapping is registered first, in both branches.
        floorGroupMap[floorEntity.baseGroup] = floorEntity
        val size = listOfFloor.size
        // With a valid selection, the new floor is sorted in and the previously active floor is
        // found again, so the same floor stays active. E.g. [0, 3] with 3 active (index 1), adding
        // -3 gives [-3, 0, 3] and selectIndex 2.
        if (selectIndex in 0 until size) {
            val activeEntity = listOfFloor[selectIndex]
            listOfFloor.add(floorEntity)
            // sortBy on a synchronized wrapper isn't atomic, so the explicit lock stops floorList
            // copies from seeing a half-sorted list.
            synchronized(listOfFloor) {
                listOfFloor.sortBy { it.workingValue }
            }
            //auto index
            selectIndex = listOfFloor.indexOf(activeEntity)
        } else {
            // With no selection, as for the first floor, the new floor is appended unsorted and
            // becomes active.
            val prevSize = listOfFloor.size
            listOfFloor.add(floorEntity)
            selectIndex = prevSize
        }

        // This fires after the selectIndex setter has already notified once.
        domain.notifyEvent("onFloorModify")
    }

    fun removeFloor(floorEntity: FloorEntity) {
        val size = listOfFloor.size
        if (selectIndex in 0 until size) {
            val activeEntity = listOfFloor[selectIndex]
            // Without assertions enabled, removing the active floor leaves indexOf at -1, which
            // the setter clamps to 0, or throws on if no floor remains.
            assert(
                activeEntity != floorEntity,
                { I18NUtil.currentSetting.activeFloorCannotBeDeleted })
            listOfFloor.remove(floorEntity)
            floorGroupMap.remove(floorEntity.baseGroup)
            //auto index
            selectIndex = listOfFloor.indexOf(activeEntity)
        } else {
            // With no valid selection, the first remaining floor becomes active; an empty list
            // leaves selectIndex untouched.
            listOfFloor.remove(floorEntity)
            if (listOfFloor.isNotEmpty()) {
                selectIndex = 0
            }
        }
        domain.notifyEvent("onFloorModify")
    }

    fun getEgressGroupList() = selectFloor.allGroup

    val floorList: List<FloorEntity> get() {
        synchronized(listOfFloor) {
            return listOfFloor.toList()
        }
    }

    override fun iterator() = listOfFloor.iterator()

    /**
     * Exact Double equality, so a workingValue computed by arithmetic may not match.
     */
    fun findFloor(v: Double) = listOfFloor.find { it.workingValue == v }

    /**
     * Moves to the next index, which is the next higher floor once the list is sorted. It switches
     * directly through setAsActive(Int), not through a command.
     */
    fun up() {
        if (this.selectIndex + 1 >= listOfFloor.size) {
            throw Exception("Floor is out of range")
        }
        this.setAsActive(this.selectIndex + 1)
    }

    fun down() {
        if (this.selectIndex - 1 < 0) {
            throw Exception("Floor is out of range")
        }
        this.setAsActive(this.selectIndex - 1)
    }

    fun getFloorByIdx(value: Int) = listOfFloor[value]

    fun contains(rawEntity: BaseEntity) = listOfFloor.contains(rawEntity)

    fun size() = listOfFloor.size

    /**
     * Range a floor covers, with each filter overriding its own bound. Without filters, the lowest
     * floor starts at -Double.MAX_VALUE, others start at their own workingValue, and each ends at
     * the nearest higher workingValue or Double.MAX_VALUE. E.g. floors 0, 3, 6 give (-MAX, 3), (3,
     * 6), (6, MAX).
     */
    fun getWorkingRange(floorEntity: FloorEntity): Pair<Double, Double> {
        val allFloor = floorList
        // Includes floorEntity itself; the strict comparisons below keep it out of both neighbour
        // searches.
        val otherFloor = allFloor.sortedBy { it.workingValue }
        var min: Double = floorEntity.minFilter ?: run {
            val prevFloor = otherFloor.filter {
                it.workingValue < floorEntity.workingValue
            }
            if (prevFloor.isNotEmpty()) {
                floorEntity.workingValue
            } else {
                -Double.MAX_VALUE
            }
        }
        var max: Double = floorEntity.maxFilter ?: run {
            val nextFloor = otherFloor.filter {
                it.workingValue > floorEntity.workingValue
            }
            if (nextFloor.isEmpty()) {
                Double.MAX_VALUE
            } else {
                nextFloor.minOf {
                    it.workingValue
                }
            }
        }
        return min to max
    }

    /**
     * Returns an unexecuted command that either creates a new floor for baseZ or targets the
     * existing floor, depending on checkNeedCreateFloor.
     */
    fun createEntityToFloor(entity: BaseEntity, baseZ: Float) = run {
        val (workingValue, floorEntity) = checkNeedCreateFloor(baseZ)
        CreateEntityToFloorCommand(domain, entity, baseZ, workingValue, floorEntity)
    }

    fun locateFloor(entity: BaseEntity): FloorEntity? {
        // First floor, in list order, that reports the entity as a member; null if none does.
        return floorList.firstOrNull { it.exist(entity) }
    }

    fun locateFloor(z: Float): FloorEntity {
        return findInExistFloor(z)
    }

    /**
     * Records the Z and adds the entity to the floor's selectGroup immediately, with no command
     * and nothing to undo.
     */
    fun createEntityToFloor(entity: BaseEntity, baseZ: Float, floor: FloorEntity) {
        entityZMap[entity] = baseZ
        floor.selectGroup.addChild(entity)
    }

    fun updateEntityZ(entity: BaseEntity, baseZ: Float) {
        // Only entities already tracked are updated; an untracked entity is not added.
        if (entityZMap.containsKey(entity)) {
            entityZMap[entity] = baseZ
        }
    }

    fun removeEntity(entity: BaseEntity) {
        // Drops only the Z record; the entity stays in its floor group.
        entityZMap.remove(entity)
    }

    /**
     * Picks the floor whose working range holds baseZ, lower bound inclusive. E.g. floors 0, 3, 6:
     * z 4.5 gives floor 3 and z -10 gives floor 0. A single floor is returned whatever the Z, a
     * range gap left by filters falls back to the first floor, and an empty list throws
     * NoSuchElementException.
     */
    private fun findInExistFloor(baseZ: Float): FloorEntity {
        val allFloor = floorList
        if (1 == allFloor.size) {
            return allFloor.first()
        }
        val otherFloor = allFloor.sortedBy { it.workingValue }
        val floor = otherFloor.firstOrNull {
            val (min, max) = getWorkingRange(it)
            baseZ >= min && baseZ < max
        }
        assert(floor != null, { "can't find a floor covered $baseZ" })
        return floor ?: allFloor.first()
    }

    /**
     * Returns either (new workingValue, null) or (null, existing floor). With autoCreateFloor, a Z
     * outside [workingValue, workingValue + floorHeight) of the found floor is snapped down to a
     * band step. E.g. only floor 0, height 3, z 7.5 gives difference 7.5, multi floor(2.5) = 2,
     * new floor 6.0; z -1 gives multi -1, new floor -3.0.
     */
    private fun checkNeedCreateFloor(baseZ: Float): Pair<Double?, FloorEntity?> {
        val floor = findInExistFloor(baseZ)
        return if (autoCreateFloor) {
            val (min, max) = floor.workingValue to floor.workingValue + floorHeight
            var z = baseZ
            if (z < min || z >= max) {
                val difference = z - floor.workingValue
                val multi = kotlin.math.floor(difference / floorHeight)
                floor.workingValue + multi * floorHeight to null
            } else {
                null to floor
            }
        } else {
            null to floor
        }
    }

    /**
     * Re-evaluates every tracked entity against the current floors. Entities needing a new floor
     * get an index into the ordered set of new workingValues, so entities sharing a band share one
     * floor. Entities whose existing floor's selectGroup isn't already their parent get a move.
     * E.g. with only floor 0, entities at z 7 and 8 both map to 6.0, index 0, and one floor is
     * created. Returns null when nothing changes.
     */
    fun sortEntityToFloor(): SortEntityToFloorCommand? {
        val entities = entityZMap.keys.toList()
        val set = linkedSetOf<Double>()
        val zInfoList = mutableListOf<Pair<BaseEntity, Int>>()
        val egressList = mutableListOf<Pair<BaseEntity, GroupEntity>>()
        for (entity in entities) {
            val baseZ = entityZMap.getOrDefault(entity, 0.0f)
            val (workingValue, floorEntity) = checkNeedCreateFloor(baseZ)
            if (workingValue != null) {
                // Iterable.indexOf follows the LinkedHashSet's insertion order, which
                // SortEntityToFloorCommand keeps when it maps the set to createFloorList, so the
                // index still points at the right command.
                if (set.contains(workingValue)) {
                    zInfoList += entity to set.indexOf(workingValue)
                } else {
                    zInfoList += entity to set.size
                    set += workingValue
                }

            } else {
                val groupEntity = floorEntity!!.selectGroup
                // Compares against the raw id, so an entity already in that group isn't moved
                // again.
                if (entity.parentID != groupEntity.id.id) {
                    egressList += entity to groupEntity
                }
            }
        }
        return if (egressList.isEmpty() && zInfoList.isEmpty()) null
        else SortEntityToFloorCommand(domain, set, zInfoList, egressList)
    }

    /**
     * Makes idx the active floor, then shows and switches on only that floor's baseGroup while
     * hiding every other floor. An index outside the list is clamped by the selectIndex setter, or
     * throws when there are no floors.
     */
    private fun setAsActive(idx: Int) {
        this.selectIndex = idx
        val floor = listOfFloor[idx]
        floor.setSwitchOn(true)
        for (it in listOfFloor) {
            it.baseGroup.visible = (it == floor)
            it.setSwitchOn(it == floor)
        }

        domain.notifyEvent("activeFloorChange")
    }

    /**
     * Captures positions, not entities, so undo returns to whatever floor sits at the old index by
     * then. Returns null for a floor not in the list.
     */
    fun setAsActive(floorEntity: FloorEntity): SetActiveFloorCommand? {
        val index = listOfFloor.indexOf(floorEntity)
        return if (index != -1) {
            SetActiveFloorCommand(domain, this.selectIndex, index)
        } else {
            null
        }
    }

    val workingValue
        get() = selectFloor.workingValue

    val workingValueFloat: Float
        get() = selectFloor.workingValue.toFloat()

    /**
     * One FloorInfo instance is refilled on each getFloorInfo call, so a caller holding it sees
     * later updates.
     */
    private val floorInfo = FloorInfo()
    /**
     * Builds FloorInfo from floors sorted by workingValue. Visibility comes from each floor's
     * switch and the heights from getWorkingRange. Converting ±Double.MAX_VALUE to Float gives
     * ±Infinity. With an initialized scene, each range is clamped to the model's AABB: e.g. model
     * z 0..10 and floors 0, 3 give (0, 3) and (3, 10).
     */
    fun getFloorInfo(): FloorInfo {
        val listOfFloorEntity = floorList.sortedBy { it.workingValue }
        val active = listOfFloorEntity.any { f -> f.getSwitchOn() }
        floorInfo.floorNum = listOfFloorEntity.size
        floorInfo.listOfVisible.clearAndAddAll(listOfFloorEntity.map {
            it.getSwitchOn()
        })
        floorInfo.listOfMinFloorHeight.clear()
        floorInfo.listOfMaxFloorHeight.clear()
        listOfFloorEntity.forEach {
            val (minf, maxf) = getWorkingRange(it)
            floorInfo.listOfMinFloorHeight.add(minf.toFloat())
            floorInfo.listOfMaxFloorHeight.add(maxf.toFloat())
        }
        // Throws if the running scene has no SceneController, even when no clamping would follow.
        val sceneController =
            engine.runningScene.controllers.firstOrNull { it -> it is SceneController }
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        if ((sceneController as SceneController).initialized) {
            val modelRoot = ((engine.runningScene.controllers.firstOrNull { it -> it is SceneController }
                ?: throw IllegalArgumentException(
                    "${SceneController::class} don't exist!"
                )) as SceneController).modelRoot
            val boundingVolumeComponent = (modelRoot.components.firstOrNull {
                    component -> component is BoundingVolumeComponent
            } as BoundingVolumeComponent?)!!
            // Box and matrix lists are cleared only here. Before initialization they keep the
            // previous call's contents, and if the volume isn't a BoundingBox they stay empty
            // while the heights stay unclamped.
            floorInfo.listOfOffsetMat.clear()
            floorInfo.listOfBoundingBox.clear()
            val modelBoundingVolume = boundingVolumeComponent.boundingVolume as? BoundingBox
            if (modelBoundingVolume != null) {
                val modelAABB = modelBoundingVolume.aabb
                for (i in 0 until floorInfo.floorNum) {
                    val localMin = modelAABB.min.clone()
                    localMin.z = maxOf(localMin.z,floorInfo.listOfMinFloorHeight[i])
                    floorInfo.listOfMinFloorHeight[i] = (localMin.z)
                    val localMax = modelAABB.max.clone()
                    localMax.z = minOf(localMax.z,floorInfo.listOfMaxFloorHeight[i])
                    floorInfo.listOfMaxFloorHeight[i] = (localMax.z)
                    val box = AABB(localMin,localMax)
                    floorInfo.listOfBoundingBox.add(box)
                    val mat4f = Matrix4f()
                    mat4f.loadIdentity()
                    // Each floor gets an identity offset matrix, one per bounding box.
                    floorInfo.listOfOffsetMat.add(mat4f)
                }

            }
        }
        return floorInfo
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): MutableList<BaseDeleteCommand<*>> {
        val commands = mutableListOf<BaseDeleteCommand<*>>()
        // Only groups that are some floor's baseGroup yield a DeleteFloorCommand; other items add
        // nothing here.
        val groupEntities = entityItems.map { it.entity }.filterIsInstance<GroupEntity>()
        for (groupEntity in groupEntities) {
            groupToFloor(groupEntity)?.also {
                commands += DeleteFloorCommand(it)
            }
        }
        return commands
    }

    //监听当前的Floor状态
    override fun handlerMessageInGraphics(message: Message) {
        // On "onFloorModify", rebuilds FloorInfo and hands it to every ZXGeomComponent under
        // modelRoot, turning splitOn on when any floor is switched on. Components are updated only
        // once the SceneController is initialized.
        if (message is MultiEventMessage) {
            when (message.eventName) {
                "onFloorModify" -> {
                    val floorInfo = getFloorInfo()
                    val list = floorList
                    var active = list.any { f ->
                        f.getSwitchOn()
                    }
                    println("active $active")
                    val sceneController =
                        engine.runningScene.controllers.firstOrNull { it -> it is SceneController }
                            ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
                    if ((sceneController as SceneController).initialized) {
                        val modelRoot = sceneController.modelRoot
                        val geoList = modelRoot.getComponentsIncludeChildren<ZXGeomComponent>()
                        for (geo in geoList){
                            geo.splitOn = active
                            geo.floorInfo = floorInfo
                        }
                    }
                }
            }
        }
    }

    override fun initialize() {
        // selectIndex is still -1 here, so addFloor appends this floor at 0.0 and selects it; each
        // setter below then notifies again.
        createFloor(0.0).execute()
        autoSortEgress = true
        autoCreateFloor = true
        floorHeight = 3.0
    }

    override fun clear() {
        synchronized(listOfFloor) {
            listOfFloor.clear()
        }
        entityZMap.clear()
        floorGroupMap.clear()
    }

    override fun onRestore() {
        // Maps are rebuilt from the restored floors. Saved entity ids are resolved through
        // entityManager, and ids with no entity are dropped.
        floorGroupMap.clear()
        entityZMap.clear()
        synchronized(listOfFloor) {
            listOfFloor.forEach {
                it.restoreEntityById()
                floorGroupMap[it.baseGroup] = it
            }
        }

        for (pair in entityZMapList) {
            val entity = domain.entityManager.getEntity(pair.first)
            if (entity != null) {
                entityZMap[entity] = pair.second
            }
        }
    }

    override fun onRestoreFinish() {}

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("listOfFloor", listOfFloor)
        writer.write("selectIndex", selectIndex)
        writer.write("autoSortEgress", autoSortEgress)
        writer.write("autoCreateFloor", autoCreateFloor)
        writer.write("floorHeight", floorHeight)

        // Entities are stored by id with their Z, since entity references can't be written
        // directly.
        writer.writeList("entityZMapList", entityZMap.entries.map {
            it.key.id.id to it.value
        })
        return writer
    }

    /**
     * Holds the id/Z pairs read by deserializer until onRestore can resolve them to entities.
     */
    private var entityZMapList = emptyList<Pair<Long, Float>>()
    override fun deserializer(reader: ElementReader) {
        val items = reader.readSerializerList("listOfFloor") { FloorEntity(domain, 0.0) }
        listOfFloor.clearAndAddAll(items)
        // Goes through the clamping setter, so it needs a non-empty listOfFloor, and a saved index
        // past the end becomes the last floor.
        selectIndex = reader.read("selectIndex", -1)
        autoSortEgress = reader.read("autoSortEgress", true)
        autoCreateFloor = reader.read("autoCreateFloor", true)
        floorHeight = reader.read("floorHeight", 3.0)
        entityZMapList = reader.readList("entityZMapList", 0L to 0f)
    }

    /**
     * Both execute and undo call the private setAsActive(Int), which hides all but the chosen
     * floor.
     */
    class SetActiveFloorCommand(private val domain: Domain, private val oldIdx: Int, private val newIdx: Int) : Command() {
        override fun execute() {
            domain.floorManager.setAsActive(this.newIdx)
        }

        override fun undo() {
            domain.floorManager.setAsActive(this.oldIdx)
        }
    }

    class CreateFloorCommand(domain: Domain, private val workingValue: Double) : BaseCreateCommand<FloorEntity>(domain) {
        /**
         * The group command is built when this command is constructed, named from the workingValue
         * string, and runs only in createEntity.
         */
        private val groupCmd = GroupManager.CreateGroupCommand(domain, I18NUtil.getCurrentSetting().floorInitName(workingValue.toString()), BaseItem.Type.Floor)

        override fun createEntity(): FloorEntity {
            groupCmd.execute()
            val floorEntity = FloorEntity(groupCmd.entity, workingValue)
            domain.floorManager.addFloor(floorEntity)
            return floorEntity
        }

        override fun undoFun() {
            // The floor leaves the manager before its group is undone, so floorGroupMap and the
            // list are cleaned first.
            domain.floorManager.removeFloor(entity)
            groupCmd.undo()
        }
    }

    class DeleteFloorCommand(floorEntity: FloorEntity) : BaseDeleteCommand<FloorEntity>(floorEntity) {
        override fun deleteEntity() {
            domain.floorManager.removeFloor(entity)
        }

        override fun restoreEntity(restore: (FloorEntity) -> FloorEntity): FloorEntity {
            // The FloorEntity built with working value 0.0 gets its state from restore, and only
            // the result is re-added through addFloor.
            val rs = restore(FloorEntity(domain, 0.0))
            domain.floorManager.addFloor(rs)
            return rs
        }
    }

    class CreateEntityToFloorCommand(
        private val domain: Domain,
        targetEntity: BaseEntity,
        private val baseZ: Float,
        newFloorWorkingValue: Double?,
        existFloorEntity: FloorEntity?
    ) : Command() {
        /**
         * Keeps ids rather than references and looks the entity up again on each use;
         * getTargetEntity throws if it is gone.
         */
        private val targetEntityId = targetEntity.id.id

        /**
         * Parent recorded at construction, so undo restores the hierarchy as it was when the
         * command was built.
         */
        private val oldTargetEntityParentId = targetEntity.parentID

        private val newFloorCmd = newFloorWorkingValue?.run {
            CreateFloorCommand(domain, newFloorWorkingValue)
        }
        private val existFloorEntityId = existFloorEntity?.id?.id
        private fun getExistFloorEntity() = this.existFloorEntityId?.run {
            domain.entityManager.getEntity(this) as FloorEntity?
        }

        private fun getTargetEntity() =
            domain.entityManager.getEntity(targetEntityId)!!

        private var oldBaseZ: Float? = null

        override fun execute() {
            // oldBaseZ is null when the entity wasn't tracked, which tells undo to remove the
            // record instead of restoring it.
            oldBaseZ = domain.floorManager.entityZMap[getTargetEntity()]
            domain.floorManager.entityZMap[getTargetEntity()] = baseZ
            if (newFloorCmd != null) {
                newFloorCmd.execute()
                getTargetEntity().removeFromParent()
                newFloorCmd.entity.selectGroup.addChild(getTargetEntity())
            } else {
                // The existing-floor path adds without removeFromParent, so it relies on addChild
                // to handle any current parent.
                getExistFloorEntity()!!.selectGroup.addChild(getTargetEntity())
            }
        }

        override fun undo() {
            getTargetEntity().removeFromParent()
            val prevZ = oldBaseZ
            if (prevZ != null) {
                domain.floorManager.entityZMap[getTargetEntity()] = prevZ
            } else {
                domain.floorManager.entityZMap.remove(getTargetEntity())
            }

            // Put the entity back into its previous parent group
            if (oldTargetEntityParentId >= 0) {
                val group = domain.entityManager.getEntity(oldTargetEntityParentId) as GroupEntity
                group.addChild(getTargetEntity())
            }

            // Floor creation is undone last, after the entity has left the new floor's group.
            newFloorCmd?.undo()
        }
    }

    class SortEntityToFloorCommand(
        private val domain: Domain,
        createFloorList: Set<Double>,
        changeEntityToNewFloorList: List<Pair<BaseEntity, Int>>,
        changeEntityToExistFloorList: List<Pair<BaseEntity, GroupEntity>>
    ) : Command() {
        /**
         * Built in set order, so the Int in changeEntityToNewFloorList indexes this list.
         */
        private val createFloorList = createFloorList.map { CreateFloorCommand(domain, it) }
        private val changeEntityToNewFloorList = changeEntityToNewFloorList.map {
            Pair(it.first.id.id, it.second)
        }
        private val changeEntityToExistFloorList = changeEntityToExistFloorList.map {
            Pair(it.first.id.id, it.second.id.id)
        }

        // (old parent id, entity id) pairs used to restore the hierarchy on undo
        private val oldEntityParents = changeEntityToNewFloorList.map {
            Pair(it.first.parentID, it.first.id.id)
        } + changeEntityToExistFloorList.map {
            Pair(it.first.parentID, it.first.id.id)
        }

        override fun execute() {
            // Floors must exist before entities move, because the next loop reads each new floor's
            // entity.
            this.createFloorList.forEach {
                it.execute()
            }

            this.changeEntityToNewFloorList.forEach {
                val entity = domain.entityManager.getEntity(it.first)!!
                entity.removeFromParent()
                this.createFloorList[it.second].entity.selectGroup.addChild(entity)
            }

            this.changeEntityToExistFloorList.forEach {
                val entity = domain.entityManager.getEntity(it.first)!!
                entity.removeFromParent()
                // The stored id is the existing floor's selectGroup, hence the GroupEntity cast.
                val floor = domain.entityManager.getEntity(it.second)!! as GroupEntity
                floor.addChild(entity)
            }
        }

        override fun undo() {
            // Parents are restored before floor creation is undone, so no entity is still inside a
            // group being removed.
            this.oldEntityParents.forEach {
                val entity = domain.entityManager.getEntity(it.second)!!
                entity.removeFromParent()
                if (it.first >= 0) {
                    val floor = domain.entityManager.getEntity(it.first)!! as GroupEntity
                    floor.addChild(entity)
                }
            }

            this.createFloorList.forEach {
                it.undo()
            }
        }
    }
}
