/*
 * Snaps a screen position onto a room shape and returns the snapped point and a direction in world
 * space as MagneticData. intersect tries three searches in fixed order: room border vertices, then
 * border edges, then the faces of the room body, and the first non-null result wins. Every search
 * looks up the owner's TransformComponent to move between the room's model space and world space.
 * Vertex and edge hits must fall within a screen-space radius of the cursor, while face hits come
 * from a ray cast in model space. Vertex and edge results carry a Z-axis direction, and face
 * results carry the face normal.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.model.entity.geometry.Room

class RoomShapeMagneticComponent(val modelShape: Room, owner: Node) :
    MagneticComponent(owner) {

    override val magnetType: MagnetType = MagnetType.MODEL_FACE
    /**
     * Priority is fixed, not depth-based: a vertex within the radius is returned even if an edge
     * or face lies nearer the camera.
     */
    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        plane: Plane,
    ): MagneticData? {
        val ray = createRayByScreenPosition(camera, screenPosition)
        val transformComponent = owner.components.find { it is TransformComponent } as? TransformComponent
        // The owner must have a TransformComponent; otherwise this throws NullPointerException
        // before any search runs.
        transformComponent!!
        val rayOS = transformComponent.toModelSpace(ray)
        findInVertices(camera, screenPosition, radius, ray)?.let { return it }
        findInEdges(camera, screenPosition, radius, ray)?.let { return it }
        val faces = findFaces(rayOS)
        return findInFaces(camera, screenPosition, radius, ray, faces)
    }

    /**
     * Builds a new list so callers get a copy that can be changed without touching the body's own
     * face collection.
     */
    open fun findFaces(ray: Ray): List<Face> {
        return arrayListOf<Face>().apply {
            addAll(modelShape.body.faces)
        }
    }


    /**
     * @param screenPosition 屏幕坐标，左上角为 (0,0)
     */
    protected fun findInVertices(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        ray: Ray
    ): MagneticData? {
        val transformComponent = owner.components.find { it is TransformComponent } as? TransformComponent
        transformComponent!!


        // Each border line adds both endpoints, so corners shared by two lines appear twice; the
        // minimum search still returns a single point.
        val points = modelShape
            .getBorderInfoWithoutDoor()
            .flatMap { line ->
                listOf(line.p0, line.p1)
            }

        return findInVertices(camera, screenPosition, radius, points.map {
            transformComponent.toWorldSpace(it) to transformComponent.vectorToWorldSpace(Vector3f.UNIT_Z.clone())//捕捉时一律使用Z轴
        })
    }


    protected fun findInVertices(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        listOfVec: List<Pair<Vector3f, Vector3f>>
    ): MagneticData? {
        // Squared distances are compared to avoid square roots. For example, radius 10 gives 100,
        // and a vertex projected 6 px right and 8 px down from the cursor has distSquared 100, so
        // it is kept because the test is <=.
        val maxDistSquared = radius * radius
        return listOfVec
            .map {
                val vecSS = camera.getScreenCoordinates(it.first)
                val distSquared = Vector2f(vecSS.x, vecSS.y).distanceSquared(screenPosition)
                distSquared to it
            }
            .filter { it.first <= maxDistSquared }
            .minByOrNull { it.first }
            ?.let {
                MagneticData(it.second.first, it.second.second)
            }
    }

    protected fun findInEdges(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        ray: Ray
    ): MagneticData? {
        val transformComponent = owner.components.find { it is TransformComponent } as? TransformComponent
        transformComponent!!
        val bordersOS = modelShape
            .getBorderInfoWithoutDoor()
        return bordersOS
            .asSequence()
            .map { lineOS ->
                val start = transformComponent.toWorldSpace(lineOS.p0)
                val end = transformComponent.toWorldSpace(lineOS.p1)

                // Only x and y go into the 2D distance test; z is kept as the screen depth used
                // for interpolation below.
                val startScreen = camera.getScreenCoordinates(start, start)
                val startScreen2 = Vector2f(startScreen.x, startScreen.y)


                val endScreen = camera.getScreenCoordinates(end, end)
                val endScreen2 = Vector2f(endScreen.x, endScreen.y)

                val pointCloseScreen = closestPointOnLine(startScreen2, endScreen2, screenPosition)

                if (pointCloseScreen.distance(screenPosition) <= radius) {
                    // depth interpolated along the edge in screen space
                    val ratio = pointCloseScreen.distance(startScreen2) / endScreen2.distance(startScreen2)
                    val zFromScreen = startScreen.z + (endScreen.z - startScreen.z) * ratio

                    val pointCLoseWS = camera.getWorldCoordinates(pointCloseScreen, zFromScreen)

                    // The unprojected point is mapped back to model space and passed through
                    // lineOS, so the snap is derived from the border line itself rather than from
                    // the raw unprojection.
                    val pointCLoseOS = lineOS.closestPointConsiderEndPoint(transformComponent.toModelSpace(pointCLoseWS))

                    val magnetData = MagneticData(transformComponent.toWorldSpace(pointCLoseOS), Vector3f.UNIT_Z.clone())

                    magnetData
                } else {
                    null
                }

            }
            .filterNotNull()
            .minByOrNull {
                // Among all edges within the radius, the snap point closest to the ray origin (the
                // front-most) wins.
                ray.origin.distanceSquared(it.intersectionPoint)
            }
    }

    protected fun findInFaces(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        ray: Ray,
        faces: List<Face>
    ): MagneticData? {
        val transformComponent = owner.components.find { it is TransformComponent } as? TransformComponent
        transformComponent!!
        val rayOS = transformComponent.toModelSpace(ray)
        return faces
            .asSequence()
            .map {
                val pos = Vector3f()
                // Faces are tested against the model-space ray because face geometry is in model
                // space; pos receives the hit point only when intersect returns true.
                if (it.intersect(rayOS, pos)) {
                    val posWS = transformComponent.toWorldSpace(pos, pos)
                    val normalWS = transformComponent.vectorToWorldSpace(it.getNormal())
                    MagneticData(posWS, normalWS)
                } else {
                    null
                }
            }
            .filterNotNull()
            .minByOrNull {
                // Picks the hit nearest the ray origin; plain distance gives the same ordering as
                // the squared distance used for edges.
                ray.origin.distance(it.intersectionPoint)
            }
    }
}
