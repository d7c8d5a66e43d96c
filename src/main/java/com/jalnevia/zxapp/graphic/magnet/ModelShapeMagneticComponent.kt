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
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.Room

/**
 * 几何体吸附组件
 * Geometry Adsorption Component
 */
open class ModelShapeMagneticComponent(val modelShape: ModelShape, owner: Node) :
    MagneticComponent(owner) {


    /**
     * 吸附类型
     * Adsorption Type
     */
    override val magnetType: MagnetType = MagnetType.MODEL_FACE


    /**
     * 求交过程的执行者，根据需要可以扩展
     *
     * The executive of the intersection process can be extended as needed
     *
     * radius: 磁力吸附范围
     * plane：基准面
     * camera：相机
     * screenPosition："原始鼠标"在屏幕上位置，不是基准面位置
     *
     * radius: Magnetic adsorption range
     * plane: benchmark surface
     * camera: camera
     * ScreenPosition: The position of "original mouse" on the screen, not the position of the reference plane
     */
    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        plane: Plane
    ): MagneticData? {
        // The ray is built in world space; it is only moved into model space where faces are
        // tested.
        val ray = createRayByScreenPosition(camera, screenPosition)
        // Throws if the owner node has no TransformComponent; every search below relies on the
        // same requirement.
        val t = owner.components.filterIsInstance<TransformComponent>().firstOrNull()!!
        //开启剔除背面后，可以有效防止靠近后可以吸到背面
        //Back-face culling prevents snapping onto back faces when approaching.
        val findFaces = findFaces(t.toModelSpace(ray))

        // Priority order is vertices, then edges, then the face itself, so a nearby corner always
        // beats an edge, and an edge beats a plain surface hit.
        findInVerticesOfFace(camera, screenPosition, radius, ray, findFaces)?.let {
            return it
        }

        findInEdges(camera, screenPosition, radius, ray, findFaces)?.let {
            return it
        }

        return findInFaces(camera, screenPosition, radius, ray, findFaces)

    }


    /**
     * 找到满足要求的面，这里默认是找朝向鼠标的面
     * Find the surface that meets the requirements, here by default find the surface facing the mouse
     */
    open fun findFaces(ray: Ray): List<Face> {
        // Faces with a normal pointing along the ray face away from the viewer and are dropped;
        // rooms keep all faces because they are seen from inside.
        return modelShape.body.faces.filter {
            //如果是房间，则不需要剔除背面
            //If it is a room, the back does not need to be removed
            modelShape is Room || it.getNormal().dot(ray.direction) < 0
        }
    }

    protected fun findInVerticesOfFace(
        camera: Camera,
        screenPosition: Vector2f,
        magneticRange: Float,
        ray: Ray,
        faces: List<Face>
    ): MagneticData? {
        val t = owner.components.filterIsInstance<TransformComponent>().firstOrNull()!!
        // Each outline vertex is paired with its face's world normal, so a vertex shared by
        // several faces appears once per face.
        val vertices = faces.flatMap { face ->
            face.outLineVertices.map {
                Pair(
                    t.toWorldSpace(it.vec),
                    t.vectorToWorldSpace(face.getNormal())
                )
            }
        }

        return findInVertices(camera, screenPosition, magneticRange, ray, vertices)
    }


    /**
     * 查找给定顶点列表中的吸附位置
     * Find the adsorption position in the given list of vertices
     */
    protected fun findInVertices(
        camera: Camera,
        screenPosition: Vector2f,
        magneticRange: Float,
        ray: Ray,
        listOfVec: List<Pair<Vector3f, Vector3f>>
    ): MagneticData? {
        //求出在磁力吸附范围内的点，并且距离最小的点
        //Find the point within the magnetic adsorption range, and the point with the smallest distance
        val validRange = magneticRange * magneticRange

        // Distances are compared squared in screen pixels against the squared range, e.g. range 10
        // accepts 8 px, since 64 is at most 100, which avoids a square root per vertex.
        val findNear = listOfVec.map {
            val vec = camera.getScreenCoordinates(it.first)
            val vec2Position = Vector2f(vec.x, vec.y)
            val distance = vec2Position.distanceSquared(screenPosition)
            Pair(distance, it)
        }.filter {
            it.first <= validRange
        }.minByOrNull {
            it.first
        }

        // Null when no vertex lies within range.
        val result = findNear?.run {
            val vec = second
            MagneticData(vec.first, vec.second)
        }

        return result
    }


    protected fun findInEdges(
        camera: Camera,
        screenPosition: Vector2f,
        magneticRange: Float,
        ray: Ray,
        faces: List<Face>
    ): MagneticData? {
        val t = owner.components.filterIsInstance<TransformComponent>().firstOrNull()!!

        val findList = faces.flatMap { face ->
            face.outLineEdges.mapNotNull {
                val v0 = t.toWorldSpace(it.p0.vec)
                val v1 = t.toWorldSpace(it.p1.vec)
                // The projected coordinates are written back into v0 and v1, so the world
                // positions are not used again after this.
                val z0 = camera.getScreenCoordinates(v0, v0)
                val z1 = camera.getScreenCoordinates(v1, v1)
                val originPoint = Vector2f(z0.x, z0.y)
                val endPoint = Vector2f(z1.x, z1.y)

                val magneticPoint =
                    closestPointOnLine(originPoint, endPoint, screenPosition)

                // The edge is tested here with the plain distance, not squared, so it is compared
                // against the range directly.
                if (magneticPoint.distance(screenPosition) <= magneticRange) {

                    //（投影起点到磁力点的距离） / （投影起点到末端的距离）
                    //(Distance from projection starting point to magnetic point) / (Distance from projection starting point to end)
                    val ratio =
                        magneticPoint.distance(originPoint) / endPoint.distance(originPoint)
                    // Depth is interpolated linearly in screen space. For example, z0 0.2, z1 0.6
                    // and a ratio of 0.5 give 0.4. A zero-length projected edge makes the ratio
                    // divide by zero.
                    val ratioZ = z0.z + (z1.z - z0.z) * ratio
                    MagneticData(
                        camera.getWorldCoordinates(
                            magneticPoint,
                            ratioZ
                        ),
                        t.vectorToWorldSpace(face.getNormal())
                    )
                } else {
                    null
                }
            }

        }.minByOrNull {
            // When several edges are in range, the one whose snapped point is nearest the camera
            // ray origin wins.
            ray.origin.distanceSquared(it.intersectionPoint)
        }
        return findList
    }

    protected fun findInFaces(
        camera: Camera,
        screenPosition: Vector2f,
        magneticRange: Float,
        ray: Ray,
        faces: List<Face>
    ): MagneticData? {
        val t = owner.components.filterIsInstance<TransformComponent>().firstOrNull()!!
        // Faces are stored in model space, so the ray is converted before testing and the hit is
        // converted back.
        val localRay = t.toModelSpace(ray)

        val findList = faces.mapNotNull { face ->
            val vec = Vector3f()
            val itersect = face.intersect(localRay, vec)
            if (itersect) {
                //最终转换到世界空间
                //Finally converted to world space
                val collectionPoint = t.toWorldSpace(vec, vec)
                val point2 = t.vectorToWorldSpace(face.getNormal())
                MagneticData(collectionPoint, point2)
            } else {
                null
            }
        }.minByOrNull {
            // The nearest hit along the ray is kept, which is the visible face.
            ray.origin.distance(it.intersectionPoint)
        }
        return findList
    }

}
