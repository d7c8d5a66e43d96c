/*
 * Round waypoint marker whose reach radius is drawn as a 30-sided flat disc and can be dragged and
 * resized in the editor. Setting the position or radius pushes the change into the node transform
 * or rebuilds the body and drawables, while changeVertex and changeLoop turn edit handle drags
 * into those setter calls and then report to the WayPointController.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.zxapp.graphic.control.operation.WayPointController
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditCircleItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class WayPointModelShapeEntity(domain: Domain, val controller: WayPointController) :
    ModelShape(domain) {
    var posX: Float = 0f
        set(value) {
            field = value
            updatePos()
        }
    var posY: Float = 0f
        set(value) {
            field = value
            updatePos()
        }
    var posZ: Float = 0f
        set(value) {
            field = value
            updatePos()
        }

    /**
     * Every assignment rebuilds the whole body and its drawables through updateRadius.
     */
    var reachRadius = 1.5f
        set(value) {
            field = value
            updateRadius() // 自改变时自动应用参数
        }

    /**
     * These materials are declared above the init block so that they are already set when init
     * calls updateRadius, which reaches generateDrawable.
     */
    val faceMaterial = ColorMaterial(ColorRGBA(1f, 0f, 0f, 1f)).apply {
        isAlpha = true
    }
    val lineMaterial = LineWithWidthMaterial(3f, ColorRGBA(0f, 0f, 0f, 1f))

    override val needSplit: Boolean
        get() = false

    /**
     * Syncs the node translation and builds the initial disc from the default values.
     */
    init {
        updatePos()
        updateRadius()
    }

    /**
     * A null lookup result passes through; a non-null entity of another type throws
     * ClassCastException.
     */
    val entity: GoToWayPointActionEntity?
        get() {
            return domain.getEntityByModelShape(this) as GoToWayPointActionEntity?
        }

    /**
     * Does nothing if the node has no TransformComponent.
     */
    fun updatePos() {
        node.components.filterIsInstance<TransformComponent>().firstOrNull()?.let {
            it.setTranslation(Vector3f(posX, posY, posZ))
        }
    }

    fun updateRadius() {
        body = createBody()
        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * Vertex i sits at angle 2πi/30 with x = r·sin and y = r·cos, so with r = 1.5 vertex 0 is (0,
     * 1.5) and the ring runs toward +X. The ring is 0.01 above the local plane.
     */
    override fun createBody(): Body {
        val b = Body()
        val r = reachRadius
        val num = 30
        val vList = ArrayList<Vertex>()
        for (i in 0..<num) {
            vList.add(
                b.addVertex(
                    Vector3f(
                        r * sin(2 * i * PI.toFloat() / num),
                        r * cos(2 * i * PI.toFloat() / num),
                        0.01f
                    )
                )
            )
        }
        // 连接所有点形成边
        val vertices = ArrayList<Int>()
        for (i in vList.indices) {
            val start = vList[i]
            // The modulo closes the ring: vertex 29 links back to vertex 0.
            val end = vList[(i + 1) % vList.size]
            b.addEdge(Edge(start, end))
            vertices.add(i)
        }
        b.createAndAddFaceByVertexIndex(vertices)
        return b
    }

    override fun generateDrawable() {
        super.generateDrawable()

        val lineDrawableList = mutableListOf<Drawable>()
        val lineDrawable = LineDrawable(body.faces.first().outLineVertices.map {
            it.vec
        }, true)

        lineDrawable.material = lineMaterial
        lineDrawableList.add(lineDrawable)

        val face = body.faces.first()
        // The fill is added only when the outline has at least three vertices, and culling is off
        // so the disc shows from both sides.
        if (face.outLineVertices.size > 2) {
            val f = face.toDrawable()
            f.material = faceMaterial
            f.material.renderState = RenderState().apply {
                faceCullMode = RenderState.FaceCullMode.Off
            }
            lineDrawableList.add(f)
        }

        // Outline and fill both go into the solid list, the wireframe list is left empty, and the
        // combined list is just the solid one.
        solidDrawableList.clearAndAddAll(lineDrawableList)
        wireframeDrawableList.clearAndAddAll(listOf())

        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    var centerEditVertexItem: EditVertexItem =
        EditVertexItem(this, Vertex(Vector3f.ZERO)).apply {
            couldInteract = true
        }

    /**
     * The drag vector goes through vectorToWorldSpace into localDis, and the !! throws if the node
     * has no TransformComponent.
     */
    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        println("changeVertex vec $vec")
        val localDis = Vector3f()
        node.components.filterIsInstance<TransformComponent>().firstOrNull()!!.apply {
            vectorToWorldSpace(vec, localDis)
        }
        when (vertex) {
            // Only the centre handle moves the waypoint, and only in X and Y, since Z is kept.
            centerEditVertexItem.vertex -> {
                val newPos = Vector3f(posX, posY, posZ) + Vector3f(localDis.x, localDis.y, 0f)
                val room = domain.roomManager.findRoomByPos(newPos)
                // A move is dropped when the new position lies in no room, so the waypoint can't
                // be dragged outside every room.
                if (room != null) {
                    posX = newPos.x
                    posY = newPos.y
                    posZ = newPos.z

                    (node.components.filterIsInstance<TransformComponent>()
                        .firstOrNull())?.updateData()

                    controller.onModelShapePosChange(this, room as RoomEntity)
                }
            }

            else -> {
            }
        }
    }

    override fun changeFace(face: Face, vec: Vector3f) {

    }

    /**
     * The new radius is the drag vector's length, so a vector of (0.9, 1.2, 0) gives 1.5.
     */
    override fun changeLoop(loop: Loop, vec: Vector3f) {
        super.changeLoop(loop, vec)
        reachRadius = vec.length()
        updateRadius() // 自动将新数据应用


        // The body has just been rebuilt, so the edit items are made again to point at the new
        // face and loops.
        listOfEditItems = getEditItems()
        updateEditItemDrawable()

        controller.onModelShapeReachRadiusChange(this)
    }

    /**
     * The centre handle comes first, then for each face with three or more vertices a
     * non-interactive face item and an interactive circle item for each of its loops.
     */
    override fun getEditItems(): List<EditItem> {
        val itemList = mutableListOf<EditItem>()
        itemList.add(centerEditVertexItem)
        body.faces.forEach {
            if (it.outLineVertices.size > 2) {
                itemList.add(EditFaceItem(this, it, true).apply {
                    couldInteract = false
                })
                it.getAllLoops().forEach {
                    itemList.add(EditCircleItem(this, it).apply {
                        couldInteract = true
                    })
                }
            }
        }
        return itemList
    }
}
