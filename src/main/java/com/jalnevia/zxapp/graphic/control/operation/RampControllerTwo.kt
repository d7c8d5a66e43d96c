/*
 * Implements an interactive tool for placing a ramp between two room edges: the first phase picks
 * the start edge and the second picks the end edge, then the ramp is committed as a command.
 * Cursor positions come either from mouse moves via the smart cursor or from the UI through
 * uiSend. Both routes feed updateAttachLoc, which snaps the point to a nearby room edge and fits
 * the door width to it. The result is pushed into a shared RampPreviewComponentTwo, whose centers,
 * directions and widths createRamp later copies into the ramp manager. resetProperty returns every
 * phase flag and attachment to its initial state.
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
import com.jalnevia.zxapp.graphic.component.preview.RampPreviewComponentTwo
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge

class RampControllerTwo : CreatingOperationController(), IToolSettingListener {
    /**
     * Last cursor point, refreshed on each mouse move or UI "point" message; updateAttachLoc
     * unwraps it with !!, so it must be set before that method runs.
     */
    private var loc: Vector3f? = null
    /**
     * Snapped door centers on the start and end edges; null means no valid attachment, and
     * createRamp needs both to be non-null.
     */
    private var attachLocOne: Vector3f? = null
    private var attachLocTwo: Vector3f? = null
    private var potentialAttachEdgeOne: Edge? = null
    private var potentialAttachRoomOne: Room? = null
    private var potentialAttachEdgeTwo: Edge? = null
    private var potentialAttachRoomTwo: Room? = null

    private var previewNode: Node = Node("RampPreviewComponentTwo")
    private var previewComp: RampPreviewComponentTwo = RampPreviewComponentTwo(previewNode)
    /**
     * True once the preview node is attached under the scene preview root, so the first mouse move
     * attaches it only once.
     */
    private var start = false
    /**
     * Phase flag: true while choosing the start edge, false while choosing the end edge.
     */
    private var firstClick = true

    private var useAngle = true
    private var totalRise = 5000f / 1000f
    private var totalRun = 5000f / 1000f
    private var totalLength = 5000f / 1000f
    private var calculateType = 0
    private var startWidth = 1.2f
    private var endWidth = 1.2f

    override val type: ToolType = ToolType.RampTwo

    /**
     * The data payload is cast unchecked to the type each key expects, so a mismatched payload
     * throws ClassCastException.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "point" -> {
                loc = data as Vector3f
                // Snaps the UI-supplied point for whichever phase is active, just as a mouse move
                // would.
                updateAttachLoc(firstClick)
                updatePreviewByUI()
            }

            "width" -> {
                // A single value sets both door widths; updatePreviewByUI then pushes them into
                // the preview.
                startWidth = data as Float
                endWidth = data
                updatePreviewByUI()
            }
            "inclineAngle" -> {
                previewComp.inclineAngle = data as Float
                updatePreviewByUI()
            }
            "inclineTangent" -> {
                previewComp.inclineTangent = data as Float
                updatePreviewByUI()
            }
            "create" -> {
                createRamp()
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

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)

        if (!start) {
            start = true
            (scene!! as MainScene).controllers.find { it is SceneController }
                ?.let { it as SceneController }
                ?.previewRoot?.addChild(previewNode)
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
        // Cloned so the snapping math cannot change the smart cursor's own point.
        loc = scene.controllers.find { it is SmartCursorController }
            ?.let { it as SmartCursorController }
            ?.currentPoint?.originPoint?.clone()
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")

        if (firstClick) {
            updateAttachLoc(true)
            attachLocOne?.let {
                // The !! holds because attachLocOne is only non-null when a start edge was found.
                previewComp.setStartCenter(it, potentialAttachEdgeOne!!.direction())
                previewComp.startOwnerEdge = potentialAttachEdgeOne
                previewComp.startOwnerRoom = potentialAttachRoomOne
            }
        } else {
            updateAttachLoc(false)
            attachLocTwo?.let {
                previewComp.setEndCenter(it, potentialAttachEdgeTwo!!.direction())
                previewComp.endOwnerEdge = potentialAttachEdgeTwo
                previewComp.endOwnerRoom = potentialAttachRoomTwo
            }
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            // The phase advances only once a valid start attachment exists, so a click away from
            // any edge does nothing.
            if (firstClick) {
                if (attachLocOne != null) {
                    firstClick = false
                }

            } else {
                // Second left click; createRamp silently does nothing unless the end attachment is
                // valid too.
                createRamp()
            }
        }
        // Right click abandons the tool: it clears all state and preview, then ends and cancels
        // the operation.
        if (event.button == MouseEvent.Button.RIGHT) {
            resetProperty()
            finishOperate()
            cancelOperate()
        }
        super.onMousePressed(event)
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            if (message.eventName == "onCameraStateChange") {
                scene.controllers.find { it is CameraController }
                    ?.let {
                        it as CameraController
                        // Placement is disabled in the four side-elevation 2D views and enabled in
                        // every other camera mode.
                        enableOperate(
                            it.viewMode != CameraController.ViewMode.Right2D &&
                                    it.viewMode != CameraController.ViewMode.Left2D &&
                                    it.viewMode != CameraController.ViewMode.Front2D &&
                                    it.viewMode != CameraController.ViewMode.Back2D
                        )
                    }
                    ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
            }
        }
    }

    /**
     * type selects the phase: true snaps the start door, false the end door.
     */
    private fun updateAttachLoc(type: Boolean) {
        val nearRooms = (scene!! as MainScene).domain.roomManager.getNearestPolygonRooms(loc)
        if (type) {
            // Finds the first edge of a nearby room the cursor can attach to, with zero tolerance;
            // both phases use the same lookup.
            val attachable = getFirstAttachableEdgeAndPolygonRoom(
                nearRooms,
                loc!!,
                0f
            )

            potentialAttachEdgeOne = attachable?.first
            potentialAttachRoomOne = attachable?.second
            val edgeOne = potentialAttachEdgeOne
            attachLocOne = if (edgeOne != null) edgeOne.run {
                val length = p0.vec.minus(p1.vec).length()
                // Example: a 3 m edge with startWidth 1.2 keeps the full width; the center starts
                // at the nearest point v plus 0.6 along the edge direction.
                if (length > startWidth) {
                    previewComp.startWidth = startWidth

                    // When no nearest point is found, the let yields null and no start attachment
                    // is made.
                    getNearestPointOnEdge(this, 0.0001f, loc!!)?.let { v ->
                        val dir = direction()

                        val vTmp = v.plus(dir.mult(previewComp.startWidth * 0.5f))

                        // Keep the whole ramp width on the edge, pulling it back from the far end if needed
                        if (!checkInsideEdge(
                                v,
                                v.plus(dir.mult(previewComp.startWidth)),
                                this
                            )
                        ) {
                            // Example: with width 1.2 and v only 0.5 from p1, the center becomes
                            // p1 minus 0.60012 along the direction. Otherwise the usual half-width
                            // offset is kept.
                            if (v.minus(p1.vec).length() < previewComp.startWidth) {
                                p1.vec.plus(dir.negate().mult(previewComp.startWidth * 0.5001f))
                            } else {
                                vTmp
                            }
                        } else {
                            vTmp
                        }
                    }
                } else {
                    // Edge is shorter than the ramp: shrink the ramp and center it on the edge
                    previewComp.startWidth = length * 0.995f

                    p0.vec.plus(p1.vec.minus(p0.vec).mult(0.5f))
                }
            } else {
                // The preview is hidden whenever the cursor is not near an attachable edge.
                previewNode.visible = false
                null
            }

            attachLocOne?.also {
                val roomList =
                    (scene!! as MainScene).domain.roomManager.getNearestPolygonRooms(it)

                // A snapped center is kept only if its door span lies on exactly one room edge;
                // otherwise the preview is hidden and the attachment dropped.
                if (checkValidEdge(roomList, it, potentialAttachEdgeOne!!, previewComp.startWidth)
                ) {
                    previewNode.visible = true
                } else {
                    previewNode.visible = false
                    attachLocOne = null
                }
            }

            sendToUI("point", loc!!)
        } else {
            val attachable = getFirstAttachableEdgeAndPolygonRoom(
                nearRooms,
                loc!!,
                0f
            )
            potentialAttachEdgeTwo = attachable?.first
            potentialAttachRoomTwo = attachable?.second

            // The end edge must be roughly parallel to the start edge
            potentialAttachEdgeTwo?.let {
                // A dot product strictly between -0.5 and 0.5 rejects the edge. Two perpendicular
                // edges give 0 and fail. The early return skips the "creatable" and "point"
                // messages, so the UI keeps its previous state.
                if (it.direction().dot(potentialAttachEdgeOne!!.direction()) < 0.5f &&
                    it.direction().dot(potentialAttachEdgeOne!!.direction()) > -0.5f
                ) {
                    attachLocTwo = null
                    return
                }
            }

            attachLocTwo = potentialAttachEdgeTwo?.run {
                val length = p0.vec.minus(p1.vec).length()
                if (length > endWidth) {
                    previewComp.endWidth = endWidth

                    // Unlike the start phase, this snap uses zero tolerance and pulls back by
                    // exactly half the width.
                    getNearestPointOnEdge(this, 0.0f, loc!!)?.let { v ->
                        val dir = direction()

                        val vTmp = v.plus(dir.mult(previewComp.endWidth * 0.5f))

                        if (!checkInsideEdge(
                                v,
                                v.plus(dir.mult(previewComp.endWidth)),
                                this
                            )
                        ) {
                            if (v.minus(p1.vec).length() < previewComp.endWidth) {
                                p1.vec.plus(dir.negate().mult(previewComp.endWidth * 0.5f))
                            } else {
                                vTmp
                            }
                        } else {
                            vTmp
                        }
                    }
                } else {
                    previewComp.endWidth = length * 0.995f
                    p0.vec.plus(p1.vec.minus(p0.vec).mult(0.5f))
                }
            }

            attachLocTwo?.also {
                val roomList =
                    (scene!! as MainScene).domain.roomManager.getNearestPolygonRooms(it)

                if (!checkValidEdge(roomList, it, potentialAttachEdgeTwo!!, previewComp.endWidth)
                ) {
                    attachLocTwo = null
                }
            }
            // When there is no end attachment, the preview's end owner is cleared and its body
            // rebuilt, so no stale end door is shown.
            if (attachLocTwo != null) {
                sendToUI("creatable", true)
            } else {
                previewComp.endOwnerEdge = null
                previewComp.endOwnerRoom = null
                previewComp.updateBody()
                sendToUI("creatable", false)
            }

            sendToUI("point", loc!!)
        }
    }

    // Valid when the span of the given width around the point overlaps exactly one room edge
    private fun checkValidEdge(
        contactRooms: List<Room>,
        polygonPoint: Vector3f,
        potentialAttachEdge: Edge,
        width: Float
    ): Boolean {
        // Builds a segment of the given width centered on the point and aligned with the edge; for
        // width 1.2 it runs 0.6 to either side.
        val minEdge =
            polygonPoint.plus(potentialAttachEdge.direction().times(width).times(0.5f)) to
                    polygonPoint.minus(potentialAttachEdge.direction().times(width).times(0.5f))

        val overlapRes = getOverlapEdge(contactRooms, minEdge.first, minEdge.second)
        // Zero overlaps (span off every edge) and two or more overlaps both count as invalid.
        return overlapRes.size == 1
    }

    private fun createRamp() {
        if (attachLocOne != null) {
            if (attachLocTwo != null) {
                // Positions and directions are cloned so later preview edits cannot change the
                // created ramp.
                val cmd =
                    (scene!! as MainScene).domain.rampManager.createRamp(
                        rampWidth = 1.2f,
                        startDoorWidth = previewComp.startWidth,
                        endDoorWidth = previewComp.endWidth,
                        startDoorPosition = previewComp.startCenter.clone(),
                        startDoorDirection = previewComp.startDirection.clone(),
                        endDoorPosition = previewComp.endCenter.clone(),
                        endDoorDirection = previewComp.endDirection.clone(),
                        inclineAngle = previewComp.inclineAngle,
                        inclineTangent = previewComp.inclineTangent,
                        color = Color(1f, 0.8f, 0.4f, 1f)
                    )

                (scene!! as MainScene).domain.historyCommandManager.executeCommand(cmd)

                // Clears the preview and attachments after creation; firstClick is left unchanged
                // here.
                previewNode.removeFromParent()
                this.attachLocTwo = null
                this.attachLocOne = null
                start = false
                finishOperate()
            }
        }
    }

    private fun updatePreviewByUI() {
        previewComp.startWidth = startWidth
        previewComp.endWidth = endWidth
        // Re-applying the current centers and directions makes the preview rebuild with the new
        // widths and incline values.
        previewComp.setStartCenter(previewComp.startCenter, previewComp.startDirection)
        previewComp.setEndCenter(previewComp.endCenter, previewComp.endDirection)
    }

    private fun resetProperty() {
        loc = null
        startWidth = 1.2f
        endWidth = 1.2f
        attachLocOne = null
        attachLocTwo = null
        potentialAttachEdgeOne = null
        potentialAttachRoomOne = null
        potentialAttachEdgeTwo = null
        potentialAttachRoomTwo = null
        start = false
        firstClick = true

        // Clears the preview's contents and detaches its node, so the next mouse move attaches it
        // again under the preview root.
        previewComp.clear()
        previewNode.removeFromParent()
    }
}
