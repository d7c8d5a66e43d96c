/*
 * Lets the user place a stair between two room edges in two phases. While the start end is being
 * chosen, every mouse move snaps the cursor point onto the nearest attachable room edge, and the
 * result goes to the preview's start. A left click on a valid start switches to the end phase,
 * where only roughly parallel or opposite edges are accepted. The "create" UI message or a second
 * left click builds the stair through the stair manager's command and the history manager, then
 * finishes the operation. A right click resets everything and cancels; camera changes turn the
 * tool off in the four side 2D views.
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
import com.jalnevia.zxapp.graphic.component.preview.StairPreviewComponentTwo
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge

class StairControllerTwo : CreatingOperationController(), IToolSettingListener {
    /*
     * 鼠标指针的位置
     */
    private var loc: Vector3f? = null
    /*
     * 楼梯的两端的位置
     */
    private var attachLocOne: Vector3f? = null
    private var attachLocTwo: Vector3f? = null

    /*
    * 与attachLoc相接的边
     */
    private var potentialAttachEdgeOne: Edge? = null
    /**
     * Room that owns potentialAttachEdgeOne; it is passed to the preview as the start owner.
     */
    private var potentialAttachRoomOne: Room? = null
    private var potentialAttachEdgeTwo: Edge? = null
    private var potentialAttachRoomTwo: Room? = null

    /**
     * The preview node is attached to the scene's preview root only while start is true, and
     * detached on create or reset.
     */
    private var previewNode = Node("StairPreviewComponentTwo")
    private var previewComp = StairPreviewComponentTwo(previewNode)

    /**
     * Tracks whether previewNode is currently attached, so the first mouse move after a reset or
     * create attaches it once.
     */
    private var start: Boolean = false
    /**
     * True while the start end is being chosen; it becomes false only after a left click with a
     * valid attachLocOne.
     */
    private var firstClick: Boolean = true

    /**
     * Widths chosen by the user, 1.2 by default. The preview widths can be smaller when an edge is
     * too short to hold them.
     */
    private var startWidth = 1.2F
    private var endWidth = 1.2F
    override val type: ToolType = ToolType.StairTwo


    /**
     * Routes UI messages by name; data is cast to the type each name expects. "width" sets both
     * ends to the same value, and "point" re-evaluates whichever end the current phase is
     * choosing.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "create" -> {
                createStair()
            }

            "threadRun" -> {
                previewComp.threadRun = data as Float
                updatePreviewByUI()
            }

            "threadRise" -> {
                previewComp.threadRise = data as Float
                updatePreviewByUI()
            }

            "point" -> {
                loc = data as Vector3f
                updateAttachLoc(firstClick)
            }

            "width" -> {
                startWidth = data as Float
                endWidth = data
                updatePreviewByUI()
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

    /**
     * Calling super first keeps the base behaviour before this tool reads the snapped cursor; a
     * missing scene or cursor controller throws.
     */
    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        if (!start) {
            start = true
            val sceneController = scene.controllers.firstOrNull { it is SceneController } as SceneController?
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
            sceneController.previewRoot.addChild(previewNode)
        }


        val magnetController = (scene.controllers.firstOrNull { it is SmartCursorController } as SmartCursorController?
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!"))
        val looper = magnetController.currentPoint
        loc = looper.originPoint.clone()

        if (firstClick) {
            updateAttachLoc(true)
            if (attachLocOne != null) {
                // The !! on the edge holds because updateAttachLoc sets attachLocOne only when
                // potentialAttachEdgeOne is non-null.
                previewComp.setStartCenter(attachLocOne!!, potentialAttachEdgeOne!!.direction())
                previewComp.startOwnerEdge = potentialAttachEdgeOne
                previewComp.startOwnerRoom = potentialAttachRoomOne
            }
        } else {
            updateAttachLoc(false)
            if (attachLocTwo != null) {
                previewComp.setEndCenter(attachLocTwo!!, potentialAttachEdgeTwo!!.direction())
                previewComp.endOwnerEdge = potentialAttachEdgeTwo
                previewComp.endOwnerRoom = potentialAttachRoomTwo
            }
        }
    }

    /**
     * In the end phase a left click calls createStair, which does nothing unless both ends are
     * valid.
     */
    override fun onMousePressed(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            if (firstClick) {
                if (attachLocOne != null) {
                    firstClick = false
                }
            } else {
                createStair()
            }
        }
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
                val sceneController = (scene.controllers.firstOrNull { it is CameraController } as CameraController?
                    ?: throw IllegalArgumentException("${CameraController::class} don't exist!"))
                // Operation is allowed in every camera mode except the right, left, front and back
                // 2D views.
                val canOperate = !(sceneController.viewMode == CameraController.ViewMode.Right2D || sceneController.viewMode == CameraController.ViewMode.Left2D
                        || sceneController.viewMode == CameraController.ViewMode.Front2D || sceneController.viewMode == CameraController.ViewMode.Back2D)
                enableOperate(canOperate)
            }
        }
    }

    /**
     * type true evaluates the start end, false the end end. Both branches snap loc to an edge,
     * centre a stair of the given width on it, then drop the result if checkValidEdge fails.
     */
    private fun updateAttachLoc(type: Boolean) {
        val rooms = (scene as MainScene).domain.roomManager.getNearestPolygonRooms(loc)

        if (type) {
            val pair = getFirstAttachableEdgeAndPolygonRoom(rooms, loc!!, 0f)
            potentialAttachEdgeOne = pair?.first
            potentialAttachRoomOne = pair?.second
            attachLocOne = if (potentialAttachEdgeOne != null) {
                // Edge longer than the stair: keep the user width and slide the centre along the
                // edge. Otherwise the width shrinks to 99.5% of the edge and the centre is the
                // edge midpoint. For example, a 1.0 edge gives width 0.995.
                if ((potentialAttachEdgeOne!!.p0.vec - potentialAttachEdgeOne!!.p1.vec).length() > startWidth) {
                    previewComp.startWidth = startWidth
                    var position = getNearestPointOnEdge(potentialAttachEdgeOne!!, 0.0001f, loc!!)
                    if (position != null) {
                        val direction = potentialAttachEdgeOne!!.direction()
                        val startPosition = position + direction.mult(previewComp.startWidth * 0.5F)
                        val endPosition = position + direction.mult(previewComp.startWidth)

                        // Example with width 1.2: from nearest point p, the centre is p + 0.6·dir,
                        // and p + 1.2·dir must stay inside the edge. If it does not and p lies
                        // within 1.2 of p1, the centre is pulled back to p1 − 0.6001·dir instead.
                        position = if (!checkInsideEdge(position!!, endPosition, potentialAttachEdgeOne!!)) {
                            if ((position - potentialAttachEdgeOne!!.p1.vec).length() < previewComp.startWidth) {
                                potentialAttachEdgeOne!!.p1.vec + direction.negate().mult(previewComp.startWidth * 0.5001F)
                            } else {
                                startPosition
                            }
                        } else {
                            startPosition
                        }

                    }
                    position
                } else {
                    previewComp.startWidth =
                        (potentialAttachEdgeOne!!.p0.vec - potentialAttachEdgeOne!!.p1.vec).length() * 0.995F
                    potentialAttachEdgeOne!!.p0.vec + (potentialAttachEdgeOne!!.p1.vec - potentialAttachEdgeOne!!.p0.vec).mult(0.5f)
                }
            } else {
                null
            }

            // A start that fails the overlap check hides the preview and clears attachLocOne, so a
            // left click cannot advance the phase.
            if (attachLocOne != null) {
                val nearestPolygonRooms =
                    (scene as MainScene).domain.roomManager.getNearestPolygonRooms(attachLocOne)
                if (checkValidEdge(
                        nearestPolygonRooms, attachLocOne!!, potentialAttachEdgeOne!!, previewComp.startWidth
                    )
                ) {
                    previewNode.visible = true
                } else {
                    previewNode.visible = false
                    attachLocOne = null
                }
            }

            // 向UI发送loc
            sendToUI("point", loc!!)
            return
        }

        val pair = getFirstAttachableEdgeAndPolygonRoom(rooms, loc!!, 0f)
        potentialAttachEdgeTwo = pair?.first
        potentialAttachRoomTwo = pair?.second
        // 终点边须与起点边大致平行或反向
        if (potentialAttachEdgeTwo != null && potentialAttachEdgeTwo!!.direction().dot(potentialAttachEdgeOne!!.direction()) < 0.5F && potentialAttachEdgeTwo!!.direction().dot(potentialAttachEdgeOne!!.direction()) > -0.5F) {
            attachLocTwo = null
            return
        }
        attachLocTwo = if (potentialAttachEdgeTwo != null) {
            if ((potentialAttachEdgeTwo!!.p0.vec - potentialAttachEdgeTwo!!.p1.vec).length() > endWidth) {
                previewComp.endWidth = endWidth
                // Same placement as the start end, but with tolerance 0 for the nearest point and
                // a plain 0.5 factor when pulling back from p1.
                var position = getNearestPointOnEdge(potentialAttachEdgeTwo!!, 0f, loc!!)
                if (position != null) {
                    val direction = potentialAttachEdgeTwo!!.direction()
                    val startPosition = position + direction.mult(previewComp.endWidth * 0.5F)
                    val endPosition = position + direction.mult(previewComp.endWidth)

                    position = if (!checkInsideEdge(position!!, endPosition, potentialAttachEdgeTwo!!)) {
                        if ((position - potentialAttachEdgeTwo!!.p1.vec).length() < previewComp.endWidth) {
                            potentialAttachEdgeTwo!!.p1.vec + direction.negate().mult(previewComp.endWidth * 0.5F)
                        } else {
                            startPosition
                        }
                    } else {
                        startPosition
                    }
                }
                position
            } else {
                previewComp.endWidth = (potentialAttachEdgeTwo!!.p0.vec - potentialAttachEdgeTwo!!.p1.vec).length() * 0.995F
                potentialAttachEdgeTwo!!.p0.vec + (potentialAttachEdgeTwo!!.p1.vec - potentialAttachEdgeTwo!!.p0.vec).mult(0.5f)
            }
        } else {
            null
        }

        if (attachLocTwo != null) {
            val nearestPolygonRooms =
                (scene as MainScene).domain.roomManager.getNearestPolygonRooms(attachLocTwo)
            if (!checkValidEdge(
                    nearestPolygonRooms, attachLocTwo!!, potentialAttachEdgeTwo!!, previewComp.endWidth
                )
            ) {
                attachLocTwo = null
            }
        }

        // When no valid end exists, the preview drops its end owners and rebuilds its body, and
        // the UI is told creation is not possible.
        if (attachLocTwo != null) {
            sendToUI("creatable", true)
        } else {
            previewComp.endOwnerEdge = null
            previewComp.endOwnerRoom = null
            previewComp.updateBody()
            sendToUI("creatable", false)
        }

        // 向UI发送loc
        sendToUI("point", loc!!)
    }

    /**
     * Builds a segment of length width centred on point along the edge direction, for example
     * point ± 0.6·dir for width 1.2. It is valid only when exactly one room edge overlaps that
     * segment; zero or several overlaps reject it.
     */
    private fun checkValidEdge(rooms: List<Room>, point: Vector3f, edge: Edge, width: Float): Boolean {
        val vec =
            point + edge.direction() * width * 0.5f
        val vec2 =
            point - edge.direction() * width * 0.5f
        return getOverlapEdge(
            rooms, vec, vec2
        ).size == 1
    }

    /**
     * Reads all geometry from previewComp, so the preview must already hold both ends. The first
     * size argument is fixed at 1.2 and the colour is fixed. Clearing start makes the next mouse
     * move attach the preview again.
     */
    private fun createStair() {
        if (attachLocOne != null && attachLocTwo != null) {
            val command = (scene as MainScene).domain.stairManager.createStair(
                1.2F,
                previewComp.startWidth,
                previewComp.endWidth,
                previewComp.startCenter.clone(),
                previewComp.startDirection.clone(),
                previewComp.endCenter.clone(),
                previewComp.endDirection.clone(),
                previewComp.threadRise,
                previewComp.threadRun,
                Color(1F, 0.8F, 0.4F, 1F)
            )
            (scene as MainScene).domain.historyCommandManager.executeCommand(command)
            previewNode.removeFromParent()
            attachLocTwo = null
            attachLocOne = null
            start = false
            finishOperate()
        }
    }

    /**
     * Re-setting each centre with its own current position and direction makes the preview rebuild
     * with the new widths or tread values.
     */
    private fun updatePreviewByUI() {
        previewComp.startWidth = startWidth
        previewComp.endWidth = endWidth
        previewComp.setStartCenter(previewComp.startCenter, previewComp.startDirection)
        previewComp.setEndCenter(previewComp.endCenter, previewComp.endDirection)
    }

    /**
     * Restores defaults and detaches the preview. onStart, onEnd, onReset and a right click all go
     * through this, so each session begins in the start phase with 1.2 widths.
     */
    private fun resetProperty() {
        loc = null
        startWidth = 1.2F
        endWidth = 1.2F
        attachLocOne = null
        attachLocTwo = null
        potentialAttachEdgeOne = null
        potentialAttachRoomOne = null
        potentialAttachEdgeTwo = null
        potentialAttachRoomTwo = null
        start = false
        firstClick = true
        previewComp.clear()
        previewNode.removeFromParent()
    }
}
