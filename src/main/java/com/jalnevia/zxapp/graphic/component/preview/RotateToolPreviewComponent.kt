/*
 * Builds the rotate tool's preview from up to three picked points: an anchor, a reference point
 * that fixes the zero direction, and a target point that fixes the angle. The private angle getter
 * measures the signed angle between the two directions about rotateAxis. When DofUtil.isAligned
 * accepts DOF, it snaps that angle to quarter turns. fixedControlPosition, getToolDrawable,
 * translatePolygon and the public getters all read this value.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.engine.util.angle
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import com.jalnevia.zxapp.graphic.transform.DofUtil
import com.jalnevia.zxapp.graphic.transform.IDof
import com.jalnevia.zxapp.graphic.util.create2DCircle
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.round

/**
 * 旋转工具预览组件：负责显示旋转锚点、参考方向和旋转角度。
 *
 * 几何语义：
 * - rawPoints[0] 是旋转锚点。
 * - rawPoints[1] 是旋转起始方向上的参考点。
 * - rawPoints[2] 决定当前旋转角度；最终 worldTransform 围绕锚点和 rotateAxis 从起始方向旋转到目标方向。
 */
class RotateToolPreviewComponent(sourceNodes: List<Node>, node: Node) : ToolPreviewBase(sourceNodes, node) {
    // 旋转锚点副本，尚无锚点时返回零向量。
    val limitedPoint: Vector3f
        get() = if (applyPointNum > 0) rawPoints[0].clone() else Vector3f()

    // 旋转锚点副本，尚无锚点时返回null。
    val anchor: Vector3f?
        get() = if (applyPointNum > 0) rawPoints[0].clone() else null

    // 锚点、参考点和目标点都已就绪时返回角度，否则返回null。
    val toolAngle: Float?
        get() = if (isTranslateAble()) angle else null

    // 第二点存在且不与锚点重合时返回旋转参考方向，否则返回null。
    val referenceDirection: Vector3f?
        get() = if (rawPoints.size > 1 && !rawPoints[0].isSimilar(rawPoints[1], 0.01f)) {
            rawPoints[1].subtract(rawPoints[0]).normalizeLocal()
        } else {
            null
        }

    // 锚点、参考点和目标点都获取后才可变换。
    override fun isTranslateAble(): Boolean = rawPointNum >= 3

    /**
     * The setter copies value into the held vector, so the object kept here stays the same
     * instance.
     */
    var rotateAxis: Vector3f = Vector3f.UNIT_Z.clone()
        set(value) {
            field.set(value)
        }

    // 获取旋转轴、旋转锚点和当前应用的旋转角度。
    val rotate: RotateInfo
        get() = RotateInfo(rotateAxis.clone(),
            Vector3f().apply {
                // With no points yet, the anchor stays at the origin and the angle is 0.
                if (rawPointNum > 0) {
                    set(rawPoints[0])
                }
            },
            if (isTranslateAble()) angle else 0.0f)

    // 按世界坐标计算与屏幕矩形相交的直线，用来把旋转参考方向画到可视范围内。
    private fun calculateScreenLine(start: Vector3f, end: Vector3f): Drawable {
        // The guide is built in screen pixels. Both ends are projected, and the segment runs from
        // the projected start to the point lineIntersectRect returns for the ray along dir and the
        // rectangle from (0,0) to the camera's width and height.
        val mainCamera = engine.runningScene.mainCamera
        val ss = mainCamera.getScreenCoordinates(start)
        val se = mainCamera.getScreenCoordinates(end)
        val s = Vector2f(ss.x, ss.y)
        val e = Vector2f(se.x, se.y)
        val dir = e.subtract(s).normalizeLocal()

        val a = Vector2f()
        val b = Vector2f(mainCamera.width, mainCamera.height)
        val l = lineIntersectRect(s, dir, a, b, e.clone())

        val drawable = LineDrawable(
            listOf<Vector3f>(
                Vector3f(s.x, s.y, 0.0f),
                Vector3f(l.x, l.y, 0.0f),
            ), false
        )
        return drawable
    }

    val lastRaw: Vector3f
        get() = rawPoints.last()

