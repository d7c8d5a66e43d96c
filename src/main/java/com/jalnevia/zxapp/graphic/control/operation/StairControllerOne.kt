/*
 * Places a stair against a room wall. The cursor point comes from mouse moves or from the UI. It
 * is snapped onto the nearest attachable edge of a polygon room, and a preview stair is built from
 * that edge. The preview node joins the scene controller's preview root on the first mouse move
 * after a reset; the start flag guards this. Settings sent through uiSend change steps, rises,
 * runs or width and refit the preview. A left click or a "create" message sends the preview to the
 * stair manager as a history command and ends the operation, while a right click resets and
 * cancels.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.StairPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge

class StairControllerOne : CreatingOperationController(), IToolSettingListener {
    // 世界坐标系坐标点(矫正后)
    private var loc: Vector3f? = null
    /**
     * Centre of the stair's start on the wall edge. When it is null there is no valid placement,
     * so the preview is hidden and creation does nothing.
     */
    private var attachLoc: Vector3f? = null

    /**
     * The edge and room are set together from the same lookup in updateAttachLoc, so both are null
     * or both are set.
     */
    private var potentialAttachEdge: Edge? = null
    private var potentialAttachRoom: Room? = null

    private var previewNode: Node = Node("StairPreviewComponent")
    private var previewComp = StairPreviewComponent(previewNode)

    /**
     * True while the preview node is in the scene graph. onMouseMoved adds the node only when this
     * is false, which keeps it from being added twice.
     */
    private var start = false
    /**
     * Selects how calculateDestination finds the stair's end: 0 by step count, 1 by total rise, 2
     * by total run, 3 by total length. Any other value gives a zero vector.
     */
    private var calculateType = 0
    private var stepCount = 5
    private var totalRise = 5f
    private var totalRun = 5f
    private var totalLength = 5f

    /**
     * The width the user asked for. previewComp.width can be smaller when the wall edge is
     * shorter, as fitted in updateAttachLoc.
     */
    private var width = previewComp.width

    override val type: ToolType = ToolType.StairOne

    /**
     * Each payload is cast to the type its name expects, so a payload of the wrong type throws
     * ClassCastException. Names that are not listed are ignored.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "totalRise" -> {
                totalRise = data as Float
                updatePreviewByUI()
            }
            "totalRun" -> {
                totalRun = data as Float
                updatePreviewByUI()
            }
            "totalLength" -> {
                totalLength = data as Float
                updatePreviewByUI()
            }
            "threadRun" -> {
                previewComp.threadRun = data as Float
                updatePreviewByUI()
            }
            "threadRise" -> {
                previewComp.threadRise = data as Float
                updatePreviewByUI()
            }
            "calculateType" -> {
                calculateType = data as Int
                updatePreviewByUI()
            }
            "stepCount" -> {
                stepCount = data as Int
                updatePreviewByUI()
            }
            "width" -> {
                width = data as Float
                updatePreviewByUI()
            }
            "create" -> {
                createStair()
            }
            "point" -> {
                loc = data as Vector3f
                updateAttachLoc()
            }
        }
    }

    override fun onStart() {
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onReset() {
        resetProperty()
    }

    override fun onMouseMoved(e: MouseEvent) {
        super.onMouseMoved(e)

        // The first move after a reset attaches the preview node. This throws if the MainScene has
        // no SceneController.
        if (!start) {
            start = true
            val mainScene = scene!! as MainScene
            val sceneController = mainScene.controllers.firstOrNull { it is SceneController } as SceneController?
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
            sceneController.previewRoot.addChild(previewNode)
        }

        val controller = scene.controllers.firstOrNull { it is SmartCursorController } as SmartCursorController?
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        // The stored location is a clone of the cursor controller's current point.
        loc = controller.currentPoint.originPoint.clone()

        updateAttachLoc()
    }

    override fun onMousePressed(e: MouseEvent) {
        if (e.button == MouseEvent.Button.LEFT) {
            createStair()
        }
        // The preview is cleared before the operation is finished and cancelled, so no preview
        // stays in the scene.
        if (e.button == MouseEvent.Button.RIGHT) {
            resetProperty()

            finishOperate()

            cancelOperate()
        }
        super.onMousePressed(e)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg is EventMessage) {
            when (msg.eventName) {
                "onCameraStateChange" -> {
                    val cameraController = scene.controllers.firstOrNull { it is CameraController } as CameraController?
                        ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                    // The tool is enabled in any view other than the Right, Left, Front and Back
                    // 2D views.
                    enableOperate(
                        cameraController.viewMode != CameraController.ViewMode.Right2D
                                && cameraController.viewMode != CameraController.ViewMode.Left2D
                                && cameraController.viewMode != CameraController.ViewMode.Front2D
                                && cameraController.viewMode != CameraController.ViewMode.Back2D
                    )
                }
            }
        }
    }

    /**
     * If the edge is no longer than the width, the stair is centred on the edge midpoint at 99.5%
     * of the edge length; for example, a 3-long edge with width 4 gives 2.985. Otherwise loc is
     * projected onto the edge, and the centre sits half a width further along the edge direction.
     * If the full width would leave the edge near p1, the centre is pulled back to half a width
     * before p1. For example, with width 1 on an edge from x=0 to x=10 and a projection at 9.8,
     * the centre becomes 9.5. A null projection leaves attachLoc null.
     */
    private fun updateAttachLoc() {
        val rooms =
            (scene!! as MainScene).domain.roomManager.getNearestPolygonRooms(loc)
        val edgeAndRoom = getFirstAttachableEdgeAndPolygonRoom(rooms, loc!!, 0f)
        potentialAttachEdge = edgeAndRoom?.first
        potentialAttachRoom = edgeAndRoom?.second
        attachLoc = potentialAttachEdge?.let {
            val edgeLength = it.p0.vec.minus(it.p1.vec).length()
            if (edgeLength <= width) {
                previewComp.width = edgeLength * 0.995f
                it.p0.vec.plus((it.p1.vec.minus(it.p0.vec)).mult(0.5f))
            } else {
                previewComp.width = width
                getNearestPointOnEdge(it, 0f, loc!!)?.let { loc ->
                    val direction = it.direction()
                    val newLeft = loc.plus(direction.mult(previewComp.width * 0.5f))
                    val newRight = loc.plus(direction.mult(previewComp.width))
                    if (!checkInsideEdge(loc, newRight, it)) {
                        if (loc.minus(it.p1.vec).length() < previewComp.width) {
                            it.p1.vec.plus(direction.negate().mult(previewComp.width * 0.5f))
                        } else {
                            newLeft
                        }
                    } else {
                        newLeft
                    }
                }
            }
        }

        // 楼梯触边的两个点 也要在墙上
        if (attachLoc != null &&
            !checkValidEdge(rooms, attachLoc!!, potentialAttachEdge!!, previewComp.width)
        ) {
            attachLoc = null
        }

        // Tells the UI whether a stair can be created at the current point.
        sendToUI("creatable", attachLoc != null)

        if (attachLoc != null) {
            previewComp.setStartCenter(attachLoc!!, potentialAttachEdge!!.direction())

            // The end is measured from the start centre using the same edge. The end direction
            // copies the start direction.
            val newDir = potentialAttachEdge!!.direction()
            val newEnd = calculateDestination(attachLoc!!, newDir, potentialAttachRoom!!)
            previewComp.setEndCenter(newEnd.first, newEnd.second)

            previewComp.startOwnerEdge = potentialAttachEdge
            previewComp.startOwnerRoom = potentialAttachRoom
        }
        previewNode.visible = attachLoc != null

        sendToUI("point", loc!!)
    }

    /**
     * Builds a segment of the given width centred on point along the edge direction. The segment
     * passes only when getOverlapEdge finds exactly one overlapping edge among rooms; zero or
     * several overlaps fail.
     */
    private fun checkValidEdge(rooms: List<Room>, point: Vector3f, edge: Edge, width: Float): Boolean {
        val b1 = getOverlapEdge(rooms, point + (edge.direction().times(width) * 0.5f), point - (edge.direction().times(width) * 0.5f)).size == 1
        return b1
    }

    private fun createStair() {
        if (attachLoc != null) {
            // The preview width is passed for all three width arguments, and clones of the
            // preview's centres and directions are passed.
            val command = (scene!! as MainScene).domain.stairManager.createStair(
                previewComp.width, previewComp.width, previewComp.width,
                previewComp.startCenter.clone(),
                previewComp.startDirection.clone(),
                previewComp.endCenter.clone(),
                previewComp.endDirection.clone(),
                previewComp.threadRise,
                0.28f,
                Color(1f, 0.8f, 0.4f, 1f)
            )
            (scene!! as MainScene).domain.historyCommandManager.executeCommand(command)
        }
        // The node is removed and the operation finished whether or not a stair was made.
        // Resetting start lets the next mouse move add the preview again.
        previewNode.removeFromParent()
        attachLoc = null
        start = false
        finishOperate()
    }

    /**
     * Crossing the edge direction with Z gives a horizontal perpendicular; for direction (1,0,0)
     * this is (0,-1,0). A point 0.001 along it is tested. The vector is kept if that point is
     * outside the room and negated if it is inside.
     */
    private fun getOthoVecOfEdge(attachPoint: Vector3f, direction: Vector3f, room: Room): Vector3f {
        val orthoVec = direction.cross(Vector3f.UNIT_Z).normalize()

        return if (!room.isPosInRoom2D(
                attachPoint.plus(
                    orthoVec.times(0.001f)
                )
            )
        )
            orthoVec
        else
            orthoVec.negate()
    }

    private fun calculateDestination(
        worldPos: Vector3f,
        edgeDir: Vector3f,
        room: Room
    ): Pair<Vector3f, Vector3f> {
        // Only the end point depends on the mode; the returned direction is always
        // previewComp.startDirection.
        val newPos = when (calculateType) {
            0 -> calculateDestinationByStepCount(worldPos, edgeDir, room)
            1 -> calculateDestinationByTotalRise(worldPos, edgeDir, room)
            2 -> calculateDestinationByTotalRun(worldPos, edgeDir, room)
            3 -> calculateDestinationByTotalLength(worldPos, edgeDir, room)
            else -> Vector3f()
        }
        return Pair(newPos, previewComp.startDirection)
    }

    /**
     * Rises threadRise per step and runs one tread fewer than steps. For example, 5 steps with
     * rise 0.2 and run 0.3 end 1.0 up and 1.2 out.
     */
    private fun calculateDestinationByStepCount(
        worldPos: Vector3f,
        edgeDir: Vector3f,
        room: Room
    ): Vector3f {
        val orthoVec = getOthoVecOfEdge(worldPos, edgeDir, room)

        return worldPos.add(Vector3f.UNIT_Z.mult(previewComp.threadRise * stepCount))
            .add(orthoVec.mult(previewComp.threadRun * (stepCount - 1)))
    }

    /**
     * toInt truncates the step count. For example, totalRise 1.0 with threadRise 0.3 gives 3
     * steps, so the run is 2 treads.
     */
    private fun calculateDestinationByTotalRise(
        worldPos: Vector3f,
        edgeDir: Vector3f,
        room: Room
    ): Vector3f {
        val orthoVec = getOthoVecOfEdge(worldPos, edgeDir, room)

        return worldPos.add(Vector3f.UNIT_Z.mult(totalRise))
            .add(orthoVec.mult(previewComp.threadRun * ((totalRise / previewComp.threadRise).toInt() - 1)))
    }

    /**
     * Runs exactly totalRun and rises one step more than the truncated tread count. For example,
     * totalRun 1.0 with threadRun 0.25 gives 4 treads and 5 rises.
     */
    private fun calculateDestinationByTotalRun(
        worldPos: Vector3f,
        edgeDir: Vector3f,
        room: Room
    ): Vector3f {
        val orthoVec = getOthoVecOfEdge(worldPos, edgeDir, room)

        return worldPos.add(
            Vector3f.UNIT_Z.mult(
                previewComp.threadRise * ((
                    totalRun / previewComp.threadRun
                ).toInt() + 1)
            )
        )
            .add(orthoVec.mult(totalRun))
    }

    /**
     * Uses totalLength in the same places where the total-rise mode uses totalRise: as the
     * vertical rise, and divided by threadRise for the tread count.
     */
    private fun calculateDestinationByTotalLength(
        worldPos: Vector3f,
        edgeDir: Vector3f,
        room: Room
    ): Vector3f {
        val orthoVec = getOthoVecOfEdge(worldPos, edgeDir, room)

        return worldPos.add(Vector3f.UNIT_Z.mult(totalLength))
            .add(orthoVec.mult(previewComp.threadRun * ((totalLength / previewComp.threadRise).toInt() - 1)))
    }

    private fun updatePreviewByUI() {
        // While the preview is active, the attach path is re-run so the width is fitted to the
        // wall edge and checked again.
        if (start && loc != null) {
            updateAttachLoc()
            return
        }
        // With no active preview, the width is applied directly and the end is recomputed from the
        // stored start, but only if a room was found earlier.
        previewComp.width = width
        previewComp.setStartCenter(previewComp.startCenter, previewComp.startDirection)
        if (potentialAttachRoom != null) {
            val newEnd = calculateDestination(
                previewComp.startCenter,
                previewComp.startDirection,
                potentialAttachRoom!!
            )
            previewComp.setEndCenter(newEnd.first, newEnd.second)
        }
    }

    /**
     * Called on start, end, reset and right click. It leaves loc, attachLoc and the attach edge
     * and room as they were.
     */
    private fun resetProperty() {
        start = false
        previewComp.clear()
        previewNode.removeFromParent()
    }
}
