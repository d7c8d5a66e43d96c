/*
 * Wraps an engine camera with double-precision location, rotation and projection, view and
 * view-projection matrices, and uses them for world-to-screen, screen-to-world and picking-ray
 * math. Frustum, viewport and size values live in the wrapped camera as floats and are read back
 * as doubles, while location and rotation are held here. A frustum setter rebuilds the projection
 * matrix, then the view matrix, then their product, so the matrices match the camera after each
 * such call. When a double matrix cannot be inverted, the engine camera's float matrix is inverted
 * instead. sync copies location and rotation back to the engine camera.
 */
package com.jalnevia.common.graphic

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.util.DEG_TO_RAD

import javax.vecmath.Matrix4d
import javax.vecmath.Quat4d
import javax.vecmath.Vector3d

import kotlin.math.tan

internal class SimpleCameraDouble(private val camera: Camera) {
    /**
     * 相机的投影矩阵
     */
    val projectionMatrix = Matrix4d()
    /**
     * 相机的视图矩阵
     */
    val viewMatrix = Matrix4d()
    /**
     * 相机的视图投影矩阵
     */
    val viewProjectionMatrix = Matrix4d()

    /**
     * 相机的旋转
     */
    var rotation = Quat4d(0.0, 0.0, 0.0, 1.0)
        set(value) {
            // Copies the components into the existing quaternion, so the caller's object is not
            // kept, then rebuilds the view matrix from the new rotation.
            field.set(value)
            onFrameChange()
        }

    /**
     * 相机的位置
     */
    var location = Vector3d()
        set(value) {
            // Copies into the existing vector, so later changes to the caller's vector have no
            // effect here.
            field.set(value)
            onFrameChange()
        }

    /**
     * 相机的左边缘
     */
    var viewPortLeft: Double
        get() = camera.viewPortLeft.toDouble()
        set(value) {
            // Viewport setters only write to the camera and rebuild no matrix; the screen
            // conversions below read the viewport straight from the camera.
            camera.viewPortLeft = value.toFloat()
        }
    /**
     * 相机的右边缘
     */
    var viewPortRight: Double
        get() = camera.viewPortRight.toDouble()
        set(value) {
            camera.viewPortRight = value.toFloat()
        }

    var viewPortTop: Double
        get() = camera.viewPortTop.toDouble()
        set(value) {
            camera.viewPortTop = value.toFloat()
        }

    var viewPortBottom: Double
        get() = camera.viewPortBottom.toDouble()
        set(value) {
            camera.viewPortBottom = value.toFloat()
        }

    var parallelProjection: Boolean
        get() = camera.parallelProjection
        set(value) {
            camera.parallelProjection = value
        }

    var width: Int
        get() =
            camera.width
        set(value) {
            camera.width = value
        }
    var height: Int
        get() =
            camera.height
        set(value) {
            camera.height = value
        }

    var frustumNear: Double
        get() = camera.frustumNear.toDouble()
        set(value) {
            // The value is stored as a float, so the getter returns the rounded value, and the
            // projection is rebuilt from that value.
            camera.frustumNear = value.toFloat()
            onFrustumChange()
        }

    var frustumFar: Double
        get() = camera.frustumFar.toDouble()
        set(value) {
            camera.frustumFar = value.toFloat()
            onFrustumChange()
        }

    var frustumLeft: Double
        get() = camera.frustumLeft.toDouble()
        set(value) {
            camera.frustumLeft = value.toFloat()
            onFrustumChange()
        }

    var frustumRight: Double
        get() = camera.frustumRight.toDouble()
        set(value) {
            camera.frustumRight = value.toFloat()
            onFrustumChange()
        }

    var frustumTop: Double
        get() = camera.frustumTop.toDouble()
        set(value) {
            camera.frustumTop = value.toFloat()
            onFrustumChange()
        }

    var frustumBottom: Double
        get() = camera.frustumBottom.toDouble()
        set(value) {
            camera.frustumBottom = value.toFloat()
            onFrustumChange()
        }

    /**
     * Set to true on every view-projection rebuild; nothing in this class resets it.
     */
    var valueChange = false

    /**
     * Column 2 of the rotation is the facing direction, column 0 is left and column 1 is up, and
     * each is recomputed on every read.
     */
    val direction: Vector3d
        get() = rotation.getRotationColumn(2)

    val left: Vector3d
        get() = rotation.getRotationColumn(0)

    val up: Vector3d
        get() = rotation.getRotationColumn(1)

    init {
        projectionMatrix.setIdentity()
        viewMatrix.setIdentity()
        viewProjectionMatrix.setIdentity()
        // Writes into the field directly rather than through the setter, so no matrix is built
        // until the single onFrustumChange call at the end.
        location.set(camera.location)
        rotation[camera.rotation.x.toDouble(), camera.rotation
                .y.toDouble(), camera.rotation
                .z.toDouble()] = camera.rotation.w.toDouble()
        // 相机设置结束，添加到矩阵
        onFrustumChange()
    }