    // 把控制点吸附到按自由度对齐后的旋转方向上。
    override fun fixedControlPosition(point: Vector3f) {
        super.fixedControlPosition(point)
        // The point is only moved while the third point is being placed, with two points applied.
        // It is set 10 units from the anchor, along the start direction turned by the snapped
        // angle, so its picked distance is dropped.
        if (applyPointNum == 2) {
            val startDir = rawPoints[1].subtract(rawPoints[0]).normalizeLocal()
            val endDir = point.subtract(rawPoints[0]).normalizeLocal()
            var ang = angle(startDir, endDir, rotateAxis)
            ang = snapAngle(ang, DOF)
            // Values within 1e-5 of π become exactly π, the same rule the angle getter applies, so
            // the pinned point and the reported angle agree on half turns.
            if (abs(ang - PI.toFloat()) < 0.00001f) ang = PI.toFloat()
            val quat = Quaternion().fromAngleAxis(ang, rotateAxis)
            val r = quat.mult(startDir).multLocal(10.0f)
            point.set(rawPoints[0].add(r))
        }
    }

    // 生成锚点、零角度参考线和当前角度参考线。
    override fun getToolDrawable(): List<Drawable> {
        if (rawPointNum > 0) {
            val mainCamera = engine.runningScene.mainCamera
            val f = mainCamera.getScreenCoordinates(rawPoints[0])
            val drawable =
                create2DCircle(Vector2f(f.x, f.y), 5.0f, 30, ColorRGBA.red)
            val drawables = mutableListOf(drawable)
            // At zero angle the anchor circle is dropped and only the reference line is drawn, in
            // blue. Otherwise the reference line is red, and a green line to the target is added.
            val isAligned = abs(angle) < 0.0001f
            // No lines are drawn while the reference point is within 0.01 of the anchor, since
            // there is no direction yet.
            if (rawPoints.size > 1 && !rawPoints[0].isSimilar(rawPoints[1], 0.01f)) {
                val zeroLine = calculateScreenLine(rawPoints[0], rawPoints[1])
                if (isAligned){
                    drawables.clear()
                    drawables.add(zeroLine.apply { material = Color2DMaterial(ColorRGBA.blue) })
                }else {
                    drawables.add(zeroLine.apply { material = Color2DMaterial(ColorRGBA.red) })
                }
                if (rawPoints.size > 2 && !rawPoints[0].isSimilar(rawPoints[2], 0.01f) && !isAligned) {
                    val currentLine = calculateScreenLine(rawPoints[0], rawPoints[2])
                    drawables.add(currentLine.apply { material = Color2DMaterial(ColorRGBA.green) })
                }
            }
            return drawables
        } else {
            return emptyList()
        }
    }

    // 按锚点和当前角度设置 worldTransform；自由度不允许时保持单位矩阵。
    override fun translatePolygon() {
        val rawPoints = rawPoints
        val angle = angle
        val transform = Matrix4f().apply {
            loadIdentity()
        }
        // DOF is asked about the pure rotation first. If it refuses, the identity matrix is kept;
        // if it accepts, the rotation pivots on rawPoints[0] rather than the origin.
        if (DOF.accept(Transform(Matrix4f().apply {
                setRotationQuaternion(Quaternion().fromAngleAxis(angle, rotateAxis))
            }))) {
            transform.set(
                MatrixUtils.createRotate(
                    rawPoints[0],
                    Quaternion().fromAngleAxis(angle, rotateAxis)
                )
            )
        }
        setWorldTransform(transform)

    }

    // 计算起始方向到当前方向之间的有符号旋转角，并按自由度吸附。
    private val angle: Float
        get() {
            // Worked example with snapping on: 2.5 rad / 1.5708 ≈ 1.59, which rounds to 2, giving
            // about 3.1416; the next step pins this to exactly π.
            var r = if (isTranslateAble()) {
                snapAngle(
                    angle(
                        rawPoints[1].subtract(rawPoints[0]).normalizeLocal(),
                        rawPoints[2].subtract(rawPoints[0]).normalizeLocal(),
                        rotateAxis
                    ), DOF
                )
            } else 0.0f
            if (abs(r - PI.toFloat()) < 0.00001f) r = PI.toFloat()
            return r
        }
    private fun snapAngle(angle: Float, dof: IDof): Float {
        // Rounds to the nearest multiple of π/2 only when DofUtil.isAligned(dof) is true;
        // otherwise the angle passes through unchanged.
        return if (!DofUtil.isAligned(dof)) angle else round(angle / (PI / 2.0).toFloat()) * (PI / 2.0).toFloat()
    }
}
