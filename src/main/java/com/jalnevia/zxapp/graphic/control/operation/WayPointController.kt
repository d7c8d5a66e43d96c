/*
 * Keeps way-point model shapes in the scene in step with GoToWayPointActionEntity objects and lets
 * the user place new way points with the mouse. A create-start event builds a preview shape and
 * maps the pending entity to it in the domain. Mouse moves cast a ray at visible rooms and doors,
 * falling back to the z = 0 plane, and show the preview only where a room contains the hit point.
 * A left click confirms and hands the entity to the behaviour manager, while a right click
 * cancels. Create, delete and update messages for way-point entities keep their shapes and the
 * domain map in sync, and the two onModelShape methods copy shape edits back to the entities.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.control.notifyEvent
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.geometry.DoubleDoorBase
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.WayPointModelShapeEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.room.RoomEntity

/**
 * The scene as the given Scene subclass; throws ClassCastException when it is another one.
 */
private inline fun <reified T : Scene> Scene.castScene(): T = this as T

/**
 * The controller as the given Controller subclass; throws ClassCastException when it is another one.
 */
private inline fun <reified T : Controller> Controller.castController(): T = this as T

class WayPointController : Controller(), IMessageController {

    private var previewModel: WayPointModelShapeEntity? = null

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance; it is passed to
         * behaviourManager.addAction when a placed way point is confirmed.
         */
        var targetBehaviourActionEntity: BehaviourActionEntity? = null
    }

    /**
     * The entity being placed; it stays non-null from the create-start event until a confirm or
     * cancel.
     */
    private var _entityToCreate: GoToWayPointActionEntity? = null
    /**
     * Set by selection events and read only by the early-return check in onMouseMoved.
     */
    private var _entityToModify: GoToWayPointActionEntity? = null

    private var _shouldUpdateModelShape: Boolean = true

    override fun initialize() {
        println("WayPointController initialize")
    }

    fun onRestore() {
    }

    override fun cleanup() {
        println("WayPointController cleanup")
    }

    override fun handleMessage(message: Message) {
        when (message) {
            is EventMessage -> {
                when (message.eventName) {
                    "onWayPointActionCreateStart" -> {
                        // Throws when the event carries no entity.
                        _entityToCreate = message.getData<GoToWayPointActionEntity?>("entity")!!
                        previewModel = WayPointModelShapeEntity(
                            scene!!.castScene<MainScene>().domain, this
                        ).also {
                            it.notifyCreate()
                        }
                        _entityToCreate?.let {
                            // The pending entity is mapped to the preview shape for the time of
                            // placement, and every cancel or confirm path removes this mapping
                            // again.
                            scene!!.castScene<MainScene>().domain.addToEntityToModelShapeMap(
                                it,
                                previewModel!!
                            )
                        }
                    }
                    "onWayPointActionCreateCancel" -> {
                        println("remove cancel $_entityToCreate")
                        _entityToCreate?.let {
                            scene!!.castScene<MainScene>().domain.removeFromEntityToModelShapeMap(
                                it
                            )
                        }
                        _entityToCreate = null
                        previewModel?.removeFromParent()
                        previewModel?.notifyDelete()
                        previewModel = null
                    }
                    "onWayPointActionSelected" -> {
                        val entity = message.getData<GoToWayPointActionEntity?>("entity")
                        _entityToModify = entity
                    }
                    "onWayPointActionSelectedCancel" -> {
                        _entityToModify = null
                    }
                }
            }
            is CreateMessage<*> -> {
                when (message.owner) {
                    is GoToWayPointActionEntity -> {
                        // A created way-point entity gets its own shape built from its position
                        // and radius, and any preview still in place is discarded.
                        val entity = message.owner
                        val modelShape =
                            WayPointModelShapeEntity(scene!!.castScene<MainScene>().domain, this).also {
                                it.posX = entity.posX
                                it.posY = entity.posY
                                it.posZ = entity.posZ
                                it.reachRadius = entity.reachRadius
                                it.notifyCreate()
                            }
                        println("WayPointController CreateMessage $entity")
                        scene!!.castScene<MainScene>().domain.addToEntityToModelShapeMap(
                            entity,
                            modelShape
                        )
                        _entityToCreate = null
                        previewModel?.removeFromParent()
                        previewModel?.notifyDelete()
                        previewModel = null
                    }
                }
            }
            is DeleteMessage<*> -> {
                // Delete messages for any other owner end handleMessage here.
                val entity = when (message.owner) {
                    is GoToWayPointActionEntity -> message.owner
                    else -> return
                }
                val domain = scene!!.castScene<MainScene>().domain
                // Removing the mapping hands back the shape, which is then removed from the scene
                // and deleted; nothing happens when the entity had no shape.
                val modelShape = domain.removeFromEntityToModelShapeMap(entity)
                modelShape?.let {
                    it.removeFromParent()
                    it.notifyDelete()
                }
            }
            is UpdateMessage<*, *> -> {
                val entity: GoToWayPointActionEntity = when (message.owner) {
                    is GoToWayPointActionEntity -> message.owner
                    else -> {
                        return
                    }
                }
                println("WayPointController UpdateMessage $entity ")
                val domain = scene!!.castScene<MainScene>().domain
                // Entities without a mapped shape are ignored.
                val modelShapeEntity = domain.getModelShapeByEntity(entity) ?: return
                val wayPointModelShapeEntity = modelShapeEntity as WayPointModelShapeEntity
                when (message.property.name) {
                    "posX" -> {
                        wayPointModelShapeEntity.posX = entity.posX.also {
                            println(it)
                        }
                    }
                    "posY" -> {
                        wayPointModelShapeEntity.posY = entity.posY.also {
                            println(it)
                        }
                    }
                    "posZ" -> {
                        wayPointModelShapeEntity.posZ = entity.posZ.also {
                            println(it)
                        }
                    }
                    "reachRadius" -> {
                        wayPointModelShapeEntity.reachRadius = entity.reachRadius
                    }
                }
                // Position and radius are both refreshed after any property change, including
                // names none of the branches above match.
                wayPointModelShapeEntity.updatePos()
                wayPointModelShapeEntity.updateRadius()
                wayPointModelShapeEntity.notifyUpdate()
            }
        }
    }

    /**
     * Copies the shape's position and the given room back into its entity within notifyInitiative;
     * throws ClassCastException when the mapped entity is not a GoToWayPointActionEntity.
     */
    fun onModelShapePosChange(wayPointModelShapeEntity: WayPointModelShapeEntity, room: RoomEntity?) {
        _shouldUpdateModelShape = false
        scene!!.castScene<MainScene>().domain.getEntityByModelShape(wayPointModelShapeEntity)
            ?.let { entity ->
                entity as GoToWayPointActionEntity
                entity.notifyInitiative {
                    entity.posX = wayPointModelShapeEntity.posX
                    entity.posY = wayPointModelShapeEntity.posY
                    entity.posZ = wayPointModelShapeEntity.posZ
                    entity.room = room

                    println("room-----$room")
                }
            }
        _shouldUpdateModelShape = true
    }

    /**
     * Copies the shape's reach radius back into its entity in the same way as
     * onModelShapePosChange.
     */
    fun onModelShapeReachRadiusChange(wayPointModelShapeEntity: WayPointModelShapeEntity) {
        _shouldUpdateModelShape = false
        scene!!.castScene<MainScene>().domain.getEntityByModelShape(wayPointModelShapeEntity)
            ?.let { entity ->
                entity as GoToWayPointActionEntity
                entity.notifyInitiative {
                    entity.reachRadius = wayPointModelShapeEntity.reachRadius
                }
            }
        _shouldUpdateModelShape = true
    }

    override fun update(delta: Float) {
        super.update(delta)
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        // Without a pending entity, a selected one or a preview there is nothing to move.
        if (_entityToCreate == null && _entityToModify == null && previewModel == null) return
        val ray = this.createRayByMousePosition(event)
        var resPos = Vector3f()
        var hasIntersect = false
        val rootNode =
            scene!!.controllers.firstOrNull { controller -> controller is SceneController }
                ?.castController<SceneController>()?.modelRoot
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")

        // Hit points on visible rooms and doors, excluding the preview itself
        val intersectResult = scene!!.intersect(ray, rootNode).filter {
            val node = it.first
            // Only visible nodes that carry a ModelShapeComponent are kept, so the !! on the next
            // filter's getComponent cannot hit a node without one.
            node.visible && node.components.any { compo -> compo is ModelShapeComponent }
        }.filter {
            val node = it.first
            val modelShapeComponent = node.getComponent<ModelShapeComponent>()!!
            val shape = modelShapeComponent.modelShape
            // The preview's own node is excluded so the ray does not hit the shape being placed.
            it.first != previewModel?.node && (shape is Room || shape is DoubleDoorBase)
        }.map {
            it.second
        }
        // With no room or door hit, intersectWithPlane writes the point on the plane through the
        // origin with normal (0, 0, 1) into resPos and reports whether the ray hits it.
        if (intersectResult.isEmpty()) {
            hasIntersect =
                ray.intersectWithPlane(Plane(Vector3f(0f, 0f, 1f), Vector3f()), resPos)
        } else {
            hasIntersect = true
            // The first element of the list that intersect returned is used.
            resPos = intersectResult.first()
        }
        if (hasIntersect) {
            val room = checkValidPosition(previewModel, resPos)
            // A point that lies in no room hides the preview, so its visibility shows whether the
            // last move found a valid spot.
            if (room != null) {
                previewModel?.let {
                    it.node.visible = true
                    it.posX = resPos.x
                    it.posY = resPos.y
                    it.posZ = resPos.z
                    _entityToCreate?.let { entity ->
                        entity.notifyInitiative {
                            entity.posX = resPos.x
                            entity.posY = resPos.y
                            entity.posZ = resPos.z
                            // The Room found by the room manager is cast to RoomEntity before it
                            // is stored.
                            entity.room = room as RoomEntity
                            println("-------${entity.room}")
                        }
                    }
                }
            } else {
                previewModel?.let {
                    it.node.visible = false
                }
            }


        } else {
            previewModel?.let {
                it.node.visible = false
            }
        }

    }

    private fun checkValidPosition(
        modelShapeEntity: WayPointModelShapeEntity?,
        loc: Vector3f,
    ): Room? {
        // Without a preview no room is looked up, so a position is accepted only while a placement
        // is in progress.
        if (modelShapeEntity != null) {
            val room = scene!!.castScene<MainScene>().domain.roomManager.findRoomByPos(loc)
            return room
        }
        return null
    }

    override fun onMousePressed(event: MouseEvent) {
        super.onMousePressed(event)
        if (event.button == MouseEvent.Button.LEFT) {
            // The preview is visible only after a move that found a room, so a click elsewhere
            // does nothing; the !! on _entityToCreate assumes a preview always comes with a
            // pending entity.
            if (previewModel?.node?.visible == true) {
                val domain = scene!!.castScene<MainScene>().domain
                domain.removeFromEntityToModelShapeMap(_entityToCreate!!)
                // The entity is kept in a local variable because the field is cleared before
                // createWayPoint needs it.
                val baseActionEntity: GoToWayPointActionEntity? = _entityToCreate
                _entityToCreate = null
                previewModel?.removeFromParent()
                previewModel?.notifyDelete()
                previewModel = null
                baseActionEntity?.let {
                    createWayPoint(baseActionEntity)
                }
            }
        }
        // A right click cancels whether or not a placement is in progress, and the cancel event is
        // sent in every case.
        if (event.button == MouseEvent.Button.RIGHT) {
            notifyEvent("onWayPointActionCreateCancelBy3DScene")
            previewModel?.removeFromParent()
            previewModel?.notifyDelete()
            previewModel = null
            _entityToCreate?.let {
                scene!!.castScene<MainScene>().domain.removeFromEntityToModelShapeMap(it)
            }
            _entityToCreate = null
        }
    }

    /**
     * Announces success through the domain, then adds the action to its behaviour with
     * targetBehaviourActionEntity as the third argument, and finally clears the placement state.
     */
    private fun createWayPoint(entity: GoToWayPointActionEntity) {
        scene!!.castScene<MainScene>().domain.notifyEvent("onWayPointActionCreateSuccess", "entity" to entity)
        scene!!.castScene<MainScene>().domain.behaviourManager.addAction(
            entity,
            entity.behaviour,
            targetBehaviourActionEntity
        )
        _entityToCreate = null
        previewModel?.removeFromParent()
        previewModel = null
    }

}
