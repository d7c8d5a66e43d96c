/*
 * Keeps the domain's stair entities and turns editing actions into commands: creation, cloning,
 * deletion, and move or copy results from the tool preview. New stairs are named by appending the
 * running counter lastCount to a default name, and each stair's two doors are named from that
 * stair name. On restore every stair is announced and both of its doors are registered as implicit
 * doors with the door manager, and on restore finish each stair looks up its rooms again.
 * Serialization writes and reads the single list "listOfStairEntity", and clear and
 * deserialization reset the counter.
 */
package com.jalnevia.zxapp.model.entity.stair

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
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Stair
import com.jalnevia.zxapp.model.tree.EntityItem

class StairManager(domain: Domain) : BaseManager(domain) {

    var listOfStairEntity: MutableList<StairEntity> = mutableListOf()
    /**
     * Advanced by each create or clone, reset to 0 by clear, and set to the list size after
     * loading, so after loading 3 stairs the next name ends in 3.
     */
    var lastCount: Int = 0

    val allStairEntity: List<StairEntity>
        get() = listOfStairEntity

    fun createStair(
        width: Float, startDoorWidth: Float, endDoorWidth: Float, startCenter: Vector3f, startDirection: Vector3f,
        endCenter: Vector3f, endDirection: Vector3f, threadRiseValue: Float, threadRunValue: Float, color: Color,
    ): CreateStairToFloorCommand {
        // Post-increment uses the current counter, then raises it: with lastCount 0 the name ends
        // in 0 and lastCount becomes 1.
        val name = stairDefaultName + lastCount++
        return CreateStairToFloorCommand(
            domain, name,
            I18NUtil.currentSetting.doubleDoorBaseDoor1Name(name),
            I18NUtil.currentSetting.doubleDoorBaseDoor2Name(name),
            width, startDoorWidth, endDoorWidth, startCenter, startDirection, endCenter, endDirection,
            threadRiseValue, threadRunValue, color,
        )
    }

    /**
     * Copies width, door widths, rise, run and color from the source stair and places its two
     * doors with the given transform.
     */
    fun createStairClone(stairEntity: StairEntity, transform: Transform): CreateStairToFloorCommand {
        val name = stairDefaultName + lastCount++
        val matrix4f = transform.toTransformMatrix()
        // door centers and directions are transformed in place into the target placement
        return CreateStairToFloorCommand(
            domain, name,
            I18NUtil.currentSetting.doubleDoorBaseDoor1Name(name),
            I18NUtil.currentSetting.doubleDoorBaseDoor2Name(name),
            stairEntity.width, stairEntity.startDoor.width, stairEntity.endDoor.width,
            stairEntity.startDoor.doorCenter.clone().also { matrix4f.mult(it, it) },
            (stairEntity.startDoor.doorStart - stairEntity.startDoor.doorEnd).also { matrix4f.multNormal(it, it) },
            stairEntity.endDoor.doorCenter.clone().also { matrix4f.mult(it, it) },
            (stairEntity.endDoor.doorStart - stairEntity.endDoor.doorEnd).also { matrix4f.multNormal(it, it) },
            stairEntity.threadRise, stairEntity.threadRun, stairEntity.color.copy(),
        )
    }

    fun deleteStair(stair: StairEntity): DeleteStairCommand {
        return DeleteStairCommand(stair)
    }


    /**
     * A stair whose offset is null never matches, and any offset below tolerance does, negative
     * ones included: 0.00005 passes with the default 1e-4, while 0.0002 does not.
     */
    fun isPeopleInAnyStair(loc: Vector3f, tolerance: Float = 1e-4f): Boolean {
        return listOfStairEntity.any { it.getVerticalOffsetByPoint(loc)?.toFloat()?.let { t -> t < tolerance } == true }
    }

    override fun onRestore() {
        // Each stair and both of its doors are registered one by one before the single batch
        // notification for the whole list.
        listOfStairEntity.forEach {
            it.notifyCreate()
            domain.doorManager.createImplicitDoor(it.startDoor)
            domain.doorManager.createImplicitDoor(it.endDoor)
        }
        notifyMultiCreate(listOfStairEntity)
    }

    override fun onRestoreFinish() {
        // Runs refindRefRoom with true and with false on every stair, once the restore has
        // finished.
        listOfStairEntity.forEach {
            it.refindRefRoom(true)
            it.refindRefRoom(false)
        }
    }

    override fun initialize() {
    }

    override fun clear() {
        // Deletion is announced while the list still holds its entries, because the same list
        // instance is passed to notifyMultiDelete and only then emptied.
        listOfStairEntity.forEach{
            it.notifyDelete()
        }
        notifyMultiDelete(listOfStairEntity)
        listOfStairEntity.clear()
        lastCount = 0
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            writeList("listOfStairEntity", listOfStairEntity)
        }
    }

    override fun deserializer(reader: ElementReader) {
        // Emptied first so that reading again replaces the stairs rather than adding to them, and
        // each element is filled into a new StairEntity built for this domain.
        listOfStairEntity.clear()
        val listOfStairs = reader.readSerializerList("listOfStairEntity") {
            StairEntity(domain)
        }
        listOfStairEntity.addAll(listOfStairs)
        lastCount = listOfStairEntity.size
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val commands = mutableListOf<BaseDeleteCommand<*>>()
        // Items whose entity is not a StairEntity are skipped, so the result is empty when no
        // stair is selected.
        entityItems.forEach {
            if (it.entity is StairEntity) {
                commands.add(deleteStair(it.entity))
            }
        }
        return commands
    }

    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        val commands = mutableListOf<Command>()
        // Keeps only results whose source node's first ModelShapeComponent holds a Stair shape.
        val stairResult = result.filter {
            (it.sourceNode.components.firstOrNull { component -> component is ModelShapeComponent }
                    as ModelShapeComponent).modelShape is Stair
        }
        when (mode) {
            ToolMode.Move -> {
                stairResult.forEach {
                    val modelShape = it.sourceNode.components.firstOrNull { component -> component is ModelShapeComponent }
                    val modelShapeTemp = (modelShape as ModelShapeComponent).modelShape!!
                    // Move applies the local transform through the stair's own command, while Copy
                    // builds a new stair from the world transform.
                    commands.add((modelShapeTemp as Stair).applyTransform(it.localApply))
                }
            }
            ToolMode.Copy -> {
                stairResult.forEach {
                    val modelShape = it.sourceNode.components.firstOrNull { component -> component is ModelShapeComponent }
                    val modelShapeTemp = (modelShape as ModelShapeComponent).modelShape!!
                    commands.add(createStairClone(modelShapeTemp as StairEntity, it.worldApply))
                }
            }
        }
        return commands
    }

    override fun handlerMessageInGraphics(message: Message) {
        // The base handling always runs first, and only EventMessage instances get the
        // stair-specific handling.
        super.handlerMessageInGraphics(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onModelShapeEditFinished" -> {
                    val modelShape = message.customData["modelShape"] as ModelShape
                    val findStair = listOfStairEntity.filter { it == modelShape }
                    if (findStair.isNotEmpty()) {

                    }
                }
            }
        }
    }
}
