/*
 * Turns DWG geometry into vertex lists for line drawing: arcs and circles are sampled at evenly
 * spaced angles, and text is traced from AWT glyph outlines. createTextPolyline walks the glyph
 * path and expands curve segments with the private Bezier samplers. It then offsets each contour
 * by the attachment code, optionally rotates it, and adds the insertion position.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f

import java.awt.Font
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import java.awt.geom.PathIterator

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

fun DwgColor.toColorRGBA(): ColorRGBA {
    return ColorRGBA(r, g, b, a)
}
/**
 * Returns numSegments + 1 vertices so both ends of the arc are kept, and angles are in radians.
 * For example, startAngle 0, endAngle PI and numSegments 2 give angles 0, PI/2 and PI. numSegments
 * must be positive, because it divides the angle span.
 */
fun createArcAsPolyline(
    centerX: Double, centerY: Double, centerZ: Double,
    radius: Double, startAngle: Double, endAngle: Double,
    numSegments: Int
): List<Vector3f> {
    val vertices = mutableListOf<Vector3f>()
    val angleIncrement = (endAngle - startAngle) / numSegments
    for (i in 0..numSegments) {
        val angle = startAngle + i * angleIncrement
        // 使用极坐标参数方程计算顶点坐标
        val x = centerX + radius * cos(angle)
        val y = centerY + radius * sin(angle)
        val z = centerZ // 假设圆弧在XY平面上，Z坐标不变
        vertices.add(Vector3f(x.toFloat(), y.toFloat(), z.toFloat()))
    }
    return vertices
}

/**
 * The loop stops before numSegments, so the start point is not repeated: 4 segments give angles 0,
 * PI/2, PI and 3PI/2.
 */
fun createCircleAsPolyline(
    centerX: Double, centerY: Double, centerZ: Double,
    radius: Double,
    numSegments: Int
): List<Vector3f> {
    val vertices = mutableListOf<Vector3f>()
    val angleIncrement = 2 * PI / numSegments
    for (i in 0..< numSegments) {
        val angle = i * angleIncrement
        // 使用极坐标参数方程计算顶点坐标
        val x = centerX + radius * cos(angle)
        val y = centerY + radius * sin(angle)
        val z = centerZ
        vertices.add(Vector3f(x.toFloat(), y.toFloat(), z.toFloat()))
    }
    return vertices
}

// 文字位置，文字高度，对齐方式，文字内容。flipXAxis为true时整体绕Z轴旋转90度
fun createTextPolyline(position: Vector3f, textHeight: Double, attachment: Int, text: String, flipXAxis: Boolean): List<List<Vector3f>> {
    // Font sizes are whole numbers, so the height is rounded up here and the outline is shrunk
    // back later. For example, textHeight 2.5 gives a 3-point font and scaleFactor 1.2, and 3 /
    // 1.2 = 2.5 units.
    val fontHeight = ceil(textHeight).toInt()
    val scaleFactor = fontHeight / textHeight
    val font = Font("", Font.PLAIN, fontHeight)
    val frc = FontRenderContext(null, true, true)
    val glyphVector = font.createGlyphVector(frc, text)
    val glyphShape = glyphVector.getOutline()
    val scale = scaleFactor
    val scaleAff = AffineTransform()
    // The negative Y scale turns AWT's downward Y axis upward.
    scaleAff.scale(1/scale, -1/scale)
    val fontPath = glyphShape.getPathIterator(scaleAff)
    val floats = FloatArray(6)
    val contours = mutableListOf<MutableList<Vector2f>>()
    var contour: MutableList<Vector2f>? = null
    while (!fontPath.isDone) {
        // MOVETO opens a new contour, and the other segment types extend the latest one, with
        // curves sampled from its last point.
        when (fontPath.currentSegment(floats)) {
            PathIterator.SEG_MOVETO -> {
                contour = mutableListOf()
                contour.add(Vector2f(floats[0], floats[1]))
                contours.add(contour)
            }
            PathIterator.SEG_LINETO -> {
                contour?.add(Vector2f(floats[0], floats[1]))
            }
            PathIterator.SEG_QUADTO -> {
                contour?.addAll((contour?.last()?.let { it1 -> calculateQuadraticBezierPath(it1,
                    Vector2f(floats[0], floats[1]), Vector2f(floats[2], floats[3])) }!!))
            }
            PathIterator.SEG_CUBICTO -> {
                contour?.addAll((contour?.last()?.let { it1 -> calculateCubicBezierPath(it1,
                    Vector2f(floats[0], floats[1]), Vector2f(floats[2], floats[3]), Vector2f(floats[4], floats[5])) }!!))
            }
            PathIterator.SEG_CLOSE -> {
                // Repeating the first point closes the contour.
                contour?.add(contour?.first()!!)
            }
        }
        fontPath.next()
    }
    val bounds = glyphVector.logicalBounds
    val modelMatrix = Transform()
    modelMatrix.loadIdentity()

    val trans = Vector3f(0f, 0f, 0f)
    // logicalBounds belong to the rounded-up font, so they are divided by scaleFactor to match the
    // shrunk outline.
    val realWidth = bounds.width.toFloat() / scaleFactor.toFloat()
    val realHeight = bounds.height.toFloat() / scaleFactor.toFloat()
    // Codes 1–3 shift down by the full height, 4 and 6 by half, and 7–9 not at all. Within each
    // group, x shifts by 0, half or the full width. Any other value, 5 included, centres both
    // axes. For example, width 10, height 4 and code 2 give an offset of (-5, -4).
    when (attachment) {
        1 -> {
            trans.y -= realHeight
        }
        2 -> {
            trans.x -= realWidth / 2
            trans.y -= realHeight
        }
        3 -> {
            trans.x -= realWidth
            trans.y -= realHeight
        }
        4 -> {
            trans.y -= realHeight / 2
        }
        6 -> {
            trans.x -= realWidth
            trans.y -= realHeight / 2
        }
        7 -> {

        }
        8 -> {
            trans.x -= realWidth / 2
        }
        9 -> {
            trans.x -= realWidth
        }
        else -> {
            trans.x -= realWidth / 2
            trans.y -= realHeight / 2
        }
    }
    modelMatrix.setTranslation(trans)

    val modelTransformMatrix = modelMatrix.toTransformMatrix()

    var matrix4f = modelTransformMatrix
    // Flip Matrix
    if (flipXAxis) {
        val flip = Transform()
        flip.loadIdentity()
        flip.setRotation(Quaternion().fromAngleAxis(PI.toFloat() / 2, Vector3f.UNIT_Z))
        val flipMatrix = flip.toTransformMatrix()
        // flipMatrix is the left factor, so the offset is applied before the rotation and the text
        // turns about its anchor.
        matrix4f = flipMatrix.mult(matrix4f)
    }

    val result = contours.map { contour ->
        contour.map { point ->
            val point4f = Vector3f(point.x, point.y, position.z)
            matrix4f.mult(point4f, point4f)
            // The position's x and y are added after the transform, so they are not rotated.
            point4f.x += position.x
            point4f.y += position.y
            point4f
        }
    }
    return result
}

