/*
 * Runs the interactive tool that places a people target in the scene. On start it builds a hidden
 * preview shape and a pending entity. Each mouse move ray-casts against visible room or
 * double-door shapes, falling back to the z = 0 ground plane, and shows the preview there when a
 * nearest room is found. A valid left click or a "create" UI message submits the pending entity as
 * a history command, then clears the preview and finishes; right click or Escape clears and
 * cancels. Entity create, update and delete messages keep each entity's own model shape in the
 * domain's entity-to-shape map in step, while shape-side moves and turns are written back into the
 * entity.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.CameraController.ViewMode
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.geometry.DoubleDoorBase
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.PeopleTargetModelShapeEntity
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity

class PeopleTargetController : CreatingOperationController(), IToolSettingListener {
    override val type: ToolType = ToolType.PeopleTarget

    /**
     * Shape that follows the cursor; it is never added to the entity-to-shape map, and it lives
     * from createPreview until cleanPreview.
     */
    private var previewModel: PeopleTargetModelShapeEntity? = null
    /**
     * Entity filled in by mouse moves and by "point" and "orientation" UI messages; only what it
     * holds when createPeopleTarget runs gets submitted.
     */
    private var _entityToCreate: PeopleTargetEntity? = null
    /**
     * Recomputed on every mouse move that hits something; left click creates only while it is
     * true, and cleanPreview resets it.
     */
    private var isPosValid: Boolean = false;

    /**
     * Cleared while a shape-originated change is written back into its entity, so update messages
     * handled meanwhile are not copied back onto the same shape.
     */
    private var _shouldUpdateModelShape: Boolean = true

    public override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is CreateMessage<*>) {
            // Messages about other entity types end here.
            val target = (message as EntityMessage<*>).owner as? PeopleTargetEntity ?: return
            println("PeopleTargetController CreateMessage")
            // The committed entity gets a new shape rather than the preview one, and it is
            // registered in the map so later update and delete messages can find it.
            val newModelShape = PeopleTargetModelShapeEntity((scene!! as MainScene).domain, this)
            newModelShape.posX = target.posX
            newModelShape.posY = target.posY
            newModelShape.posZ = target.posZ
            newModelShape.direction = target.direction
            newModelShape.notifyCreate()
            (scene!! as MainScene).domain.addToEntityToModelShapeMap(target, newModelShape)
            return
        } else if (message is UpdateMessage<*, *>) {
            if (!_shouldUpdateModelShape)
                return

            val target = (message as EntityMessage<*>).owner as? PeopleTargetEntity ?: return
            val modelShape =
                (scene!! as MainScene).domain.getModelShapeByEntity(target) as PeopleTargetModelShapeEntity?
                    ?: return
            // Only the changed property is copied, but the position, direction and update
            // notification below run for any property name, including unlisted ones.
            when (message.property.name) {
                "posX" -> modelShape.posX = target.posX
                "posY" -> modelShape.posY = target.posY
                "posZ" -> modelShape.posZ = target.posZ
                "direction" -> modelShape.direction = target.direction
            }
            modelShape.updatePos()
            modelShape.updateDirection()
            modelShape.notifyUpdate()
            return
        } else if (message is EventMessage) {
            if (message.eventName == "onCameraStateChange") {
                // Throws if the scene has no CameraController.
                val cameraController =
                    scene!!.controllers.firstOrNull { it is CameraController } as? CameraController
                        ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                // The tool stays usable in every view mode except the four 2D side views (left,
                // right, front and back).
                enableOperate(cameraController.viewMode != ViewMode.Right2D && cameraController.viewMode != ViewMode.Left2D && cameraController.viewMode != ViewMode.Front2D && cameraController.viewMode != ViewMode.Back2D)
                return
            }
        } else if (message is DeleteMessage<*> && message.owner is PeopleTargetEntity) {
            val entity = (message as EntityMessage<*>).owner as? PeopleTargetEntity ?: return
            val modelShape =
                (scene!! as MainScene).domain.removeFromEntityToModelShapeMap(entity) ?: return
            modelShape.removeFromParent()
            modelShape.notifyDelete()
        }
    }

    override fun uiSend(name: String, data: Any) {
        // Unknown names are ignored, and the value changes apply only while a pending entity
        // exists.
        when (name) {
            "orientation" -> {
                // The data must be a Float, otherwise the cast throws ClassCastException.
                val orientation =data as Float
                _entityToCreate?.let {
                    it.notifyInitiative {
                        it.direction = data
                    }

                }
            }

            "create" -> {
                createPeopleTarget()
            }

            "point" -> {
                // The data must be a Vector3f.
                val point = data as Vector3f
                _entityToCreate?.let {
                    it.notifyInitiative {
                        it.posX = point.x
                        it.posY = point.y
                        it.posZ = point.z
                    }
                }

            }

            else -> {
            }
        }
    }

    override fun onStart() {
        createPreview()
        println("PeopleTargetController onStart==========")
    }

    override fun onEnd() {
        cleanPreview()
        println("PeopleTargetController onEnd============")
    }

    /**
     * Rebuilds the preview, so a fresh pending entity replaces the old one and any values set on
     * it are dropped.
     */
    override fun onReset() {
        cleanPreview()
        createPreview()
    }

    fun createPreview() {
        _entityToCreate = PeopleTargetEntity((scene!! as MainScene).domain)
        previewModel = PeopleTargetModelShapeEntity((scene!! as MainScene).domain, this)
        previewModel?.notifyCreate()
        // Hidden until a mouse move finds a valid position.
        previewModel?.visible = false
    }

    private fun cleanPreview() {
        previewModel?.removeFromParent()
        previewModel?.notifyDelete()
        previewModel = null
        _entityToCreate = null
        isPosValid = false
        // Throws if no SmartCursorController exists; ending, cancelling, creating and resetting
        // all pass through here, so each of them turns the magnet off.
        val smartCursorController =
            scene!!.controllers.firstOrNull { it is SmartCursorController } as? SmartCursorController
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        smartCursorController.turnOffMagnet()
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        val ray = createRayByMousePosition(event)
        var loc = Vector3f()
        // Throws if no SceneController exists.
        val sceneController =
            scene!!.controllers.firstOrNull { it is SceneController } as? SceneController
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        // Only hits on visible nodes whose shape is a Room or a DoubleDoorBase count; the
        // preview's own node is excluded so the cursor never snaps onto itself, and the first
        // remaining hit point is used.
        val result = scene!!.intersect(
            ray,
            sceneController.modelRoot
        ).filter { (it.first.visible && (it.first.components.any { it is ModelShapeComponent })) }
            .filter {
                val modelShapeComponent =
                    (it.first.components.first { it is ModelShapeComponent } as ModelShapeComponent).modelShape
                it.first != previewModel?.node && (modelShapeComponent is Room || modelShapeComponent is DoubleDoorBase)
            }.map { it.second }
        // Without a room or door under the cursor, fall back to the ground plane
        val hit = if (result.isEmpty()) {
            // The plane has normal (0, 0, 1) through the origin, so a miss above the rooms lands
            // on z = 0; parallel or backward rays return false and hide the preview.
            ray.intersectWithPlane(Plane(Vector3f(0f, 0f, 1f), Vector3f()), loc)
        } else {
            loc = result.first()
            true
        }
        if (!hit) {
            previewModel?.node?.visible = false
            return
        }

        val targetLoc = loc
        // The position is valid whenever the manager's findNearestRoom returns a room for the
        // point, and that room is stored on the pending entity.
        val room = checkValidPosition(previewModel, targetLoc)
        isPosValid = (room != null)
        if (isPosValid) {
            previewModel?.let {
                it.node.visible = true
                it.posX = targetLoc.x
                it.posY = targetLoc.y
                it.posZ = targetLoc.z

                _entityToCreate?.let { entity ->
                    entity.notifyInitiative {
                        entity.posX = targetLoc.x
                        entity.posY = targetLoc.y
                        entity.posZ = targetLoc.z
                        entity.room = room
                    }
                }
            }
            // The UI receives the pending entity's position after this move has updated it.
            sendToUI("point", Vector3f(_entityToCreate!!.posX, _entityToCreate!!.posY, _entityToCreate!!.posZ))
        } else {
            previewModel?.node?.visible = false
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        super.onMousePressed(event)
        // Left click does nothing over an invalid spot. Right click clears the preview before
        // finishing and then cancelling.
        if (event.button == MouseEvent.Button.LEFT && isPosValid)
            createPeopleTarget()
        if (event.button == MouseEvent.Button.RIGHT) {
            cleanPreview()
            finishOperate()
            cancelOperate()
        }
    }

    override fun onKeyPressed(event: KeyEvent) {
        super.onKeyPressed(event)
        // 27 is the Escape key
        if (event.keyCode == 27) {
            cleanPreview()
            finishOperate()
            cancelOperate()
        }
    }

    /**
     * Copies the shape's position and the given room into the entity mapped to that shape. The
     * preview shape has no mapping, so its moves change nothing.
     */
    public fun onModelShapePosChange(peopleTargetModelShapeEntity: PeopleTargetModelShapeEntity, iroom: BaseEntity?) {
        _shouldUpdateModelShape = false
        (scene!! as MainScene).domain.getEntityByModelShape(peopleTargetModelShapeEntity)?.let { entity ->
            (entity as PeopleTargetEntity).notifyInitiative {
                posX = peopleTargetModelShapeEntity.posX
                posY = peopleTargetModelShapeEntity.posY
                posZ = peopleTargetModelShapeEntity.posZ
                room = iroom
            }

        }
        _shouldUpdateModelShape = true
    }

    public fun onModelShapeDirectionChange(peopleTargetModelShapeEntity: PeopleTargetModelShapeEntity) {
        _shouldUpdateModelShape = false
        (scene!! as MainScene).domain.getEntityByModelShape(peopleTargetModelShapeEntity)?.let { entity ->
            (entity as PeopleTargetEntity).notifyInitiative {
                // The lambda's it is the entity here, unlike the this-receiver form in
                // onModelShapePosChange.
                entity.direction = peopleTargetModelShapeEntity.direction
            }
        }
        _shouldUpdateModelShape = true
    }

    /**
     * The shape only gates the lookup: a null shape gives null, and otherwise the room comes from
     * the location alone.
     */
    public fun checkValidPosition(modelShapeEntity: PeopleTargetModelShapeEntity?, loc: Vector3f): BaseEntity? {
        if (null == modelShapeEntity)
            return null

        return (scene!! as MainScene).domain.peopleTargetManager.findNearestRoom(loc)
    }

    private fun createPeopleTarget() {
        if (null == _entityToCreate) return
        // The creation runs as a command through the history command manager rather than being
        // added directly. The shape for the committed entity then comes from the CreateMessage
        // branch of handleMessage.
        val command =
            (scene!! as MainScene).domain.peopleTargetManager.createPeopleTarget(_entityToCreate!!)

        (scene!! as MainScene).domain.historyCommandManager.executeCommand(command)
        // Drops the submitted entity from this controller, so a new preview needs createPreview
        // through onStart or onReset.
        cleanPreview()
        finishOperate()
    }
}
