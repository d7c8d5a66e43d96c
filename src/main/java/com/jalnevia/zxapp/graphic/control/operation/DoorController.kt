/*
 * Runs the interactive door-placing tool. Mouse moves snap the smart-cursor point onto the nearest
 * attachable room edge and show a preview door there. Left-button drags either resize the door
 * along one edge or, when the drag reaches an edge of another room, preview a four-point channel
 * between the two edges. A left-button release hands the result to the domain's door manager as a
 * command. The handlers share position and drag state through nullable fields, and resetProperty
 * clears that state and restores the width and depth limits on start, end, reset, cancel and every
 * commit. previewDoor is only built on the first mouse move, so the paths that read it rely on a
 * move having happened first.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.DoorPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Door
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.isPointOnEdge

/**
 * Takes input from two sides: settings and commands from the UI through uiSend, and mouse and
 * camera events from the scene through the overridden handlers.
 */
class DoorController : CreatingOperationController(), IToolSettingListener {
    override val type: ToolType = ToolType.Door

    //屏幕的位置
    private var loc: Vector3f? = null

    //预览门中心位置
    private var attachLoc: Vector3f? = null

    //预览门跟哪个墙线
    private var doorPotentialEdge: Edge? = null

    //预览门在那个多边形中
    private var doorPotentialRoom: Room? = null

    //预览的门
    private lateinit var previewDoor: DoorEntity

    /**
     * Carries the preview; it is attached under the SceneController's preview root on the first
     * mouse move and detached in resetProperty, and its visible flag is what the UI receives as
     * creatable.
     */
    private var previewNode = Node("DoorPreviewComponent")

    //预览组
    private var previewComp = DoorPreviewComponent(previewNode)

    //是否初始化
    private var start: Boolean = false

    //最小宽度
    private var minWidth: Float = 0.4558f

    //最大宽度
    private var maxWidth: Float = 0.8128f

    //最大深度
    private var maxDepth: Float = 0.2154f

    //是否调整样式中
    private var beginDrag = false

    //拖拽起点
    private var dragPointOne: Vector3f? = null

    //拖拽终点
    private var dragPointTwo: Vector3f? = null

