/*
 * Builds a preview of a straight stair between two landing segments, each given by a center, a
 * direction and a width. Callers set the ends through setStartCenter, setEndCenter or the public
 * fields, and updateBody or those setters then trigger updateMesh, which reaches realUpdateMesh.
 * realUpdateMesh draws a wide marker across the start segment once a start edge is set. It then
 * orders the two segments into the private corner fields and passes them through calculateQuad.
 * Finally calculateFaces slices the height gap into step faces, which are drawn as white closed
 * outlines once an end edge is set.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import kotlin.math.abs

class StairPreviewComponentTwo(node: Node) : PreviewComponent(node) {
    /**
     * Height of one riser; calculateFaces divides the height gap by it to get the step count.
     */
    var threadRise = 0.18f
    var threadRun = 0.28f

    var startCenter = Vector3f(0f, 0f, 0f)
    var startDirection = Vector3f(Vector3f.UNIT_X)
    var endCenter = Vector3f(0f, 5f, 10f)
    var endDirection = Vector3f(Vector3f.UNIT_X)
    var startWidth = 1.2f
    var endWidth = 1.2f

    /**
     * Corner fields written by calculateStairBound and read right after it in realUpdateMesh:
     * start1/end1 hold the lower segment, start2/end2 the higher one.
     */
    private var start1: Vector3f = Vector3f()
    private var end1: Vector3f = Vector3f()
    private var start2: Vector3f = Vector3f()
    private var end2: Vector3f = Vector3f()

    /**
     * Only the two edges are read in this class, as switches for what realUpdateMesh draws; clear
     * resets all four.
     */
    var startOwnerEdge: Edge? = null
    var startOwnerRoom: Room? = null
    var endOwnerEdge: Edge? = null
    var endOwnerRoom: Room? = null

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

    fun clear() {
        threadRise = 0.18f
        threadRun = 0.28f
        startCenter = Vector3f(0f, 0f, 0f)
        startDirection = Vector3f(Vector3f.UNIT_X)
        endCenter = Vector3f(0f, 5f, 10f)
        endDirection = Vector3f(Vector3f.UNIT_X)
        startWidth = 1.2f
        endWidth = 1.2f
        startOwnerEdge = null
        startOwnerRoom = null
        endOwnerEdge = null
        endOwnerRoom = null
        updateBody()
    }

    fun updateBody() {
        updateMesh()
    }

    private fun calculateStairBound() {
        // Segment ends are the center plus and minus half the width along the direction; center
        // (0,0,0), direction X and width 1.2 give (0.6,0,0) and (-0.6,0,0).
        val startS = startCenter.plus(startDirection.mult(0.5f * startWidth))
        val startE = startCenter.minus(startDirection.mult(0.5f * startWidth))
        val endS = endCenter.plus(endDirection.mult(0.5f * endWidth))
        val endE = endCenter.minus(endDirection.mult(0.5f * endWidth))

        // The segment with the smaller z goes into start1/end1 so the steps climb from it; equal z
        // keeps the start segment first.
        if (startCenter.z > endCenter.z) {
            start1 = endS
            end1 = endE
            start2 = startS
            end2 = startE
        } else {
            start1 = startS
            end1 = startE
            start2 = endS
            end2 = endE
        }

        val quad = calculateQuad(start1, end1, start2, end2)
        start1 = quad[0]
        end1 = quad[1]
        start2 = quad[3]
        end2 = quad[2]
    }

    override fun realUpdateMesh(): List<Drawable> {
        val drawableList = mutableListOf<Drawable>()

        // 画楼梯起始点位置指示线
        val startS = startCenter.plus(startDirection.mult(0.5f * startWidth))
        val startE = startCenter.minus(startDirection.mult(0.5f * startWidth))
        startOwnerEdge?.let {
            drawableList.add(
                LineDrawable(listOf(startS, startE), false).apply {
                    material = LineWithWidthMaterial(
                        4f,
                        ColorRGBA(1f, 0.82f, 0.34f, 1f)
                    )
                }
            )
        }

        // 画楼梯轮廓
        calculateStairBound()
        // The bound is computed before this check, but the outline appears only once an end edge
        // is set.
        endOwnerEdge?.let {
            calculateFaces(start1, end1, start2, end2).forEach {
                drawableList.add(
                    LineDrawable(it, true).apply {
                        material = ColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
                    }
                )
            }
        }

        return drawableList
    }

    private fun calculateFaces(
        start1: Vector3f,
        end1: Vector3f,
        start2: Vector3f,
        end2: Vector3f,
    ): List<List<Vector3f>> {
        // With the defaults, a z gap of 5 over a rise of 0.18 gives 27.7, truncated to 27, minus
        // 1, so 26 steps; only the start1/start2 side's gap is measured.
        val steps = ((abs(start1.z - start2.z) / threadRise).toInt() - 1)

        val result = mutableListOf<List<Vector3f>>()
        // Gaps under three rises (0.54 by default) truncate to 2 or less and land here, giving one
        // riser at the lower segment up to the higher z and one flat face across to the higher
        // segment.
        if (steps <= 1) {
            result.addAll(calculateVerticalAndHorizontalFaceTypeTwo(start1, start2, end1, end2))
            return result
        }
        // A fixed first riser of threadRise lifts both sides before interpolating, so the rest of
        // the height is shared by the steps: 4.82 over 26 is about 0.185 each.
        val newEnd1 = Vector3f(end1.x, end1.y, end1.z + threadRise)
        val newStart1 = Vector3f(start1.x, start1.y, start1.z + threadRise)
        result.add(listOf(start1, end1, newEnd1, newStart1))

        val newList1 = mutableListOf<Vector3f>()
        val newList2 = mutableListOf<Vector3f>()

        // Left and right sides are interpolated separately, so an outline whose ends differ in
        // width or angle still reaches both upper corners.
        val leftInterval = start2.minus(newStart1).divide(steps.toFloat())
        val rightInterval = end2.minus(newEnd1).divide(steps.toFloat())

        // The inclusive range gives steps + 1 points per side, the last one exactly on start2 and
        // end2.
        for (i in 0..steps) {
            val leftPoint = newStart1.plus(leftInterval.mult(i.toFloat()))
            val rightPoint = newEnd1.plus(rightInterval.mult(i.toFloat()))
            newList1.add(Vector3f(leftPoint.x, leftPoint.y, leftPoint.z))
            newList2.add(Vector3f(rightPoint.x, rightPoint.y, rightPoint.z))
        }

        for (i in 1..steps) {
            result.addAll(
                calculateVerticalAndHorizontalFaceTypeOne(
                    newList1[i - 1],
                    newList1[i],
                    newList2[i - 1],
                    newList2[i],
                )
            )
        }

        return result
    }

    private fun calculateVerticalAndHorizontalFaceTypeOne(
        s1: Vector3f,
        s2: Vector3f,
        e1: Vector3f,
        e2: Vector3f,
    ): List<List<Vector3f>> {
        // The new corners take the next point's x and y at the current point's z, so the first
        // quad lies flat at the lower height and the second rises straight up to the next point.
        val h1 = Vector3f(s2.x, s2.y, s1.z)
        val h2 = Vector3f(e2.x, e2.y, e1.z)
        val vertical = listOf(s1, e1, h2, h1)
        val horizontal = listOf(h1, h2, e2, s2)
        return listOf(vertical, horizontal)
    }

    private fun calculateVerticalAndHorizontalFaceTypeTwo(
        s1: Vector3f,
        s2: Vector3f,
        e1: Vector3f,
        e2: Vector3f,
    ): List<List<Vector3f>> {
        // The reverse of type one: the corners keep the lower points' x and y at the upper z, so
        // the first quad rises at the lower edge and the second lies flat at the upper height.
        val h1 = Vector3f(s1.x, s1.y, s2.z)
        val h2 = Vector3f(e1.x, e1.y, e2.z)
        val vertical = listOf(s1, e1, h2, h1)
        val horizontal = listOf(h1, h2, e2, s2)
        return listOf(vertical, horizontal)
    }

}
