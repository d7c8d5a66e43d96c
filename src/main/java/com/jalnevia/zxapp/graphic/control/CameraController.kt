/*
 * Keeps the scene camera framed around the model and drives it from mouse input and application
 * events. Framing distances are derived from the world bounding box and stored in fields that
 * resetToDefault and initialize read, so recalculateZValue must run before a reset. Perspective
 * and the six 2D views each keep their own saved CameraControl state (one slot for 3D, one shared
 * by all 2D views), swapped when viewMode changes. Mouse presses set the rotate and pan flags that
 * drag handling reads, and update reports any camera change as an "onCameraViewChange" event.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.common.graphic.CameraControl
import com.jalnevia.common.graphic.ControlData
import com.jalnevia.common.graphic.SceneInfoProvider
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.CameraComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent
import com.jalnevia.engine.util.DEG_TO_RAD
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.MainScene
import javax.vecmath.Vector3d
import kotlin.math.absoluteValue
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 相机模式控制器
 */
class CameraController : Controller(), IMessageController {

    enum class ViewMode {
        Top2D,
        Bottom2D,
        Left2D,
        Right2D,
        Front2D,
        Back2D,
        Perspective,
    }

    private val rotationSpeed = 3.0f
    private val zoomSpeed = 2.0f
    /**
     * Saved camera state for perspective mode; twoDViewControl below is the single state shared by
     * every 2D view.
     */
    private val threeDViewControl = ControlData()
    private val twoDViewControl = ControlData()
    /**
     * Framing distance computed in recalculateZValueByAABB and exposed to CameraControl through
     * CameraControllerSceneInfo.
     */
    internal var boundRange = 12.0
        private set
    private val defaultFocal = Vector3d()
    private var defaultFocalDistance = 12.0
    /**
     * Per-axis 2D framing distances: z is used by top and bottom views, y by front and back, x by
     * left and right.
     */
    private var defaultFocalDistanceIn2dMode = Vector3d(12.0,12.0,12.0)

    private var canZoom = false
    private var canRotate = false
    private var canMove = false
        set(value) {
            field = value
            if (value){
                cameraControl.setMoveAnchorByLastMouse()
            }
        }

    private lateinit var cameraControl: CameraControl

    private lateinit var camera: Camera

    /**
     * Root used for measuring: the model root once the SceneController is initialized, otherwise
     * the scene root; throws if no SceneController is registered.
     */
    private val calculateRoot: Node
        get() {
            val sc = scene.controllers.firstOrNull { it is SceneController } as SceneController?
                ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
            return if (sc.initialized) sc.modelRoot else scene.root
        }

    /**
     * Returns null when the chosen root has no merged bounding volume.
     */
    internal fun getWorldAABB(): AABB?{
        val sc = scene.controllers.firstOrNull { it is SceneController } as SceneController?
            ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        val nodeList = listOf(if (sc.initialized) sc.modelRoot else scene.root)
        return nodeListBoundingVolume(nodeList)?.let { convertToAABB(it) }
    }
    /**
     * Only perspective mode gets its rotation reset to top; 2D views keep their fixed orientation.
     */
    private fun resetCamera(){
        if(viewMode == ViewMode.Perspective){
            cameraControl.setRotateQuat(CameraControl.ViewRespect.TOP.toQuat4D())
        }
        recalculateZValue()
        resetToDefault()
    }

    private fun resetCameraWithImportBox(min: Vector3f, max: Vector3f){
        if(viewMode == ViewMode.Perspective){
            cameraControl.setRotateQuat(CameraControl.ViewRespect.TOP.toQuat4D())
        }
        // Padding by 0.1 on every side gives the box an extent of at least 0.2, so a point-sized
        // import still has a nonzero size.
        val importMin = min.subtract(Vector3f(0.1F,0.1F,0.1F))
        val importMax = max.add(Vector3f(0.1F,0.1F,0.1F))
        // Each world AABB corner is passed to calculateMinAndMax together with the padded import
        // box before the framing is computed.
        getWorldAABB()?.also { targetAABB ->
            calculateMinAndMax(importMin, importMax, targetAABB.min)
            calculateMinAndMax(importMin, importMax, targetAABB.max)
        }
        recalculateZValueByAABB(importMin, importMax)
        resetToDefault()
    }