    /**
     * 当更新截锥体时调用此函数
     */
    private fun onFrustumChange() {
        // Order matters: the projection is built first, then onFrameChange rebuilds the view, and
        // updateViewProjection reads both.
        projectionMatrix.fromFrustum(frustumNear, frustumFar, frustumLeft, frustumRight, frustumTop, frustumBottom,
                parallelProjection)
        onFrameChange()
    }

    /**
     * 当更新帧时调用此函数
     */

    private fun onFrameChange() {
        viewMatrix.fromFrame(location, direction, up, left)
        updateViewProjection()
    }

    /**
     * 更新视图项目矩阵
     */
    private fun updateViewProjection() {
        // The product is projection times view, so a world point is taken into view space first
        // and projected second.
        viewProjectionMatrix.set(projectionMatrix)
        viewProjectionMatrix.mul(viewMatrix)
        valueChange = true
    }

    fun getScreenCoordinates(worldPosition: Vector3d, store: Vector3d? = null): Vector3d {
        var store = store
        // Passing a store avoids an allocation, and the result is written into it and returned.
        if (store == null) {
            // 存储对象没有传入的时候，重新创建
            store = Vector3d()
        }
        // 转化为屏幕坐标
        store.divideLocal(
                viewProjectionMatrix.multProj(worldPosition, store))
        // Maps normalized device x from -1..1 onto the viewport fraction and then into pixels; for
        // example, x 0 with viewport 0..1 and width 800 gives (1*1/2+0)*800 = 400. z goes from
        // -1..1 to 0..1.
        store.x = ((store.x + 1) * (camera.viewPortRight - camera.viewPortLeft)
                / 2.0 + camera.viewPortLeft) * width
        store.y = ((store.y + 1) * (camera.viewPortTop - camera.viewPortBottom)
                / 2.0 + camera.viewPortBottom) * height
        store.z= (store.z + 1) / 2.0

        return store
    }

    /**
     * 查找屏幕坐标映射到世界坐标中
     * @param screenPosition  屏幕坐标
     * @param projectionZPos 投影z轴距离
     * @param store   存储
     * @return  世界坐标
     */
    fun getWorldCoordinates(screenPosition: Vector2f,
                            projectionZPos: Double, store: Vector3d? = null): Vector3d {
        var store = store
        if (store == null)
        // 存储对象没有传入的时候，重新创建
            store = Vector3d()
        // Works on a copy so that viewProjectionMatrix itself is not inverted in place.
        val matrix = Matrix4d(viewProjectionMatrix)
        // 如果矩阵不可逆，通过引擎计算
        if (isMatrixInvertAble(matrix))
            matrix.invert()
        else {
            // The engine's float view-projection matrix is inverted and widened to double one
            // element at a time.
            val invert = camera.viewProjectionMatrix.invert()
            matrix.m00 = invert.m00.toDouble()
            matrix.m01 = invert.m01.toDouble()
            matrix.m02 = invert.m02.toDouble()
            matrix.m03 = invert.m03.toDouble()

            matrix.m10 = invert.m10.toDouble()
            matrix.m11 = invert.m11.toDouble()
            matrix.m12 = invert.m12.toDouble()
            matrix.m13 = invert.m13.toDouble()

            matrix.m20 = invert.m20.toDouble()
            matrix.m21 = invert.m21.toDouble()
            matrix.m22 = invert.m22.toDouble()
            matrix.m23 = invert.m23.toDouble()

            matrix.m30 = invert.m30.toDouble()
            matrix.m31 = invert.m31.toDouble()
            matrix.m32 = invert.m32.toDouble()
            matrix.m33 = invert.m33.toDouble()

        }

        // The reverse of getScreenCoordinates: pixel 400 of width 800 with viewport 0..1 gives NDC
        // 0, and projectionZPos 0 gives z -1 (near plane) while 1 gives z 1 (far plane).
        store[((screenPosition.x / width - camera.viewPortLeft) /
                (camera.viewPortRight - camera.viewPortLeft) * 2.0 -
                1.0), (screenPosition.y / height - camera.viewPortBottom) /
                (camera.viewPortTop - camera.viewPortBottom) * 2.0 - 1.0] = projectionZPos * 2.0 - 1.0

        // Reads and writes the same vector, then divides by the returned w to undo the perspective
        // divide.
        store.divideLocal(
                matrix.multProj(store, store))

        return store

    }

    fun isViewportChanged(): Boolean {
        return camera.isViewportChanged
    }

    /**
     * 设置相机的旋转
     */
    fun setAxes(rotateQuat: Quat4d) {
        // The rotation setter already copies the quaternion and rebuilds the view, and the
        // onFrameChange call on the next line rebuilds it a second time.
        rotation = rotateQuat
        onFrameChange()
    }

