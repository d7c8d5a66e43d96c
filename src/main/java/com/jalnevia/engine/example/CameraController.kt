/*
 * Orbits and zooms a perspective camera around the scene origin from mouse input. initialize must
 * run before any handler, because it binds the lateinit camera from the scene root's first
 * CameraComponent and places it at (0, 0, 12) facing the origin. Right-button drags become two
 * rotations in rotateCamera, which keeps the camera's distance to the origin. Wheel steps go to
 * zoomCamera, which moves along the view direction only within distance bounds.
 */
package com.jalnevia.engine.example

import com.jalnevia.engine.math.Matrix3f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.component.CameraComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent

class CameraController : Controller() {

    private val rotationSpeed = 0.005f
    private var moveSpeed = 3f
    private var zoomSpeed = 2f

    private var minDistance = 1f
    private var maxDistance = 100f

    lateinit var camera: Camera

    override fun initialize() {
        // Throws if the root holds no CameraComponent or if that component's camera is null.
        val component = scene.root.components.find { it is CameraComponent } as CameraComponent
        camera = component.camera!!
        camera.width = scene.width
        camera.height = scene.height
        camera.parallelProjection = false

        camera.frustumNear = 1f
        camera.frustumFar = 20f
        camera.frustumFar = 1000f

        camera.location.set(0f, 0f, 12f)
        camera.lookAtDirection(Vector3f.UNIT_Z.mult(-1f), Vector3f.UNIT_Y)
    }

    override fun cleanup() {

    }

    override fun onMouseDragged(event: MouseEvent) {

        if (event.isRightButtonDown) {
            val moveVector = event.moveVector
            if (moveVector.x == 0f && moveVector.y == 0f)
                return
            // The signed magnitudes come out equal to the drag's x and y. A drag of (10, -4) gives
            // 0.05 rad about the negated up axis and -0.02 rad about the negated left axis.
            var rotateUp = moveVector.clone().apply { y = 0f }.length()
            if (moveVector.clone().apply { y = 0f }.x < 0f) {
                rotateUp = -rotateUp
            }

            var rotateLeft = moveVector.clone().apply { x = 0f }.length()
            if (moveVector.clone().apply { x = 0f }.y < 0f) {
                rotateLeft = -rotateLeft
            }

            rotateCamera(rotateUp, camera.up.mult(-1f))
            rotateCamera(rotateLeft, camera.left.mult(-1f))
        }
    }

    override fun onMouseWheelMoved(event: MouseWheelEvent) {

        zoomCamera(event.preciseWheelRotation.toFloat())
    }

    private fun rotateCamera(value: Float, axis: Vector3f) {
        val mat = Matrix3f()
        mat.fromAngleNormalAxis(rotationSpeed * value, axis)

        val up: Vector3f = camera.up
        val left: Vector3f = camera.left
        val direction: Vector3f = camera.direction

        mat.mult(up, up)
        mat.mult(left, left)
        mat.mult(direction, direction)

        val q = Quaternion()
        q.fromAxes(left, up, direction)
        q.normalizeLocal()

        camera.setAxes(q)
        // keep the camera on its orbit around the origin
        camera.location = camera.direction.mult(-camera.location.length())
    }

    private fun zoomCamera(value: Float) {
        val nloc = camera.location.subtract(camera.direction.mult(value * zoomSpeed))
        // A step is taken only if the origin stays ahead of the camera and the new distance stays
        // within [1, 100]. From (0, 0, 12) looking down -Z, a step of 1 moves to (0, 0, 14), while
        // a step of -6 lands on the origin, gives a dot of 0 and is ignored.
        if (nloc.dot(camera.direction) < 0) {
            if (nloc.length() >= minDistance && nloc.length() <= maxDistance)
                camera.location = nloc
        }
    }
}
