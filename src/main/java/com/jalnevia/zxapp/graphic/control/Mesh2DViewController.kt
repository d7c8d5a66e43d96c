/*
 * Keeps a grid mesh node in the scene that is shown only while the camera controller is in one of
 * the six axis-aligned 2D view modes, and rescales that grid as the camera changes.
 * Camera-view-change messages and mouse drags both lead to updateMeshInfo. That method picks the
 * plane the camera faces, centres the grid under the camera, and chooses a ZoomSize from how long
 * a fixed 10-unit segment appears on screen. It then rebuilds the drawable held by the node's
 * GeomComponent. initialize must run first because it creates mesh2DNode, which every other method
 * reads.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.CameraController.ViewMode
import com.jalnevia.zxapp.graphic.magnet.MagneticData
import com.jalnevia.zxapp.graphic.magnet.Mesh2DViewMagneticComponent
import kotlin.math.abs

class Mesh2DViewController : Controller(), IMessageController {
    /**
     * Each setter below re-adds this mesh's drawable with its material after changing it, so the
     * node shows the new state.
     */
    private var mesh2D: Mesh2D = Mesh2D()

    //记录最低点的
    private var baseCameraZoomInfo: Float = -1f
    /**
     * Starts at -1, below any real reading, so the first 2D update counts as a zoom-in.
     */
    private var currentCameraZoomInfo: Float = -1f
    /**
     * Assigned inside initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mesh2DNode: Node


    /**
     * Snapping in getMesh2DIntersectLocation runs only while this is 0.
     */
    private var alignMode = 0


    /**
     * Only the onCameraViewChange event is acted on; all other messages are ignored.
     */
    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            if (message.eventName == "onCameraViewChange") {
                updateMeshInfo()
            }
        }
    }

    /**
     * Builds the grid once and adds a Mesh2D child under the scene root. The node is stored in
     * mesh2DNode before the magnetic component is created, because that component is constructed
     * with this controller and the node.
     */
    override fun initialize() {
        mesh2D.initMesh()
        this.scene.root {
            addChild {
                node("Mesh2D") {
                    geomComponent {
                        val meshGeom = mesh2D.mesh2Drawable
                        meshGeom.material = mesh2D.material
                        addDrawable(meshGeom)
                    }
                    mesh2DNode = this
                    mesh2DNode.visible = true

                    // 按参数的运行时类型查找构造函数并创建磁吸组件
                    val args = arrayOf<Any>(this@Mesh2DViewController, this)
                    // The lookup uses the exact runtime classes of the two arguments, so a
                    // constructor declaring other parameter types is not matched and
                    // NoSuchMethodException is thrown.
                    val constructor = Mesh2DViewMagneticComponent::class.java.getDeclaredConstructor(
                        *args.map { it.javaClass }.toTypedArray()
                    )
                    // Allows a non-public constructor to be invoked.
                    constructor.isAccessible = true
                    addComponent(constructor.newInstance(*args))
                }
            }
        }
    }

    override fun cleanup() {

    }

    override fun onMouseDragged(event: MouseEvent) {
        // When the grid is hidden, this early return also skips the base class handler.
        if (!mesh2DNode.visible) return

        updateMeshInfo()

        super.onMouseDragged(event)
    }

    override fun onMouseWheelMoved(event: MouseWheelEvent) {

    }

    // 定义坐标轴的起点和终点
    private var xAxisStart: Vector3f = Vector3f(0f, 0f, 0f)
    /**
     * Lies 10 units along world Y and is used for plane 0 or 3, where the camera looks along X, so
     * the segment is perpendicular to the view.
     */
    private var xAxisEnd: Vector3f = Vector3f(0f, 10f, 0f)
    private var yAxisStart: Vector3f = Vector3f(0f, 0f, 0f)
    /**
     * Lies along world Z and is used for plane 1 or 4, where the camera looks along Y.
     */
    private var yAxisEnd: Vector3f = Vector3f(0f, 0f, 10f)
    private var zAxisStart: Vector3f = Vector3f(0f, 0f, 0f)
    /**
     * Lies along world X and is used for plane 2 or 5, where the camera looks along Z.
     */
    private var zAxisEnd: Vector3f = Vector3f(10f, 0f, 0f)

    /**
     * Projects the segment that lies in the faced plane to screen and returns the reciprocal of
     * its on-screen length, so the value grows as the grid shrinks on screen. For example, a
     * length of 200 gives 0.005.
     */
    private fun getCameraZoomInfo(): Float {
        val camera = this.scene.mainCamera
        val xAxis = Vector3f()
        val yAxis = Vector3f()
        when (getCameraFrontPlan()) {
            0, 3 -> {
                camera.getScreenCoordinates(xAxisStart, xAxis)
                camera.getScreenCoordinates(xAxisEnd, yAxis)
            }

            1, 4 -> {
                camera.getScreenCoordinates(yAxisStart, xAxis)
                camera.getScreenCoordinates(yAxisEnd, yAxis)
            }

            2, 5 -> {
                camera.getScreenCoordinates(zAxisStart, xAxis)
                camera.getScreenCoordinates(zAxisEnd, yAxis)
            }

            else -> {}
        }

        // A zero projected length makes this Float division return Infinity.
        return 1 / xAxis.subtract(yAxis).length()
    }

    /**
     * Compared with currentViewMode so the edge length is recomputed only when the 2D mode differs
     * from the last one handled.
     */
    private var previousViewMode: ViewMode = ViewMode.Perspective
    private var currentViewMode: ViewMode = ViewMode.Perspective
    private fun updateMeshInfo() {
        // The body runs twice. On the second pass oldCameraZoomInfo holds the first pass's
        // reading. Outside a 2D mode, the first pass hides the node and returns before the mesh is
        // rebuilt.
        for (i in 0..1) {
            val cameraController =
                this.scene.getController<CameraController>() ?: throw IllegalArgumentException(
                    "${CameraController::class} don't exist!"
                )
            val viewMode = cameraController.viewMode

            if (viewMode == ViewMode.Back2D || viewMode == ViewMode.Front2D
                || viewMode == ViewMode.Top2D || viewMode == ViewMode.Bottom2D
                || viewMode == ViewMode.Left2D || viewMode == ViewMode.Right2D
            ) {
                currentViewMode = viewMode

                mesh2DNode.visible = true

                if (baseCameraZoomInfo < 0) {
                    // Fixed the first time a 2D mode is seen and never reassigned, so every ratio
                    // below is measured against 0.0014.
                    baseCameraZoomInfo = 0.0014f
                }
            } else {
                mesh2DNode.visible = false
            }

            if (!mesh2DNode.visible) return

            val planeIndex = getCameraFrontPlan()
            val cameraFrontPlanLocation = getCameraTranslationLocal()

            mesh2D.planeIndex = planeIndex
            mesh2D.centerLoc.set(cameraFrontPlanLocation)
            val oldCameraZoomInfo = currentCameraZoomInfo
            currentCameraZoomInfo = getCameraZoomInfo() / 4.55f


            //放大还是缩小过了
            val oldZoomMeshSize: Float

            //放大几倍视角镜头
            oldZoomMeshSize = abs(currentCameraZoomInfo / baseCameraZoomInfo)
            // Above 1, whitherNeedToAdjustMesh2D proposes a power-of-two multiple of the base zoom
            // size. A result of -1 leaves ZoomSize unchanged.
            if (oldZoomMeshSize > 1f) {
                //放大视角, 调整2Dmesh的zoomSize
                if (currentCameraZoomInfo > oldCameraZoomInfo) {
                    val newZoomSize =
                        whitherNeedToAdjustMesh2D(oldZoomMeshSize, mesh2D.material.ZoomSize, true)
                    if (newZoomSize > 0) {
                        //需要调整
                        mesh2D.material.ZoomSize = newZoomSize
                    }
                } else {
                    //缩小 调整2Dmesh的zoomSize
                    val newZoomSize =
                        whitherNeedToAdjustMesh2D(oldZoomMeshSize, mesh2D.material.ZoomSize, false)
                    if (newZoomSize > 0) {
                        //需要调整
                        mesh2D.material.ZoomSize = newZoomSize
                    }
                }
            } else {
                // At or below 1, ZoomSize resets to the base size. It drops to half the base once
                // the ratio falls under 0.95; for example, 0.9 gives 0.5 × getZoomSize().
                if (oldZoomMeshSize < 0.95f) {
                    mesh2D.material.ZoomSize = mesh2D.getZoomSize() * 0.5f
                } else {
                    mesh2D.material.ZoomSize = mesh2D.getZoomSize()
                }
            }

            val location = this.scene.mainCamera.location

            //判断网格是否需要重新绘制
            if (currentViewMode != previousViewMode && currentViewMode != ViewMode.Perspective) {
                previousViewMode = currentViewMode

                when (mesh2D.planeIndex) {
                    0, 3 -> mesh2D.edgeLength = location.x * 8000.0f / 50
                    1, 4 -> mesh2D.edgeLength = location.y * 8000.0f / 50
                    2, 5 -> mesh2D.edgeLength = location.z * 8000.0f / 50
                }
            }
        }

        // Runs after both passes so new geometry and material reach the node's first
        // GeomComponent.
        mesh2D.initMesh()
        mesh2DNode.components.filterIsInstance<GeomComponent>().firstOrNull()?.let { glf ->
            glf.clear()
            val meshGeom = mesh2D.mesh2Drawable
            meshGeom.material = mesh2D.material
            glf.addDrawable(meshGeom)
        }
    }

    /**
     * Doubles until it passes value, then halves, giving the largest power of two not above value.
     * For example, 5 goes 1→2→4→8 and returns 4. A value of 1 returns 1, and values below 1 return
     * 0.
     */
    private fun getNearestExponentOfTwo(value: Int): Int {
        var exponent = 1
        while (exponent <= value) {
            exponent *= 2
        }
        return exponent / 2
    }

    /**
     * Truncates times, rounds it down to a power of two and multiplies by the base zoom size. The
     * product is returned only if it is above currentZoom on zoom-in or below it on zoom-out;
     * otherwise -1. For example, times 4.7, base 1 and currentZoom 2 on zoom-in returns 4.
     */
    private fun whitherNeedToAdjustMesh2D(
        times: Float,
        currentZoom: Float,
        inOrOut: Boolean,
    ): Float {
        val nearstExponentOfTwo = getNearestExponentOfTwo(times.toInt())
        if (inOrOut) {
            //放大视角, 调整2Dmesh的zoomSize
            return if (nearstExponentOfTwo * mesh2D.getZoomSize() > currentZoom) {
                nearstExponentOfTwo * mesh2D.getZoomSize()
            } else {
                -1f
            }
        } else {
            //缩小 调整2Dmesh的zoomSize
            return if (nearstExponentOfTwo * mesh2D.getZoomSize() < currentZoom) {
                nearstExponentOfTwo * mesh2D.getZoomSize()
            } else {
                -1f
            }
        }
    }

    /**
     * Indices 0–2 mean the camera looks along −X, −Y or −Z, and 3–5 mean +X, +Y or +Z, within
     * isSimilar's 0.001 tolerance. Any other direction yields 0.
     */
    private fun getCameraFrontPlan(): Int {
        var planIndex = 0
        val dir = this.scene.mainCamera.direction

//        0:YZ 1:XZ 2:XY，-x, -y, -z,
        if (dir.isSimilar(Vector3f(-1f, 0f, 0f), 0.001f))
            planIndex = 0
        if (dir.isSimilar(Vector3f(0f, -1f, 0f), 0.001f))
            planIndex = 1
        if (dir.isSimilar(Vector3f(0f, 0f, -1f), 0.001f))
            planIndex = 2
        if (dir.isSimilar(Vector3f(1f, 0f, 0f), 0.001f))
            planIndex = 3
        if (dir.isSimilar(Vector3f(0f, 1f, 0f), 0.001f))
            planIndex = 4
        if (dir.isSimilar(Vector3f(0f, 0f, 1f), 0.001f))
            planIndex = 5

        return planIndex
    }

    /**
     * Sets the origin flag, then swaps the drawable into the first GeomComponent so the updated
     * material is used.
     */
    private fun setShowCross(visible: Boolean) {
        mesh2D.material.ShowOrigin = visible
        mesh2DNode.components.filterIsInstance<GeomComponent>().firstOrNull()?.let { glf ->
            glf.clear()
            val meshGeom = mesh2D.mesh2Drawable
            meshGeom.material = mesh2D.material
            glf.addDrawable(meshGeom)
        }
    }

    /**
     * Performs the same drawable swap as setShowCross, for the grid-lines flag.
     */
    private fun setShowNet(visible: Boolean) {
        mesh2D.material.ShowNet = visible
        mesh2DNode.components.filterIsInstance<GeomComponent>().firstOrNull()?.let { glf ->
            glf.clear()
            val meshGeom = mesh2D.mesh2Drawable
            meshGeom.material = mesh2D.material
            glf.addDrawable(meshGeom)
        }
    }

    /**
     * Keeps the mesh and material grid units equal. The drawable is re-added, but initMesh is not
     * called here.
     */
    private fun setMesh2DViewGridExtend(value: Float) {
        mesh2D.gridUnitWidth = value
        mesh2D.material.GridUnitWidth = value

        mesh2DNode.components.filterIsInstance<GeomComponent>().firstOrNull()?.let { glf ->
            glf.clear()
            val meshGeom = mesh2D.mesh2Drawable
            meshGeom.material = mesh2D.material
            glf.addDrawable(meshGeom)
        }
    }


    /**
     * Replaces the camera coordinate along the axis chosen by mesh2D.planeIndex with
     * getPlaneValue(). For example, camera (5, 2, 3) with index 0 gives (plane value, 2, 3). An
     * index outside 0–5 leaves the zero vector.
     */
    private fun getCameraTranslationLocal(): Vector3f {
        val translation: Vector3f = this.scene.mainCamera.location
        val localTranslation: Vector3f = Vector3f()

//        0:YZ 1:XZ 2:XY，-x, -y, -z,
        when (mesh2D.planeIndex) {
            0, 3 -> localTranslation.set(mesh2D.getPlaneValue(), translation.y, translation.z)

            1, 4 -> localTranslation.set(translation.x, mesh2D.getPlaneValue(), translation.z)

            2, 5 -> localTranslation.set(translation.x, translation.y, mesh2D.getPlaneValue())
        }

        return localTranslation
    }


    /**
     * Casts a ray through screenPos onto the given plane and asks the mesh for the nearest grid
     * point within epsilon. A hit becomes MagneticData with that point and the plane normal. A
     * miss, a hidden grid or a nonzero alignMode returns null.
     */
    fun getMesh2DIntersectLocation(
        screenPos: Vector2f,
        epsilon: Float,
        plane: Plane,
    ): MagneticData? {
        if (mesh2DNode.visible && alignMode == 0) {

            val camera = this.scene.mainCamera
            val ray = createRayByScreenPosition(camera, screenPos)
            val pos = Vector3f()
            ray.intersectWithPlane(plane, pos)

            val nearestPos = mesh2D.getNearestNeighborhood(pos, camera, screenPos, epsilon, ray)

            if (nearestPos != null) {
                val magneticData = MagneticData(nearestPos, plane.normal)
                return magneticData
            }
        }

        return null
    }
}
