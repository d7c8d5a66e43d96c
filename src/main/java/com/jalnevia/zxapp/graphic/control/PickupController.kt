/*
 * Turns mouse clicks, drag rectangles, the Esc key and outline-tree messages into a selection of
 * scene nodes. selectNodeList holds the current selection. A click intersects the scene at the
 * cursor under the SceneController's modelRoot, runs the hits through the visibility, elevator,
 * room and door filters, and selects the first remaining hit. A left drag draws a screen rectangle
 * in rectNode, and releasing it selects everything inside. Every change is reported through notify
 * as an onNodeSelect or onNodeUnSelect event, and initialize must run before any mouse handler
 * because it creates rectNode.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import com.jalnevia.zxapp.model.entity.geometry.Door
import com.jalnevia.zxapp.model.entity.geometry.Elevator
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.engine.math.ColorRGBA

class PickupController : Controller(), IMessageController {
    /**
     * Current selection; mutableSetOf keeps insertion order and ignores duplicates, so a node is
     * held at most once.
     */
    private val selectNodeList: MutableSet<Node> = mutableSetOf()
    /**
     * Created in initialize; any drag or release before that throws because the lateinit is unset.
     */
    private lateinit var rectNode: Node

    // 鼠标按下和拖拽的屏幕坐标
    private var startPoint: Vector2f? = null
    /**
     * Stays null until the drag moves more than 10 pixels, so a release with a null endPoint does
     * no rectangle selection.
     */
    private var endPoint: Vector2f? = null

    /**
     * Read from the scene on every access rather than cached.
     */
    private val camera: Camera
        get() = scene.mainCamera

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when (message.eventName) {
                "onItemSelect" -> {
                    // Takes the outline tree's selected entities and drops any that have no model
                    // shape; passing withCtrl false replaces the selection, and from3D false marks
                    // the events as not coming from the 3D view.
                    val selectEntity = (scene as MainScene).domain.outlineTree.getSelectEntity()
                    onMultSelect(selectEntity.mapNotNull { (scene as MainScene).domain.getModelShapeByEntity(it)?.node }, false, false)
                }
                "cleanOptionEvent",
                "onItemDelete" -> {
                    // Both events clear the whole selection and announce every removed node.
                    unselectAll()
                }
            }
        }
    }

    @Suppress("unused")
    override fun initialize() {
        // The rectangle node starts with an empty geometry component that updateRect fills and
        // onMouseReleased clears.
        rectNode = node("rect") {
            geomComponent { }
        }
        scene.root.addChild { rectNode }
    }

    @Suppress("unused")
    override fun cleanup() {
    }

    @Suppress("unused")
    override fun onDisable() {
    }

    /**
     * 拾取策略：门框会优先被拾取
     * 门框与前一个命中点重合时，把门框插到它前面
     **/
    private fun doorFilter(rawList: List<Pair<Node, Vector3f>>): List<Pair<Node, Vector3f>> {
        // Only onMouseClick uses the result, and it takes just the first entry, so moving a door
        // forward is what lets a door frame win the pick.
        val list = mutableListOf<Pair<Node, Vector3f>>()
        // An empty list has no door and returns unchanged, which keeps rawList[0] from being read
        // on empty input.
        if (rawList.any { it.first.getComponent<ModelShapeComponent>()?.modelShape is Door }) {
            list.add(rawList[0])
            for (i in 1 until rawList.size) {
                val door = rawList[i].first.getComponent<ModelShapeComponent>()?.modelShape as? Door
                val pre = list[i - 1].first.getComponent<ModelShapeComponent>()?.modelShape
                // A door whose hit point lies within 1E-5 of the previous entry's hit point counts
                // as the same spot and is moved in front of that entry unless it is already a
                // door.
                if (pre !is Door && door != null && rawList[i].second.subtract(list[i - 1].second).length() < 1E-5F) {
                    // Inserting at size - 1 puts the door just before the last entry, e.g. [room
                    // at p, door at p] now starts with the door.
                    list.add(list.size - 1, rawList[i])
                }
                list.add(rawList[i])
            }
        } else { // door不存在则直接返回原始数据
            return rawList
        }
        return list
    }

    /** 和door同理，option为import和room的情况，room会优先被拾取**/
    private fun roomFilter(rawList: List<Pair<Node, Vector3f>>): List<Pair<Node, Vector3f>> {
        // Reordering happens only when the hits include both a room and imported geometry;
        // otherwise the list passes through unchanged.
        val list = mutableListOf<Pair<Node, Vector3f>>()
        if (rawList.any { it.first.getComponent<ModelShapeComponent>()?.modelShape is Room } &&
            rawList.any { it.first.getComponent<ModelShapeComponent>()?.modelShape is ImportGeom }) {
            list.add(rawList[0])
            for (i in 1 until rawList.size) {
                val room = rawList[i].first.getComponent<ModelShapeComponent>()?.modelShape as? Room
                val preRoom = list[i - 1].first.getComponent<ModelShapeComponent>()?.modelShape as? Room
                val preDoor = list[i - 1].first.getComponent<ModelShapeComponent>()?.modelShape as? Door
                // A room at the same point as the previous entry moves ahead of it only when that
                // entry is neither a room nor a door, so doors keep their place.
                if (preRoom == null && preDoor == null && room != null &&
                    rawList[i].second.subtract(list[i - 1].second).length() < 1E-5F) {
                    list.add(list.size - 1, rawList[i])
                }
                list.add(rawList[i])
            }
        } else { // 没有room或import时直接返回原始数据
            return rawList
        }
        return list
    }

    private fun elevatorFilter(rawList: List<Pair<Node, Vector3f>>): List<Pair<Node, Vector3f>> {
        // Hits whose node has no ModelShapeComponent are kept, because a null shape is not an
        // Elevator; elevators can never be picked by click.
        return rawList.filter {
            it.let { (node, _) -> node.getComponent<ModelShapeComponent>()?.modelShape }.let { it !is Elevator }
        }
    }

    /**
     * A click with no hits clears the selection unless Ctrl is held; otherwise the first filtered
     * hit goes to onSingleSelect.
     */
    override fun onMouseClick(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            val ray: Ray = createRayByMousePosition(event)
            val mousePosition = Vector2f(event.x, event.y)
            // The first SceneController in the scene supplies modelRoot, and picking throws when
            // none is registered.
            val sceneController: SceneController? = scene.controllers.firstOrNull { it is SceneController } as? SceneController
            if (sceneController != null) {
                val rawNodes = scene.intersect(
                    mousePosition,
                    sceneController.modelRoot
                )
                // The filter order matters: hidden nodes and elevators are removed before room and
                // door priority is applied.
                val nodes = rawNodes.filter(createPairFilter(ray))
                // 门框处理
                val rawDoors = roomFilter(elevatorFilter(nodes))
                val doors = doorFilter(rawDoors)
                if (doors.isEmpty()) {
                    if (!event.isCtrlDown) {
                        unselectAll()
                    }
                } else {
                    doors.getOrNull(0)?.let { onSingleSelect(it.first, event.isCtrlDown) }
                }
            } else {
                throw IllegalArgumentException("${SceneController::class} don't exist!")
            }
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            // Only the left button starts a possible rectangle.
            startPoint = Vector2f(event.x, event.y)
        }
    }

    override fun onMouseDragged(event: MouseEvent) {
        if (event.isLeftButtonDown) {
            endPoint = Vector2f(event.x, event.y)
            startPoint?.let { start ->
                if (start.distance(endPoint!!) > 10) {
                    updateRect(start, endPoint!!)
                } else {
                    endPoint = null
                }
            }
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            // Removes the rectangle outline whether or not a rectangle selection follows.
            rectNode.getComponent<GeomComponent>()?.clear()

            if (startPoint != null && endPoint != null) {
                onRectEnd(startPoint!!, endPoint!!, event.isCtrlDown)
            }

            // Both points reset so the next press starts a new gesture.
            startPoint = null
            endPoint = null
        }
    }

    override fun onKeyPressed(event: KeyEvent) {
        // Esc
        if (event.keyCode == 27) {
            unselectAll()
        }
    }

    /**
     * min and max normalize the corners so any drag direction works: start (200,50) and end
     * (100,150) give left 100, top 50, right 200, bottom 150.
     */
    private fun updateRect(start: Vector2f, end: Vector2f) {
        val left = minOf(start.x, end.x)
        val top = minOf(start.y, end.y)
        val right = maxOf(start.x, end.x)
        val bottom = maxOf(start.y, end.y)

        val corners = listOf(
            Vector3f(left, top, 0F),
            Vector3f(left, bottom, 0F),
            Vector3f(right, bottom, 0F),
            Vector3f(right, top, 0F)
        )

        rectNode.getComponent<GeomComponent>()?.let { geoComp ->
            geoComp.clear()
            // The true flag closes the loop, and the corners use screen coordinates with z fixed
            // at 0.
            geoComp.addDrawable(LineDrawable(corners, true).apply {
                material = Color2DMaterial(RectColor)
            })
        }
    }

    /**
     * Selects every node the screen rectangle covers, and with Ctrl toggles each one instead of
     * replacing the selection.
     */
    private fun onRectEnd(start: Vector2f, end: Vector2f, withCtrl: Boolean) {
        val left = minOf(start.x, end.x)
        val top = minOf(start.y, end.y)
        val right = maxOf(start.x, end.x)
        val bottom = maxOf(start.y, end.y)

        val min = Vector2f(left, top)
        val max = Vector2f(right, bottom)

        val sceneController: SceneController? = scene.controllers.firstOrNull { it is SceneController } as? SceneController
        if (sceneController != null) {
            val modelRoot = sceneController.modelRoot
            // The ray goes through the rectangle's centre and is handed to the node filter.
            val ray = createRayByScreenPosition(camera, (start + end) / 2f)
            val collection = scene.intersect(min, max, modelRoot).filter(createNodeFilter(ray))
            onMultSelect(collection, withCtrl)
        } else {
            throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
    }

    private fun createNodeFilter(ray: Ray): (Node) -> Boolean {
        return { node -> filter(node, ray) }
    }

    private fun createPairFilter(ray: Ray): (Pair<Node, Vector3f>) -> Boolean {
        return { (node, _) -> filter(node, ray) }
    }

    private fun filter(node: Node, ray: Ray): Boolean {
        // Keeps visible nodes and nodes that are already selected, so a hidden selected node can
        // still be hit and deselected.
        return node.visible || node in selectNodeList
    }

    /**
     * Without Ctrl the selection becomes exactly nodes: with {A,B} selected and nodes [B,C], A is
     * removed, C is added, and B is untouched and not announced. With Ctrl each node toggles, so
     * the same input removes B and adds C.
     */
    private fun onMultSelect(nodes: List<Node>, withCtrl: Boolean, from3D: Boolean = true) {
        val selectNodes = mutableListOf<Node>()
        val deleteNodes = mutableListOf<Node>()
        if (!withCtrl) {
            val diffList = mutableListOf<Node>()
            selectNodeList.forEach { node ->
                if (node in nodes) {
                    diffList.add(node)
                } else {
                    deleteNodes.add(node)
                }
            }
            nodes.forEach { node ->
                if (node !in diffList) {
                    selectNodes.add(node)
                }
            }
        } else {
            nodes.forEach { node ->
                if (node in selectNodeList) {
                    deleteNodes.add(node)
                } else {
                    selectNodes.add(node)
                }
            }
        }

        // The selection is updated before any event goes out, so listeners that read
        // currentSelectedNodeList see the new state.
        selectNodeList.removeAll(deleteNodes.toSet())
        selectNodeList.addAll(selectNodes)

        if (selectNodes.isNotEmpty()) {
            notify(selectNodes, true, from3D)
        }
        if (deleteNodes.isNotEmpty()) {
            notify(deleteNodes, false, from3D)
        }
    }

    /**
     * Ctrl on a selected node deselects only that node; any click without Ctrl first clears
     * everything, so the node ends up as the sole selection.
     */
    private fun onSingleSelect(node: Node, withCtrl: Boolean) {
        when {
            node in selectNodeList -> {
                if (withCtrl) {
                    onSingleUnSelect(node)
                    return
                } else {
                    unselectAll()
                }
            }
            !withCtrl -> {
                unselectAll()
            }
        }
        selectNodeList.add(node)

        // The event lists the whole selection, so with Ctrl the nodes that were already selected
        // are announced again.
        notify(selectNodeList.toList(), true)
    }

    fun unselectAll() {
        // The snapshot is taken before clear so the event still names the removed nodes; an empty
        // selection still sends an event with an empty list.
        notify(selectNodeList.toList(), false)

        selectNodeList.clear()
    }

    private fun onSingleUnSelect(node: Node) {
        selectNodeList.remove(node)

        notify(listOf(node), false)
    }

    /**
     * Prints the nodes to stdout, then sends one event whose name depends on selected; from3D
     * defaults to true.
     */
    private fun notify(nodes: List<Node>, selected: Boolean, from3D: Boolean = true) {
        println("$nodes $selected")
        notifyEvent(
            if (selected) "onNodeSelect" else "onNodeUnSelect",
            "from3D" to from3D,
            "nodes" to nodes,
        )
    }

    val currentSelectedNodeList: List<Node> get() {
        // Returns a copy, so callers cannot change the selection through it.
        return selectNodeList.toList()
    }

    fun selectNodes(nodes: List<Node>, withCtrl: Boolean = false) {
        // Goes through the same diff logic as rectangle selection, so events are marked from3D.
        onMultSelect(nodes, withCtrl)
    }

    /**
     * 取消选择节点
     */
    fun unselectNodes(nodes: List<Node>) {
        // Every node passed in is announced as unselected, including nodes that were not selected.
        selectNodeList.removeAll(nodes.toSet())
        notify(nodes, false)
    }
}

/**
 * Colour of the drag rectangle outline, given as 0 to 255 channels with full opacity.
 */
internal val RectColor = ColorRGBA.fromRGBA255(90, 137, 183, 255)
