/*
 * Lets the user draw a thin dividing wall across rooms with two presses. The first press inside a
 * room fixes the start point and shows a preview. Mouse moves update the end point while the
 * cursor stays inside a room, and the next press splits every room the line may cross. Points come
 * from the scene's SmartCursorController and room lookups from MainScene's room manager.
 * beginCreate, the two attached rooms and the preview node form the shared drawing state, which
 * resetProperty clears at start, end, reset, after creating and on right press.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.ThinWallPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class AddThinWallController: CreatingOperationController(), IToolSettingListener {
    override val type: ToolType = ToolType.ThinWall

    /**
     * Created once per controller; it is attached under the scene's preview root on the first
     * valid press and detached again by resetProperty.
     */
    private var previewNode = Node("AddThinWallPreview")
    private var previewComp = ThinWallPreviewComponent(previewNode)

    /**
     * True from the first valid press until resetProperty; it decides whether a press starts a
     * wall or finishes it, and whether moves update the preview.
     */
    private var beginCreate = false
    /**
     * Both rooms only gate createThinWall; the rooms actually split are chosen by bounding box,
     * not by these fields.
     */
    private var firstAttachedRoom: Room? = null
    private var secondAttachedRoom: Room? = null

    override fun uiSend(name: String, data: Any) {

    }

    /**
     * Every lifecycle hook clears the drawing state, so a new session never inherits a half-drawn
     * wall.
     */
    override fun onStart() {
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onReset() {
        resetProperty()
    }

    override fun onMousePressed(event: MouseEvent) {
        // Throws IllegalArgumentException when the scene has no SmartCursorController.
        var smartCursorController = scene.controllers.find { it is SmartCursorController }
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        val smartCursorPoint = (smartCursorController as SmartCursorController)
            .currentPoint.intersectionPoint.clone()

        // Null when the snapped point lies in no polygon room.
        val polygonRoom = (scene as MainScene).domain.roomManager.getPolygonRoomCoversWorldPos(smartCursorPoint)
        // A first press outside every room is ignored, leaving the tool waiting for a start point.
        if (!beginCreate) {
            // 容纳该点的房间
            if (polygonRoom != null) {
                val sceneController = scene.controllers.find { it is SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
                (sceneController as SceneController).previewRoot.addChild(previewNode)
                beginCreate = true
                firstAttachedRoom = polygonRoom
                previewComp.startPoint = smartCursorPoint
            }
        } else {
            createThinWall()
        }

        // Every press, right ones included, first goes through the start-or-create branch above; a
        // right press then clears the state and ends the operation.
        if (event.button == MouseEvent.Button.RIGHT) {
            resetProperty()
            finishOperate()
            cancelOperate()
        }

        super.onMousePressed(event)
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)

        if (beginCreate) {
            val smartCursorController = scene.controllers.find { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            val smartCursorPoint = (smartCursorController as SmartCursorController)
                .currentPoint.intersectionPoint.clone()

            val polygonRoom = (scene as MainScene).domain.roomManager.getPolygonRoomCoversWorldPos(smartCursorPoint)
            // Leaving the rooms hides the preview but keeps the last end point and second room;
            // createThinWall reads the hidden preview as no valid end point.
            if (polygonRoom != null) {
                secondAttachedRoom = polygonRoom
                previewComp.endPoint = smartCursorPoint
                previewNode.visible = true
            } else {
                previewNode.visible = false
            }
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            if (message.eventName == "onCameraStateChange") {
                val cameraControllerOptional = scene.controllers.find { it is CameraController }
                    ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                val cameraController = cameraControllerOptional as CameraController
                // Right, left, front and back 2D views disable the tool; any other view mode
                // enables it.
                if (cameraController.viewMode == CameraController.ViewMode.Right2D ||
                    cameraController.viewMode == CameraController.ViewMode.Left2D ||
                    cameraController.viewMode == CameraController.ViewMode.Front2D ||
                    cameraController.viewMode == CameraController.ViewMode.Back2D) {
                    enableOperate(false)
                } else {
                    enableOperate(true)
                }
            }
        }
    }

    // 创建隔墙
    private fun createThinWall() {
        // 无合法的捕捉点
        if (!previewNode.visible) {
            // Returns without resetting, so the start point stays and a later press inside a room
            // can still complete the wall.
            return
        }

        if (firstAttachedRoom != null && secondAttachedRoom != null) {
            val needToSplitRooms = ArrayList<RoomEntity>()
            // Each RoomEntity is cast to Room, so the manager's list must hold only Room
            // instances.
            for (roomEntity in (scene as MainScene).domain.roomManager.listOfRoomEntity) {
                if (needToSplit(previewComp.startPoint!!, previewComp.endPoint!!, roomEntity as Room)) {
                    needToSplitRooms.add(roomEntity)
                }
            }
            // All split commands go into one UnionCommand, so the whole split is executed as a
            // single history command; a line crossing two rooms adds both rooms' commands to it.
            val splitRoomUnion = UnionCommand()
            for (room in needToSplitRooms) {
                val splitRoomCommand = room.splitByLine(previewComp.startPoint!!, previewComp.endPoint!!)
                for (command in splitRoomCommand) {
                    splitRoomUnion.addCommand(command)
                }
            }
            // An empty union, when no room produced a command, is not executed.
            if (splitRoomUnion.unionSize > 0) {
                (scene as MainScene).domain.historyCommandManager.executeCommand(splitRoomUnion)
            }
        }

        // Runs whether or not anything was split.
        resetProperty()
        finishOperate()
    }

    private fun resetProperty() {
        previewNode.removeFromParent()
        previewComp.clear()
        beginCreate = false
        firstAttachedRoom = null
        secondAttachedRoom = null
    }

    /**
     * @return true, 代表 line 的包围盒与 polygonRoom 的包围盒相交
     */
    private fun needToSplit(startPoint: Vector3f, endPoint: Vector3f, polygonRoom: Room): Boolean {
        // Only the z test gets this slack, so a segment and a room lying at almost the same height
        // still count as overlapping.
        val displacement = 0.0001f

        // 线段的 min，max
        val min = Vector3f.POSITIVE_INFINITY.clone()
        val max = Vector3f.NEGATIVE_INFINITY.clone()
        calculateMinAndMax(min, max, startPoint)
        calculateMinAndMax(min, max, endPoint)

        // 房间 的 BoundingBox
        val roomBoundingBox = polygonRoom.boundingBox
        val roomMin = roomBoundingBox.first
        val roomMax = roomBoundingBox.second

        // Axis-aligned box overlap test. Example: segment (0,0,0) to (2,1,0) against a room box
        // from (3,0,0) to (5,4,3) gives max.x 2 < roomMin.x 3, so false; against a box from
        // (1,0,0.00005) to (5,4,3) every test passes, since 0 + 0.0001 is not below 0.00005.
        if (min.x > roomMax.x ||
            min.y > roomMax.y ||
            min.z - displacement > roomMax.z) {
            return false
        }

        if (max.x < roomMin.x ||
            max.y < roomMin.y ||
            max.z + displacement < roomMin.z) {
            return false
        }

        return true
    }

}
