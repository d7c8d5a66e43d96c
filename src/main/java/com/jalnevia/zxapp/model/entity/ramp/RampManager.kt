/*
 * Keeps the domain's ramp entities and the counter that numbers their default names, and turns
 * user actions into commands that create, clone or delete ramps. The create and clone helpers
 * share lastCount, so each call consumes one name suffix. The deserializer fills listOfRampEntity
 * and derives lastCount from its size, and the restore hooks then announce those entities,
 * register their doors and look up their rooms. Move and copy tool previews are filtered down to
 * ramps and mapped to per-ramp commands.
 */
package com.jalnevia.zxapp.model.entity.ramp

import androidx.compose.runtime.internal.StabilityInferred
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
import com.jalnevia.zxapp.model.entity.geometry.Ramp
import com.jalnevia.zxapp.model.tree.EntityItem

@StabilityInferred(parameters = 0)
class RampManager(domain: Domain) : BaseManager(domain) {
    var listOfRampEntity: MutableList<RampEntity> = mutableListOf()

    /**
     * Name suffix for new ramps; it is not serialized but set to the list size on load, so after
     * loading three ramps the next default name ends in 3.
     */
    var lastCount = 0

    fun createRamp(
        rampWidth: Float,
        startDoorWidth: Float,
        endDoorWidth: Float,
        startDoorPosition: Vector3f,
        startDoorDirection: Vector3f,
        endDoorPosition: Vector3f,
        endDoorDirection: Vector3f,

        inclineAngle: Float,
        inclineTangent: Float,

        color: Color,
    ): CreateRampToFloorCommand {
        // Post-increment uses the current value and then advances it: with lastCount 2 the name
        // ends in 2 and lastCount becomes 3. Both door names are derived from this ramp name
        // through the localized name functions.
        val name = rampDefaultName + lastCount++
        return CreateRampToFloorCommand(
            domain,
            name,
            I18NUtil.getCurrentSetting().doubleDoorBaseDoor1Name.invoke(name),
            I18NUtil.getCurrentSetting().doubleDoorBaseDoor2Name.invoke(name),

            rampWidth,
            startDoorWidth,
            endDoorWidth,
            startDoorPosition,
            startDoorDirection,
            endDoorPosition,
            endDoorDirection,

            inclineAngle,
            inclineTangent,

            color
        )
    }

    /**
     * Door centers go through the full matrix (mult), while directions, taken as doorStart minus
     * doorEnd, go through multNormal so the translation part of the transform does not shift them.
     */
    fun createRampClone(ramp: RampEntity, modify: Transform): CreateRampToFloorCommand {
        val name = rampDefaultName + lastCount++
        val mat = modify.toTransformMatrix()
        return CreateRampToFloorCommand(
            domain,
            name,
            I18NUtil.getCurrentSetting().doubleDoorBaseDoor1Name.invoke(name),
            I18NUtil.getCurrentSetting().doubleDoorBaseDoor2Name.invoke(name),
            ramp.width,
            ramp.startDoor.width,
            ramp.endDoor.width,
            ramp.startDoor.doorCenter.clone().also { mat.mult(it, it) },
            (ramp.startDoor.doorStart - ramp.startDoor.doorEnd).also { mat.multNormal(it, it) },
            ramp.endDoor.doorCenter.clone().also { mat.mult(it, it) },
            (ramp.endDoor.doorStart - ramp.endDoor.doorEnd).also { mat.multNormal(it, it) },

            ramp.inclineAngle,
            ramp.inclineTangent,
            ramp.color.copy()
        )
    }

    fun deleteRamp(ramp: RampEntity): DeleteRampCommand {
        return DeleteRampCommand(ramp)
    }

