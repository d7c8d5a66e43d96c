/*
 * Turns a tree of composite scene geometry into group entities and import geometry objects.
 * convertToEntity walks the tree and fills two lists: one group per composite, and one
 * ImportGeometry per imported leaf. addToDomain then registers those groups and runs a create
 * command for each geometry, so it must run after convertToEntity. Each leaf is first read as
 * faces, which are triangulated into one mesh with world-space positions, per-vertex normals and a
 * bounding box. If it has no faces, it is read as curves and flattened into line segments.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.CADMesh
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMultiLine
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMultiLineModelShape
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometryManager
import com.jalnevia.zxapp.model.tree.BaseItem
import java.awt.Color
import javax.vecmath.Matrix4d
import javax.vecmath.Point3d
import merlin.data.AMerlinObj
import merlin.data.GeomComposite
import merlin.data.ICompElement
import merlin.data.IMerlinObj
import merlin.data.ImportedGeom
import thunderheadeng.geometry.objs.GeomUtil
import thunderheadeng.geometry.objs.ICurve
import thunderheadeng.geometry.objs.IFace
import thunderheadeng.geometry.objs.IGeom
import thunderheadeng.geometry.objs.Mesh
import thunderheadeng.geometry.objs.transform.ITransform
import thunderheadeng.scene3d.geom.IPrimProps
import thunderheadeng.scene3d.geom.MatChannel
import thunderheadeng.util.IFilteredCollection
import thunderheadeng.util.theUtil

class GeomConvert(private val sceneGeom: GeomComposite<ICompElement>) : ASingleMerlinObjConvert("", sceneGeom) {
    /**
     * Filled by visitGeomNode in visit order and read only by addToDomain; the groups are already
     * linked to their parent groups during the walk.
     */
    private val groups = mutableListOf<GroupEntity>()
    private val listOfImportGeometry = mutableListOf<ImportGeometry>()

    override fun convertToEntity(domain: Domain) {
        this.visitGeomNode(sceneGeom, null, domain)
    }

    /**
     * Groups are registered first, then each collected geometry is created through its own
     * command.
     */
    override fun addToDomain(domain: Domain) {
        groups.forEach { entity: GroupEntity ->
            domain.groupManager.addGroup(entity)
        }
        listOfImportGeometry.forEach {
            ImportGeometryManager.ImportCreateCommand(it).execute()
        }
    }

    /**
     * Empty: no links to other converted objects are made for geometry.
     */
    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {

    }

    /**
     * Depth-first walk with an explicit stack instead of recursion. Returns the first group
     * created with no parent, which is the root's group when the root is a composite; if no such
     * group is made and parentGroup is null, the final !! throws.
     */
    private fun visitGeomNode(geomNode: IMerlinObj, parentGroup: GroupEntity? = null, domain: Domain): GroupEntity {
        data class NodeContext(val node: IMerlinObj, val parentGroup: GroupEntity?)

        // The front of the deque is the top of the stack; entries pair a node with the group it
        // belongs under.
        val stack = ArrayDeque<NodeContext>().apply { addFirst(NodeContext(geomNode, parentGroup)) }
        var newGroup: GroupEntity? = parentGroup

        while (stack.isNotEmpty()) {
            val (node, currentParentGroup) = stack.removeFirst()

            if (node is GeomComposite<*>) {
                // A composite with a null name throws here.
                val group = domain.groupManager.createGroup(node.name!!, BaseItem.Type.ImportGeometry)
                this.groups.add(group)
                // Only the starting node can have a null parent group, because every pushed child
                // carries the group just created.
                if (currentParentGroup == null) {
                    if (newGroup == null) {
                        newGroup = group
                    }
                } else {
                    currentParentGroup.addChild(group)
                }

                // Children are pushed in reverse so the first child ends up on top; for children
                // [A, B, C], pushing C, B, A pops A first and keeps the source order.
                for (child in node.children.reversed()) {
                    stack.addFirst(NodeContext(child, group))
                }
            } else if (node is ImportedGeom) {
                this.processImportedGeom(node, currentParentGroup, domain)
            } else {
                println("$node is not ImportedGeom")
            }
        }

        return newGroup!!
    }

    /**
     * Builds one ImportGeometry from a leaf: picks a color, converts the geometry into world
     * space, and adds the result to the pending list and to its parent group.
     */
    private fun processImportedGeom(geomNode: ImportedGeom, parent: GroupEntity?, domain: Domain) {
        var color: Color? = null
        // Only the first display prop is read, because the loop always breaks after one pass. Its
        // material's diffuse color wins over the prop's own color. With no props, the color stays
        // null and none is set.
        for (prop in geomNode.displayProps) {
            if (prop.material != null) {
                color = prop.material.attributes.getColor(MatChannel.DIFFUSE)
            } else {
                color = (prop as IPrimProps).color
            }
            break
        }

        val localGeom = geomNode.displayGeom.node.localGeom
        val localTransform = geomNode.displayGeom.node.localTransform

        val worldTrans = toApsMat(localTransform!!)

        // Faces take priority; curves are tried only when the geometry has no faces, and a leaf
        // with neither is skipped without creating anything.
        val geom = faceToImportGeom(localGeom!!, worldTrans, domain)
            ?: curveToImportGeom(localGeom, worldTrans, domain)
            ?: return

        val newImportGeom = ImportGeometry(domain).apply {
            geometry = geom
            name = geomNode.name
            if (color != null) {
                // AWT components 0–255 are scaled to 0–1, e.g. red 128 becomes about 0.502.
                setColor(color.red / 255f, color.green / 255f, color.blue / 255f)
            }
        }
        this.listOfImportGeometry.add(newImportGeom)

        parent!!.addChild(newImportGeom)
    }

    /**
     * Triangulates every face at tolerance 0.1 and packs all resulting meshes into a single set of
     * buffers. Returns null when the geometry yields no faces.
     */
    private fun faceToImportGeom(merlinGeom: IGeom, worldTrans: Matrix4d, domain: Domain): ImportGeom? {
        val faces = GeomUtil.explodeToTypes(merlinGeom, 1)
        val surfaces: IFilteredCollection<IFace> = theUtil.filter(faces, IFace::class.java)
        if (surfaces.isEmpty()) {
            return null
        }
        val accuracy = 0.1
        val meshes: List<Mesh> = surfaces.map { it.triangulate(accuracy) }

        // Totals are summed first so each buffer is allocated once: 3 floats per vertex and 1 int
        // per index.
        val vertexCount = meshes.sumOf { it.vertices.size }
        val indexCount = meshes.sumOf { it.indices.size }

        val verticesBuffer = BufferUtils.createFloatBuffer(vertexCount * 3)
        val indicesBuffer = BufferUtils.createIntBuffer(indexCount)
        val normalBuffer = BufferUtils.createFloatBuffer(vertexCount * 3)

        val vertices = Array(vertexCount) { Vector3f() }
        val normals = Array(vertexCount) { Vector3f() }

        val vertex = Point3d()

        // Number of vertices from earlier meshes, added to each mesh's local indices; if the first
        // mesh has 4 vertices, index 0 of the second mesh becomes 4.
        var vertexOffset = 0
        for (mesh in meshes) {
            val m = mesh

            for (i in m.vertices.indices) {
                // The point is overwritten and then transformed in place, so positions, normals
                // and bounds are all in world space.
                vertex[m.vertices[i].x, m.vertices[i].y] = m.vertices[i].z
                worldTrans.transform(vertex, vertex)
                vertices[i + vertexOffset].set(vertex.x.toFloat(), vertex.y.toFloat(), vertex.z.toFloat())
                verticesBuffer.put(vertices[i + vertexOffset].x)
                verticesBuffer.put(vertices[i + vertexOffset].y)
                verticesBuffer.put(vertices[i + vertexOffset].z)
            }

            // Indices are read in triples, one triangle each. Each triangle's normal is added to
            // all three of its vertices, so a shared vertex collects the sum of its neighbours'
            // normals.
            for (i in 0 until m.indices.size step 3) {
                val idx0 = m.indices[i] + vertexOffset
                val idx1 = m.indices[i + 1] + vertexOffset
                val idx2 = m.indices[i + 2] + vertexOffset

                val normal = calculateNormal(vertices[idx2], vertices[idx1], vertices[idx0])
                normals[idx0].addLocal(normal)
                normals[idx1].addLocal(normal)
                normals[idx2].addLocal(normal)
            }

            for (i in m.indices.indices) {
                indicesBuffer.put(m.indices[i] + vertexOffset)
            }

            vertexOffset += m.vertices.size
        }

        // Normalized only after all meshes are processed, so that sums spanning several triangles
        // are complete.
        for (normal in normals) {
            normal.normalizeLocal()
            normalBuffer.put(normal.x)
            normalBuffer.put(normal.y)
            normalBuffer.put(normal.z)
        }

        // Calculate the bounding box
        val bb = FloatArray(6)
        if (vertices.isNotEmpty()) {
            var minX = Float.MAX_VALUE
            var minY = Float.MAX_VALUE
            var minZ = Float.MAX_VALUE
            // The negative of MAX_VALUE is used because Float.MIN_VALUE is the smallest positive
            // float, not the lowest value.
            var maxX = -Float.MAX_VALUE
            var maxY = -Float.MAX_VALUE
            var maxZ = -Float.MAX_VALUE

            for (vert in vertices) {
                if (vert.x < minX) minX = vert.x
                if (vert.y < minY) minY = vert.y
                if (vert.z < minZ) minZ = vert.z
                if (vert.x > maxX) maxX = vert.x
                if (vert.y > maxY) maxY = vert.y
                if (vert.z > maxZ) maxZ = vert.z
            }

            bb[0] = minX
            bb[1] = minY
            bb[2] = minZ
            bb[3] = maxX
            bb[4] = maxY
            bb[5] = maxZ
        }

        val shapeMesh = CADMesh(verticesBuffer, indicesBuffer, normalBuffer, bb)
        return IfcShape(listOf(shapeMesh), domain)
    }

    /**
     * Segments each curve at precision 0.01, merges the pieces into one mesh and transforms its
     * vertices to world space; indices are copied unchanged. Returns null when there are no
     * curves.
     */
    private fun curveToImportGeom(merlinGeom: IGeom, worldTrans: Matrix4d, domain: Domain): ImportGeom? {
        val geoms = GeomUtil.explodeToTypes(merlinGeom, 2)
        val curves: IFilteredCollection<ICurve> = theUtil.filter(geoms, ICurve::class.java)

        if (curves.isEmpty()) {
            return null
        }

        val precision = 0.01

        val curvesMeshes = curves.map { it.getSegments(precision) }.toTypedArray()
        val m = Mesh.merge(*curvesMeshes)
        val verticesBuffer = BufferUtils.createFloatBuffer(m.vertices.size * 3)
        val indicesBuffer = BufferUtils.createIntBuffer(m.indices.size)

        val vertex = Point3d()

        for (i in m.vertices.indices) {
            vertex[m.vertices[i].x, m.vertices[i].y] = m.vertices[i].z
            worldTrans.transform(vertex, vertex)
            verticesBuffer.put(vertex.x.toFloat())
            verticesBuffer.put(vertex.y.toFloat())
            verticesBuffer.put(vertex.z.toFloat())
        }

        for (i in m.indices.indices) {
            indicesBuffer.put(m.indices[i])
        }
        // Lines get no normals or bounding box.
        val multiLine = DwgMultiLine(verticesBuffer, indicesBuffer)

        return DwgMultiLineModelShape(multiLine, domain)
    }

    /**
     * Copies the four rows of the transform's matrix into one flat array for Matrix4d's 16-value
     * constructor.
     */
    private fun toApsMat(transform: ITransform): Matrix4d {
        // create aps mat from local transform
        val mat3d = transform.toMatrix(true)
        val row0 = DoubleArray(4)
        val row1 = DoubleArray(4)
        val row2 = DoubleArray(4)
        val row3 = DoubleArray(4)
        mat3d.getRow(0, row0)
        mat3d.getRow(1, row1)
        mat3d.getRow(2, row2)
        mat3d.getRow(3, row3)
        // Concatenating the rows yields 16 values in row-major order.
        return Matrix4d(row0 + row1 + row2 + row3)
    }
}
