/*
 * Keeps the domain's doors in one list and hands out commands that create, clone and delete them.
 * New doors are named from a running counter. The create helpers at the bottom of the file build
 * the door entities from a colour, a width and up to two centre/direction pairs. Lifecycle hooks
 * send create or delete notices, save ordinary and level doors under separate keys, and rebind
 * room references once restore is done. Move and copy tool results become transform or clone
 * commands.
 */
package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Transform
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
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.geometry.Door
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.model.entity.geometry.isDoorDefaultColor

/**
 * Property
 * domain
 * listOfDoorEntity 所有门
 *
 * Function
 * createDoor 创建门的命令 CreateDoorToFloorCommand
 * deleteDoor 删除门的命令 DeleteDoorCommand
 * */
class DoorManager(domain: Domain) : BaseManager(domain) {

    // 已创建门 列表
    var listOfDoorEntity: MutableList<DoorEntity> = mutableListOf()

    /**
     * Suffix appended to doorDefaultName. Each create method post-increments it, clear() resets it
     * to 0, and deserializer sets it to the restored list size. So after loading 4 doors and 2
     * level doors, the next name ends in 6.
     */
    var lastCount = 0

    /**
     * Returns the backing list itself, with its level and implicit doors included, typed as
     * read-only.
     */
    val allDoors: List<DoorEntity>
        get() = listOfDoorEntity

    /**
     * Builds a fresh filtered list on every access.
     */
    val allLevelDoors: List<LevelDoorEntity>
        get() = listOfDoorEntity.filterIsInstance<LevelDoorEntity>()

    /**
     * 创建DoorEntity的命令
     * */
    fun createDoor(
        color: Color,
        width: Float,
        isExit: Boolean,
        originCenter: Vector3f?,
        originDirection: Vector3f?,
        oppositeCenter: Vector3f?,
        oppositeDirection: Vector3f?
    ): CreateDoorToFloorCommand {
        // Every call uses up one counter value, even if the returned command is never run.
        return CreateDoorToFloorCommand(
            domain,
            doorDefaultName + lastCount++,
            color,
            width,
            isExit,
            originCenter,
            originDirection,
            oppositeCenter,
            oppositeDirection
        )
    }

    fun createCloneDoor(
        doorEntity: DoorEntity,
        transform: Transform
    ): CreateDoorToFloorCommand {
        // Centres go through mult and directions through multNormal. Both act in place on the
        // clone() result rather than on the source door's vectors. A null vector stays null.
        val trans = transform.toTransformMatrix()
        return CreateDoorToFloorCommand(
            domain,
            doorDefaultName + lastCount++,
            doorEntity.color.copy(),
            doorEntity.width,
            doorEntity.isExit,
            doorEntity.originCenter?.clone()?.also { trans.mult(it, it) },
            doorEntity.originDirection?.clone()?.also { trans.multNormal(it, it) },
            doorEntity.oppositeCenter?.clone()?.also { trans.mult(it, it) },
            doorEntity.oppositeDirection?.clone()?.also { trans.multNormal(it, it) },
        )
    }

    /**
     * 移除DoorEntity的命令
     * */
    fun deleteDoor(doorEntity: DoorEntity): DeleteDoorCommand {
        return DeleteDoorCommand(doorEntity)
    }

    /**
     * 创建LevelDoorEntity的命令
     * */
    fun createLevelDoor(
        color: Color,
        width: Float,
        isExit: Boolean,
        originCenter: Vector3f?,
        originDirection: Vector3f?,
        oppositeCenter: Vector3f?,
        oppositeDirection: Vector3f?
    ): CreateLevelDoorCommand {
        return CreateLevelDoorCommand(
            domain,
            doorDefaultName + lastCount++,
            color.copy(),
            width,
            isExit,
            originCenter,
            originDirection,
            oppositeCenter,
            oppositeDirection
        )
    }

    /**
     * 移除LevelDoorEntity的命令
     * */
    fun deleteLevelDoor(levelDoor: LevelDoorEntity): DeleteLevelDoorCommand {
        return DeleteLevelDoorCommand(levelDoor)
    }

    /**
     * 隐式创建door实体
     * */
    fun createImplicitDoor(doorEntity: DoorEntity) {
        // Adds the door directly, without a command and without notifications.
        listOfDoorEntity.add(doorEntity)
    }

    /**
     * 隐式删除door实体
     * */
    fun deleteImplicitDoor(doorEntity: DoorEntity) {
        listOfDoorEntity.remove(doorEntity)
    }


    override fun initialize() {

    }

    /**
     * Notifications come before clear() because notifyMultiDelete receives this same list object,
     * which would be empty if cleared first. Resetting lastCount restarts naming for the next
     * document.
     */
    override fun clear() {
        listOfDoorEntity.forEach { it.notifyDelete() }
        notifyMultiDelete(listOfDoorEntity)
        listOfDoorEntity.clear()
        lastCount = 0
    }


    /**
     * Implicit doors stay in the list but get no create notifications.
     */
    override fun onRestore() {
        listOfDoorEntity.forEach {
            if (!it.isImplicitDoor) it.notifyCreate()
            if (!it.isImplicitDoor) notifyCreate(it)
        }
    }

