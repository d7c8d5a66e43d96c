/*
 * Snaps to the assistant grid face in a 2D view by handing the screen position, radius and plane
 * to the controller and returning its possibly-null result unchanged.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.zxapp.graphic.control.Mesh2DViewController

/**
 * 2D视图内，有贴图辅助网格平面的吸附
 *
 * Adsorption with texture auxiliary grid plane in 2D view
 */
class Mesh2DViewMagneticComponent(
    private val ctr: Mesh2DViewController,
    owner: Node
) : MagneticComponent(owner) {

    override val magnetType = MagnetType.ASSISTANT_GRID_FACE

    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        plane: Plane
    ): MagneticData? {
        // The camera argument is not used here, so the hit depends only on the controller's own
        // mapping of these three values.
        val mesh2DIntersectLocation =
            ctr.getMesh2DIntersectLocation(screenPosition, radius, plane)
        return mesh2DIntersectLocation
    }
}
