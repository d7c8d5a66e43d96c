/*
 * Imports the file through Assimp once per call. preProcess walks the node tree to report the
 * model's extent, and process walks it again to copy every mesh into Java buffers and build an
 * IOScene of groups. Both go through useScene, which picks import flags by format and frees the
 * Assimp scene afterwards, so nothing taken from Assimp may outlive the block. Node transforms are
 * combined from rootParent down and baked into every vertex, so the meshes produced carry no
 * transforms of their own.
 */
package com.jalnevia.io.processor

import com.jalnevia.io.data.ImportInformation
import com.jalnevia.io.data.PreInformation
import com.jalnevia.io.model.IOAssimpDataNode
import com.jalnevia.io.model.IOAssimpMesh
import com.jalnevia.io.model.IOColor
import com.jalnevia.io.model.IODataNode
import com.jalnevia.io.model.IOGroupNode
import com.jalnevia.io.model.IOMaterial
import com.jalnevia.io.model.IOMesh
import com.jalnevia.io.model.IOScene
import java.io.File
import kotlin.math.sqrt
import org.lwjgl.BufferUtils
import org.lwjgl.assimp.AIColor4D
import org.lwjgl.assimp.AIMaterial
import org.lwjgl.assimp.AIMesh
import org.lwjgl.assimp.AINode
import org.lwjgl.assimp.AIScene
import org.lwjgl.assimp.AIString
import org.lwjgl.assimp.Assimp
import org.lwjgl.system.MemoryStack

/**
 * Reads a 3D model or building file through Assimp. IFC models come as triangle meshes with
 * normals (IODataNode), every other format with its faces as the file gives them
 * (IOAssimpDataNode); each Assimp node becomes a group holding its meshes.
 */
class DefaultProcessor(val path: String, override var progressListener: IProgressListener? = null) : IProcessor {

    /**
     * Chosen once from the path's extension, ignoring case; it picks the import flags, the root
     * transform and the mesh type that process builds.
     */
    private val isIfc = File(path).extension.equals("ifc", true)

    private fun <T> useScene(block: (AIScene) -> T): T {
        // IFC geometry is triangulated and given normals because IOMesh holds triangle indices and
        // normals; other formats keep their faces as they are and only have identical vertices
        // merged.
        val flags = if (isIfc) {
            Assimp.aiProcess_Triangulate or Assimp.aiProcess_GenNormals or Assimp.aiProcess_JoinIdenticalVertices
        } else {
            Assimp.aiProcess_JoinIdenticalVertices
        }
        // A null scene means Assimp failed; its error string goes into the exception message
        // together with the path.
        val scene = Assimp.aiImportFile(path, flags) ?: throw Exception("$path: ${Assimp.aiGetErrorString()}")
        try {
            return block(scene)
        } finally {
            // Runs even when the block throws, so the native scene is released on every path; any
            // AI* wrapper taken from it is invalid after this.
            Assimp.aiReleaseImport(scene)
        }
    }

    /**
     * Bounds of all meshes in the file's units, as min xyz, max xyz.
     */
    private class Bounds {
        /**
         * Starts inverted, with min at the largest float and max at the smallest, so the first
         * point added sets both corners.
         */
        val aabb = floatArrayOf(
            Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
            -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE
        )

        fun add(x: Float, y: Float, z: Float) {
            aabb[0] = minOf(aabb[0], x); aabb[1] = minOf(aabb[1], y); aabb[2] = minOf(aabb[2], z)
            aabb[3] = maxOf(aabb[3], x); aabb[4] = maxOf(aabb[4], y); aabb[5] = maxOf(aabb[5], z)
        }

        fun add(other: FloatArray) {
            add(other[0], other[1], other[2])
            add(other[3], other[4], other[5])
        }

        /**
         * When nothing was added, min still exceeds max and six zeros come back instead of the
         * inverted values; otherwise the live array itself is returned.
         */
        fun orZero() = if (aabb[0] > aabb[3]) FloatArray(6) else aabb
    }

    /**
     * Row-major 4x4 transforms: Assimp's node matrices, multiplied from the root down.
     */
    private fun transformOf(node: AINode, parent: FloatArray): FloatArray {
        val m = node.mTransformation()
        val local = floatArrayOf(
            m.a1(), m.a2(), m.a3(), m.a4(), m.b1(), m.b2(), m.b3(), m.b4(),
            m.c1(), m.c2(), m.c3(), m.c4(), m.d1(), m.d2(), m.d3(), m.d4()
        )
        // Computes parent times local: entry (r, c) sums parent row r against local column c in
        // double precision. Points are treated as columns, so the translation sits at indices 3, 7
        // and 11.
        return FloatArray(16) { i ->
            val r = i / 4
            val c = i % 4
            (0 until 4).sumOf { k -> (parent[r * 4 + k] * local[k * 4 + c]).toDouble() }.toFloat()
        }
    }

