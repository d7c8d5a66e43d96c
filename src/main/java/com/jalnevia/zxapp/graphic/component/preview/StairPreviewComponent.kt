/*
 * Draws a white wireframe of a straight stair between two ends, each given as a center, a
 * direction along the edge and a shared width. The setters and clear call updateMesh, and
 * realUpdateMesh builds the drawables. It first turns the centers into four corners, ordered so
 * that start1 and end1 form the lower edge. calculateFaces then splits the height into a fixed
 * first riser plus equal steps, returning one quad per face.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.entity.geometry.Room
import kotlin.math.abs

/**
 * 楼梯预览组件：根据起止中心、方向和宽度绘制台阶面的线框。
 */
class StairPreviewComponent (node: Node) : PreviewComponent(node) {
    // 踏步高度、踏步深度及楼梯起止位置和宽度。
    var threadRise = 0.18f;
    var threadRun = 0.28f;
    var startCenter = Vector3f(0f, 0f, 0f)
    var startDirection = Vector3f(Vector3f.UNIT_X)
    var endCenter = Vector3f(0f, 5f, 10f)
    var endDirection = Vector3f(Vector3f.UNIT_X)
    var width = 1.2f

    private var start1 = Vector3f()
    private var end1 = Vector3f()
    private var start2 = Vector3f()
    private var end2 = Vector3f()
    /**
     * Within this class these four fields are only reset, in clear.
     */
    var startOwnerEdge: Edge? = null
    var startOwnerRoom: Room? = null
    var endOwnerEdge: Edge? = null
    var endOwnerRoom: Room? = null

    /**
     * The given vectors are stored themselves, not copied, so later changes by the caller appear
     * in the next rebuild.
     */
    fun setStartCenter(center: Vector3f, direction: Vector3f) {
        startCenter = center
        startDirection = direction
        updateMesh()
    }

    fun setEndCenter(center: Vector3f, direction: Vector3f) {
        endCenter = center
        endDirection = direction
        updateMesh()
    }

    // 重置楼梯参数和归属信息到默认状态，并立即刷新预览。
    fun clear() {
        threadRise = 0.18f
        threadRun = 0.28f
        startCenter = Vector3f(0f, 0f, 0f)
        startDirection = Vector3f(Vector3f.UNIT_X)
        endCenter = Vector3f(0f, 5f, 10f)
        endDirection = Vector3f(Vector3f.UNIT_X)
        width = 1.2f
        startOwnerEdge = null
        startOwnerRoom = null
        endOwnerEdge = null
        endOwnerRoom = null
        updateMesh()
    }

    // 计算起止两端的边界点，较低的一端作为 start1/end1。
    private fun calculateStairBound() {
        // Worked example: center (0,0,0), direction (1,0,0) and width 1.2 give corners (0.6,0,0)
        // and (-0.6,0,0). The direction's length scales the offset.
        val start1 = startCenter.plus(startDirection.mult(width * 0.5f))
        val start2 = startCenter.minus(startDirection.mult(width * 0.5f))
        val end1 = endCenter.plus(endDirection.mult(width * 0.5f))
        val end2 = endCenter.minus(endDirection.mult(width * 0.5f))

        // Only z decides which end is lower, and on equal z the start counts as lower. In each
        // pair the plus-side corner comes first.
        if (startCenter.z > endCenter.z) {
            this.start1 = end1
            this.end1 = end2
            this.start2 = start1
            this.end2 = start2
        } else {
            this.start1 = start1
            this.end1 = start2
            this.start2 = end1
            this.end2 = end2
        }
    }

    /**
     * 根据楼梯边界生成各台阶面的白色线框。
     */
    override fun realUpdateMesh(): List<Drawable> {
        calculateStairBound()
        val listMesh = ArrayList<Drawable>()
        calculateFaces(start1, end1, start2, end2)
            .forEach {
                listMesh.add(LineDrawable(it, true).apply {
                    material = ColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
                })
            }
        return listMesh
    }

