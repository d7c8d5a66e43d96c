/*
 * Lets the user outline a floor area, either by clicking polygon vertices or by dragging a
 * rectangle, and spawns people into the parts of rooms, stairs and ramps that the outline covers.
 * The mouse handlers fill verticesInput and the preview together. Mouse release, right-click and
 * click then call addPeopleToArea. That method checks the portions set through uiSend, clips the
 * outline against overlapping rooms and stair or ramp quads with JTS, and runs the people
 * manager's command through the history manager. The drag handler returns while beginCreate is
 * set, and the click path only starts while beginDrag is unset, so only one mode runs at a time;
 * resetProperty clears both modes, the vertices and the preview. The tool is disabled while the
 * camera is in a side, front or back 2D view.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.PolygonRoomPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.geometry.DoubleDoorBase
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.util.GeometryFixer
import org.locationtech.jts.operation.overlay.OverlayOp
import org.locationtech.jts.operation.polygonize.Polygonizer
import kotlin.math.abs

class AddPeopleToAreaController : CreatingOperationController(),
    IToolSettingListener {
    override val type: ToolType = ToolType.PeopleArea

    /**
     * Outline vertices in world space. In drag mode this holds the five closed rectangle corners,
     * rebuilt on every drag event; in click mode it gets one point per left release.
     */
    private val verticesInput = mutableListOf<Vector3f>()

    /**
     * Attached to SceneController's previewRoot when either mode starts and detached again in
     * resetProperty.
     */
    private var previewNode = Node("polygonRoomPreview")
    private var previewComp = PolygonRoomPreviewComponent(previewNode)

    private var beginCreate = false
    private var beginDrag = false

    /**
     * Both drag points use zValue, so the rectangle stays flat at the height where the cursor
     * first hit.
     */
    private var dragPointOne: Vector3f? = null
    private var dragPointTwo: Vector3f? = null
    private var zValue = 0f

    /**
     * peopleCount is used unless useDensity is set; density is area per person, so an area of 25
     * with density 2.5 gives 10 people.
     */
    private var peopleCount: Int = 10
    private var useDensity: Boolean = false
    private var density: Float = 1f

    /**
     * Each cast is unchecked, so a value of the wrong type throws ClassCastException. Density
     * arrives as a Double and is stored as a Float. Unknown names are ignored.
     */
    override fun uiSend(name: String, data: Any) {
        when (name) {
            "profilePortion" -> {
                this.profilePortionList = data as List<Pair<PeopleProfileEntity, Float>>
            }
            "behaviourPortion" -> {
                this.behaviourPortionList = data as List<Pair<BehaviourEntity, Float>>
            }
            "useDensity" -> {
                this.useDensity = data as Boolean
            }
            "peopleCount" -> {
                this.peopleCount = data as Int
            }
            "density" -> {
                this.density = (data as Double).toFloat()
            }
        }
    }

    override fun onStart() {
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    /**
     * Only in click mode does this move the preview's control point to the smart cursor's
     * intersection point; it throws if no SmartCursorController is registered.
     */
    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        if (beginDrag) {
            return
        }
        if (beginCreate) {
            val controller = scene.controllers.firstOrNull { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            val controlPoint = (controller as SmartCursorController).currentPoint.intersectionPoint.clone()
            if (beginCreate) {
                previewComp.updateControlPosition(controlPoint)
            }
        }
    }

    /**
     * The first left-drag event anchors the rectangle, and every later one resizes it; this is
     * ignored once click mode has started.
     */
    override fun onMouseDragged(event: MouseEvent) {
        super.onMouseDragged(event)
        if (beginCreate) {
            return
        }
        if (event.isLeftButtonDown) {
            val controller = scene.controllers.firstOrNull { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            val controlPoint = (controller as SmartCursorController).currentPoint.intersectionPoint.clone()
            // On the first drag event the anchor and the second point coincide, so the rectangle
            // starts degenerate and grows as the cursor moves.
            if (!beginDrag) {
                (scene.controllers.firstOrNull { it is SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!")).let {
                    (it as SceneController).previewRoot.addChild(previewNode)
                    previewComp.updateControlPosition(controlPoint)
                    zValue = controlPoint.z
                    dragPointOne = Vector3f(controlPoint.x, controlPoint.y, zValue)
                    beginDrag = true
                }
            }
            if (!beginDrag) {
                return
            }
            dragPointTwo = Vector3f(controlPoint.x, controlPoint.y, zValue)
            // Preview and vertices are cleared first so only the current rectangle remains, not
            // one per drag event.
            previewComp.clear()
            verticesInput.clear()
            val list = calculateRectPointList(dragPointOne!!, dragPointTwo!!)
            previewComp.addPoints(list)
            verticesInput.addAll(list)
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        super.onMouseReleased(event)
        var needStop = false
        // A release after dragging commits the rectangle. A left release otherwise starts click
        // mode if needed and appends one vertex at the cursor.
        if (beginDrag) {
            addPeopleToArea()
            resetProperty()
        } else if (event.button == MouseEvent.Button.LEFT) {
            if (!beginCreate) {
                (scene.controllers.firstOrNull { it is SceneController }
                    ?: throw IllegalArgumentException("${SceneController::class} don't exist!")).let {
                    (it as SceneController).previewRoot.addChild(previewNode)
                }
                beginCreate = true
            }
            val controller = scene.controllers.firstOrNull { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            val controlPoint = (controller as SmartCursorController).currentPoint.intersectionPoint.clone()
            previewComp.updateControlPosition(controlPoint)
            verticesInput.add(controlPoint)
            previewComp.addPoint(controlPoint)
        }
        if (event.button == MouseEvent.Button.RIGHT) {
            // Counted before addPeopleToArea and resetProperty clear the preview. With fewer than
            // three boundary points the operation is cancelled after the commit attempt.
            val totalVertices = previewComp.outBoundary.size
            needStop = totalVertices < 3
            addPeopleToArea()
            resetProperty()
        }
        if (needStop) {
            cancelOperate()
        }
    }

    override fun onMouseClick(event: MouseEvent) {
        // Clicks are ignored in click mode so vertex placement stays with onMouseReleased; in drag
        // mode the area is committed before the base handler runs.
        if (beginCreate) {
            return
        }
        if (beginDrag) {
            addPeopleToArea()
        }
        super.onMouseClick(event)
    }

    override fun onReset() {
        resetProperty()
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            if (message.eventName == "onCameraStateChange") {
                // Enabled in every camera mode except the four listed 2D views; throws if no
                // CameraController is registered.
                enableOperate(
                    !(
                        (
                            scene.controllers.firstOrNull { it is CameraController }
                                ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                            ) as CameraController
                        ).let {
                        it.viewMode == CameraController.ViewMode.Right2D ||
                            it.viewMode == CameraController.ViewMode.Left2D ||
                            it.viewMode == CameraController.ViewMode.Front2D ||
                            it.viewMode == CameraController.ViewMode.Back2D
                    }
                )
            }
        }
    }
    /**
     * Corners go p1, (p1.x, p2.y), p2, (p2.x, p1.y), then p1 again to close the ring, all at p1's
     * z. For example p1 = (0,0) and p2 = (4,3) give (0,0), (0,3), (4,3), (4,0), (0,0).
     */
    private fun calculateRectPointList(p1: Vector3f, p2:Vector3f) :List<Vector3f> {
        val pointZ = p1.z
        return listOf(
            p1.clone(),
            Vector3f(p1.x, p2.y, pointZ),
            p2.clone(),
            Vector3f(p2.x, p1.y, pointZ),
            p1.clone(),
        )
    }

    /**
     * Each portion list must sum to 1 within 0.001. For example, 0.5 + 0.3 + 0.2 passes, while 0.5
     * + 0.4 shows a hint and creates nothing. Fewer than three vertices, or no clipped polygon,
     * ends the operation without creating people.
     */
    private fun addPeopleToArea() {

        val totalPortion = profilePortionList.map { it.second }.sum()
        val behaviorTotalPortion = behaviourPortionList.map { it.second }.sum()

        if (abs(totalPortion - 1f) > 0.001f) {
            (scene as MainScene).domain.dialogMgr.popupHint(I18NUtil.currentSetting.theTotalProfileDistributionMustAddToHundredPercentage) {}
        }
        else if (abs(behaviorTotalPortion - 1f) > 0.001f) {
            (scene as MainScene).domain.dialogMgr.popupHint(I18NUtil.currentSetting.theTotalBehaviourDistributionMustAddToHundredPercentage) {}
        }
        else if (verticesInput.size < 3) {
            resetProperty()
            finishOperate()
        }
        else {
            val polygons = calculateIntersection(verticesInput)

            if(polygons.isEmpty()){
                resetProperty()
                finishOperate()
                return
            }

            // With density, the count comes from the area of the clipped pieces, not of the raw
            // outline.
            val peopleCount = if(useDensity){
                val polyList = polygons.map { it.first }
                calculateAreaDividedCount(polyList)
            }
            else this.peopleCount

            // Gets the raw outline's bounding box plus every clipped piece, each tagged with the
            // room, stair or ramp it lies in.
            val command = (scene as MainScene).domain.peopleManager.randomCreatePeople(
                peopleCount,
                profilePortionList,
                behaviourPortionList,
                calculateMinMax(verticesInput),
                polygons
            )

            (scene as MainScene).domain.historyCommandManager.executeCommand(command)
        }

        // Runs after every branch that did not return early, the hint branches included, so an
        // active mode always ends here.
        if(beginCreate || beginDrag){
            resetProperty()
            finishOperate()
        }
    }

    private var factory = GeometryFactory()
    private var profilePortionList = listOf<Pair<PeopleProfileEntity,Float>>()
    private var behaviourPortionList = listOf<Pair<BehaviourEntity,Float>>()

    private fun resetProperty() {
        beginCreate = false
        beginDrag = false
        verticesInput.clear()
        previewComp.clear()
        previewNode.removeFromParent()
    }

    /**
     * Builds a 2D ring from the outline and closes it by appending the first point. GeometryFixer
     * repairs self-intersections, and Polygonizer rebuilds separate polygons from the fixed
     * linework. Rooms other than LevelEntity, plus stairs and ramps, are prefiltered by bounding
     * box. Each outline polygon is then intersected with each candidate, and every polygon
     * component of the result is paired with its owner.
     */
    private fun calculateIntersection(boundVertices: List<Vector3f>): List<Pair<Polygon,IRoom>> {
        // Z is dropped, so clipping is done in plan view.
        var vertices = boundVertices.map { Coordinate(it.x.toDouble(), it.y.toDouble()) }.toMutableList().apply {
            add(get(0))
        }

        val ring = factory.createLinearRing(vertices.toTypedArray())

        // 创建多边形，但可能存在自相交情况
        val polygon = factory.createPolygon(ring)
        // 转化为合法的多边形
        val fixer = GeometryFixer(polygon)
        val fixedRing = fixer.result

        val polygonizer = Polygonizer()
        var polygonList  = mutableListOf<Polygon>()
        polygonizer.add(fixedRing)
        polygonizer.polygons.forEach {
            if(it is Polygon){
                polygonList.add(it)
            }
        }


        val minMax = calculateMinMax(boundVertices)
        val overLapRooms = mutableListOf<Room>()
        val roomList = (scene as MainScene).domain.roomManager.listOfRoomEntity.filter { it !is LevelEntity }
        roomList.forEach {
            if(isOverlap(minMax, it.boundingBox))
                overLapRooms.add(it as Room)
        }
        // 楼梯和坡道
        val overLapStairRamps = mutableListOf<DoubleDoorBase>()
        ((scene as MainScene).domain.stairManager.listOfStairEntity + (scene as MainScene).domain.rampManager.listOfRampEntity).forEach {
            it
            if(isOverlap(minMax, (it ).getBoundingBox()))
                overLapStairRamps.add(it)
        }


        //房间
        val intersectionPolyList = mutableListOf<Pair<Polygon,IRoom>>()
        overLapRooms.forEach {
            if(isOverlap(minMax, it.boundingBox)){
                polygonList.forEach{polygon->
                    try {
                        // The room's JTS polygons are unioned first, so overlapping parts of one
                        // room yield one piece rather than duplicates.
                        val pp:Geometry = factory.createMultiPolygon(it.getAllJTSPolygons().toTypedArray()).union()
                        val intersection = OverlayOp.overlayOp(polygon, pp, OverlayOp.INTERSECTION)
                        for(index in 0 until intersection.numGeometries){
                            if(intersection.getGeometryN(index) is Polygon)
                                intersectionPolyList.add(Pair(intersection.getGeometryN(index) as Polygon,it))
                        }
                    }catch (_:Exception){
                        // If the overlay throws, the whole unclipped outline polygon is kept for
                        // this room.
                        val intersection = polygon
                        for(index in 0 until intersection.numGeometries){
                            if(intersection.getGeometryN(index) is Polygon)
                                intersectionPolyList.add(Pair(intersection.getGeometryN(index) as Polygon,it))
                        }
                    }


                }
            }
        }


        //楼梯和坡道
        overLapStairRamps.forEach { stairRamp ->
            val vertex: List<Vector3f> = calculateQuad(
                stairRamp.startDoor.doorStart,stairRamp.startDoor.doorEnd,stairRamp.endDoor.doorStart,stairRamp.endDoor.doorEnd
            )
            // The quad comes from the start and end door endpoints, closed by repeating its first
            // vertex, which JTS requires of a polygon shell.
            val jtsRoomVertex = (vertex + vertex[0]).map { vector ->
                Coordinate(
                    vector.x.toDouble(),
                    vector.y.toDouble(),
                )
            }
            polygonList.forEach {
                val polygon = factory.createPolygon(jtsRoomVertex.toTypedArray())

                var intersection: Geometry
                // If any stair or ramp overlay throws, the method returns an empty list and drops
                // room pieces already found, so addPeopleToArea ends without creating people.
                try {
                    intersection = OverlayOp.overlayOp(it, polygon, OverlayOp.INTERSECTION)
                }catch (e:Exception){
                    println("多边形不合法")
                    return ArrayList<Pair<Polygon,IRoom>>()
                }

                for(index in 0 until intersection.numGeometries){
                    if(intersection.getGeometryN(index) is Polygon)
                        intersectionPolyList.add(Pair(intersection.getGeometryN(index) as Polygon,stairRamp))
                }
            }

        }

        return intersectionPolyList
    }

    private fun calculateMinMax(boundVertices: List<Vector3f>): Pair<Vector3f, Vector3f>{
        // Starting from cloned infinities lets the first vertex set both corners. An empty list
        // returns the infinities unchanged.
        val min = Vector3f.POSITIVE_INFINITY.clone()
        val max = Vector3f.NEGATIVE_INFINITY.clone()
        boundVertices.forEach {
            calculateMinAndMax(min,max,it)
        }
        return Pair(min,max)
    }

    /**
     * Total area divided by area per person, truncated; pieces of 12.5 and 7.5 with density 3 give
     * 20 / 3, so 6 people. A density of zero or less gives 0.
     */
    private fun calculateAreaDividedCount(polygonList: List<Polygon>) : Int{
        if(this.density <= 0f){
            return 0
        }
        var totalArea = 0f
        polygonList.forEach {
            totalArea += it.area.toFloat()
        }
        return (totalArea / this.density).toInt()
    }

    /**
     * Axis-aligned box test in which touching edges count as overlap. Z gets a 0.01 tolerance, so
     * boxes spanning z 3 to 3 and 0 to 2.995 still overlap, because 2.99 is not above 2.995.
     */
    private fun isOverlap(minMax1: Pair<Vector3f,Vector3f>, minMax2: Pair<Vector3f,Vector3f>) : Boolean{
        val min1 = minMax1.first
        val max1 = minMax1.second
        val min2 = minMax2.first
        val max2 = minMax2.second
        if(min1.x > max2.x || min1.y > max2.y || min1.z - 0.01f > max2.z
            || max1.x < min2.x || max1.y < min2.y || max1.z + 0.01f < min2.z){
            return false
        }
        return true
    }
}
