/*
 * Keeps the domain's list of behaviour entities, creates one default behaviour on initialize and
 * turns action edits into UpdateBehaviourCommand objects run through the history manager. It
 * reacts to messages about other entities: created or deleted people profiles make ChangeProfile
 * actions refresh, and deleted save teams, rooms, ramps and stairs are dropped from the actions
 * that point to them. Tool results on waypoint models either move the matching waypoint actions or
 * copy them into new actions. For persistence, deserializer fills the list with fresh entities,
 * onRestore then resolves their references, and onRestoreFinish sends create notifications for
 * every behaviour and action.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.WayPointModelShapeEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.model.tree.EntityItem

/**
 * Builds a behaviour whose only action is a GoToExits action owned by it, added through
 * BehaviourEntity.addAction.
 */
fun createDefaultBehaviour(domain: Domain): BehaviourEntity {
    return BehaviourEntity(domain).apply {
        addAction(GoToExitsActionEntity(domain, this))
    }
}

/**
 * 疏散策略管理器
 */
class BehaviourManager(domain: Domain) : BaseManager(domain) {
    /**
     * allBehaviourEntity returns this same list object behind a read-only type, so changes made
     * through listOfBehaviourEntity show up there as well.
     */
    var listOfBehaviourEntity: MutableList<BehaviourEntity> = mutableListOf()

    val allBehaviourEntity: List<BehaviourEntity> get() = listOfBehaviourEntity

    /**
     * This only builds the command. It neither runs it nor adds anything to the list, and
     * lastCount goes up on every call whether or not the command is ever executed.
     */
    fun createBehaviour(name: String, baseBehaviour: BehaviourEntity? = null): CreateBehaviourCommand = CreateBehaviourCommand(domain, name, baseBehaviour).apply {
        lastCount++
    }
    fun removeBehaviour(entity: BehaviourEntity) {
        listOfBehaviourEntity.remove(entity)
        notifyDelete(entity)
    }

    /**
     * The action list is changed directly, not through BehaviourEntity.addAction, so no list
     * notify happens here. Instead, the id lists from before and after the change are stored in
     * the command, which is then executed through the history manager.
     */
    fun addAction(
        action: BehaviourActionEntity,
        behaviour: BehaviourEntity,
        targetActionEntity: BehaviourActionEntity? = null
    ) {
        // originIds is taken before any change, so that the command records the true earlier
        // order.
        val finalAction = behaviour.actions.firstOrNull { it.isFinal }
        val originIds = behaviour.actions.map { it.id.id }
        val command = UpdateBehaviourCommand(behaviour, true).apply {
            addActions = listOf(action.id.id)
        }
        // A final action never sits alongside another final one here: if one already exists, the
        // user must confirm the replacement, and cancelling leaves the list and history unchanged.
        // For example, with [A, F] and a new F2, confirming gives [A, F2], actions becomes ([a, f]
        // to [a, f2]) and removeActions becomes [f].
        if (action.isFinal) {
            fun replaceFinalAction(finalAction: BehaviourActionEntity) {
                behaviour.actions.remove(finalAction)
                behaviour.actions += action
                val nowIds = behaviour.actions.map { it.id.id }
                command.apply {
                    actions = originIds to nowIds
                    removeActions = listOf(finalAction.id.id)
                    modifyActionsType = UpdateBehaviourCommand.ModifyActionsType.Replace
                }
                domain.historyCommandManager.executeCommand(command)
            }
            if (finalAction != null) {
                domain.dialogMgr.popupTwoStateAffirm(
                    info = I18NUtil.currentSetting.newActionWillReplaceTo(
                        action.name,
                        finalAction.name
                    ),
                    title = I18NUtil.currentSetting.deleteExistingAction,
                    cancelVisible = true,
                    onCancel = {}
                ) {
                    replaceFinalAction(finalAction)
                }
            } else {
                // When no final action exists yet, the new one is appended and recorded as a plain
                // Add.
                behaviour.actions += action
                val nowIds = behaviour.actions.map { it.id.id }
                command.apply {
                    actions = originIds to nowIds
                    modifyActionsType = UpdateBehaviourCommand.ModifyActionsType.Add
                }
                domain.historyCommandManager.executeCommand(command)
            }
        } else {
            // Non-final actions follow the same placement as BehaviourEntity.addAction: index 0
            // without a target, otherwise just after it. An absent target gives indexOf -1 and
            // therefore index 0.
            if (targetActionEntity == null) {
                behaviour.actions.add(0, action)
            } else {
                val index = behaviour.actions.indexOf(targetActionEntity)
                behaviour.actions.add(index + 1, action)
            }
            val nowIds = behaviour.actions.map { it.id.id }
            command.apply {
                actions = originIds to nowIds
                modifyActionsType = UpdateBehaviourCommand.ModifyActionsType.Add
            }
            domain.historyCommandManager.executeCommand(command)
        }
    }