    private fun convertToAABB(boundingVolume: BoundingVolume): AABB {

        val min: Vector3f
        val max: Vector3f
        // Boxes keep their exact cloned corners; any other volume becomes a cube around its center
        // with half-size extentLength/2, e.g. extentLength 4 gives center ±2.
        if(boundingVolume is BoundingBox){
            min = boundingVolume.aabb.min.clone()
            max = boundingVolume.aabb.max.clone()
        }else{
            val c = boundingVolume.center()
            val e = 0.5f * boundingVolume.extentLength()
            val extent = Vector3f(e,e,e)
            min = c.subtract(extent)
            max = c.add(extent)
        }

        return AABB(min, max)
    }

    private fun convertToAABB(boundingVolumeComponent: BoundingVolumeComponent): AABB?{
        return boundingVolumeComponent.boundingVolume?.let { convertToAABB(it) }
    }

    private fun recalculateZValueByAABB(min: Vector3f, max: Vector3f, minCenterSight: Float = 50.0f){
        val center = Vector3d((min.x + max.x) * 0.5,
            (min.y + max.y) * 0.5,
            (min.z + max.z) * 0.5)

        // Cube half-edge whose diagonal equals minCenterSight, about 28.87 for 50, used when the
        // box has no size.
        val minLineObject = sqrt(minCenterSight * minCenterSight / 3.0).toFloat()
        val extent = max.subtract(min)
        if(extent.x.absoluteValue < 0.0001f && extent.y.absoluteValue < 0.0001f && extent.z.absoluteValue < 0.0001f){
            extent.x = minLineObject
            extent.y = minLineObject
            extent.z = minLineObject
        }
        // This is the full diagonal length of the box, not half of it.
        val radius = extent.length()
        // DEG_TO_RAD is pi/180. The distance at which a sphere of this diameter fits half the
        // FOV, with 20% margin; e.g. radius 10, FOV 60 gives 10*1.2*0.5/sin(30°) = 12.
        boundRange = radius * 1.2f * 0.5f * (1.0 / sin(DEG_TO_RAD * cameraControl.defaultFov * 0.5))
        defaultFocal.set(center)
        // Distance at which the diagonal fills the half-FOV exactly, plus the near plane; e.g.
        // diagonal 10 and FOV 60 give 10 + near.
        val focalDistance = radius * 0.5 * (1.0 / sin(DEG_TO_RAD * cameraControl.defaultFov * 0.5))
        defaultFocalDistance = focalDistance + cameraControl.near
        // Distance that fits the given 2D extent into the view, falling back to the 3D focal distance
        fun distance2d(extentX: Float, extentY: Float): Double{
            val aspect = extentX / extentY
            var targetExtent = extentY
            val cameraAspect = camera.aspect
            // A view wider than the object fits the object's height; otherwise its width is
            // converted to a height, e.g. extent 40×10 with camera aspect 1.6 fits 25, giving
            // 12.5/sin(30°) = 25 at FOV 60.
            if(cameraAspect > aspect){
                targetExtent = extentY
            }else{
                targetExtent = extentX / cameraAspect
            }
            // A zero extent falls back to half of minCenterSight.
            val safeExtent = if (targetExtent.absoluteValue < 0.0001) minCenterSight * 0.5 else targetExtent * 0.5
            val safeDistance = safeExtent * (1.0 / sin(DEG_TO_RAD * cameraControl.defaultFov * 0.5f))
            if(safeDistance.isInfinite() || safeDistance.isNaN()){
                return focalDistance
            }

            return safeDistance
        }
        // Each 2D distance uses the two extents visible along that axis: x and y for z, x and z
        // for y, y and z for x.
        defaultFocalDistanceIn2dMode.z = distance2d(extent.x.absoluteValue, extent.y.absoluteValue) + cameraControl.near
        defaultFocalDistanceIn2dMode.y = distance2d(extent.x.absoluteValue, extent.z.absoluteValue) + cameraControl.near
        defaultFocalDistanceIn2dMode.x = distance2d(extent.y.absoluteValue, extent.z.absoluteValue) + cameraControl.near

        cameraControl.resetFar()

    }