/**
 * Yields numSegments + 1 points, at t = 0, 0.1, ..., 1 by default, starting at cp and ending at
 * p2.
 */
private fun calculateQuadraticBezierPath(cp: Vector2f, p1: Vector2f, p2: Vector2f, numSegments: Int = 10): List<Vector2f> {
    val pathPoints = mutableListOf<Vector2f>()
    val tPoints = (0..numSegments).map { it.toDouble() / numSegments } // t 从0到1，分成numSegments段

    for (t in tPoints) {
        val point = calculateQuadraticBezierPoint(cp, p1, p2, t)
        pathPoints.add(point)
    }

    return pathPoints
}

private fun calculateQuadraticBezierPoint(cp: Vector2f, p1: Vector2f, p2: Vector2f, t: Double): Vector2f {
    val tClamped = t.coerceIn(0.0, 1.0) // 确保t在0到1之间
    // At t = 0.5 the weights are 0.25, 0.5 and 0.25.
    val x = (1 - tClamped).pow(2.0) * cp.x + 2 * (1 - tClamped) * tClamped * p1.x + tClamped.pow(2.0) * p2.x
    val y = (1 - tClamped).pow(2.0) * cp.y + 2 * (1 - tClamped) * tClamped * p1.y + tClamped.pow(2.0) * p2.y
    return Vector2f(x.toFloat(), y.toFloat())
}



/**
 * Samples a cubic the same way, ending at p3. At t = 0.5 the weights are 0.125, 0.375, 0.375 and
 * 0.125.
 */
private fun calculateCubicBezierPath(cp: Vector2f, p1: Vector2f, p2: Vector2f, p3:Vector2f, numSegments: Int = 10): List<Vector2f> {
    val pathPoints = mutableListOf<Vector2f>()
    val tPoints = (0..numSegments).map { it.toDouble() / numSegments } // t 从0到1，分成numSegments段

    for (t in tPoints) {
        val point = calculateCubicBezierPoint(cp, p1, p2, p3, t)
        pathPoints.add(point)
    }

    return pathPoints
}

private fun calculateCubicBezierPoint(cp: Vector2f, p1: Vector2f, p2: Vector2f, p3:Vector2f, t: Double): Vector2f {
    val omt = 1 - t
    val omt2 = omt * omt
    val t2 = t * t
    val omt3 = omt2 * omt
    val t3 = t2 * t
    val x = omt3 * cp.x + 3 * omt2 * t * p1.x + 3 * omt * t2 * p2.x + t3 * p3.x
    val y = omt3 * cp.y + 3 * omt2 * t * p1.y + 3 * omt * t2 * p2.y + t3 * p3.y
    return Vector2f(x.toFloat(), y.toFloat())
}
