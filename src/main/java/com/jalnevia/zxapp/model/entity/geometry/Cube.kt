/*
 * Models an axis-aligned box entity described by a min and a max corner. An eight-vertex, six-face
 * Body is built from those corners and turned into solid and wireframe drawables. Alongside the
 * body, the cube keeps a separate set of edit vertices, edges and faces, also derived from min and
 * max, which getEditItems wraps for interactive editing. Dragging an edit face or vertex moves
 * edit vertices along a face normal, recomputes min and max from the edit vertices and rebuilds
 * the body through updateBody. Each change ends with regenerateDrawable followed by
 * updateGeomComponent, and min and max stay the source the body is rebuilt from.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditEdgeItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlin.math.abs

class Cube : ModelShape {
    override val needSplit: Boolean
        get() = true

    val min: Vector3f
    val max: Vector3f
    /**
     * The default face color has zero alpha. The property initializer writes the backing field
     * directly, so the setter's updateBody does not run during construction, but any later
     * assignment rebuilds the body and drawables.
     */
    var faceColor = ColorRGBA(1f, 1f, 1f, 0f)
        set(value) {
            field = value
            updateBody()
        }
    var wireframeColor = ColorRGBA.blue
        set(value) {
            field = value
            updateBody()
        }

    /**
     * The edit geometry is independent of the body: its Vertex objects are created in
     * createEditItems, not taken from body.vertices, so body changes don't reach it until
     * createEditItems runs again.
     */
    private var listOfEditVertex: MutableList<Vertex> = mutableListOf()
    private var listOfEditEdge: MutableList<Edge> = mutableListOf()
    private var listOfEditFace: MutableList<Face> = mutableListOf()

    constructor(
        domain: Domain,
        min: Vector3f = Vector3f(),
        max: Vector3f = Vector3f()
    ) : super(domain) {
        // The caller's vectors are stored as they are, not cloned, so later in-place set calls on
        // min and max also change the vectors the caller passed in.
        this.min = min
        this.max = max

        // createBody may widen max through checkMinMax before the vertices are folded back into
        // the bounds.
        body = createBody()
        // 调整大小以适应范围
        for (vertex in body.vertices) {
            calculateMinAndMax(this.min, this.max, vertex.vec)
        }
        createEditItems()

        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * 复制一个立方体，边列表，面列表，顶点列表的关系需要重建
     */
    constructor(cube: Cube) : super(cube) {
        // These are cloned so the copy never shares bound vectors with the source cube.
        min = cube.min.clone()
        max = cube.max.clone()

        body = createBody()
        // 调整大小以适应范围
        for (vertex in body.vertices) {
            calculateMinAndMax(min, max, vertex.vec)
        }
        createEditItems()

        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * Rebuilds only the body and drawables and leaves the edit items as they are, which is why
     * updateMinMax calls createEditItems afterwards.
     */
    fun updateBody() {
        body = createBody()
        calculateMinMax()
        regenerateDrawable()
        updateGeomComponent()
    }

    fun updateMinMax(min: Vector3f, max: Vector3f) {
        this.min.set(min)
        this.max.set(max)
        updateBody()
        createEditItems()
    }

    fun applyTransform(transform: Transform) {
        val mat4 = transform.toTransformMatrix()

        // The bounds are reset first so they are gathered only from the transformed vertices;
        // under a rotation these can differ from the old min and max transformed.
        min.set(Vector3f.MIN_INIT)
        max.set(Vector3f.MAX_INIT)
        for (vertex in body.vertices) {
            // Vertices are transformed in place and the body is not rebuilt; the edit items are
            // rebuilt from the new bounds after this loop.
            vertex.vec.set(mat4.mult(vertex.vec))
            calculateMinAndMax(min, max, vertex.vec)
        }
        createEditItems()
        regenerateDrawable()
        updateGeomComponent()
    }

    override fun createBody(): Body {
        checkMinMax()

        // Corner indices used by the face lists below: 0 = (min.x, min.y, max.z), 1 = (max.x,
        // min.y, max.z), 2 = (max.x, min.y, min.z), 3 = min, and 4 to 7 are the same four corners
        // at max.y, with 5 = max.
        val c1 = Vector3f(min.x, min.y, max.z)
        val c2 = Vector3f(max.x, min.y, max.z)
        val c3 = Vector3f(max.x, min.y, min.z)
        val c4 = min.clone()

        val c5 = Vector3f(min.x, max.y, max.z)
        val c6 = max.clone()
        val c7 = Vector3f(max.x, max.y, min.z)
        val c8 = Vector3f(min.x, max.y, min.z)
        val body = Body()
        body.addVertices(listOf(c1, c2, c3, c4, c5, c6, c7, c8))
        // The six index lists are, in order, the y = min, y = max, z = min, z = max, x = min and x
        // = max faces; for example (3, 2, 1, 0) joins the four corners with y = min.
        body.createAndAddFaces(
            listOf(
                //@formatter:off
                //a0
                listOf(3, 2, 1, 0),
                //a1
                listOf(4, 5, 6, 7),
                //a2
                listOf(2, 3, 7, 6),
                //a3
                listOf(0, 1, 5, 4),
                //a4
                listOf(3, 0, 4, 7),
                //a5
                listOf(1, 2, 6, 5)
                //@formatter:on
            )
        )
        return body
    }

    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        // Each face returned for the vertex is pushed along its own normal by the part of vec
        // lying along that normal, and all of that face's outline vertices move together. With
        // normal (0, 0, 1) and vec (2, 3, 5), v is (0, 0, 5), so only z changes.
        for (face in vertex.getOwnerFaces()) {
            val faceNormal = face.getNormal()

            val v = faceNormal.mult(vec.dot(faceNormal))
            for (v1 in face.outLineVertices) {
                v1.addVector(v)
            }
        }
        // The bounds are recomputed from the edit vertices that were just moved, not from the
        // body, which keeps its old corners until updateBody.
        val newMin = Vector3f.MIN_INIT.clone()
        val newMax = Vector3f.MAX_INIT.clone()
        for (vertex1 in listOfEditVertex) {
            calculateMinAndMax(newMin, newMax, vertex1.vec)
        }
        min.set(newMin)
        max.set(newMax)
        updateBody()
    }

    override fun changeFace(face: Face, vec: Vector3f) {
        val faceNormal = face.getNormal()
        // Only the normal component of the drag is applied, and every outline vertex moves by the
        // same vector, so the face stays parallel to where it was.
        val v = faceNormal.mult(vec.dot(faceNormal))
        for (vertex in face.outLineVertices) {
            vertex.addVector(v)
        }
        val newMin = Vector3f.MIN_INIT.clone()
        val newMax = Vector3f.MAX_INIT.clone()
        for (vertex in listOfEditVertex) {
            calculateMinAndMax(newMin, newMax, vertex.vec)
        }
        min.set(newMin)
        max.set(newMax)
        updateBody()
    }

    override fun getEditItems(): List<EditItem> {
        val listV = mutableListOf<EditItem>()
        val listE = mutableListOf<EditItem>()
        val listF = mutableListOf<EditItem>()
        // New wrapper items are made on each call. Faces and vertices can be interacted with but
        // edges cannot, and the result lists faces, then edges, then vertices.
        listF.clearAndAddAll(listOfEditFace.map { EditFaceItem(this, it).apply { couldInteract = true } })
        listE.clearAndAddAll(listOfEditEdge.map { EditEdgeItem(this, it).apply { couldInteract = false } })
        listV.clearAndAddAll(listOfEditVertex.map { EditVertexItem(this, it).apply { couldInteract = true } })


        return listF + listE + listV
    }


    override fun generateDrawable() {
        // The base call runs first because the loops below set materials on the drawable lists as
        // they stand after it. Solid drawables get a translucent faceColor material, and the
        // combined list holds solid then wireframe drawables.
        super.generateDrawable()
        for (drawable in solidDrawableList) {
            drawable.material = ColorMaterial(faceColor).apply {
                isAlpha = true
            }
        }
        for (drawable in wireframeDrawableList) {
            drawable.material = ColorMaterial(wireframeColor)
        }
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    override fun clone(): BaseEntity {
        return Cube(this)
    }


    private fun calculateMinMax() {
        // The bounds are regathered purely from the current body vertices, starting from
        // Vector3f.MIN_INIT and MAX_INIT.
        min.set(Vector3f.MIN_INIT)
        max.set(Vector3f.MAX_INIT)
        for (vertex in body.vertices) {
            calculateMinAndMax(min, max, vertex.vec)
        }
    }

    // Keeps every side at least `tolerance` long so the cube never collapses
    private fun checkMinMax(tolerance: Float = 0.0001f) {
        // For example, min.x = 2 and max.x = 2 gives max.x = 2.0001. Because the test uses abs, a
        // max that is below min by less than tolerance is also reset to min + tolerance.
        if (abs(max.x - min.x) < tolerance) {
            max.x = min.x + tolerance
        }
        if (abs(max.y - min.y) < tolerance) {
            max.y = min.y + tolerance
        }
        if (abs(max.z - min.z) < tolerance) {
            max.z = min.z + tolerance
        }
    }

    private fun createEditItems() {
        //@formatter:off
        val v1 = Vertex(Vector3f(min.x, min.y, max.z))
        val v2 = Vertex(Vector3f(max.x, min.y, max.z))
        val v3 = Vertex(Vector3f(max.x, min.y, min.z))
        val v4 = Vertex(min.clone())
        val v5 = Vertex(Vector3f(min.x, max.y, max.z))
        val v6 = Vertex(max.clone())
        val v7 = Vertex(Vector3f(max.x, max.y, min.z))
        val v8 = Vertex(Vector3f(min.x, max.y, min.z))
        listOfEditVertex = mutableListOf(v1, v2, v3, v4, v5, v6, v7, v8)
        // The edit faces are ordered x = min, x = max, y = min, y = max, z = min, z = max.
        listOfEditFace= mutableListOf(
            //a0
            createFace(listOf(v4, v1, v5, v8)),
            //a1
            createFace(listOf(v2, v3, v7, v6)),
            //a2
            createFace(listOf(v4, v3, v2, v1)),
            //a3
            createFace(listOf(v5, v6, v7, v8)),
            //a4
            createFace(listOf(v3, v4, v8, v7)),
            //a5
            createFace(listOf(v1, v2, v6, v5))
        )
        // Each face gets its own Edge objects from createFace, so with four per face the list
        // holds 24 edges, and each of the 12 cube sides appears once per adjacent face.
        listOfEditEdge =  listOfEditFace.map { it.outLineEdges }.flatten().toMutableList()
        //@formatter:on
    }

    private fun createFace(vertices: List<Vertex>): Face {
        val loop = Loop()
        // The last edge wraps back to the first vertex, so four vertices give the edges 0→1, 1→2,
        // 2→3 and 3→0, closing the loop.
        for (i in vertices.indices) {
            loop.addEdge(Edge(vertices[i], vertices[if (i == vertices.size - 1) 0 else i + 1]))
        }
        return Face(loop)
    }

}