    /**
     * 设置垂直视野角度（度）
     * @param fovY the fovY to set
     */
    fun setFov(fovY: Float) {
        // DEG_TO_RAD converts degrees to radians, and half the vertical angle gives the
        // half-height at the near plane. For example, fovY 90 with near 1 gives h = 1.
        val h = tan(fovY * DEG_TO_RAD * .5) * frustumNear
        // The half-width comes from the aspect ratio; for example, h 1 with aspect 1.5 gives w
        // 1.5, so the frustum is centered on the view axis.
        val w = h * aspect
        camera.frustumLeft = -w.toFloat()
        camera.frustumRight = w.toFloat()
        camera.frustumBottom = -h.toFloat()
        camera.frustumTop = h.toFloat()
        onFrustumChange()
    }

    /**
     * 相机视图的宽高比
     */
    val aspect: Double
        get() = camera.aspect.toDouble()

    /**
     * 设置相机的视锥体
     * @param near near plane distance
     * @param far far plane distance
     * @param left this plane is used for both frustum and viewport
     * @param right this plane is used for both frustum and viewport
     * @param top this plane is used for both frustum and viewport
     * @param bottom this plane is used for both frustum and viewport
     */
    fun setFrustum(near: Double, far: Double, left: Double, right: Double, top: Double, bottom: Double) {
        // All six fields are written to the camera directly, so the matrices are rebuilt once
        // instead of once per setter.
        camera.frustumNear = near.toFloat()
        camera.frustumFar = far.toFloat()
        camera.frustumLeft = left.toFloat()
        camera.frustumRight = right.toFloat()
        camera.frustumTop = top.toFloat()
        camera.frustumBottom = bottom.toFloat()
        onFrustumChange()
    }

    /**
     * 通过屏幕创建射线
     * @param screenPosition 屏幕位置
     * @return 射线
     */
    fun createRay(screenPosition: Vector2f): Ray {
        // Pixel position to NDC in -1..1 using the camera's viewport fractions.
        val vpX = (screenPosition.x / camera.width - camera.viewPortLeft) / (camera.viewPortRight - camera.viewPortLeft) * 2 - 1
        val vpY = (screenPosition.y / camera.height - camera.viewPortBottom) / (camera.viewPortTop - camera.viewPortBottom) * 2 - 1

        // NDC is scaled by half the frustum extent to give a near-plane point in view space; for
        // example, vpX 1 with left -2 and right 2 gives vpx 2.
        val vpx = vpX * (camera.frustumRight - camera.frustumLeft) / 2.0
        val vpy = vpY * (camera.frustumTop - camera.frustumBottom) / 2.0

        val invertedViewProjMatrix = Matrix4d()
        // 不可逆情况下通过引擎计算
        if (isMatrixInvertAble(viewMatrix))
            // Despite its name, this matrix is only the inverse of the view matrix, which maps
            // view space back to world space.
            invertedViewProjMatrix.invert(viewMatrix)
        else {
            val invert = camera.viewMatrix.invert()
            invertedViewProjMatrix.m00 = invert.m00.toDouble()
            invertedViewProjMatrix.m01 = invert.m01.toDouble()
            invertedViewProjMatrix.m02 = invert.m02.toDouble()
            invertedViewProjMatrix.m03 = invert.m03.toDouble()

            invertedViewProjMatrix.m10 = invert.m10.toDouble()
            invertedViewProjMatrix.m11 = invert.m11.toDouble()
            invertedViewProjMatrix.m12 = invert.m12.toDouble()
            invertedViewProjMatrix.m13 = invert.m13.toDouble()

            invertedViewProjMatrix.m20 = invert.m20.toDouble()
            invertedViewProjMatrix.m21 = invert.m21.toDouble()
            invertedViewProjMatrix.m22 = invert.m22.toDouble()
            invertedViewProjMatrix.m23 = invert.m23.toDouble()

            invertedViewProjMatrix.m30 = invert.m30.toDouble()
            invertedViewProjMatrix.m31 = invert.m31.toDouble()
            invertedViewProjMatrix.m32 = invert.m32.toDouble()
            invertedViewProjMatrix.m33 = invert.m33.toDouble()
        }

        // The ray starts on the near plane, which lies at -frustumNear along the view-space z
        // axis.
        val origin = invertedViewProjMatrix.mult(Vector3d(vpx, vpy, -frustumNear))
        if (camera.parallelProjection)
            // Under parallel projection, every ray runs along the camera's facing direction.
            return Ray(origin.toVector3f(), direction.toVector3f())
        else {
            // By similar triangles the near-plane offset grows by far/near; for example, vpx 2
            // with near 1 and far 100 gives 200 on the far plane.
            val vpxact = vpx * frustumFar / frustumNear
            val vpyact = vpy * frustumFar / frustumNear
            val direction = invertedViewProjMatrix.mult(Vector3d(vpxact, vpyact, -frustumFar))
            // The direction is the far-plane point minus the origin, normalized after conversion
            // to float.
            direction.subtractLocal(origin)
            return Ray(origin.toVector3f(),
                    direction.toVector3f().normalizeLocal())
        }

    }

    fun sync() {
        // Narrows location and rotation to float for the engine camera, then rebuilds all matrices
        // from the camera's frustum values.
        camera.setLocation(location.toVector3f())
        camera.rotation = rotation.toQuaternion()
        onFrustumChange()
    }

}
