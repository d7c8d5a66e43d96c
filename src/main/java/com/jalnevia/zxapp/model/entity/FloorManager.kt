package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.entity.group.GroupManager
import com.jalnevia.zxapp.model.tree.BaseItem

/**
 * Holds the floors sorted ascending by workingValue and tracks which one is active; entityZMap
 * queues entities whose Z is applied later by updateZOfEntities.
 */
class FloorManager(override val domain: Domain, var entityZMap: MutableMap<BaseEntity, Float>) :
    IDomainOwner, Iterable<FloorEntity> {
    private var activeFloorIdx = 0
    private val floors = mutableListOf<FloorEntity>()
    lateinit var activeFloor: FloorEntity

    override fun iterator() = floors.iterator()

    /**
     * Collects at most one hit per floor, paired with that floor, so callers can tell which floor
     * each entity came from.
     */
    fun getEntitiesUnderMouse(position: Vec4, entities: MutableList<Pair<FloorEntity, BaseEntity>>) {
        val root = domain.entityManager.root
        val worldPos = Vec3(position.x, position.y, position.z)
        for (i in 0..<this.floors.size) {
            val floor = domain.floorManager.getFloorByIdx(i)
            floor.findFirst(root, worldPos, BuildRect.worldDirection, false)?.let { entities.add(Pair(floor, it)) }
        }
    }

    // Keeps the floors ordered by working value
    fun addFloor(floor: FloorEntity) {
        // Inserts after every floor with an equal or lower workingValue, so equal values keep
        // insertion order; e.g. values [1.0, 2.0] plus 1.0 lands at index 1.
        var i = 0
        while (i < floors.size) {
            if (floor.workingValue < this.getFloorByIdx(i).workingValue) {
                break
            }
            i++
        }
        floors.add(i, floor)
    }

    fun removeFloor(floor: FloorEntity) {
        floors.remove(floor)
        // If the active floor is removed, activates the highest remaining floor whose workingValue
        // is not above the removed one's; if none qualifies, i ends at -1.
        if (floor === activeFloor) {
            if (floors.isNotEmpty()) {
                var i = floors.size - 1
                while (i >= 0) {
                    if (floors.getOrNull(i)?.workingValue?.let { it <= floor.workingValue } ?: false) {
                        break
                    }
                    i--
                }
                this.setAsActive(i)
            } else {
                // An index of -1 leaves activeFloor unchanged and only bumps the dropdown counter
                // so the UI refreshes.
                this.setAsActive(-1)
            }
        }
    }

    /**
     * Exact Double equality, so a value produced by different arithmetic may not match.
     */
    fun findFloor(v: Double) = this.floors.find { it.workingValue == v }

    fun findFloor(targetValue: Double, majorFloor: FloorEntity) = this.floors.find {
        it.workingValue == targetValue && it.majorFloorEntity == majorFloor
    }

    /**
     * Floor units become height by scaling with frontHeight; e.g. 2 floors at frontHeight 3.0
     * gives Z 6.0.
     */
    fun getFloorZ(f: Float) = f * I18NUtil.getCurrentSetting().frontHeight

    fun calcFloorZ(f: Double) = f.toFloat() * I18NUtil.getCurrentSetting().frontHeight

    fun up() {
        // Throws rather than clamping, so callers must check size before moving.
        if (this.activeFloorIdx + 1 >= floors.size) {
            throw Exception("Floor is out of range")
        }
        this.setAsActive(this.activeFloorIdx + 1)
    }

    fun down() {
        if (this.activeFloorIdx - 1 < 0) {
            throw Exception("Floor is out of range")
        }
        this.setAsActive(this.activeFloorIdx - 1)
    }

    fun getFloorByIdx(value: Int) = floors[value]

    private fun setAsActive(value: Int) {
        // An out-of-range index still bumps the dropdown counter, letting the UI resync without
        // changing the active floor.
        if (value < 0 || this.floors.getOrNull(value) == null) {
            this.domain.uiMessage.activeFloorDropdown++
            return
        }
        // Reselecting the current index does nothing, which avoids a needless view refresh.
        if (this.activeFloorIdx != value) {
            this.activeFloorIdx = value
            this.activeFloor = this.floors[value]
            this.domain.uiMessage.activeFloorDropdown++
            this.floors.forEachIndexed { idx, floor ->
                floor.selectGroup.enable = value == idx
            }

            this.domain.cameraManager.active.refreshView()
        }
    }

    fun contains(rawEntity: BaseEntity) = floors.contains(rawEntity)

    fun size() = floors.size

    /**
     * Applies each queued entity's Z as originZ plus its floor height, then empties the queue so
     * each entry is applied once.
     */
    fun updateZOfEntities(originZ: Float) {
        val root = domain.entityManager.root
        for (pair in entityZMap) {
            val z = originZ + getFloorZ(pair.value)
            when (val key = pair.key) {
                is GroupEntity -> root.findNeighborsDepthFirst(key.id, IsIntersectWithGeomAABBFilter(Vec3.z * z, domain)).forEach {
                    key.baseGroup.getChildren().remove(it)
                    it.transform.position = it.transform.position.copy(z = z)
                }

                else -> with(key.entityComp.entityNode) {
                    transform.position = transform.position.copy(z = z)
                }
            }
        }
        // Cleared after the loop; clearing inside the iteration would invalidate the iterator.
        entityZMap.clear()
    }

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
         * The group command is built once here so redo and undo reuse the same group.
         */
        private val groupCmd = GroupManager.CreateGroupCommand(domain, I18NUtil.getCurrentSetting().floorInitName(workingValue.toString()), BaseItem.Type.Floor)

        override fun createEntity(): FloorEntity {
            groupCmd.execute()
            val floorEntity = FloorEntity(groupCmd.entity, workingValue)
            domain.floorManager.addFloor(floorEntity)
            return floorEntity
        }

        override fun undoFun() {
            // Removes the floor from the manager before undoing its group, the reverse of the
            // creation order.
            domain.floorManager.removeFloor(entity)
            groupCmd.undo()
        }
    }

    class DeleteFloorCommand(floorEntity: FloorEntity) : BaseDeleteCommand<FloorEntity>(floorEntity) {
        override fun deleteEntity() {
            domain.floorManager.removeFloor(entity)
        }

        override fun restoreEntity(restore: (FloorEntity) -> FloorEntity): FloorEntity {
            // The placeholder value 0.0 is expected to be overwritten by restore; the result is
            // re-sorted by addFloor.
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
         * Stores ids rather than objects so the command resolves live entities after undo and redo
         * cycles.
         */
        private val targetEntityId = targetEntity.getId().id

        private val oldTargetEntityParentId = targetEntity.parentID

        private val newFloorCmd = newFloorWorkingValue?.run {
            CreateFloorCommand(domain, newFloorWorkingValue)
        }
        private val existFloorEntityId = existFloorEntity?.getId()?.id
        private fun getExistFloorEntity() = this.existFloorEntityId?.run {
            domain.entityManager.getEntity(this) as FloorEntity?
        }

        private fun getTargetEntity() =
            domain.entityManager.getEntity(targetEntityId)!!

        override fun execute() {
            // The Z is queued before reparenting; it takes effect only when updateZOfEntities
            // runs.
            domain.floorManager.entityZMap[getTargetEntity()] = baseZ
            if (newFloorCmd != null) {
                newFloorCmd.execute()
                getTargetEntity().removeFromParent()
                newFloorCmd.entity.selectGroup.addChild(getTargetEntity())
            } else {
                getExistFloorEntity()!!.selectGroup.addChild(getTargetEntity())
            }
        }

        override fun undo() {
            getTargetEntity().removeFromParent()

            // Put the entity back into its previous parent group
            if (oldTargetEntityParentId >= 0) {
                val group = domain.entityManager.getEntity(oldTargetEntityParentId) as GroupEntity
                group.addChild(getTargetEntity())
            }

            // The new floor is undone last, after the entity has left its group.
            newFloorCmd?.undo()
        }
    }

    class SortEntityToFloorCommand(
        private val domain: Domain,
        createFloorList: Set<Double>,
        changeEntityToNewFloorList: List<Pair<BaseEntity, Int>>,
        changeEntityToExistFloorList: List<Pair<BaseEntity, GroupEntity>>
    ) : Command() {
        private val createFloorList = createFloorList.map { CreateFloorCommand(domain, it) }
        /**
         * The second value indexes into createFloorList, so it must match the iteration order of
         * createFloorList.
         */
        private val changeEntityToNewFloorList = changeEntityToNewFloorList.map {
            Pair(it.first.getId().id, it.second)
        }
        private val changeEntityToExistFloorList = changeEntityToExistFloorList.map {
            Pair(it.first.getId().id, it.second.getId().id)
        }

        // (old parent id, entity id) pairs used to restore the hierarchy on undo
        private val oldEntityParents = changeEntityToNewFloorList.map {
            Pair(it.first.parentID, it.first.getId().id)
        } + changeEntityToExistFloorList.map {
            Pair(it.first.parentID, it.first.getId().id)
        }

        override fun execute() {
            this.createFloorList.forEach {
                it.execute()
            }

            this.changeEntityToNewFloorList.forEach {
                val entity = domain.entityManager.getEntity(it.first)!!
                entity.removeFromParent()
                // Floors must already exist, which is why every creation runs before any move.
                this.createFloorList[it.second].entity.selectGroup.addChild(entity)
            }

            this.changeEntityToExistFloorList.forEach {
                val entity = domain.entityManager.getEntity(it.first)!!
                entity.removeFromParent()
                val floor = domain.entityManager.getEntity(it.second)!! as GroupEntity
                floor.addChild(entity)
            }
        }

        override fun undo() {
            // Restores parents before undoing floor creation so no entity is left inside a removed
            // floor.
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