    //门经过的边
    private val relatedEdgeRoomMap = mutableMapOf<Edge, Room>()
    /**
     * Unknown names are ignored, and each known name casts data to its expected type, so a value
     * of another type throws ClassCastException.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "minWidth" -> {
                minWidth = data as Float
            }

            "create" -> {
                // Commits the current preview the same way a left-button release does, which also
                // resets and finishes the operation.
                createDoor()
            }

            "point" -> {
                //设置点击屏幕的点的位置
                loc = data as Vector3f
                //更新投影点的位置
                updateAttachLoc()
            }

            "maxDepth" -> {
                maxDepth = data as Float
            }

            "maxWidth" -> {
                maxWidth = data as Float
                // previewDoor is lateinit; a maxWidth message that comes before the first mouse
                // move only updates the setting.
                if (::previewDoor.isInitialized) previewDoor.width = maxWidth
            }
        }
    }

    /**
     * Start, end and reset all go through resetProperty, so each begins with no preview, no drag
     * and the default width and depth limits.
     */
    override fun onStart() {
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onMouseDragged(event: MouseEvent) {
        super.onMouseDragged(event)
        if (event.isLeftButtonDown) {
            // The position comes from the SmartCursorController's current point, not from the
            // event; if no such controller is registered in the scene this throws.
            var originPoint = ((scene.controllers.firstOrNull { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!"))
                    as SmartCursorController).currentPoint.originPoint.clone()
            // A tolerance of 0 means the point has to lie on an edge of one of the nearest rooms;
            // when none matches, the whole update is skipped and the preview is hidden at the end.
            val edgeAndPolygonRoom = getFirstAttachableEdgeAndPolygonRoom(
                (scene as MainScene).domain.roomManager.getNearestPolygonRooms(originPoint),
                originPoint,
                0.0f
            )
            //保证了是落在线段上的
            edgeAndPolygonRoom?.let { pair ->
                if (!beginDrag) {
                    // The first drag event anchors the drag: it fixes the edge and room the door
                    // belongs to and projects the start point onto that edge.
                    beginDrag = true
                    doorPotentialEdge = pair.first
                    doorPotentialRoom = pair.second
                    dragPointOne = getNearestPointOnEdge(pair.first, 0.0f, originPoint)
                } else {
                    if (dragPointOne == null) return
                    dragPointTwo = getNearestPointOnEdge(pair.first, 0.0f, originPoint)
                    if (dragPointTwo == null) return
                    var polyDir = doorPotentialEdge!!.direction()
                    var edgeDir = pair.first.direction()
                    // Dot products are symmetric, so for unit directions this drops the frame
                    // whenever the cosine between the anchored edge and the current edge lies
                    // strictly between -0.5 and 0.5, i.e. when they are more than 60 degrees from
                    // parallel; perpendicular walls give 0 and return.
                    if (polyDir.dot(edgeDir) < 0.5f && edgeDir.dot(polyDir) > -0.5f) {
                        return
                    }
                    // Being in another room with a point off the anchored edge means the drag has
                    // crossed to a second wall, so a channel between the two edges is previewed
                    // instead of a single door.
                    if (pair.second != doorPotentialRoom &&
                        !isPointOnEdge(
                            dragPointTwo!!,
                            doorPotentialEdge!!.p0.vec,
                            doorPotentialEdge!!.p1.vec
                        )
                    ) {
                        previewComp.setDoorChannelInfo(
                            calculateChannelInfoByDragPoints(
                                dragPointOne!!,
                                doorPotentialEdge!!,
                                dragPointTwo!!,
                                pair.first
                            )
                        )
                    } else if (pair.first == doorPotentialEdge) {
                        // Width follows the drag span scaled by 0.9999; drag points 1.0 apart give
                        // a width of 0.9999.
                        previewDoor.width = (dragPointTwo!! - dragPointOne!!).length() * 0.9999f
                        // The centre is the midpoint of the two drag points, but only while
                        // checkInsideEdge accepts the span on the anchored edge; otherwise
                        // attachLoc becomes null and the preview is left unchanged.
                        attachLoc =
                            if (checkInsideEdge(
                                    dragPointOne!!,
                                    dragPointTwo!!,
                                    doorPotentialEdge!!
                                )
                            ) {
                                (dragPointOne!! + dragPointTwo!!).mult(0.5f)
                            } else {
                                null
                            }
                        if (attachLoc != null) {
                            updatePreviewDoorDisplay()
                            previewComp.setStartCenterEnd(
                                previewDoor.doorStart,
                                previewDoor.doorCenter,
                                previewDoor.doorEnd
                            )
                        }
                    }
                }
            }
            previewNode.visible = edgeAndPolygonRoom != null
        }
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        // start is cleared by resetProperty, so every new placement builds a fresh DoorEntity and
        // re-attaches the preview node, and the SceneController must exist or this throws.
        if (!start) {
            start = true
            previewDoor = DoorEntity((scene as MainScene).domain)
            ((scene.controllers.firstOrNull { it is SceneController }
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!"))
                    as SceneController).previewRoot.addChild(previewNode)
        }
        loc = ((scene.controllers.firstOrNull { it is SmartCursorController }
            ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!"))
                as SmartCursorController).currentPoint.originPoint.clone()
        updateAttachLoc()
    }

    /**
     * A left release commits first; createDoor already calls resetProperty, so the drag cleanup
     * below matters for other buttons. A right release resets and then both finishes and cancels
     * the operation.
     */
    override fun onMouseReleased(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            createDoor()
        }
        if (beginDrag) {
            beginDrag = false
            dragPointOne = null
            dragPointTwo = null
        }
        if (event.button == MouseEvent.Button.RIGHT) {
            resetProperty()
            finishOperate()
            cancelOperate()
        }
        super.onMouseReleased(event)
    }

    override fun onReset() {
        resetProperty()
    }


    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            // The tool is enabled in every view mode except the four side 2D views; the mode is
            // read from the CameraController, which must be registered in the scene.
            if (message.eventName == "onCameraStateChange") {
                val cameraController =
                    (scene.controllers.firstOrNull { it is CameraController }
                        ?: throw IllegalArgumentException("${CameraController::class} don't exist!"))
                            as CameraController
                enableOperate(
                    cameraController.viewMode != CameraController.ViewMode.Right2D &&
                            cameraController.viewMode != CameraController.ViewMode.Left2D &&
                            cameraController.viewMode != CameraController.ViewMode.Front2D &&
                            cameraController.viewMode != CameraController.ViewMode.Back2D
                )
            }
        }
    }

    //预览门的位置
    private fun updatePreviewDoorDisplay() {
        // Needs attachLoc and doorPotentialEdge to be set; the door is placed and turned along the
        // edge before the exit check reads its start and end points.
        previewDoor.setDoorCenterAndDirection(attachLoc!!, doorPotentialEdge!!.direction())
        //计算是否通往室外
        val nearestPolygonRooms =
            (scene as MainScene).domain.roomManager.getNearestPolygonRooms(this.attachLoc)

        // The result sets the exit flag on both the preview component and the door, and picks the
        // colour: green for an exit, (1, 0.82, 0.34) otherwise.
        val checkExit = checkExitAndUpdateEdgeRoomInfo(nearestPolygonRooms, previewDoor)
        previewComp.setDoorIsExit(checkExit)
        previewDoor.isExit = checkExit
        if (checkExit) {
            previewDoor.color = Color(0f, 1f, 0f)
        } else {
            previewDoor.color = Color(1f, 0.82f, 0.34f)
        }
    }

    /**
     * Builds the four corners of a channel joining startEdge and endEdge. The drag vector is
     * projected onto each edge, the start edge from dragPoint1 and the end edge from dragPoint2
     * with the vector reversed, and each projected segment is clamped to its edge with
     * closestPointConsiderEndPoint.
     */
    private fun calculateChannelInfoByDragPoints(
        dragPoint1: Vector3f,
        startEdge: Edge,
        dragPoint2: Vector3f,
        endEdge: Edge
    ): List<Vector3f> {
        var point1 = dragPoint1.clone()
        var vec = dragPoint2 - dragPoint1
        // For a unit edge direction, dot is the cosine between the drag and the edge; its sign
        // sets which way along the edge the span runs and its size shortens it, so a drag of
        // length 2 at 60 degrees gives a span of 1.
        var dot = vec.normalize().dot(startEdge.direction())
        var point2 = point1 + startEdge.direction() * dot * vec.length()
        var startEdge3D = Line(startEdge.p0.vec, startEdge.p1.vec)
        var startPoint3D = startEdge3D.closestPointConsiderEndPoint(point1)
        var endPoint3D = startEdge3D.closestPointConsiderEndPoint(point2)

        var point3 = dragPoint2.clone()
        var dot2 = vec.negate().normalize().dot(endEdge.direction())
        var point4 = point3 + endEdge.direction() * dot2 * vec.length()
        var endEdge3D = Line(endEdge.p0.vec, endEdge.p1.vec)
        var startPoint3D2 = endEdge3D.closestPointConsiderEndPoint(point3)
        var endPoint3D2 = endEdge3D.closestPointConsiderEndPoint(point4)
        var dis1 = (endPoint3D - startPoint3D).length()
        var dis2 = (endPoint3D2 - startPoint3D2).length()

        // The longer side is rebuilt to match the shorter one, working from its own start point.
        // Example: start side 0.6 and end side 0.9 gives an end point 0.999·0.6 along the end
        // edge, with the start pulled back by 0.998·0.6, so both sides end up about 0.6 long.
        if (dis1 < dis2) {
            val point5: Vector3f
            val startPoint3D3: Vector3f
            if (dot2 > 0f) {
                point5 = startPoint3D2 + endEdge.direction() * dis1 * 0.999f
                startPoint3D3 = point5 - endEdge.direction() * dis1 * 0.998f
            } else {
                point5 = startPoint3D2 - endEdge.direction() * dis1 * 0.999f
                startPoint3D3 = point5 + endEdge.direction() * dis1 * 0.998f
            }
            startPoint3D2 = endEdge3D.closestPointConsiderEndPoint(startPoint3D3)
            endPoint3D2 = endEdge3D.closestPointConsiderEndPoint(point5)

        } else {
            val point8: Vector3f
            val endPoint3D4: Vector3f
            if (dot > 0) {
                point8 = startPoint3D + startEdge.direction() * dis2 * 0.999f
                endPoint3D4 = point8 - startEdge.direction() * dis2 * 0.998f
            } else {
                point8 = startPoint3D - startEdge.direction() * dis2 * 0.999f
                endPoint3D4 = point8 + startEdge.direction() * dis2 * 0.998f
            }
            startPoint3D = startEdge3D.closestPointConsiderEndPoint(endPoint3D4)
            endPoint3D = startEdge3D.closestPointConsiderEndPoint(point8)

        }
        // If the two sides run in opposite directions the corners are already in order around the
        // quad; otherwise the second side's points are swapped so the list goes around the quad
        // instead of crossing it.
        val dot5 = (endPoint3D - startPoint3D).normalize()
            .dot((endPoint3D2 - startPoint3D2).normalize())
        if (dot5 < 0) {
            return listOf(
                startPoint3D,
                endPoint3D,
                startPoint3D2,
                endPoint3D2
            )
        }
        return listOf(
            startPoint3D,
            endPoint3D,
            endPoint3D2,
            startPoint3D2
        )
    }

    //检测合法之后更新相关边信息
    private fun checkExitAndUpdateEdgeRoomInfo(
        rooms: List<Room>,
        door: Door,
    ): Boolean {
        // Rebuilds relatedEdgeRoomMap from scratch with every edge of the given rooms whose span
        // contains the door, and counts the matches. Zero or one match returns true (exit) and two
        // or more return false; the count also covers edges the map overwrites.
        var i = 0
        relatedEdgeRoomMap.clear()
        for (room in rooms) {
            for (edge in room.borderInfo) {
                if (checkInsideEdge(door.doorStart, door.doorEnd, edge)) {
                    i++
                    relatedEdgeRoomMap[edge] = room
                }
            }
        }
        return i < 2
    }

    /**
     * Snaps loc onto the first attachable edge of the nearest rooms and picks a door centre on it.
     * Edges at least maxWidth·1.002 long get a door of maxWidth. Shorter edges longer than
     * minWidth get a door of 99.5% of the edge length, centred on the edge. Any other edge gives
     * no centre. With the default maxWidth of 0.8128 the threshold is about 0.8144, so an edge 0.6
     * long gets a 0.597 door.
     */
    private fun updateAttachLoc() {
        val nearestPolygonRooms =
            (scene as MainScene).domain.roomManager.getNearestPolygonRooms(this.loc)
        val edgeAndPolygonRoom = getFirstAttachableEdgeAndPolygonRoom(
            nearestPolygonRooms,
            loc!!,
            0.0f
        )
        doorPotentialEdge = edgeAndPolygonRoom?.first
        attachLoc = if (doorPotentialEdge != null) {
            //点击到线段上了，计算机点击到的线的长度
            val length = (doorPotentialEdge!!.p0.vec - doorPotentialEdge!!.p1.vec).length()
            if (length >= maxWidth + maxWidth * 0.002f) {
                //判断是否大于墙的宽度，如果可以放下则预览默认宽度的门
                previewDoor.width = maxWidth
                // On a long edge the door is tried as starting at the projected cursor and running
                // one width toward p1. If that span fits, the centre is half a width along it. If
                // not and the cursor is within one width of p1, the centre moves to 0.501 widths
                // back from p1. For width 0.8 and a cursor 0.3 from p1 that is 0.4008 from p1.
                // Otherwise the half-width point is kept.
                var nearestPoint = getNearestPointOnEdge(doorPotentialEdge!!, 0f, loc!!)
                if (nearestPoint != null) {
                    var direction = doorPotentialEdge!!.direction()
                    var checkPoint1 = nearestPoint + direction.mult(previewDoor.width * 0.5f)
                    var checkPoint2 =
                        nearestPoint + direction.mult(previewDoor.width)
                    var checkResult =
                        if (checkInsideEdge(
                                nearestPoint,
                                checkPoint2,
                                doorPotentialEdge!!
                            )
                        ) {
                            checkPoint1
                        } else {
                            if ((nearestPoint - doorPotentialEdge!!.p1.vec).length() < previewDoor.width) {
                                doorPotentialEdge!!.p1.vec + direction.negate().mult(previewDoor.width * 0.501f)
                            } else {
                                checkPoint1
                            }
                        }
                    checkResult
                } else {
                    null
                }
            } else {
                //判断长度最大可以容纳墙宽一点
                if (length < maxWidth + maxWidth * 0.002f && length > minWidth) {
                    //宽度填满墙
                    previewDoor.width = length * 0.995f
                    doorPotentialEdge!!.p0.vec + (doorPotentialEdge!!.p1.vec - doorPotentialEdge!!.p0.vec).mult(0.5f)
                } else {
                    null
                }
            }
        } else {
            null
        }
        //处理门预览的状态
        if (attachLoc != null) {
            val otherEdge = this.findValidDepthOtherEdge(
                doorPotentialEdge!!,
                edgeAndPolygonRoom!!.second,
                previewDoor.width,
                attachLoc!!
            )
            // When a second edge is found, its pair holds a direction and a centre, and the
            // preview becomes a quad. The quad's corners are the door's two side points and two
            // points half a width either side of that centre. Without one, the single-door preview
            // is refreshed.
            if (otherEdge != null) {
                val sidePoint1 =
                    attachLoc!! + doorPotentialEdge!!.direction().mult(previewDoor.width * 0.5f)
                val sidePoint2 =
                    attachLoc!! - doorPotentialEdge!!.direction().mult(previewDoor.width * 0.5f)
                val sidePoint3 = otherEdge.second + otherEdge.first.mult(previewDoor.width * 0.5f)
                val sidePoint4 = otherEdge.second - otherEdge.first.mult(previewDoor.width * 0.5f)
                var otherEdgePoints: List<Vector3f>
                //保证绘制出来的总是一个矩形
                if ((sidePoint2 - sidePoint1).normalize()
                        .dot((sidePoint4 - sidePoint3).normalize()) < 0
                ) {
                    otherEdgePoints = listOf(
                        sidePoint1,
                        sidePoint2,
                        sidePoint3,
                        sidePoint4
                    )
                } else {
                    otherEdgePoints = listOf(
                        sidePoint1,
                        sidePoint2,
                        sidePoint4,
                        sidePoint3
                    )
                }
                previewComp.setDoorChannelInfo(otherEdgePoints)
            } else {
                updatePreviewDoorDisplay()
                previewComp.setStartCenterEnd(
                    previewDoor.doorStart,
                    previewDoor.doorCenter,
                    previewDoor.doorEnd
                )
            }
        }
        // Tells the UI whether a door can be created right now and where the cursor is.
        previewNode.visible = attachLoc != null
        sendToUI("creatable", previewNode.visible)
        sendToUI("point", loc!!)
    }

    private fun findValidDepthOtherEdge(
        attachedEdge1: Edge,
        attachedRoom1: Room,
        width: Float,
        loc: Vector3f,
    ): Pair<Vector3f, Vector3f>? {
        return null
    }

    //创建门
    private fun createDoor() {
        // isChannel is compared with != true, so a null flag also takes the single-door path. That
        // path only commits when maxWidth exceeds minWidth, the width passes checkValidDoor and a
        // centre exists, and it passes null for both channel arguments.
        if (previewComp.isChannel != true) {
            if (maxWidth > minWidth) {
                if (checkValidDoor(previewDoor.width, null)) {
                    if (attachLoc != null) {
                        val applyDoorChange = (scene as MainScene).domain.doorManager.createDoor(
                            Color(previewDoor.color.red, previewDoor.color.green, previewDoor.color.blue),
                            previewDoor.width,
                            previewDoor.isExit,
                            previewDoor.doorCenter.clone(),
                            (previewDoor.doorEnd - previewDoor.doorStart).normalize(),
                            null,
                            null
                        )
                        (scene as MainScene).domain.historyCommandManager.executeCommand(applyDoorChange)
                    }
                }
            }
        } else {
            // Channel corners come from the preview component in order: point1–point2 form the
            // first side and point3–point4 the second.
            var point1 = previewComp.listOfPoint[0]
            var point2 = previewComp.listOfPoint[1]
            var point3 = previewComp.listOfPoint[2]
            var point4 = previewComp.listOfPoint[3]
            if (checkValidDoor(null, listOf(point1, point2, point3, point4))) {
                // Channel doors always use the non-exit colour and isExit false. Their width is
                // the length of the first side, and each side is given by its midpoint and its
                // unit direction.
                val cmd = (scene as MainScene).domain.doorManager.createDoor(
                    Color(1f, 0.82f, 0.34f),
                    (point1 - point2).length(),
                    false,
                    (point1 + point2).mult(0.5f),
                    (point2 - point1).normalize(),
                    (point3 + point4).mult(0.5f),
                    (point4 - point3).normalize()
                )
                (scene as MainScene).domain.historyCommandManager.executeCommand(cmd)
            }
        }
        // Reset and finish happen even when nothing was created, so a rejected placement still
        // ends the operation.
        resetProperty()
        finishOperate()
    }

    //重置参数备用
    private fun resetProperty() {
        // Settings sent through uiSend last only until the next reset, because the three limits go
        // back to their defaults here. Clearing start makes the next mouse move build a new
        // DoorEntity.
        loc = null
        attachLoc = null
        beginDrag = false
        dragPointOne = null
        dragPointTwo = null
        doorPotentialEdge = null
        doorPotentialRoom = null
        previewNode.removeFromParent()
        start = false
        minWidth = 0.4558f
        maxWidth = 0.8128f
        maxDepth = 0.2154f
    }

    /**
     * Lower bound used by checkValidDoor, both for a door width and for the distance between the
     * midpoints of a channel's two sides.
     */
    private val DOOR_WIDTH_EPISLON = 0.01f

    /**
     * 找到墙上最近的合适点
     */
    private fun Line.nearestPoint(loc: Vector3f, width: Float): Vector3f? {

        val point = closestPointConsiderEndPoint(loc)
        val normalDir = (p1 - p0).normalize()

        val lineToWall = (point - p0).normalize()

        if ((point - p1).normalize().negate().isSimilar(lineToWall, 0.0001f)) {
            if (point.distance(p0) < width) {
                return p0 + normalDir.mult(width * 0.5f)
            } else if (point.distance(p1) < width) {
                return p1 - normalDir.mult(width * 0.5f)
            } else {
                return point
            }
        } else {
            return null
        }

    }

    /**
     * 检查门的宽度或门的四边形是否合法
     */
    private fun checkValidDoor(testWidth: Float?, testRect: List<Vector3f>?): Boolean {

        // A width takes precedence when both are given, and with neither the door is rejected. For
        // a quad, the midpoint of corners 1 and 2 returned by calculateQuad must be more than 0.01
        // away from the midpoint of corners 0 and 3.
        if (testWidth != null) {

            return testWidth > DOOR_WIDTH_EPISLON

        } else if (testRect != null) {

            val rect = calculateQuad(testRect[0], testRect[1], testRect[2], testRect[3])
            val sideCenter = (rect[0] + rect[3]).mult(0.5f)

            return (rect[2] + rect[1]).mult(0.5f).distance(sideCenter) > DOOR_WIDTH_EPISLON
        } else return false
    }
}