    /**
     * 从文件恢复时 ，在所用引用实体创建完成后，刷新实体绑定关系
     * */
    override fun onRestoreFinish() {
        // Runs only after all referenced entities exist, so room lookups can resolve. Implicit
        // doors are skipped.
        listOfDoorEntity.forEach {
            if (!it.isImplicitDoor) it.refindRoomRefWithoutCheckOppositeValidation()
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        // LevelDoorEntity is a DoorEntity subtype, so the contains check keeps level doors out of
        // the first list. Implicit ordinary doors are dropped, while every level door is written,
        // implicit or not.
        val listLevel = listOfDoorEntity.filterIsInstance<LevelDoorEntity>()
        val listDoor = listOfDoorEntity.filter { !it.isImplicitDoor && !listLevel.contains(it) }
        writer.writeList("listOfDoorEntity", listDoor)
        writer.writeList("listOfLevelDoorEntity", listLevel)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Clearing first makes loading replace the current doors instead of appending to them.
        // Ordinary doors are added before level doors.
        listOfDoorEntity.clear()
        val listDoor = reader.readSerializerList("listOfDoorEntity") { DoorEntity(domain) }
        val listLevel = reader.readSerializerList("listOfLevelDoorEntity") { LevelDoorEntity(domain) }
        listOfDoorEntity.addAll(listDoor)
        listOfDoorEntity.addAll(listLevel)
        lastCount = listOfDoorEntity.size
    }

    /**
     * LevelDoorEntity must be tested before DoorEntity, since as a subtype it would otherwise
     * match the plain delete command. Non-door items are skipped.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        return entityItems.mapNotNull {
            when (val e = it.entity) {
                is LevelDoorEntity -> DeleteLevelDoorCommand(e)
                is DoorEntity -> DeleteDoorCommand(e)
                else -> null
            }
        }
    }

    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        val cmdList = ArrayList<Command>()
        // Every result's source node must carry a ModelShapeComponent with a non-null shape. Only
        // plain Door shapes pass; level doors are left out.
        val listDoor = result.filter {
            val shape =
                (it.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?)!!.modelShape
            shape is Door && shape !is LevelDoorEntity
        }
        when (mode) {
            // Move builds a transform command on the existing door from the local transform.
            ToolMode.Move -> {
                listDoor.forEach {
                    val shape =
                        (it.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?)!!.modelShape
                    cmdList.add((shape!! as Door).applyTransformCmd(it.localApply))
                }

            }

            // Copy clones the door with the world transform, producing a new named door per
            // result. Other tool modes add nothing and return an empty list.
            ToolMode.Copy -> {
                listDoor.forEach {
                    val shape =
                        (it.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?)!!.modelShape
                    cmdList.add(createCloneDoor(shape!! as DoorEntity, it.worldApply))
                }
            }
        }
        return cmdList
    }

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
        if (message is EventMessage)
            when (message.eventName) {
            }
    }
}

/**
 * Builds a DoorEntity from plain values without registering it. Colour is rebuilt from RGB only,
 * so Compose's Color constructor makes it fully opaque.
 */
fun createDoor(
    domain: Domain, name: String, color: Color,
    width: Float, isExit: Boolean,
    originCenter: Vector3f?, originDirection: Vector3f?,
    oppositeCenter: Vector3f?, oppositeDirection: Vector3f?
): DoorEntity {
    val result = DoorEntity(domain)
    result.width = width
    result.isExit = isExit
    result.name = name
    // Opposite-side vectors are set only when all four vectors are present. Otherwise only the
    // origin pair is copied, and that pair must be non-null. isCustomColor is true when the colour
    // differs from the default for that exit flag.
    if (originCenter != null && originDirection != null && oppositeCenter != null && oppositeDirection != null) {
        result.originCenter = originCenter.clone()
        result.originDirection = originDirection.clone()
        result.oppositeCenter = oppositeCenter.clone()
        result.oppositeDirection = oppositeDirection.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    } else {
        result.originCenter = originCenter!!.clone()
        result.originDirection = originDirection!!.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    }
    return result
}


/**
 * Same construction as createDoor, but it produces a LevelDoorEntity.
 */
fun createLevelDoor(
    domain: Domain, name: String, color: Color,
    width: Float, isExit: Boolean,
    originCenter: Vector3f?, originDirection: Vector3f?,
    oppositeCenter: Vector3f?, oppositeDirection: Vector3f?
): LevelDoorEntity {
    val result = LevelDoorEntity(domain)
    result.width = width
    result.isExit = isExit
    result.name = name

    // As in createDoor, a missing opposite vector leaves that side unset, while the origin pair is
    // required.
    if (originCenter != null && originDirection != null && oppositeCenter != null && oppositeDirection != null) {
        result.originCenter = originCenter.clone()
        result.originDirection = originDirection.clone()
        result.oppositeCenter = oppositeCenter.clone()
        result.oppositeDirection = oppositeDirection.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    } else {
        result.originCenter = originCenter!!.clone()
        result.originDirection = originDirection!!.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    }
    return result
}