    /**
     * 计算面
     * 按踏步高度把低端边界到高端边界之间划分为台阶面。
     */
    private fun calculateFaces(
        start1: Vector3f,
        end1: Vector3f,
        start2: Vector3f,
        end2: Vector3f
    ): List<List<Vector3f>> {
        // With the defaults, a rise of 10 over 0.18 gives 55.5, truncated to 55, minus one gives
        // 54 steps. Height differences under three rises (0.54 by default) give at most 1 and fall
        // back to a single riser and tread.
        val stage = (abs(start1.z - start2.z) / threadRise).toInt() - 1
        val faces = ArrayList<List<Vector3f>>()
        if (stage <= 1) {
            faces.addAll(
                calculateVerticalAndHorizontalFaceTypeTwo(
                    start1, start2, end1, end2
                )
            )
            return faces
        }

        // The first riser is always exactly threadRise high; the marks are the lower corners
        // lifted by that amount.
        val startMark1 = Vector3f(end1.x, end1.y, end1.z + threadRise)
        val startMark2 = Vector3f(start1.x, start1.y, start1.z + threadRise)
        faces.add(listOf(start1, end1, startMark1, startMark2))

        val firstPoints = ArrayList<Vector3f>()
        val secondPoints = ArrayList<Vector3f>()

        // The remaining height and run are split evenly over stage steps. Each later rise is
        // therefore (height − threadRise) / stage, about 0.1819 with the defaults.
        val gapVector1 = start2.minus(startMark2).divide(stage)
        val gapVector2 = end2.minus(startMark1).divide(stage)
        // This gives stage + 1 points per side: index 0 is the mark, and index stage reaches the
        // upper corner.
        for (i in 0..stage) {
            val first = startMark2.plus(gapVector1.mult(i))
            val second = startMark1.plus(gapVector2.mult(i))

            firstPoints.add(Vector3f(first.x, first.y, first.z))
            secondPoints.add(Vector3f(second.x, second.y, second.z))
        }

        // Each consecutive pair adds two faces, so the result holds 1 + 2·stage faces, 109 with
        // the defaults.
        for (i in 1..stage) {
            faces.addAll(
                calculateVerticalAndHorizontalFaceTypeOne(
                    firstPoints[i - 1], firstPoints[i], secondPoints[i - 1], secondPoints[i]
                )
            )
        }
        return faces
    }

    /**
     * 由相邻两级的边界点生成一级台阶的两个面，转折点取下一点的平面位置、上一点的高度。
     */
    private fun calculateVerticalAndHorizontalFaceTypeOne(
        s1: Vector3f,
        s2: Vector3f,
        e1: Vector3f,
        e2: Vector3f
    ): List<List<Vector3f>> {
        // The face named verticalFace keeps s1's and e1's heights and moves to the next points'
        // plan positions, which makes it the tread. horizontalFace then climbs straight up to s2
        // and e2, which makes it the riser.
        val verticalPointS = Vector3f(s2.x, s2.y, s1.z)
        val verticalPointE = Vector3f(e2.x, e2.y, e1.z)
        val verticalFace = listOf<Vector3f>(s1, e1, verticalPointE, verticalPointS)
        val horizontalFace = listOf<Vector3f>(verticalPointS, verticalPointE, e2, s2)
        return listOf(verticalFace, horizontalFace)
    }

    // 台阶数不足时只生成一组面，转折点取起点的平面位置、终点的高度。
    private fun calculateVerticalAndHorizontalFaceTypeTwo(
        s1: Vector3f,
        s2: Vector3f,
        e1: Vector3f,
        e2: Vector3f
    ): List<List<Vector3f>> {
        // Here the corners keep s1's plan position and take s2's height, so the first face is the
        // riser at the lower edge and the second is the tread at the upper height.
        val verticalPointS = Vector3f(s1.x, s1.y, s2.z)
        val verticalPointE = Vector3f(e1.x, e1.y, e2.z)
        val verticalFace = listOf<Vector3f>(s1, e1, verticalPointE, verticalPointS)
        val horizontalFace = listOf<Vector3f>(verticalPointS, verticalPointE, e2, s2)
        return listOf(verticalFace, horizontalFace)
    }
}
