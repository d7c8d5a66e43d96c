/*
 * Wraps one vertex of a model shape as a draggable point handle. Moves go to the shape's
 * changeVertex, and picking turns a screen-space radius into a world distance. The point is drawn
 * with PointsMaterial at handleRadius size, and only while couldInteract is set.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.zxapp.graphic.engine.materials.PointsMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.entity.geometry.IModelShape

class EditVertexItem(
    val modelShape: IModelShape,
    var vertex: Vertex
): EditItem() {

    private val handleRadius = 3f

    override fun onChange(
        vec: Vector3f
    ) {
        modelShape.changeVertex(vertex, vec)
    }

    override fun testIntersection(
        camera: Camera,
        ray: Ray,
        intersectionPoint: Vector3f
    ): Boolean {
        val c = vertex.vec
        val vs = camera.getScreenCoordinates(c)
        // Offsets the vertex's screen position by twice handleRadius (6 screen units) at the same
        // depth and maps it back. The hit distance therefore grows with camera distance, so the
        // pick area keeps a fixed size on screen.
        val vw = camera.getWorldCoordinates(Vector2f(vs.x + handleRadius * 2, vs.y), vs.z)
        val thresholdLengthInWorld = vw.distance(c)
        return if(couldInteract) {
            vertex.intersect(ray, intersectionPoint, thresholdLengthInWorld)
        } else {
            false
        }
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        // Without interaction the list stays empty, so getDrawableList draws nothing for this
        // vertex.
        if(couldInteract) {
            listOfDrawable.add(vertex.toDrawable())
        }
    }

    override fun getNormalMaterial(): Material {
        return PointsMaterial(handleRadius, ColorRGBA.blue)
    }

    override fun getHoveredMaterial(): Material {
        return PointsMaterial(handleRadius, hoveredColor)
    }

    override fun getSelectedMaterial(): Material {
        return PointsMaterial(handleRadius, selectColor)
    }

    override fun getOriginMaterial(): Material {
        return PointsMaterial(handleRadius, ColorRGBA.blue)
    }

    override fun getClosedPoint(p: Vector3f, store: Vector3f?): Vector3f {
        val sotreResult = if(store != null) store else Vector3f()
        // The snapping target is the vertex itself, whatever p is.
        sotreResult.set(vertex.vec)
        return sotreResult
    }
}
