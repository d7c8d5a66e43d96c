/*
 * Places a ramp against a wall edge of a polygon room and keeps a live preview of it. Each mouse
 * move or "point" message moves loc to the smart cursor point, then updateAttachLoc finds the
 * nearest attachable edge and a start center on it, checks that center, and computes the ramp's
 * far end from rise, run or length and the slope. UI messages through uiSend change those
 * parameters and rebuild the preview. A left click or "create" turns the preview into a command
 * run by the history manager. A right click or a reset clears the preview and ends the operation.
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
import com.jalnevia.zxapp.graphic.component.preview.RampPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.CameraController.ViewMode
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge
import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.math.tan

class RampControllerOne : CreatingOperationController(), IToolSettingListener {
    /**
     * Last cursor position, set by mouse moves or a "point" message; updateAttachLoc dereferences
     * it, so it must be set before that runs.
     */
    private var loc: Vector3f? = null

    /**
     * Center of the ramp's start on the chosen edge; null when no valid edge is found, and then
     * createRamp builds nothing.
     */
    private var attachLoc: Vector3f? = null

    /**
     * Edge and room chosen by the last updateAttachLoc; both are null when no edge was found.
     */
    private var potentialAttachEdge: Edge? = null
    private var potentialAttachRoom: Room? = null

    /**
     * The preview component draws into this node, which is added under the scene preview root only
     * while the tool is active.
     */
    private val previewNode = Node("RampPreviewComponent")
    private val previewComp: RampPreviewComponent = RampPreviewComponent(previewNode)

    /**
     * Becomes true when the first mouse move attaches the preview node; createRamp and
     * resetProperty set it back to false.
     */
    private var start = false

    /**
     * When true the slope is tan(inclineAngle in degrees); when false inclineTangent is used
     * directly.
     */
    private var useAngle: Boolean = true

    private var totalRise: Float = 5f
    private var totalRun: Float = 5f
    private var totalLength: Float = 5f

    /**
     * 0 takes totalRise, 1 takes totalRun, 2 takes totalLength; any other value puts the end at
     * the zero vector.
     */
    private var calculateType: Int = 0

    /**
     * Requested ramp width; previewComp.width may be smaller when the edge is too short.
     */
    private var width = previewComp.width

    /**
     * Each parameter key stores its value and rebuilds the preview. Angle and tangent are written
     * straight to the preview component. A value of the wrong type throws ClassCastException.
     * Unknown names are ignored.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "create" -> createRamp()
            "totalLength" -> {
                totalLength = data as Float
                updatePreviewByUI()
            }

            "totalRun" -> {
                totalRun = data as Float
                updatePreviewByUI()
            }

            "inclineTangent" -> {
                previewComp.inclineTangent = data as Float
                updatePreviewByUI()
            }

            "calculateType" -> {
                calculateType = data as Int
                updatePreviewByUI()
            }

            "totalRise" -> {
                totalRise = data as Float
                updatePreviewByUI()
            }

            "useAngle" -> {
                useAngle = data as Boolean
                updatePreviewByUI()
            }

            "point" -> {
                // Unlike the other keys, this reruns the edge search directly, even before the
                // first mouse move.
                loc = data as Vector3f
                updateAttachLoc()
            }

            "width" -> {
                width = data as Float
                updatePreviewByUI()
            }

            "inclineAngle" -> {
                previewComp.inclineAngle = data as Float
                updatePreviewByUI()
            }
        }
    }

    /**
     * Starting, ending and resetting the tool all just clear the preview state.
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

    override fun onMouseMoved(event: MouseEvent) {
        // The preview is attached only once per activation; throws if the scene has no
        // SceneController.
        if (!start) {
            start = true
            (scene as MainScene).controllers.find { it is SceneController }?.apply {
                (this as SceneController).previewRoot.addChild(previewNode)
            } ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
        // loc follows the smart cursor's snapped origin point; throws if no SmartCursorController
        // exists.
        scene!!.controllers.find { it is SmartCursorController }?.apply {
            val currentPoint = (this as SmartCursorController).currentPoint
            loc = currentPoint.originPoint.clone()
            updateAttachLoc()
        } ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        super.onMouseMoved(event)
    }

    override fun onMousePressed(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            // With no valid attach point this only ends the operation without creating a ramp.
            createRamp()
        }
        if (event.button == MouseEvent.Button.RIGHT) {
            // Right click clears the preview and both finishes and cancels the operation.
            resetProperty()
            finishOperate()
            cancelOperate()
        }
        super.onMousePressed(event)
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onCameraStateChange" -> scene!!.controllers.find { it is CameraController }?.apply {
                    val viewMode = (this as CameraController).viewMode
                    // The tool is disabled in the four 2D elevation views and enabled in every
                    // other view mode.
                    enableOperate(
                        when (viewMode) {
                            ViewMode.Front2D, ViewMode.Back2D, ViewMode.Left2D, ViewMode.Right2D -> false
                            else -> true
                        }
                    )
                } ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
            }
        }
    }

    /**
     * Example: edge length 10, width 2, so the width is kept and the start center is 1 unit past
     * the nearest point along the edge. If that point lies 0.5 from p1, the 2-unit span would
     * overhang, so the center becomes p1 minus 1 along the edge direction.
     */
    private fun updateAttachLoc() {
        val rooms = (scene as MainScene).domain.roomManager.getNearestPolygonRooms(loc)

        val edgeAndRoom = getFirstAttachableEdgeAndPolygonRoom(rooms, loc!!, 0f)
        potentialAttachEdge = edgeAndRoom?.first
        potentialAttachRoom = edgeAndRoom?.second

        attachLoc = potentialAttachEdge?.let { edge ->
            val edgeLength = edge.p0.vec.minus(edge.p1.vec).length()
            if (edgeLength > width) {
                previewComp.width = width
                // If no nearest point is returned, attachLoc becomes null.
                getNearestPointOnEdge(edge, 0f, loc!!)?.let { oriPoint ->
                    val dir = edge.direction()
                    val dist = previewComp.width * 0.5f
                    val newPoint = oriPoint.plus(dir.mult(dist))
                    var newPint2 = oriPoint.plus(dir.mult(previewComp.width))

                    // Near the edge end the ramp would overhang, so pull it back from p1
                    if (!checkInsideEdge(oriPoint,newPint2,edge)) {
                        if (oriPoint.minus(edge.p1.vec).length() < previewComp.width) {
                            return@let edge.p1.vec.plus(dir.negate().mult(dist))
                        }
                    }
                    return@let newPoint
                }
            } else {
                // A short edge narrows the ramp to 99.5% of it (1.5 gives 1.4925) and centers the
                // start on the edge midpoint.
                previewComp.width = edgeLength * 0.995f
                (edge.p0.vec.plus(edge.p1.vec.minus(edge.p0.vec).mult(0.5f)))
            }
        }

        if (attachLoc != null) {
            // The possibly shrunk preview width is checked, not the requested width.
            val checkEdge = checkValidEdge(
                rooms, attachLoc!!, potentialAttachEdge!!, width = previewComp.width,
            )
            if (!checkEdge) {
                attachLoc = null
            }
        }

        sendToUI("creatable", attachLoc != null)

        // The end pose is derived from the start center and edge direction; the owner edge and
        // room go to the preview for creation.
        attachLoc?.let {
            previewComp.setStartCenter(it, potentialAttachEdge!!.direction())
            val endPair = calculateDestination(
                it, potentialAttachEdge!!.direction(), potentialAttachRoom!!
            )
            previewComp.setEndCenter(endPair.first, endPair.second)
            previewComp.startOwnerEdge = potentialAttachEdge
            previewComp.startOwnerRoom = potentialAttachRoom
        }


        previewNode.visible = attachLoc != null
        sendToUI("point", loc!!)
    }

    /**
     * loc 是否位于 edge （/face） 上
     */
    private fun checkValidEdge(
        rooms: List<Room>, loc: Vector3f, edge: Edge, width: Float,
    ): Boolean {
        // Builds a span of the given width centered on loc along the edge. It is valid only when
        // exactly one room edge overlaps it, so no overlap or several overlaps reject it.
        return getOverlapEdge(
            rooms,
            loc.plus(edge.direction().times(width).times(0.5f)), loc.minus(edge.direction().times(width).times(0.5f))
        ).size == 1
    }

    private fun createRamp() {
        // All three widths come from the preview, so the start door, end door and ramp are equally
        // wide.
        attachLoc?.let { attachLoc ->
            val mainScene = scene as MainScene

            val createRampCmd = mainScene.domain.rampManager.createRamp(
                rampWidth = previewComp.width,
                startDoorWidth = previewComp.width,
                endDoorWidth = previewComp.width,
                startDoorPosition = (previewComp.startCenter).clone(),
                startDoorDirection = (previewComp.startDirection).clone(),
                endDoorPosition = (previewComp.endCenter).clone(),
                endDoorDirection = (previewComp.endDirection).clone(),
                inclineAngle = previewComp.inclineAngle,
                inclineTangent = previewComp.inclineTangent,
                color = Color(1f, 0.8f, 0.4f, 1f)
            )
            mainScene.domain.historyCommandManager.executeCommand(createRampCmd)
        }

        // Runs whether or not a ramp was made, so every left click or "create" ends the operation.
        previewNode.removeFromParent()
        attachLoc = null
        start = false
        finishOperate()
    }

    override val type: ToolType = ToolType.RampOne

    private fun getOthoVecOfEdge(
        attachPoint: Vector3f, direction: Vector3f, room: Room
    ): Vector3f {
        // Horizontal normal of the edge. A probe 0.001 along it that lands outside the room keeps
        // it; otherwise it is negated, so the result points away from the room.
        val othoVecOfEdgeFace = direction.cross(Vector3f.UNIT_Z).normalize()
        return if (!room.isPosInRoom2D(attachPoint.plus(othoVecOfEdgeFace.times(0.001f)))) othoVecOfEdgeFace
        else othoVecOfEdgeFace.negate()
    }

    private fun calculateDestination(
        worldPos: Vector3f, edgeDir: Vector3f, room: Room,
    ): Pair<Vector3f, Vector3f> {
        val endPos = when (calculateType) {
            0 -> calculateDestinationByTotalRise(
                worldPos, edgeDir, room
            )

            1 -> calculateDestinationByTotalRun(
                worldPos, edgeDir, room
            )

            2 -> calculateDestinationByTotalLength(
                worldPos, edgeDir, room
            )

            else -> Vector3f()
        }
        // The end door faces the same way as the start door.
        return Pair(endPos, previewComp.startDirection)
    }

    private fun calculateDestinationByTotalRise(
        worldPos: Vector3f, edgeDir: Vector3f, room: Room,
    ): Vector3f {
        val othoVecOfEdgeFace = getOthoVecOfEdge(worldPos, edgeDir, room)
        // Rises totalRise and runs totalRise / slope outward; for 45° and rise 5 that is 5 out and
        // 5 up.
        val offX =
            Vector3f.UNIT_Z.mult(
                totalRise
            )
        val offY = if (useAngle) {
            othoVecOfEdgeFace.times(totalRise / tan(
                previewComp.inclineAngle / 180 * PI.toFloat())
            )
        } else {
            othoVecOfEdgeFace.times(totalRise / previewComp.inclineTangent)
        }
        return worldPos.add(offX).add(offY)
    }

    private fun calculateDestinationByTotalRun(
        worldPos: Vector3f, edgeDir: Vector3f, room: Room,
    ): Vector3f {
        val othoVecOfEdgeFace = getOthoVecOfEdge(worldPos, edgeDir, room)
        // offX is vertical with length totalRun; scaling it by the slope gives the rise. Run 5
        // with tangent 0.5 gives 5 out and 2.5 up.
        val offX = Vector3f.UNIT_Z.times(totalRun)
        val offY = othoVecOfEdgeFace.mult(totalRun)
        val height = if (useAngle) {
            offX.times(tan(previewComp.inclineAngle / 180 * PI.toFloat()))
        } else {
            offX.times(previewComp.inclineTangent)
        }
        return worldPos.add(offY).add(height)
    }

    private fun calculateDestinationByTotalLength(
        worldPos: Vector3f, edgeDir: Vector3f, room: Room,
    ): Vector3f {
        val othoVecOfEdgeFace = getOthoVecOfEdge(worldPos, edgeDir, room)
        // Slope of the ramp (rise per unit of run)
        val angle = if (useAngle) {
            tan(previewComp.inclineAngle / 180 * PI.toFloat())
        } else {
            previewComp.inclineTangent
        }
        // Run is length / sqrt(1 + slope²) and rise is run × slope; length 5 with slope 0.75 gives
        // run 4 and rise 3.
        val y = sqrt((totalLength * totalLength) / ((angle * angle) + 1))
        val h = (y * angle)
        val offX = othoVecOfEdgeFace.times(y)
        val offY = Vector3f.UNIT_Z.times(h)
        return worldPos.add(offX).add(offY)
    }

    private fun updatePreviewByUI() {
        // While active with a cursor position, the edge search is rerun in full, which also
        // reapplies width limits.
        if (start && loc != null) {
            updateAttachLoc()
            return
        }
        // Otherwise the preview is rebuilt from its stored start pose, and the end is recomputed
        // only if a room is known.
        previewComp.width = width
        previewComp.setStartCenter(previewComp.startCenter, previewComp.startDirection)
        if (potentialAttachRoom != null) {
            val endPair = calculateDestination(
                previewComp.startCenter, previewComp.startDirection, potentialAttachRoom!!
            )
            previewComp.setEndCenter(endPair.first, endPair.second)
        }
    }

    /**
     * Leaves loc, attachLoc and the chosen edge and room unchanged.
     */
    private fun resetProperty() {
        start = false
        previewComp.clear()
        previewNode.removeFromParent()
    }
}
