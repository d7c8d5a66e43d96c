/*
 * Lets the user draw an axis-aligned rectangular room at a chosen height, and commits it as a room
 * that cuts into any existing rooms it overlaps. There are three ways to draw it: two left clicks
 * (the first fixes one corner, mouse movement previews the opposite corner, the second creates the
 * room), one left-button drag from corner to corner, or corner values sent from the tool settings
 * UI through uiSend. Cursor positions come from the SmartCursorController's current intersection
 * point, and calculateRectPointList turns each corner pair into four vertices kept in
 * verticesInput and drawn by the preview component under SceneController's previewRoot.
 * createPolygon turns those vertices into one undoable command, and resetProperty must run after
 * each creation or cancel so that flags and the preview node do not carry over.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolSettingController
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.PolygonRoomPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.CameraController.ViewMode
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.getRoomRandomColor
import kotlin.math.abs

class RectangleRoomController : CreatingOperationController(), IToolSettingListener {
    /**
     * The four corners of the current rectangle, or empty when both corners share an x or a y;
     * createPolygon needs at least three of them.
     */
    private val verticesInput = mutableListOf<Vector3f>()
    private var previewNode = Node("polygonRoomPreview")
    private var previewComp = PolygonRoomPreviewComponent(previewNode)

    /**
     * beginCreate is true between the first left click and the creating click; pickupZValue makes
     * the next release read the height from the scene instead of placing a corner.
     */
    private var beginCreate = false
    private var pickupZValue = false
    /**
     * Opposite corners for click mode and UI input; before the first click, min also follows the
     * hovering cursor.
     */
    private val min = Vector3f()
    private val max = Vector3f()
    private var beginDrag: Boolean = false
    /**
     * Set only during a left-button drag, with dragPointOne fixed on the first drag event.
     */
    private var dragPointOne: Vector3f? = null
    private var dragPointTwo: Vector3f? = null

    /**
     * Height that every placed corner uses; onStart seeds it from the floor manager's working
     * value.
     */
    private var zValue = 0f
    override val type: ToolType = ToolType.RectRoom

    override fun uiSend(name: String, data: Any) {
        when (name) {
            //创建房间
            "create" -> {
                createPolygon()
            }
            //min, max 生成矩形
            "minMax" -> {
                // Unchecked cast, so the UI must send a Pair of two Vector3f values.
                val pair = data as Pair<Vector3f, Vector3f>
                min.set(pair.first)
                max.set(pair.second)
                val list = calculateRectPointList(min, max)
                previewComp.clear()
                // The first corner is appended again as a fifth point, since the first list entry
                // is a copy of min.
                previewComp.addPoints(list + min)
                verticesInput.clear()
                verticesInput += list
            }
            //z轴高度
            "zValue" -> {
                // Existing vertices are moved in place, so a later create uses the new height.
                zValue = data as Float
                previewComp.setZValue(data)
                verticesInput.forEach { it.z = data }
            }
            "pickupZValue" -> {
                pickupZValue = true
            }
        }
    }

    override fun onStart() {
        zValue = (scene as MainScene).domain.floorManager.workingValueFloat
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        // While a height pick is pending, movement is ignored until the release.
        if (pickupZValue) return
        if (beginCreate) {
            val smartNavigationController: SmartCursorController =
                scene!!.controllers.firstOrNull { it is SmartCursorController }
                    ?.let { it as SmartCursorController }
                    ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")

            // The cursor controller receives zValue before its point is read; this is repeated
            // before every read in this class.
            smartNavigationController.valueAlongPositiveAxis = zValue
            val point = smartNavigationController.currentPoint.intersectionPoint.clone()
            // The opposite corner follows the cursor, and min.z is refreshed in case the UI
            // changed zValue after the first click. For example, min (0,0) and cursor (3,2) give
            // corners (0,0), (0,2), (3,2), (3,0).
            max.set(Vector3f(point.x, point.y, zValue))
            min.z = zValue
            val list = calculateRectPointList(min, max)
            previewComp.clear()
            previewComp.addPoints(list + min)
            verticesInput.clear()
            verticesInput += list
            sendToUI("max", max)
            return
        }
        val smartNavigationController: SmartCursorController =
            scene!!.controllers.firstOrNull { it is SmartCursorController }
                ?.let { it as SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        smartNavigationController.valueAlongPositiveAxis = zValue
        val point =
            smartNavigationController.currentPoint.intersectionPoint.clone()
        // Before the first click, only the hover corner moves and is reported to the UI.
        min.set(Vector3f(point.x, point.y, zValue))
        previewComp.updateControlPosition(min)
        sendToUI("min", min)
    }

    override fun onMouseDragged(event: MouseEvent) {
        super.onMouseDragged(event)
        if (pickupZValue) return
        // Dragging is ignored once a click-mode rectangle is under way.
        if (beginCreate) return
        if (event.isLeftButtonDown) {
            val smartNavigationController: SmartCursorController =
                scene!!.controllers.firstOrNull { it is SmartCursorController }
                    ?.let { it as SmartCursorController }
                    ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            smartNavigationController.valueAlongPositiveAxis = zValue
            val point = smartNavigationController.currentPoint.intersectionPoint.clone()
            // The first drag event attaches the preview and fixes the anchor. The same event then
            // reaches the next block with both points equal, so the rectangle list is still empty.
            if (!beginDrag) {
                ((scene as MainScene?)!!.controllers.firstOrNull { it is SceneController }
                    ?.let { it as SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!"))
                    .previewRoot
                    .addChild(previewNode)
                dragPointOne = Vector3f(point.x, point.y, zValue)
                previewComp.updateControlPosition(dragPointOne!!)
                beginDrag = true
            }
            if (beginDrag) {
                dragPointTwo = Vector3f(point.x, point.y, zValue)
                previewComp.clear()
                verticesInput.clear()
                val list = calculateRectPointList(dragPointOne!!, dragPointTwo!!)
                previewComp.addPoints(list)
                verticesInput += list
            }
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        super.onMouseReleased(event)
        // The height pick takes z from the point under the cursor and pushes it to the UI through
        // ToolSettingController; the return skips all corner handling.
        if (pickupZValue) {
            val pair = pickUpInfoFromScene(event)
            val target = pair.first
            pickupZValue = false
            zValue = target.z
            previewComp.updateControlPosition(Vector3f(target.x, target.y, zValue))
            previewComp.setZValue(zValue)
            (scene!!.controllers.firstOrNull { it is ToolSettingController }
                ?.let { it as ToolSettingController }
                ?: throw IllegalArgumentException("${ToolSettingController::class} don't exist!")).sendToUI(
                ToolType.RectRoom,
                "zValue",
                zValue
            )
            return
        }
        // A release that ends a drag commits the room at once.
        if (beginDrag) {

            createPolygon()
            resetProperty()
            finishOperate()
        } else if (event.button == MouseEvent.Button.LEFT) {
            // The first left click clears the corners, attaches the preview, enters click mode and
            // anchors min at the cursor.
            if (!beginCreate) {
                min.set(Vector3f())
                max.set(Vector3f())
                ((scene as MainScene?)!!.controllers.firstOrNull { it is SceneController }
                    ?.let { it as SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!"))
                    .previewRoot
                    .addChild(previewNode)
                beginCreate = true
                val smartNavigationController: SmartCursorController =
                    scene!!.controllers.firstOrNull { it is SmartCursorController }
                        ?.let { it as SmartCursorController }
                        ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
                smartNavigationController.valueAlongPositiveAxis = zValue
                val point =
                    smartNavigationController.currentPoint.intersectionPoint.clone()
                min.set(Vector3f(point.x, point.y, zValue))
                previewComp.updateControlPosition(Vector3f(point.x, point.y, zValue))
                sendToUI("zValue", min.z)
            }
            // This also runs on the first click, where createPolygon returns early unless
            // verticesInput already holds three vertices. On the second click it creates the room,
            // then resets and finishes itself because beginCreate is true.
            if (beginCreate) {
                createPolygon()
            }
        }
        // The boundary size is read before resetProperty clears the preview; with fewer than three
        // points the operation is also cancelled.
        if (event.button == MouseEvent.Button.RIGHT) {
            val createPointSize = previewComp.outBoundary.size
            resetProperty()
            finishOperate()
            if (createPointSize < 3) {
                cancelOperate()
            }
        }
    }

    /**
     * A right click always resets, finishes and cancels, whatever is in progress.
     */
    override fun onMouseClick(event: MouseEvent) {
        if (event.button == MouseEvent.Button.RIGHT) {
            resetProperty()
            finishOperate()
            cancelOperate()
        }
        super.onMouseClick(event)
    }

    override fun onReset() {
        resetProperty()
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onCameraStateChange" -> {
                    val cameraController: CameraController =
                        scene!!.controllers.firstOrNull { it is CameraController }
                            ?.let { it as CameraController }
                            ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                    // Drawing is disabled in the four side-on 2D view modes and enabled in every
                    // other mode.
                    enableOperate(
                        cameraController.viewMode != ViewMode.Right2D
                                && cameraController.viewMode != ViewMode.Left2D
                                && cameraController.viewMode != ViewMode.Front2D
                                && cameraController.viewMode != ViewMode.Back2D
                    )
                    return
                }
            }
        }
    }

    private fun calculateRectPointList(min: Vector3f, max: Vector3f): List<Vector3f> {
        // A zero-width or zero-height rectangle (within 0.0001) yields no vertices, so no room can
        // be created from it.
        if (abs(min.x - max.x) < 0.0001f) return emptyList()
        if (abs(min.y - max.y) < 0.0001f) return emptyList()

        // Every corner takes min.z. The order min, (min.x,max.y), max, (max.x,min.y) walks around
        // the rectangle, and copies keep the list independent of later changes to min and max.
        val minXMaxY = Vector3f(min.x, max.y, min.z)
        val maxXMinY = Vector3f(max.x, min.y, min.z)

        return listOf(min.clone(), minXMaxY, max.clone(), maxXMinY)
    }

    private fun createPolygon() {
        if (verticesInput.size < 3) {
            return
        }

        // One UnionCommand holds the subtractions and the creation, so a single undo reverts both.
        val subtractTotalCmd = UnionCommand()
        // This room is used only to test overlaps; the stored room is built separately from fresh
        // vertex copies.
        val room = Room(
            (scene as MainScene).domain,
            verticesInput.map { it.clone() },
            emptyList()
        )
        (scene as MainScene)
            .domain
            .roomManager
            .listOfRoomEntity
            .forEach {
                val otherRoom = it as Room
                // Each existing room that overlaps the new one adds the commands from its
                // subtractCmd to the union.
                if (otherRoom.isOverlapWith(room, -0.0001f, -0.0001f, 0f)) {
                    otherRoom.subtractCmd(room).forEach { cmd ->
                        subtractTotalCmd.addCommand(cmd)
                    }
                }
            }
        (scene as MainScene)
            .domain
            .roomManager.createRoomByLoops(
                verticesInput.map { it.clone() },
                emptyList(),
                getRoomRandomColor()
            )
            .let { subtractTotalCmd.addCommand(it) }

        (scene as MainScene)
            .domain
            .historyCommandManager
            .executeCommand(subtractTotalCmd)

        // Only click mode resets here; the drag path resets in onMouseReleased, and a UI "create"
        // leaves the state unchanged.
        if (beginCreate) {
            resetProperty()
            finishOperate()
        }
    }

    private fun resetProperty() {
        beginCreate = false
        pickupZValue = false
        beginDrag = false
        dragPointOne = null
        dragPointTwo = null
        verticesInput.clear()
        previewComp.clear()
        // Detaching the preview node lets the next creation attach it again to previewRoot.
        previewNode.removeFromParent()
    }
}
