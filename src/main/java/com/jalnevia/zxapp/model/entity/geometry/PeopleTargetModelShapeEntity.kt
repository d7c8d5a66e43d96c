/*
 * Models a person target as a flat disc of radius 0.5 with a heading line from its centre, edited
 * by dragging. Position lives in posX, posY and posZ and is pushed into the node's
 * TransformComponent. Each change to direction rebuilds the body, then the edit items, then the
 * drawables. Dragging the centre vertex moves the shape in the XY plane and notifies the
 * controller, dragging the heading edge recomputes direction, and face drags do nothing.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.RenderState.FaceCullMode
import com.jalnevia.zxapp.graphic.control.operation.PeopleTargetController
import com.jalnevia.zxapp.graphic.engine.drawable.PointsDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.engine.materials.PointsMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.edit.EditDirectionItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class PeopleTargetModelShapeEntity(
    domain: Domain,
    val controller: PeopleTargetController,
) : ModelShape(domain) {
    /**
     * Each coordinate setter reapplies the whole translation, so setting all three runs updatePos
     * three times.
     */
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
     * Heading in degrees, counterclockwise from +X; any assignment rebuilds the whole body.
     */
    var direction: Float = 1.5f
        set(value) {
            field = value
            updateDirection()
        }
    val faceMaterial = ColorMaterial(ColorRGBA(255f / 255, 175f / 255, 175f / 255, 1f))
    val lineMaterial = LineWithWidthMaterial(3f, ColorRGBA(0f, 0f, 0f, 1f))

    fun updatePos() {
        // Safe call: without a TransformComponent the value is stored but not applied, whereas
        // changeVertex throws.
        node.getComponent<TransformComponent>()?.setTranslation(posX, posY, posZ)
    }

    /**
     * Setters do not run for the initial property values, so the transform and body are built
     * here.
     */
    init {
        updatePos()
        updateDirection()
    }

    /**
     * Created once and then only mutated by createBody, so the same Edge object survives every
     * rebuild and changeEdge can still recognise it.
     */
    lateinit var cachedDirEdge: Edge
    fun updateDirection() {
        // The body comes first because the edit items and drawables are read from it.
        body = createBody()
        listOfEditItems = getEditItems()
        updateEditItemDrawable()
        regenerateDrawable()
        updateGeomComponent()
    }

    lateinit var cachedEdgeList: MutableList<Edge>
    override
    fun createBody(): Body {
        val r = 0.5f
        val count = 30
        if (!this::cachedEdgeList.isInitialized) {
            cachedEdgeList = mutableListOf()
        }
        if (cachedEdgeList.isEmpty()) {
            for (i in 0..count) {
                cachedEdgeList.add(Edge(Vertex(Vector3f()), Vertex(Vector3f())))
            }
        }

        val model = Body()
        val vertices = mutableListOf<Vertex>()
        for (i in 0 until count) {
            // x uses sine and y uses cosine, so the rim starts at the top and runs clockwise: i =
            // 0 gives (0, 0.5), i = 15 gives (0, -0.5).
            val angle = 2 * PI.toFloat() * i / count
            vertices.add(
                model.addVertex(
                    Vector3f(
                        r * sin(angle),
                        r * cos(angle),
                        0.01f
                    )
                )
            )
        }
        val indices = mutableListOf<Int>()
        for (i in vertices.indices) {
            // The modulo closes the ring, so vertex 29 links back to 0; indices get each pair as
            // (j, i): 1,0 then 2,1, up to 0,29.
            val j = (i + 1) % vertices.size
            model.addEdge(Edge(vertices[i], vertices[j]))
            indices.add(j)
            indices.add(i)
        }
        model.createAndAddFaceByVertexIndex(indices)

        // The first call comes from init, before this field has a value.
        if (!this::cachedDirEdge.isInitialized) {
            cachedDirEdge = Edge(Vertex(Vector3f()), Vertex(Vector3f()))
        }
        cachedDirEdge.p0.vec.set(0f, 0f, 0.02f)
        // A unit line at the heading angle, raised to 0.02 so it sits above the disc at 0.01;
        // direction 90 gives (0, 1, 0.02).
        cachedDirEdge.p1.vec.set(
            cos(direction / 360f * 2 * PI.toFloat()), sin(direction / 360f * 2 * PI.toFloat()), 0.02f
        )
        model.addEdge(cachedDirEdge)
        return model
    }

    lateinit var centerEditVertexItem: EditVertexItem

    override
    fun changeVertex(vertex: Vertex, vec: Vector3f) {
        val validMovement = Vector3f()
        node.getComponent<TransformComponent>()!!.vectorToWorldSpace(vec, validMovement)

        if (vertex == centerEditVertexItem.vertex) {
            // Only X and Y of the converted drag move the shape; Z is kept.
            val newPos = Vector3f(posX, posY, posZ) + Vector3f(validMovement.x, validMovement.y, 0f)
            posX = newPos.x
            posY = newPos.y
            posZ = newPos.z
            val peopleEntity = node.getComponent<TransformComponent>()!!
            peopleEntity.updateData()
            // The new position is applied before the controller checks it, and the controller
            // receives the checked result.
            val accessiblePos = controller.checkValidPosition(this, newPos)
            controller.onModelShapePosChange(this, accessiblePos)
        }
    }

    override
    fun changeEdge(edge: Edge, vec: Vector3f) {
        super.changeEdge(edge, vec)
        println("$vec ${body.edges.size}")
        println("$edge ${body.edges[0]}")

        val peopleEntity = node.getComponent<TransformComponent>()!!
        if (edge == cachedDirEdge) {
            println("==")
            val axisZ = Vector3f.UNIT_Z
            // vec is read as the new heading itself, not as an offset, and its Z is dropped.
            val dir = Vector3f(vec.x, vec.y, 0f).normalize()
            val axisX = Vector3f.UNIT_X
            // X cross dir equals (0, 0, dir.y), so it points along +Z only when dir lies above the
            // X axis.
            val perpendicularV = axisX.cross(dir).normalize().normalize()
            val isCounterClockwise = perpendicularV.isSimilar(axisZ, 0.0001f)
            if (isCounterClockwise) {
                direction = acos(dir.dot(axisX)) / PI.toFloat() * 180f
            } else {
                // acos yields only 0–180, so headings below the X axis are mirrored: dir (0, -1)
                // gives 360 - 90 = 270.
                direction = 360f - acos(dir.dot(axisX)) / PI.toFloat() * 180f
            }
            listOfEditItems = getEditItems()
            updateEditItemDrawable()
            controller.onModelShapeDirectionChange(this)
            println(direction)
        }
    }

    /**
     * Face items are registered as non-interactive, so face drags are ignored.
     */
    override fun changeFace(face: Face, vec: Vector3f) {
    }

    override
    fun getEditItems(): List<EditItem> {
        val items = mutableListOf<EditItem>()
        if (!this::centerEditVertexItem.isInitialized) {
            // Reused so the centre handle stays the object that changeVertex compares against.
            centerEditVertexItem = EditVertexItem(this, Vertex(Vector3f.ZERO)).apply {
                couldInteract = true
            }
        }
        items.add(centerEditVertexItem)
        for (i in body.faces) {
            items.add(EditFaceItem(this, i, true).apply {
                this.couldInteract = false
            })
        }
        // Every edge, rim segments included, gets an interactive handle, but only the heading edge
        // changes anything in changeEdge.
        for (i in body.edges) {
            items.add(EditDirectionItem(this, i).apply {
                this.couldInteract = true
            })
        }
        return items
    }

    override
    val needSplit: Boolean
        get() = true

    override
    fun generateDrawable() {
        super.generateDrawable()
        val body = body
        // first() throws if the body has no face.
        solidDrawableList.clearAndAddAll( listOf(
            body.faces.first().toDrawable().apply {
                this.material = faceMaterial
                this.material.renderState = RenderState().apply {
                    // With culling off, the disc stays visible from both sides.
                    this.faceCullMode = FaceCullMode.Off
                }
            },
            LineDrawable(
                body.faces.first().outLineVertices.let {
                    mutableListOf<Vector3f>().apply {
                        for (i in it) {
                            add(i.vec)
                        }
                    }
                }, true
            ).apply {
                this.material = lineMaterial
            },
            LineDrawable(
                listOf(cachedDirEdge.p0.vec, cachedDirEdge.p1.vec), true
            ).apply {
                this.material = lineMaterial
            },
            PointsDrawable(listOf(cachedDirEdge.p0.vec)).apply {
                this.material = PointsMaterial(3f, ColorRGBA.black)
            }
        ))
        // There is no separate wireframe, so the combined list holds only the solid drawables.
        wireframeDrawableList.clearAndAddAll(listOf())
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    val entity: PeopleTargetEntity?
        get() = domain.getEntityByModelShape(this) as PeopleTargetEntity?
}