    private val identity = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)

    /**
     * Assimp's IFC reader puts its conversion to meters and Y-up (a -90 degree turn about x) into
     * the root node; the import takes IFC models in millimeters and Z-up, so this turns them back
     * and scales meters to millimeters.
     */
    private val rootParent = if (isIfc) {
        // Maps (x, y, z) to (1000x, -1000z, 1000y): a Y-up point one meter up, (0, 1, 0), lands at
        // (0, 0, 1000).
        floatArrayOf(1000f, 0f, 0f, 0f, 0f, 0f, -1000f, 0f, 0f, 1000f, 0f, 0f, 0f, 0f, 0f, 1f)
    } else {
        identity
    }

    private fun meshOf(scene: AIScene, index: Int) = AIMesh.create(scene.mMeshes()!!.get(index))

    private fun children(node: AINode) = (0 until node.mNumChildren()).map { AINode.create(node.mChildren()!!.get(it)) }

    private fun meshIndices(node: AINode) = (0 until node.mNumMeshes()).map { node.mMeshes()!!.get(it) }

    override fun preProcess(onInformation: (PreInformation) -> Unit) {
        useScene { scene ->
            val bounds = Bounds()
            // Each node's transform combines its parent's with its own, and every vertex of the
            // node's meshes is moved by it before it joins the bounds.
            fun visit(node: AINode, parent: FloatArray) {
                val t = transformOf(node, parent)
                for (meshIndex in meshIndices(node)) {
                    val vertices = meshOf(scene, meshIndex).mVertices()
                    for (v in vertices) {
                        bounds.add(
                            t[0] * v.x() + t[1] * v.y() + t[2] * v.z() + t[3],
                            t[4] * v.x() + t[5] * v.y() + t[6] * v.z() + t[7],
                            t[8] * v.x() + t[9] * v.y() + t[10] * v.z() + t[11]
                        )
                    }
                }
                children(node).forEach { visit(it, t) }
            }
            scene.mRootNode()?.let { visit(it, rootParent) }
            // An empty file or one without a root gives extents of 0, 0, 0; these extents are not
            // scaled by ImportInformation.unit.
            val aabb = bounds.orZero()
            onInformation(PreInformation(aabb[3] - aabb[0], aabb[4] - aabb[1], aabb[5] - aabb[2]))
        }
    }

    /**
     * The name, diffuse colour and opacity are read into stack memory that is popped when use
     * returns, so each value is copied into the IOMaterial before that.
     */
    private fun materialOf(material: AIMaterial): IOMaterial = MemoryStack.stackPush().use { stack ->
        val name = AIString.malloc(stack)
        Assimp.aiGetMaterialString(material, Assimp.AI_MATKEY_NAME, 0, 0, name)
        val color = AIColor4D.malloc(stack)
        val hasColor = Assimp.aiGetMaterialColor(material, Assimp.AI_MATKEY_COLOR_DIFFUSE, Assimp.aiTextureType_NONE, 0, color) == Assimp.aiReturn_SUCCESS
        // Preset to 1, so the opacity is 1 whenever the read writes nothing.
        val opacity = stack.floats(1f)
        Assimp.aiGetMaterialFloatArray(material, Assimp.AI_MATKEY_OPACITY, Assimp.aiTextureType_NONE, 0, opacity, stack.ints(1))
        // Without a diffuse colour only the alpha is set, from the opacity; the other channels
        // keep IOColor's defaults.
        IOMaterial(
            name.dataString(),
            if (hasColor) IOColor(color.r(), color.g(), color.b(), opacity[0]) else IOColor(a = opacity[0])
        )
    }

    /**
     * Materials are read first so that meshes can look up their names and alpha by index. The node
     * tree is then copied from the root down, and every transformed coordinate is scaled by
     * information.unit.
     */
    override fun process(information: ImportInformation): IOScene = useScene { scene ->
        val materials = (0 until scene.mNumMaterials()).map { materialOf(AIMaterial.create(scene.mMaterials()!!.get(it))) }
        val sceneBounds = Bounds()
        val total = scene.mNumMeshes()
        var done = 0
        val unit = information.unit

        fun visit(node: AINode, parent: FloatArray): IOGroupNode {
            val t = transformOf(node, parent)
            val name = node.mName().dataString()
            val group = IOGroupNode(name)
            val meshes = meshIndices(node).map { meshOf(scene, it) }
            if (meshes.isNotEmpty()) {
                val ioMeshes = meshes.map { mesh ->
                    val bounds = Bounds()
                    val vertices = BufferUtils.createFloatBuffer(mesh.mNumVertices() * 3)
                    for (v in mesh.mVertices()) {
                        // Example: with a combined transform that only translates by (100, 0, 0)
                        // and a unit of 2, vertex (1, 2, 3) is stored as (202, 4, 6).
                        val x = (t[0] * v.x() + t[1] * v.y() + t[2] * v.z() + t[3]) * unit
                        val y = (t[4] * v.x() + t[5] * v.y() + t[6] * v.z() + t[7]) * unit
                        val z = (t[8] * v.x() + t[9] * v.y() + t[10] * v.z() + t[11]) * unit
                        vertices.put(x).put(y).put(z)
                        bounds.add(x, y, z)
                    }
                    vertices.flip()
                    // The scene bounds are the union of the per-mesh bounds; a mesh with no
                    // vertices adds zeros, which pulls the scene bounds to the origin.
                    sceneBounds.add(bounds.orZero())
                    // A material index outside the material list gives an empty name.
                    val materialName = materials.getOrNull(mesh.mMaterialIndex())?.name ?: ""
                    // One step for each mesh copied under a node, counted against the scene's mesh
                    // count.
                    progressListener?.onProcess(++done, total)
                    if (isIfc) {
                        // Sized as if every face were a triangle; faces with another index count,
                        // such as points or lines, are dropped, and flip trims the unused room.
                        val indices = BufferUtils.createIntBuffer(mesh.mNumFaces() * 3)
                        for (face in mesh.mFaces()) {
                            if (face.mNumIndices() == 3) indices.put(face.mIndices())
                        }
                        indices.flip()
                        // Allocated for one normal per vertex; when the mesh has no normals, the
                        // buffer stays full of zeros.
                        val normals = BufferUtils.createFloatBuffer(mesh.mNumVertices() * 3)
                        mesh.mNormals()?.forEach { n ->
                            val x = t[0] * n.x() + t[1] * n.y() + t[2] * n.z()
                            val y = t[4] * n.x() + t[5] * n.y() + t[6] * n.z()
                            val z = t[8] * n.x() + t[9] * n.y() + t[10] * n.z()
                            // Normals get only the rotation and scale part of t, no translation,
                            // so they are renormalized; for IFC the root scales them by 1000. A
                            // zero-length normal is divided by 1 and stays zero.
                            val length = sqrt(x * x + y * y + z * z).takeIf { it > 0f } ?: 1f
                            normals.put(x / length).put(y / length).put(z / length)
                        }
                        // Not flipped like the other buffers: the position is reset and the whole
                        // capacity kept as the limit, so a mesh without normals still exposes one
                        // zero normal per vertex.
                        normals.position(0).limit(normals.capacity())
                        // Alpha comes from the material's colour and falls back to 1 when the
                        // index is out of range; the Assimp mesh name becomes the IOMesh type.
                        IOMesh(
                            vertices, indices, normals, bounds.orZero(), 2,
                            materials.getOrNull(mesh.mMaterialIndex())?.color?.a ?: 1f,
                            mesh.mName().dataString(), materialName
                        )
                    } else {
                        // One IntBuffer per face, sized to its index count and flipped for
                        // reading, so points, lines and polygons survive as given.
                        val faces = mesh.mFaces().map { face ->
                            BufferUtils.createIntBuffer(face.mNumIndices()).put(face.mIndices()).flip()
                        }
                        IOAssimpMesh(vertices, faces, bounds.orZero(), materialName)
                    }
                }
                // A node's meshes go into one data node that shares the group's name and is added
                // ahead of the child groups. The filters only narrow the list type, since isIfc
                // fixes which kind every element is.
                group.children.add(
                    if (isIfc) IODataNode(name, ioMeshes.filterIsInstance<IOMesh>())
                    else IOAssimpDataNode(name, ioMeshes.filterIsInstance<IOAssimpMesh>())
                )
            }
            children(node).forEach { group.children.add(visit(it, t)) }
            return group
        }

        // A scene without a root node yields no roots and, with nothing added, zero bounds.
        val root = scene.mRootNode()?.let { visit(it, rootParent) }
        IOScene(listOfNotNull(root), materials, sceneBounds.orZero())
    }
}
