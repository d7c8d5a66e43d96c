/*
 * Draws a crosshair across the whole viewport that follows the mouse. While the magnet is on, it
 * snaps the crosshair to the nearest magnetic feature under the cursor; otherwise, or when nothing
 * is hit, it uses a default plane. Each mouse move writes the picked world point into one shared
 * MagneticData, exposed as currentPoint, and moves cursorPoint, which updateLines then redraws
 * around. The default plane comes from axis and valueAlongPositiveAxis. Messages keep axis in step
 * with the camera view mode and set the per-type snap switches. initialize must run before any
 * mouse event, since crossLine and camera are lateinit, and holding Alt suspends the magnet until
 * release.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.Mesh2DViewController
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import com.jalnevia.zxapp.graphic.util.create2DCircle
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.edit.EditController

class SmartCursorController : Controller(), IMessageController {
    /**
     * Normals of the candidate default planes; handleMessage maps each camera view mode to one
     * entry.
     */
    enum class Axis(val vec: Vector3f){
        PositiveX(Vector3f.UNIT_X.clone()),
        NegativeX(Vector3f.UNIT_X.negate()),
        PositiveY(Vector3f.UNIT_Y.clone()),
        NegativeY(Vector3f.UNIT_Y.negate()),
        PositiveZ(Vector3f.UNIT_Z.clone()),
        NegativeZ(Vector3f.UNIT_Z.negate());
    }

    private lateinit var crossLine: Node
    private lateinit var camera: Camera
    /**
     * Screen position the crosshair is drawn at: either the raw mouse position or the screen
     * projection of a snapped point.
     */
    private val cursorPoint = Vector2f()
    /**
     * Reused for every pick and handed out by currentPoint, so holders of that reference see it
     * change in place on each mouse move.
     */
    private val intersectionData = MagneticData(Vector3f(), Vector3f())

    /**
     * Side in pixels of the square pick box around the cursor; half of it is passed to the
     * magnetic components as sloughRadius.
     */
    private val smartLength = 30f

    var axis: Axis = Axis.PositiveZ
    /**
     * Offset of the default plane measured along the positive direction of the axis, whichever
     * sign axis has.
     */
    var valueAlongPositiveAxis = 0.0f

    /**
     * magnetOn is the live snap switch; magnetState records that Alt suspended it, so the key
     * release can restore it.
     */
    private var magnetOn = false
    private var magnetState = false

    /**
     * Per-type snap switches; a type never reported here counts as on.
     */
    private val magneticSwitcher = mutableMapOf<MagnetType, Boolean>()

    /**
     * Gives the offset the same sign as axis so the plane constant pairs with a flipped normal:
     * NegativeZ with valueAlongPositiveAxis 3 yields -3.
     */
    val valueAlongAxis: Float
        get() {
            return when (axis) {
                Axis.PositiveX -> valueAlongPositiveAxis
                Axis.PositiveY -> valueAlongPositiveAxis
                Axis.PositiveZ -> valueAlongPositiveAxis
                Axis.NegativeX -> -valueAlongPositiveAxis
                Axis.NegativeY -> -valueAlongPositiveAxis
                Axis.NegativeZ -> -valueAlongPositiveAxis
            }
        }

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when (message.eventName) {
                "onCameraStateChange" -> {
                    // Throws if no CameraController is registered in the scene.
                    val cameraController =
                        scene.controllers.firstOrNull { it is CameraController } as? CameraController
                            ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                    when (cameraController.viewMode) {
                        CameraController.ViewMode.Top2D -> {
                            axis = Axis.PositiveZ
                        }

                        CameraController.ViewMode.Bottom2D -> {
                            axis = Axis.NegativeZ
                        }

                        CameraController.ViewMode.Left2D -> {
                            axis = Axis.NegativeX
                        }

                        CameraController.ViewMode.Right2D -> {
                            axis = Axis.PositiveX
                        }

                        CameraController.ViewMode.Front2D -> {
                            axis = Axis.PositiveY
                        }

                        CameraController.ViewMode.Back2D -> {
                            axis = Axis.NegativeY
                        }

                        // Perspective and any unlisted mode use +Z as the plane normal.
                        CameraController.ViewMode.Perspective -> {
                            axis = Axis.PositiveZ
                        }

                        else -> {
                            axis = Axis.PositiveZ
                        }
                    }
                }

                "onMagneticStateChange" -> {
                    // The unchecked casts throw if either key is absent or holds another type.
                    val magneticType = message.customData["magnetType"] as MagnetType
                    val stateToSet = message.customData["isOn"] as Boolean
                    magneticSwitcher[magneticType] = stateToSet
                }
            }
        }
    }

    override fun initialize() {
        camera = scene.mainCamera
        // The geom component starts empty; updateLines fills it on the first mouse move.
        crossLine = node("crossLine") {
            geomComponent {
            }
        }
        scene.root.addChild { crossLine }
    }

    override fun cleanup() {
    }

    override fun onDisable() {
    }


    override fun onMouseMoved(event: MouseEvent) {
        crossLine.visible = true
        cursorPoint.x = event.x.toFloat()
        cursorPoint.y = event.y.toFloat()
        // With the magnet on, a failed snap falls back to the default-plane pick.
        if (magnetOn) {
            if (!findIntersectionPoint(event)) {
                findDefaultPoint(event)
            }
        } else {
            findDefaultPoint(event)
        }
        // Redrawn after the pick because a snap may have moved cursorPoint.
        updateLines(cursorPoint)
    }

    override fun onMouseDragged(event: MouseEvent) {
        onMouseMoved(event)
    }

    override fun onMouseWheelMoved(event: MouseWheelEvent) {
        // Zooming changes the camera but not the mouse position, so the crosshair is rebuilt from
        // the last cursorPoint, with the work deferred through the scene's queue.
        scene.enqueue {
            updateLines(cursorPoint)
        }
    }

    /**
     * Returns true and fills intersectionData when some enabled magnetic component reports a hit;
     * on false, intersectionData is left as it was. Throws if the scene has no EditController or
     * no Mesh2DViewController.
     */
    private fun findIntersectionPoint(event: MouseEvent): Boolean {
        val scene = scene
        val camera = scene.mainCamera

        val screenPos = Vector2f(event.x, event.y)
        // Pick box centred on the cursor: with smartLength 30 and the cursor at (100, 200), it
        // runs from (85, 185) to (115, 215).
        val upperLeft =
            Vector2f(screenPos.x - smartLength / 2, screenPos.y - smartLength / 2)
        val lowerRight =
            Vector2f(screenPos.x + smartLength / 2, screenPos.y + smartLength / 2)
        val ray =
            createRayByScreenPosition(camera, screenPos)
        val sloughRadius = smartLength / 2
        val magneticComponentList = mutableListOf<MagneticComponent>()
        // intersection results of each magnetic component near the cursor.
        val distanceList = mutableListOf<Pair<MagneticComponent, MagneticData>>()
        val edit =
            scene.controllers.firstOrNull { it is EditController } as? EditController
                ?: throw IllegalArgumentException("${EditController::class} don't exist!")

        // fetch all magnetic components and add to list.
        val selectedNodes = mutableListOf<Node>()
        scene.intersectWithBVH(
            camera, upperLeft, lowerRight
        ).forEach {
            // Nodes currently being edited and hidden nodes are not snap targets.
            if (edit.isNodeEdit(it).not() && it.visible) {
                selectedNodes.add(it)
            }
        }
        selectedNodes.forEach { node ->
            val shape =
                node.components
                    .filterIsInstance<com.jalnevia.zxapp.graphic.magnet.ModelShapeMagneticComponent>()
                    .firstOrNull()?.modelShape
            // A node with a ModelShapeMagneticComponent gets a new component wrapping its shape,
            // chosen by shape type; an unmatched or absent shape falls back to the node's own
            // MagneticComponent.
            if (shape is Room) {
                magneticComponentList.add(
                    RoomShapeMagneticComponent(
                        shape, node
                    )
                )
            } else if (shape is DwgShape) {
                magneticComponentList.add(
                    DwgShapeMagneticComponent(
                        shape, node
                    )
                )
            } else if (shape is AssimpShape) {
                magneticComponentList.add(
                    AssimpShapeMagneticComponent(
                        shape, node
                    )
                )
            } else if (shape is IfcShape) {
                magneticComponentList.add(
                    IfcShapeMagneticComponent(
                        shape, node
                    )
                )
            } else {
                node.components.filterIsInstance<MagneticComponent>().firstOrNull()
                    ?.let { magneticComponentList.add(it) }
            }
        }

        // check if is mesh2D scene.
        val controller =
            scene.controllers.firstOrNull { it is Mesh2DViewController }

        if (controller is Mesh2DViewController) {
            val mesh2dNode = controller.mesh2DNode

            // The 2D mesh node is added whenever it has a MagneticComponent, without the pick-box
            // test.
            mesh2dNode.components.filterIsInstance<MagneticComponent>().firstOrNull()?.let {
                magneticComponentList.add(it)
            }

            // Only components of enabled types are tested, and a null result counts as no hit.
            magneticComponentList.forEach { magneticComponent ->
                if (isMagnetTypeOn(magneticComponent.magnetType)) {
                    val data =
                        magneticComponent.intersect(camera, screenPos, sloughRadius, getDefaultPlane())
                    if (data != null) {
                        distanceList.add(magneticComponent to data)
                    }
                }

            }

            // Among all hits, the one nearest the ray origin wins.
            val closestPoint =
                distanceList.minByOrNull { ray.origin.distanceSquared(it.second.intersectionPoint) }
            if (closestPoint != null) {
                val data = closestPoint.second

                val cameraController =
                    engine.runningScene.controllers.firstOrNull { it is CameraController } as? CameraController
                        ?: throw IllegalArgumentException("${CameraController::class} don't exist!")

                // In 2D views the snapped point is kept in originPoint, and intersectionPoint is
                // moved to its closest point on the default plane so picks stay on the working
                // plane.
                if (cameraController.viewMode != CameraController.ViewMode.Perspective) {
                    data.originPoint.set(data.intersectionPoint)
                    val pointAtDefaultPlane = getDefaultPlane().getClosestPoint(
                        data.intersectionPoint
                    )
                    data.intersectionPoint.set(pointAtDefaultPlane)
                }

                intersectionData.set(data)
                // The crosshair jumps to the screen projection of the snapped point.
                val screenCoords = camera.getScreenCoordinates(intersectionData.intersectionPoint)
                cursorPoint.set(screenCoords.x, screenCoords.y)

                return true
            }

            return false
        } else {
            throw IllegalArgumentException("${Mesh2DViewController::class} don't exist!")
        }
    }

    private fun isMagnetTypeOn(magnetType: MagnetType): Boolean {
        // Types never switched by onMagneticStateChange default to on.
        return magneticSwitcher.getOrDefault(magnetType, true)
    }

    private fun findDefaultPoint(event: MouseEvent) {
        val defaultPlane = getDefaultPlane()
        // The result is written straight into intersectionData, while cursorPoint stays at the
        // mouse position.
        createRayByScreenPosition(scene.mainCamera, Vector2f(event.x, event.y)).intersectWithPlane(
            defaultPlane,
            intersectionData.intersectionPoint
        )
        intersectionData.normal.set(defaultPlane.normal)
        intersectionData.isDefaultPlane = true
    }

    /**
     * Builds four vertices at z 0, indexed 0 to 3: a horizontal pair through centerV2 spanning
     * upperLeft.x to lowerRight.x, then a vertical pair spanning upperLeft.y to lowerRight.y.
     */
    private fun drawCrossAsLine(
        upperLeft: Vector2f, lowerRight: Vector2f, centerV2: Vector2f, color: ColorRGBA
    ): Drawable {
        val vector2fs = arrayOf(
            Vector2f(upperLeft.x, centerV2.y),
            Vector2f(lowerRight.x, centerV2.y),
            Vector2f(centerV2.x, upperLeft.y),
            Vector2f(centerV2.x, lowerRight.y)
        ).asList()
        val vector3f = BufferUtils.createFloatBuffer(vector2fs.size * 3)
        val indices = BufferUtils.createIntBuffer(vector2fs.size)
        vector2fs.forEach {
            vector3f.put(it.x)
            vector3f.put(it.y)
            vector3f.put(0f)
        }
        indices.put(vector2fs.indices.toList().toIntArray())
        val lineDrawable = LineDrawable(vector3f, indices, false)
        val material = Color2DMaterial(color)
        lineDrawable.material = material

        return lineDrawable
    }

    /**
     * Rebuilds the crosshair from scratch around center: a line pair across the whole viewport, a
     * 10-pixel cross in centerColor, and a small circle.
     */
    private fun updateLines(center: Vector2f) {
        val upperLeft = Vector2f(0f, 0f)
        val lowerRight = Vector2f(camera.width, camera.height)

        val cross = crossLine.components.filterIsInstance<GeomComponent>().firstOrNull()
        cross?.apply {
            // Clearing first keeps drawables from piling up across calls.
            clear()
            addDrawable(drawCrossAsLine(upperLeft, lowerRight, center, LineColor))
            addDrawable(
                drawCrossAsLine(
                    Vector2f(center.x - 5f, center.y - 5f),
                    Vector2f(center.x + 5f, center.y + 5f),
                    center,
                    centerColor
                )
            )
            addDrawable(
                create2DCircle(center, 2f, 20, LineColor)
            )
        }
    }

    override fun onMouseEntered(event: MouseEvent) {
        crossLine.visible = true
    }

    override fun onMouseExited(event: MouseEvent) {
        crossLine.visible = false
    }

    /**
     * Alt suspends the magnet only if it is on, and magnetState records that so the release can
     * restore it.
     */
    override fun onKeyPressed(event: KeyEvent) {
        // 18: Alt key
        if (event.keyCode == 18) {
            if (magnetOn) {
                magnetState = true
                turnOffMagnet()
            }
        }
    }

    override fun onKeyReleased(event: KeyEvent) {
        // Restores the magnet only when this Alt press turned it off, then resets the marker.
        if (event.keyCode == 18) {
            if (magnetState) {
                turnOnMagnet()
            }
            magnetState = false
        }
    }

    /**
     * Built fresh from axis and valueAlongAxis on every call, so a change to either takes effect
     * on the next pick.
     */
    private fun getDefaultPlane(): Plane {
        return Plane(axis.vec, valueAlongAxis)
    }

    val currentPoint: MagneticData
        get() = intersectionData

    fun turnOnMagnet() {
        magnetOn = true
    }

    fun turnOffMagnet() {
        magnetOn = false
    }
}

/**
 * Colour of the viewport-wide lines and the circle; centerColor below is for the small central
 * cross.
 */
internal val LineColor = ColorRGBA.fromRGBA255(90, 137, 183, 255)

internal val centerColor = ColorRGBA.fromRGBA255(75, 78, 200, 255)
