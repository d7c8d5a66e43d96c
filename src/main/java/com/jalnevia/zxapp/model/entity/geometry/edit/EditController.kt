/*
 * Mouse controller for shape editing that sits in front of PickupController. It consumes
 * left-button presses, drags and releases that hit an edit item of the current model shape, and
 * forwards every other event to the picker. active(node) must be called first; initialize requires
 * a PickupController in the scene. A press on an item snapshots the geometry through IEditStore
 * and turns on the SmartCursorController magnet. Each move then sends an offset to the active
 * item. The drag ends either by recording an undo command or, for a Room, by raising
 * onModelShapeEditFinished; deActive rolls back any snapshot that was never committed.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.SceneMode
import com.jalnevia.zxapp.graphic.currentMode
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.notifyEvent
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Room

class EditController : Controller(), IMessageController {


    /**
     * Drag state: Normal, then PreDragged after a press on an item, then Dragging after the first
     * move or drag, then back to Normal.
     */
    private var state = State.Normal

    /**
     * Node whose TransformComponent maps rays and points into the shape's model space.
     */
    private var selectNode: Node? = null

    /**
     * Shape whose listOfEditItems are hit-tested; while it is null, hovering and dragging do
     * nothing.
     */
    private var currentModelShape: ModelShape? = null

    /**
     * Item that is hovered or selected and that receives drag offsets.
     */
    private var activeItem: EditItem? = null

    /**
     * Model-space hit point from the last testIntersection, or null when nothing was hit;
     * onPreDragged builds the drag plane from it.
     */
    private var intersectionPoint: Vector3f? = null

    /**
     * Geometry snapshot taken at press time; while it is non-null, the edit has not been committed
     * yet.
     */
    private var oldGeomInfo: Map<String, Any>? = null

    private lateinit var pickupController: PickupController

    /**
     * Set when the last press was consumed here; together with the release flag, it stops
     * onMouseClick from reaching the picker.
     */
    private var onMousePressedHandled = false

    private var onMouseReleasedHandled = false

    /**
     * Plane through the hit point that faces the view ray; it is used when the magnet has nothing
     * to snap to.
     */
    private var intersectionPlane: Plane? = null

    /**
     * Last item passed to activeEditItem; a repeat call with the same item does nothing.
     */
    private var cachedItem: EditItem? = null

    override fun handleMessage(message: Message) {

        if (message is MultiEventMessage) {
            // Refreshes only in EDIT mode, and only for events that carry the current model shape.
            if (message.eventName == "onModelShapeUpdate"
                && scene.currentMode == SceneMode.EDIT
            ) {

                for (event in message.events) {

                    val modelShape = event.customData["modelShape"] as ModelShape

                    if (modelShape == currentModelShape) {
                        modelShape.updateEditItemDrawable()
                    }
                }

            }
        }


    }

    override fun initialize() {
        val controller = scene.controllers.firstOrNull { it is PickupController }
            ?: throw IllegalArgumentException("${PickupController::class} don't exist!")
        pickupController = controller as PickupController
        enabled = false
    }

    override fun cleanup() {

    }


    fun active(node: Node) {

        selectNode = node

        // Becomes null when the node has no ModelShapeComponent, which turns off all editing for
        // that node.
        currentModelShape =
            (node.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent?)?.modelShape

    }

    fun deActive() {

        // A snapshot that is still present means a press had no completing onPostDragged, so the
        // geometry is restored to its state before the press.
        if (oldGeomInfo != null) {
            val modelShape = currentModelShape
            val entity = if (modelShape != null) (scene as MainScene).domain.getEntityByModelShape(modelShape) else null
            if (entity is IEditStore) {
                entity.restoreGeomInfo(oldGeomInfo!!)
            }
            currentModelShape?.updateGeomComponent()
        }


        // The magnet is on only outside Normal, so it is turned off only then.
        if (state != State.Normal) {
            scene.getController<SmartCursorController>().turnOffMagnet()
            state = State.Normal
        }

        selectNode = null
        currentModelShape = null
        activeItem = null
        oldGeomInfo = null
    }

    override fun onMouseClick(event: MouseEvent) {
        // A click goes to the picker only if neither the press nor the release was consumed here.
        if (!(onMousePressedHandled || onMouseReleasedHandled)) {
            pickupController.onMouseClick(event)
        }
    }

    override fun onMouseMoved(event: MouseEvent) {

        when (state) {
            State.Normal -> {
                onHovering(event)
                pickupController.onMouseMoved(event)
            }

            // After press and release without motion, the state stays PreDragged, so plain mouse
            // movement starts the drag (click to grab).
            State.PreDragged -> {
                state = State.Dragging
                onDragging(event)
            }

            State.Dragging -> {
                onDragging(event)
            }


        }

    }

    override fun onMousePressed(event: MouseEvent) {


        onMousePressedHandled = false

        // Only the left button takes part in editing; other buttons always reach the picker.
        if (event.button == MouseEvent.Button.LEFT) {

            when (state) {
                State.Normal -> {

                    val editItem = testIntersection(event)

                    // Passing null when nothing is hit clears the previous hover.
                    activeEditItem(editItem, EditItemState.Selected)

                    if (editItem != null) {
                        state = State.PreDragged
                        onPreDragged(event)
                        onMousePressedHandled = true
                    }

                }

                // A second press while dragging drops the item; this ends a click-to-grab drag.
                State.Dragging -> {
                    state = State.Normal
                    activeEditItem(null, EditItemState.Normal)
                    onPostDragged(event)
                    onMousePressedHandled = true
                }

                else -> {

                }


            }

        }


        if (!onMousePressedHandled) {
            pickupController.onMousePressed(event)
        }
    }

    override fun onMouseReleased(event: MouseEvent) {

        onMouseReleasedHandled = false

        if (event.button == MouseEvent.Button.LEFT) {


            // A release ends only a real drag; a release still in PreDragged keeps the grab alive
            // until the next press.
            if (state == State.Dragging) {

                state = State.Normal
                activeEditItem(null, EditItemState.Normal)
                onPostDragged(event)
                onMouseReleasedHandled = true

            }

        }

        if (!onMouseReleasedHandled) {
            pickupController.onMouseReleased(event)
        }
    }

    override fun onMouseDragged(event: MouseEvent) {


        var onMouseDraggedHandled = false

        // The drag is consumed only with the left button down and in PreDragged or Dragging.
        if (event.isLeftButtonDown) {

            when (state) {
                State.PreDragged -> {
                    state = State.Dragging
                    onDragging(event)
                    onMouseDraggedHandled = true
                }

                State.Dragging -> {
                    onDragging(event)
                    onMouseDraggedHandled = true
                }

                else -> {

                }


            }


        }

        if (!onMouseDraggedHandled) {
            pickupController.onMouseDragged(event)
        }
    }

    /** 在编辑状态，检测当前鼠标位于哪一个编辑项上  */
    private fun testIntersection(event: MouseEvent): EditItem? {

        // The ray is built from the mouse position in world space.
        val srcRay = createRayByMousePosition(event)

        // Items test in model space, so the ray is moved into the selected node's local frame.
        val ray = srcRay.toLocalRay()

        // With no shape, this returns null and leaves intersectionPoint unchanged.
        val modelShape = currentModelShape ?: return null

        // Edge items (the outline polylines) are tested after the other edit items
        val intersection = testIntersectionOfEditItemList(ray,
            modelShape.listOfEditItems.sortedBy { it is EditEdgeItem })


        return if (intersection != null) {
            // Kept so that onPreDragged can place the drag plane at the hit point.
            intersectionPoint = intersection.second
            intersection.first
        } else {
            intersectionPoint = null
            null
        }
    }


    /** 检测被光线相交所有编辑项中最靠近相机的编辑项  */
    private fun testIntersectionOfEditItemList(
        ray: Ray,
        listOfItem: List<EditItem>,
    ): Pair<EditItem, Vector3f>? {

        // Every hit is collected first, so that the nearest one can be chosen.
        val intersectionResultList = mutableListOf<Pair<EditItem, Vector3f>>()

        for (item in listOfItem) {
            val point = Vector3f()
            item.run {
                // Inside run, the three-argument call resolves to the item's own testIntersection,
                // which is given the main camera.
                if (testIntersection(scene.mainCamera, ray, point)) {
                    intersectionResultList.add(Pair(item, point))
                }
            }
        }

        // Picks the hit with the smallest squared distance to the ray origin, for example 4 rather
        // than 9. On a tie, minByOrNull keeps the first hit, so non-edge items win over edge
        // items.
        return intersectionResultList.minByOrNull { (_, value) -> value.minus(ray.origin).lengthSquared() }

    }

    private fun onHovering(event: MouseEvent) {

        if (currentModelShape == null) return

        // Hover state follows the item under the cursor on every move in Normal.
        activeEditItem(testIntersection(event), EditItemState.Hovered)

    }

    private fun onPreDragged(event: MouseEvent) {

        if (currentModelShape == null) return

        currentModelShape?.run {
            // Saves the geometry before any change, so that the edit can be undone or rolled back.
            val entity = (scene as MainScene).domain.getEntityByModelShape(this)
            if (entity is IEditStore) {
                oldGeomInfo = entity.saveGeomInfo()
            }
        }


        // If no hit point was recorded, the plane keeps its previous value.
        if (intersectionPoint != null) {
            val srcRay = createRayByMousePosition(event)
            val ray = srcRay.toLocalRay()
            // The normal is the reversed local view direction, so the plane faces the camera and
            // passes through the hit point.
            intersectionPlane = Plane(ray.direction.mult(-1f), intersectionPoint!!)
        }

        // Throws if no SmartCursorController exists; otherwise the magnet snaps the cursor during
        // the drag.
        val controller = scene.controllers.find { it is SmartCursorController }
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        (controller as SmartCursorController).turnOnMagnet()
    }


    private fun onDragging(event: MouseEvent) {

        if (currentModelShape == null) return


        val controller = scene.controllers.find { it is SmartCursorController }
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")

        val currentPoint = (controller as SmartCursorController).currentPoint

        val currentPointLocal: Vector3f

        // When the magnet found nothing to snap to, the mouse ray is cut with intersectionPlane.
        // That plane must have been set by onPreDragged, or the !! throws.
        if (currentPoint.isDefaultPlane) {

            val srcRay = createRayByMousePosition(event)
            val ray = srcRay.toLocalRay()

            currentPointLocal = Vector3f()
            ray.intersectWithPlane(intersectionPlane!!, currentPointLocal)

        } else {

            // The magnet's world point is converted to model space in place.
            currentPointLocal = currentPoint.intersectionPoint.toLocal()

        }

        activeItem?.apply {

            // The offset is the cursor point minus the item's closest point; for loop and
            // direction items this is the cursor point itself.
            val offset = currentPointLocal - getClosedPoint(currentPointLocal)
            // An offset with any NaN component is dropped, so that move changes nothing.
            if (!offset.x.isNaN() && !offset.y.isNaN() && !offset.z.isNaN()) {
                changeActiveItem(offset)
            }

        }
    }

    private fun onPostDragged(event: MouseEvent) {

        if (currentModelShape == null) return

        // Every item goes back to Normal, which undoes the Selected and Origin marking from the
        // drag.
        currentModelShape!!.listOfEditItems.forEach {
            it.state = EditItemState.Normal
        }

        val entity = (scene as MainScene).domain.getEntityByModelShape(currentModelShape!!)

        // A change is recorded only when a snapshot exists and the entity can save its geometry.
        if (entity != null && entity is IEditStore && oldGeomInfo != null) {

            val info = entity.saveGeomInfo()

            if (currentModelShape is Room) {
                // Rooms raise an event with the old and new geometry instead of appending a
                // command themselves.
                notifyEvent("onModelShapeEditFinished",
                    Pair("modelShape", currentModelShape!!),
                    Pair("editStore", entity),
                    Pair("oldGeomInfo", oldGeomInfo!!),
                    Pair("newGeomInfo", info)
                )
            } else {
                // Other shapes push an undo command that holds the old and new geometry.
                val command = EditUpdateCommand(entity, oldGeomInfo!!, info)
                (scene as MainScene).domain.historyCommandManager.appendCommand(command)
            }


        }
        // Cleared so that deActive does not roll back a committed edit.
        oldGeomInfo = null


        currentModelShape?.updateEditItemDrawable()
        currentModelShape?.updateGeomComponent()


        val controller = scene.controllers.find { it is SmartCursorController }
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        (controller as SmartCursorController).run {

            turnOffMagnet()
        }


    }

    /**
     * Applies the offset, marks the target as Selected and every other item as Origin, then
     * rebuilds the drawables and the geometry component.
     */
    private fun changeActiveItem(vec: Vector3f) {

        if (currentModelShape == null) return

        val target = activeItem

        target?.apply {
            onChange(vec)
            state = EditItemState.Selected
            val others = currentModelShape!!.listOfEditItems.filter { it != target }
            others.forEach {
                it.state = EditItemState.Origin
            }
        }

        currentModelShape?.updateEditItemDrawable()
        currentModelShape?.updateGeomComponent()
    }


    /**
     * Does nothing when the item equals the last one, even with a different state. Example: item A
     * is hovered, then pressed; A stays Hovered until changeActiveItem marks it Selected.
     */
    private fun activeEditItem(item: EditItem?, itemState: EditItemState) {

        if (cachedItem != item) {

            cachedItem = item

            // The previous item is reset before the new one takes the requested state.
            activeItem?.apply { state = EditItemState.Normal }

            activeItem = item

            activeItem?.apply { state = itemState }

            currentModelShape?.updateEditItemDrawable()

            currentModelShape?.updateGeomComponent()

        }
    }


    private fun Ray.toLocalRay(): Ray {

        // The source ray is copied so it stays unchanged. Without a node or TransformComponent,
        // the copy stays in world space.
        val ray = Ray(origin.clone(), direction.clone())

        selectNode?.apply {
            val component = components.find { it is TransformComponent } as TransformComponent?

            component?.toModelSpace(this@toLocalRay, ray)
        }

        return ray
    }

    /**
     * Converts the receiver in place and returns it.
     */
    private fun Vector3f.toWorldSpace(): Vector3f {

        selectNode?.apply {
            val component = components.find { it is TransformComponent } as TransformComponent?

            component?.toWorldSpace(this@toWorldSpace, this@toWorldSpace)
        }

        return this
    }

    /**
     * Converts the receiver in place from world to model space and returns it.
     */
    private fun Vector3f.toLocal(): Vector3f {

        selectNode?.also {
            val component = it.components.find { it is TransformComponent } as TransformComponent?

            component?.toModelSpace(this, this)
        }

        return this
    }

    fun currentSelectNode(): Node? {
        return selectNode
    }

    fun isNodeEdit(node: Node): Boolean {
        // True only in EDIT mode, for the node passed to active.
        return if ((scene as MainScene).currentMode != SceneMode.EDIT)
            false
        else
            selectNode == node
    }

    enum class State {
        Normal,
        PreDragged,
        Dragging,
    }
}