    /**
     * BehaviourEntity.removeAction notifies the list change, and then a delete message is sent for
     * the action itself. No history command is recorded for this path.
     */
    fun removeAction(action: BehaviourActionEntity, behaviour: BehaviourEntity) {
        behaviour.removeAction(action)
        notifyDelete(action)
    }

    // 每创建一项就加一
    var lastCount: Int = 0

    //删除默认提供至少保留一个
    fun canDelete(): Boolean {
        // At least one behaviour has to remain, so with a single behaviour this returns false.
        return listOfBehaviourEntity.size > 1
    }

    /**
     * 初始化
     */
    override fun initialize() {
        println("BehaviourManager initialize")
        // The default behaviour gets its own localized name in place of the generic default name.
        val defaultEntity = createDefaultBehaviour(domain).apply {
            name = I18NUtil.currentSetting.enterAnyExit
        }
        // The behaviour and each of its actions are put into the entity map before the create
        // notifications below are sent.
        domain.entityManager.addEntityToMap(defaultEntity)
        for (action in defaultEntity.actions) {
            domain.entityManager.addEntityToMap(action)
        }
        notifyCreate(defaultEntity)
        notifyMultiCreate(defaultEntity.actions)
        listOfBehaviourEntity.add(defaultEntity)

        // The counter restarts at 0, so the default behaviour is not counted among the ones
        // created later.
        lastCount = 0
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>):List<BaseDeleteCommand<*>> {
        // LinkedHashSet removes duplicate entries while keeping the order in which entities were
        // first seen.
        val behaviourEntityWait = LinkedHashSet<BehaviourEntity>()
        val behaviourActionWait = LinkedHashSet<BehaviourActionEntity>()
        val result = mutableListOf<BaseDeleteCommand<*>>()
        for (item in entityItems) {
            val entity = item.entity
            if (entity is BehaviourEntity) {
                behaviourEntityWait += entity
            }
            // An action whose behaviour is also being deleted is skipped, because deleting the
            // behaviour already covers it. The check is repeated once all items are collected, so
            // the order of items in entityItems does not matter.
            if (entity is BehaviourActionEntity && entity.behaviour !in behaviourEntityWait) {
                behaviourActionWait += entity
            }
        }
        // All behaviour deletions come before any action removal in the returned list. For
        // example, the items [a1 of B, B] produce only DeleteBehaviourCommand(B).
        behaviourEntityWait.forEach { result.add(DeleteBehaviourCommand(it)) }
        behaviourActionWait.filter { it.behaviour !in behaviourEntityWait }
            .forEach { result.add(RemoveActionCommand(it.behaviour, it)) }
        return result
    }

