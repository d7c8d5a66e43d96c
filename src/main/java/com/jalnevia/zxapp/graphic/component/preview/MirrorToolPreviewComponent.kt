/*
 * Previews a mirror operation defined by two picked points: the line through them, together with
 * an axis, sets the mirror plane. isTranslateAble requires two distinct points. mirrorPlane and
 * translatePolygon both build the plane normal from the difference of the two points.
 * getToolDrawable draws the picked points and stretches the mirror line across the screen in 2D.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import com.jalnevia.zxapp.graphic.util.create2DCircle

class MirrorToolPreviewComponent(
    sourceNodes: List<Node>,
    node: Node
) : ToolPreviewBase(sourceNodes, node) {
    override fun isTranslateAble(): Boolean {
        // Exactly two points more than 1e-6 apart are needed. Otherwise the direction is zero and
        // the normal cannot be normalized.
        if (rawPointNum == 2) {
            return rawPoints[0].isSimilar(rawPoints[1], 0.000001f).not()
        } else {
            return false
        }
    }

    /**
     * Returns a copy of the first raw point once any point is applied, and otherwise a new zero
     * vector.
     */
    fun getLimitedPoint(): Vector3f {
        return if (applyPointNum > 0) {
            rawPoints[0].clone()
        } else {
            Vector3f()
        }
    }


    var mirrorAxis: Vector3f = Vector3f.UNIT_Z.clone()
        set(value) {
            field.set(value)
        }

    /**
     * The normal is the line direction crossed with +Z. For example, p0=(0,0,0) and p1=(1,0,0)
     * give (0,-1,0), which is the plane y=0 containing both the line and the Z axis. Because this
     * uses UNIT_Z and not mirrorAxis, it matches translatePolygon only while mirrorAxis is +Z.
     */
    val mirrorPlane: Plane? get() {
        if (isTranslateAble()) {
            val norm =
                rawPoints[1].subtract(rawPoints[0]).cross(Vector3f.UNIT_Z).normalizeLocal()
            val plane = Plane(norm, rawPoints[0])
            return plane
        }
        return null
    }

    override fun translatePolygon() {
        val norm =
            rawPoints[1].subtract(rawPoints[0]).cross(mirrorAxis).normalizeLocal()
        // The mirror matrix is used only if accept approves it. Otherwise the identity is set as
        // the world transform.
        DOF.run {
            val dest = Matrix4f().apply { this.loadIdentity() }
            val mat = MatrixUtils.createMirror(norm, rawPoints[0])
            if (accept(Transform(mat))) {
                dest.set(mat)
            }
            setWorldTransform(dest)
        }
    }

    override fun getToolDrawable(): List<Drawable> {
        if (rawPointNum > 0) {
            val drawables = mutableListOf<Drawable>()
            val camera = engine.runningScene.mainCamera
            // Projects the raw points to screen coordinates, and everything below is drawn in that
            // 2D space.
            val screenPoints = rawPoints.map {
                val screen = camera.getScreenCoordinates(it)
                Vector2f(screen.x, screen.y)
            }
            val startCircle = create2DCircle(screenPoints[0], 5f, 30, ColorRGBA.red)
            drawables.add(startCircle)
            if (screenPoints.size > 1) {
                // Points closer than 0.01 on screen give no usable direction, so only the start
                // circle is shown.
                if (screenPoints[0].isSimilar(screenPoints[1], 0.01f).not()) {
                    val dir = screenPoints[1].subtract(screenPoints[0]).normalizeLocal()
                    // Extends the line from the first point along dir and its opposite until it
                    // meets the screen rectangle, which spans 0.5 up to width-1 and height-1.
                    val leftPoint = lineIntersectRect(
                        screenPoints[0],
                        dir,
                        Vector2f(0.5f, 0.5f),
                        Vector2f(camera.width.toFloat() - 1, camera.height.toFloat() - 1),
                        screenPoints[1].clone()
                    )
                    val rightPoint = lineIntersectRect(
                        screenPoints[0],
                        screenPoints[0].subtract(screenPoints[1]).normalizeLocal(),
                        Vector2f(0.5f, 0.5f),
                        Vector2f(
                            camera.width.toFloat() - 1, camera.height.toFloat() - 1
                        ),
                        screenPoints[1].clone()
                    )
                    val xLineDrawable = LineDrawable(
                        listOf(
                            Vector3f(leftPoint.x, leftPoint.y, 0f),
                            Vector3f(rightPoint.x, rightPoint.y, 0f)
                        ), isLoop = false, isLineStrip = false
                    ).apply {
                        val material = Color2DMaterial(color = ColorRGBA.red)
                        this.material = material
                    }
                    drawables.add(xLineDrawable)
                    drawables.add(
                        create2DCircle(
                            screenPoints[1],
                            5f,
                            30,
                            ColorRGBA.red
                        )
                    )
                }
            }
            return drawables
        } else {
            return emptyList()
        }
    }

}