    /**
     * Ramps that return null for the point are skipped, because return@forEach only moves on to
     * the next ramp. The first ramp whose offset is below the tolerance ends the search with true,
     * e.g. 0.00005 < 0.0001; negative offsets also pass.
     */
    fun isPeopleInAnyRamp(loc:Vector3f, yOffsetTor: Float = 0.0001f): Boolean {
        listOfRampEntity.forEach {
            if ((it.getVerticalOffsetByPoint(loc)?:return@forEach) < yOffsetTor) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the backing list itself typed as read-only, so it reflects later additions and
     * removals.
     */
    val allRampEntity: List<RampEntity> get() {
        return listOfRampEntity
    }


    override fun initialize() {
    }

    /**
     * Each ramp announces itself and has both its doors registered as implicit doors before one
     * batch notification covers the whole list.
     */
    override fun onRestore() {
        listOfRampEntity.forEach {
            it.notifyCreate()

            domain.doorManager.createImplicitDoor(it.startDoor)
            domain.doorManager.createImplicitDoor(it.endDoor)
        }
        notifyMultiCreate(listOfRampEntity)
    }

    override fun onRestoreFinish() {
        listOfRampEntity.forEach {
            // Called with both flag values so each ramp resolves its room references in both
            // cases.
            it.refindRefRoom(true)
            it.refindRefRoom(false)
        }
    }

    /**
     * Delete notifications are sent before the list is emptied so listeners still receive the
     * entities.
     */
    override fun clear() {
        listOfRampEntity.forEach {
            it.notifyDelete()
        }
        notifyMultiDelete(listOfRampEntity)

        listOfRampEntity.clear()
        // reset param
        lastCount = 0
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("listOfRampEntity", listOfRampEntity)

        // not write, last count
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Clearing first makes loading replace the current ramps rather than append to them.
        listOfRampEntity.clear()
        val list = reader.readSerializerList("listOfRampEntity") { RampEntity(domain) }
        listOfRampEntity.addAll(list)
        // not read, but last count
        lastCount = listOfRampEntity.size
    }

    /**
     * Items whose entity is not a RampEntity are ignored; an empty input yields an empty command
     * list.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val cmds = mutableListOf<BaseDeleteCommand<*>>()
        entityItems.forEach {
            val entity = it.entity
            if (entity is RampEntity) {
                cmds.add(DeleteRampCommand(entity))
            }
        }
        return cmds
    }

    override fun createToolCommand(
        mode: ToolMode,
        result: List<ToolPreviewResult>
    ): List<Command> {
        val cmdList = mutableListOf<Command>()
        // Keeps only previews whose node shape is a Ramp; checkNotNull throws
        // IllegalStateException for a node without a ModelShapeComponent, which aborts the whole
        // call.
        var allRampChages = result.filter {
            val modelShapeComponent = it.sourceNode.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent?
            checkNotNull(modelShapeComponent)
            modelShapeComponent.modelShape is Ramp
        }

        when (mode) {

            ToolMode.Move -> {

                allRampChages.forEach {rampChange->

                    val modelShapeComponent = rampChange.sourceNode.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent?
                    checkNotNull(modelShapeComponent)
                    val ramp = modelShapeComponent.modelShape
                    checkNotNull(ramp)
                    // Move edits the existing ramp with the local transform and yields the command
                    // that applyTransform returns.
                    val cmd = (ramp as Ramp).applyTransform(
                        rampChange.localApply
                    )

                    cmdList.add(cmd)

                }

            }

            ToolMode.Copy -> {
                allRampChages.forEach {rampChange->
                    val modelShapeComponent = rampChange.sourceNode.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent?
                    checkNotNull(modelShapeComponent)
                    val ramp = modelShapeComponent.modelShape
                    checkNotNull(ramp)
                    // Copy builds a new ramp from the world transform, so each copied ramp also
                    // takes a fresh name suffix from lastCount.
                    val cmd = createRampClone(
                        ramp as RampEntity,
                        rampChange.worldApply
                    )
                    cmdList.add(cmd)
                }
            }
        }
        return cmdList
    }

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
        if (message is EventMessage) {
            // Runs only for EventMessage instances with this event name, after the base class has
            // handled the message; ramps are matched to the edited shape by equality.
            if (message.eventName == "onModelShapeEditFinished") {
                val modelShape: ModelShape = message.customData["modelShape"] as ModelShape
                val allRampEntity = mutableListOf<RampEntity>()
                listOfRampEntity.forEach {
                    if (it == modelShape) {
                        allRampEntity.add(it)
                    }
                }
                if (allRampEntity.isNotEmpty()) {
                }
            }
        }
    }


}