    /**
     * Every result's source node must carry a ModelShapeComponent, or the !! throws. Only results
     * whose shape is a WayPointModelShapeEntity are kept. Changes are applied directly, or through
     * addAction, which runs its own command, so the returned list is always empty.
     */
    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        result.filter {
            val wayPointModel = it.sourceNode.components.firstOrNull {component->
                component is ModelShapeComponent
            } as ModelShapeComponent?
            wayPointModel!!.modelShape is WayPointModelShapeEntity
        }.let { validResult->
            when (mode) {
                // Each waypoint action that is found is moved to its own position transformed by
                // that result's worldApply matrix. A shape whose entity is null is skipped.
                ToolMode.Move -> {
                    validResult.forEach {
                        val wayPointModel = it.sourceNode.components.firstOrNull {component->
                            component is ModelShapeComponent
                        } as ModelShapeComponent?
                        (wayPointModel!!.modelShape!! as WayPointModelShapeEntity).entity?.let { eEntity ->
                            val afterPoint = eEntity.run {
                                var point = Vector3f(posX, posY, posZ)
                                val mat = it.worldApply.toTransformMatrix()
                                point = mat.mult(point)
                                point
                            }
                            // notifyInitiative wraps the change.
                            eEntity.notifyInitiative {
                                run {
                                    posX = afterPoint.x
                                    posY = afterPoint.y
                                    posZ = afterPoint.z
                                }
                            }
                        }
                    }
                }

                // Each kept result adds a new GoToWayPoint action to the same behaviour as its
                // source, placed at the source's transformed position and given the same
                // reachRadius. The source action itself is not changed.
                ToolMode.Copy -> {
                    validResult.forEach model@{
                        val wayPointModel = it.sourceNode.components.firstOrNull {component->
                            component is ModelShapeComponent
                        } as ModelShapeComponent?
                        val sourceEntity =
                            (wayPointModel!!.modelShape!! as WayPointModelShapeEntity).entity!!
                        val newAction =
                            GoToWayPointActionEntity(domain, sourceEntity.behaviour).apply {
                                val mat = it.worldApply.toTransformMatrix()
                                val point = Vector3f().apply {
                                    set(sourceEntity.posX, sourceEntity.posY, sourceEntity.posZ)
                                }
                                val afterPoint = mat.mult(point)

                                posX = afterPoint.x
                                posY = afterPoint.y
                                posZ = afterPoint.z

                                reachRadius = sourceEntity.reachRadius
                            }
                        // The new action is registered in the entity map before addAction is
                        // called. With a null target, addAction puts a non-final action at index
                        // 0, and each copy becomes its own history command.
                        domain.entityManager.addEntityToMap(newAction)
                        addAction(newAction, sourceEntity.behaviour, null)
                    }
                }
            }
            return emptyList()
        }
    }

    override fun handlerMessageInGraphics(message: Message) {
        // The base handler runs first, before this manager's own reactions.
        super.handlerMessageInGraphics(message)
        when (message) {
            is EventMessage -> {
                message.eventName
            }

            is CreateMessage<*> -> {
                // When a people profile is created, every ChangeProfile action in every behaviour
                // refreshes from the profile manager.
                if (message.owner is PeopleProfileEntity) {
                    ((message as EntityMessage<*>).owner as? PeopleProfileEntity)?.let {
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is ChangeProfileActionEntity) {
                                    it.updateFromPeopleProfileManager()
                                }
                            }
                        }
                    }
                }
            }

            is DeleteMessage<*> -> {
                // When a people profile is deleted, the same refresh runs on every ChangeProfile
                // action.
                if (message.owner is PeopleProfileEntity) {
                    ((message as EntityMessage<*>).owner as? PeopleProfileEntity)?.let {
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is ChangeProfileActionEntity) {
                                    it.updateFromPeopleProfileManager()
                                }
                            }
                        }
                    }
                }
                // SavePeople actions that pointed at the deleted team are moved to the first team
                // in the save-team list. first() throws NoSuchElementException if that list is
                // empty.
                if (message.owner is SaveTeamEntity) {
                    ((message as EntityMessage<*>).owner as? SaveTeamEntity)?.let {
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is SavePeopleActionEntity && it.team == message.owner) {
                                    it.team = domain.saveTeamManager.listOfSaveTeamEntity.first()
                                }
                            }
                        }
                    }
                }
                // A deleted room is removed from every GoToRooms action. If the room is a refuge,
                // it is also removed from each refuge action's specifyRooms, and once rooms, ramps
                // and stairs add up to zero the action falls back to Any. For example,
                // specifyRooms [r] with no ramps or stairs gives 0 after removing r, so the type
                // becomes Any.
                if (message.owner is RoomEntity) {
                    ((message as EntityMessage<*>).owner as? RoomEntity)?.let { room ->
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is GoToRoomsActionEntity) {
                                    it.rooms.remove(room)
                                }
                            }
                        }
                        if (room.isRefuge) {
                            listOfBehaviourEntity.forEach {
                                it.actions.forEach {
                                    if (it is GoToRefugeRoomsActionEntity) {
                                        it.specifyRooms.remove(room)
                                        val allRoomCount = it.specifyRooms.size + it.specifyRamps.size + it.specifyStairs.size
                                        if (allRoomCount == 0) {
                                            it.goToRefugeRoomsType = GoToRefugeRoomsActionEntity.GoToRefugeRoomsType.Any
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A ramp is removed from the same rooms list of GoToRooms actions. If it is a
                // refuge, it is also removed from specifyRamps, with the same fall back to Any
                // when nothing is left.
                if (message.owner is RampEntity) {
                    ((message as EntityMessage<*>).owner as? RampEntity)?.let { ramp ->
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is GoToRoomsActionEntity) {
                                    it.rooms.remove(ramp)
                                }
                            }
                        }
                        if (ramp.isRefuge) {
                            listOfBehaviourEntity.forEach {
                                it.actions.forEach {
                                    if (it is GoToRefugeRoomsActionEntity) {
                                        it.specifyRamps.remove(ramp)
                                        val allRoomCount = it.specifyRooms.size + it.specifyRamps.size + it.specifyStairs.size
                                        if (allRoomCount == 0) {
                                            it.goToRefugeRoomsType = GoToRefugeRoomsActionEntity.GoToRefugeRoomsType.Any
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A stair is handled the same way as a ramp, using specifyStairs for refuge
                // actions.
                if (message.owner is StairEntity) {
                    ((message as EntityMessage<*>).owner as? StairEntity)?.let { stair ->
                        listOfBehaviourEntity.forEach {
                            it.actions.forEach {
                                if (it is GoToRoomsActionEntity) {
                                    it.rooms.remove(stair)
                                }
                            }
                        }
                        if (stair.isRefuge) {
                            listOfBehaviourEntity.forEach {
                                it.actions.forEach {
                                    if (it is GoToRefugeRoomsActionEntity) {
                                        it.specifyStairs.remove(stair)
                                        val allRoomCount = it.specifyRooms.size + it.specifyRamps.size + it.specifyStairs.size
                                        if (allRoomCount == 0) {
                                            it.goToRefugeRoomsType = GoToRefugeRoomsActionEntity.GoToRefugeRoomsType.Any
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delete messages go out only for GoToWayPoint actions, then for all behaviours, and after
     * that the list is emptied.
     */
    override fun clear() {
        listOfBehaviourEntity.forEach {
            notifyMultiDelete(it.actions.filterIsInstance<GoToWayPointActionEntity>())
        }
        notifyMultiDelete(listOfBehaviourEntity)
        listOfBehaviourEntity.clear()
    }

    /**
     * This needs deserializer to have filled the list already. Each behaviour sets its actions'
     * back-references and lets them restore.
     */
    override fun onRestore() {
        println("BehaviourManager onRestore")
        listOfBehaviourEntity.forEach {
            it.restoreEntityById()
        }
    }

    /**
     * Create messages go out for all behaviours first, then for each behaviour's actions.
     */
    override fun onRestoreFinish() {
        println("BehaviourManager onRestoreFinish")
        notifyMultiCreate(listOfBehaviourEntity)
        listOfBehaviourEntity.forEach {
            notifyMultiCreate(it.actions)
        }
    }

    /**
     * 序列化
     * @param exporter IExporter
     * @return ElementWriter
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        // Only the behaviour list is written; lastCount is not stored.
        val elementWriter = exporter.getWriter(this)
        elementWriter.run {
            writeList("listOfBehaviourEntity", listOfBehaviourEntity)
        }
        return elementWriter
    }
    /**
     * 反序列化
     * @param reader ElementReader
     */
    override fun deserializer(reader: ElementReader) {
        // The list is cleared and then refilled from the stored list. The factory supplies an
        // empty BehaviourEntity for each stored element. No notifications are sent here;
        // references are resolved later in onRestore.
        listOfBehaviourEntity.clear()
        listOfBehaviourEntity += reader.readSerializerList("listOfBehaviourEntity") {
            BehaviourEntity(domain)
        }
        println("BehaviourManager deserializer")
    }
}
