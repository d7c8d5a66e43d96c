/*
 * Holds the tree an importer builds. Group nodes carry ordered child lists. Leaf data nodes carry
 * the meshes of one import path: IOMesh for triangle meshes with normals, IOAssimpMesh for faces
 * as the file gives them, or one IOCAD value. Every bounds array holds six floats, min xyz then
 * max xyz.
 */
package com.jalnevia.io.model

import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * A node of an imported scene; nodes are told apart by identity.
 */
abstract class IONode(val name: String)

class IOGroupNode(name: String) : IONode(name) {
    /**
     * Filled by the importer after construction; this order is the order in which IOScene.visit
     * walks the children.
     */
    val children = mutableListOf<IONode>()
}

/**
 * A triangle mesh of a building model: xyz vertices and normals, triangle indices, the bounds
 * (min xyz, max xyz), the face culling mode, the opacity and the kind of element it belongs to.
 */
class IOMesh(
    val vertices: FloatBuffer,
    val indices: IntBuffer,
    val normals: FloatBuffer,
    val aabb: FloatArray,
    val culMode: Int,
    val alpha: Float,
    val type: String,
    val materialName: String,
)

class IODataNode(name: String, val data: List<IOMesh>) : IONode(name)

/**
 * A mesh as a 3D model file gives it: xyz vertices, its faces (one index buffer a face, of any
 * size: points, lines, triangles, polygons) and the bounds (min xyz, max xyz).
 */
class IOAssimpMesh(
    val vertices: FloatBuffer,
    val indices: List<IntBuffer>,
    val aabb: FloatArray,
    val materialName: String,
)

class IOAssimpDataNode(name: String, val data: List<IOAssimpMesh>) : IONode(name)

class IOCADDataNode(name: String, val data: IOCAD) : IONode(name)
