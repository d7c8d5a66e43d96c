/*
 * Previews a move defined by two picked points, where the offset from the first to the second
 * becomes a pure translation. translate and translatePolygon both use rawPoints[1] minus
 * rawPoints[0]. getToolDrawable draws the start point and the drag line in screen space.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import com.jalnevia.zxapp.graphic.util.create2DCircle

class MoveToolPreviewComponent(
    sourceNodes: List<Node>,
    node: Node
) : ToolPreviewBase(sourceNodes, node) {
    /**
     * Two points closer than 1e-6 count as no move.
     */
    override fun isTranslateAble(): Boolean {
        if (rawPointNum == 2) {
            return rawPoints[0].isSimilar(rawPoints[1], 0.000001f).not()
        } else {
            return false
        }
    }

    val translate: Vector3f? get() {
        if (isTranslateAble()) {
            return rawPoints[1].subtract(rawPoints[0])
        } else {
            return null
        }
    }

    /**
     * Replaces the world transform with a translation only; moving from (1,2,0) to (4,6,0) gives
     * (3,4,0). Needs at least two raw points.
     */
    override fun translatePolygon() {
        val translateDir = rawPoints[1].subtract(rawPoints[0])
        setWorldTransform(MatrixUtils.createTranslate(translateDir))
    }

    override fun getToolDrawable(): List<Drawable> {
        if (rawPointNum > 0) {
            val camera = engine.runningScene.mainCamera
            val screenPoints = rawPoints.map {
                val screen = camera.getScreenCoordinates(it)
                Vector2f(screen.x, screen.y)
            }
            val startCircle = create2DCircle(screenPoints[0], 5f, 30, ColorRGBA.red)
            // A second point adds a red segment between the two screen positions, and no circle
            // marks the end.
            if (screenPoints.size > 1) {

                val xLineDrawable = LineDrawable(
                    listOf(
                        Vector3f(screenPoints[0].x, screenPoints[0].y, 0f),
                        Vector3f(screenPoints[1].x, screenPoints[1].y, 0f)
                    ), isLoop = false, isLineStrip = false
                ).apply {
                    val material = Color2DMaterial(color = ColorRGBA.red)
                    this.material = material
                }
                // Any points past the second are ignored.
                return listOf(startCircle, xLineDrawable)
            } else {
                return listOf(startCircle)
            }
        }
        return emptyList()
    }

}