    var viewMode = ViewMode.Perspective
        /**
         * The current camera state is saved into the old mode's slot and the new mode's slot is
         * restored before the field changes. Projection, rotation and framing below are applied on
         * every assignment, even when the mode is unchanged.
         */
        private set(value) {
            if(field != value){
                val nowMode = field
                if(nowMode == ViewMode.Perspective){
                    cameraControl.saveData(threeDViewControl)
                }else{
                    cameraControl.saveData(twoDViewControl)
                }
                if(value == ViewMode.Perspective){
                    cameraControl.setData(threeDViewControl)
                }else{
                    cameraControl.setData(twoDViewControl)
                }

                field = value
                notifyEvent("onCameraStateChange")
            }
        // All 2D modes use parallel projection; perspective keeps the rotation restored from its
        // saved state.
        cameraControl.setParallelProjection(value != ViewMode.Perspective)
        when (value){
            ViewMode.Perspective -> {
            }
            ViewMode.Top2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.TOP.toQuat4D())
            }
            ViewMode.Bottom2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.BOTTOM.toQuat4D())
            }
            ViewMode.Left2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.LEFT.toQuat4D())
            }
            ViewMode.Right2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.RIGHT.toQuat4D())
            }
            ViewMode.Front2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.FRONT.toQuat4D())
            }
            ViewMode.Back2D -> {
                cameraControl.setRotateQuat(CameraControl.ViewRespect.BACK.toQuat4D())
            }
        }
            recalculateZValue()
        }

    var viewRespect = CameraControl.ViewRespect.TOP
        /**
         * Unlike viewMode, this setter also moves the camera back to the default focal point and
         * distance.
         */
        private set(value) {
            if(field != value){
                field = value
                (scene!! as MainScene).domain.notifyEvent("onCameraStateChange")
            }
            cameraControl.setRotateQuat(value.toQuat4D())

            recalculateZValue()
            resetToDefault()
        }

    private fun recalculateZValue(){
        getWorldAABB()?.also { aabb ->
            recalculateZValueByAABB(aabb.min, aabb.max)
        }
    }


    /**
     * Merges the bounding volume of each node's first BoundingVolumeComponent into one volume; an
     * empty list gives null.
     */
    private fun nodeListBoundingVolume(nodes: List<Node>): BoundingVolume?{
        var result: BoundingVolume? = null
        nodes.forEach {
            val boundingVolumeComponent = it.components.firstOrNull { comp ->
                comp is BoundingVolumeComponent
            } as BoundingVolumeComponent
            result = BoundingVolume.mergeVolume(
                    result,
                    boundingVolumeComponent.boundingVolume
                )
            }
        return result
    }

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when(message.eventName){
                "onImportEnd" -> {
                    // The box is six floats: min x, y, z followed by max x, y, z.
                    val boxData = message.customData["importModelBox"] as FloatArray
                    resetCameraWithImportBox(Vector3f(boxData[0], boxData[1], boxData[2]), Vector3f(boxData[3], boxData[4], boxData[5]))
                }
                "onViewModeChange" -> {
                    viewMode = message.customData["mode"] as ViewMode
                }
                "onCameraResetView" -> {
                    resetCamera()
                }
            }

        }
    }

    override fun initialize() {
        // Requires a CameraComponent on the scene root; the camera is sized to the scene before
        // CameraControl is built.
        val cameraComponent = scene.root.components.firstOrNull { it is CameraComponent }  as CameraComponent
        camera = cameraComponent.camera!!
        camera.width = scene.width
        camera.height = scene.height

        val sceneInfoProvider: SceneInfoProvider = CameraControllerSceneInfo(this)

        cameraControl = CameraControl(sceneInfoProvider, camera)
        // Runs after cameraControl exists because the framing reads its default FOV and near
        // plane.
        recalculateZValue()
        // Both saved states start looking from viewRespect at the default focal point, with the 2D
        // distance chosen by axis as in resetToDefault.
        threeDViewControl.also {
            it.rotateQuat.set(viewRespect.toQuat4D())
            it.focalPosition.set(defaultFocal)
            it.translate.set(0.0,0.0,defaultFocalDistance)
        }
        twoDViewControl.also {
            val dis2d = when(viewRespect){
                CameraControl.ViewRespect.TOP -> defaultFocalDistanceIn2dMode.z
                CameraControl.ViewRespect.BOTTOM -> defaultFocalDistanceIn2dMode.z
                CameraControl.ViewRespect.LEFT -> defaultFocalDistanceIn2dMode.x
                CameraControl.ViewRespect.RIGHT -> defaultFocalDistanceIn2dMode.x
                CameraControl.ViewRespect.FRONT -> defaultFocalDistanceIn2dMode.y
                CameraControl.ViewRespect.BACK -> defaultFocalDistanceIn2dMode.y
            }
            it.rotateQuat.set(viewRespect.toQuat4D())
            it.focalPosition.set(defaultFocal)
            it.translate.set(0.0,0.0,dis2d)
        }
        // The controller starts in perspective mode, matching the initial viewMode.
        cameraControl.setData(threeDViewControl)
    }

    override fun cleanup() {
    }

    override fun update(delta: Float) {
        // Notifies only when CameraControl reports that the view changed during this update.
        if(cameraControl.update()){
            notifyEvent("onCameraViewChange")
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        // Stored first so a pan enabled below anchors at this press position.
        cameraControl.lastMousePos.set(event.x.toFloat(), event.y.toFloat())
        when(event.button){
            MouseEvent.Button.LEFT -> {
                canRotate = false
                canMove = false
            }

            // The right button rotates in perspective and pans in 2D views, where rotation would
            // break the fixed orientation.
            MouseEvent.Button.RIGHT -> {

                if(viewMode == ViewMode.Perspective){
                    canRotate = true
                    canMove = false
                }else{
                    canRotate = false
                    canMove = true
                }

            }
            MouseEvent.Button.MIDDLE -> {
                canMove = true
            }

            else -> {}
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        when(event.button){
            MouseEvent.Button.LEFT -> {
                canRotate = false
                canMove = false
            }

            MouseEvent.Button.RIGHT -> {
                canRotate = false
                canMove = false
            }
            MouseEvent.Button.MIDDLE -> {
                canMove = false
            }

            else -> {}
        }
    }

    override fun onMouseDragged(event: MouseEvent) {
        if(canRotate){
            // A drag with no movement returns early, leaving lastMousePos unchanged.
            if(event.moveVector.x == 0.0f && event.moveVector.y == 0.0f) return
            // Rotation is the drag as a fraction of the viewport size: horizontal drags turn about
            // the negated up vector, vertical drags about the negated left vector.
            val firstAngle = event.moveVector.x / camera.width
            val secondAngle = event.moveVector.y / camera.height
            rotateCamera(firstAngle, camera.up.mult(-1.0f))
            rotateCamera(secondAngle, camera.left.mult(-1.0f))

        }else if(canMove){
            moveCamera(Vector2f(event.x, event.y))
        }else if(canZoom){
        }
        // Updated after handling so the next drag event starts from this position.
        cameraControl.lastMousePos.set(event.x.toFloat(), event.y.toFloat())
    }

    override fun onMouseMoved(event: MouseEvent) {
        cameraControl.lastMousePos.set(event.x.toFloat(), event.y.toFloat())
    }

    override fun onMouseWheelMoved(event: MouseWheelEvent) {
        // Wheel rotation is negated, so a positive rotation of 1 becomes a zoom factor of -0.01
        // after the 0.005 × 2 scaling, applied around the last mouse position.
        zoomCamera(-event.preciseWheelRotation.toFloat())
    }

    private fun rotateCamera(value: Float, axis: Vector3f){
        cameraControl.rotateCamera(value * rotationSpeed, axis)
    }

    private fun zoomCamera(value: Float) {
        val factRotation = value * 0.005f * zoomSpeed
        cameraControl.zoomCamera(factRotation, cameraControl.lastMousePos)
    }

    private fun moveCamera(cursorPosition: Vector2f){
        cameraControl.moveCamera(cursorPosition)
    }

    private fun resetToDefault(){
        cameraControl.setFocalPosition(defaultFocal)

        // Each view moves back along its local z by the distance computed for its axis.
        val resetZ = when(viewMode){
            ViewMode.Perspective -> defaultFocalDistance
            ViewMode.Top2D -> defaultFocalDistanceIn2dMode.z
            ViewMode.Bottom2D -> defaultFocalDistanceIn2dMode.z
            ViewMode.Left2D -> defaultFocalDistanceIn2dMode.x
            ViewMode.Right2D -> defaultFocalDistanceIn2dMode.x
            ViewMode.Front2D -> defaultFocalDistanceIn2dMode.y
            ViewMode.Back2D -> defaultFocalDistanceIn2dMode.y
        }
        cameraControl.setTranslate(Vector3d(0.0,0.0,resetZ))
    }

}
