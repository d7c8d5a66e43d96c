/*
 * Joins several mesh, textured mesh or line drawables into one new drawable of the same kind. Each
 * public merge makes two passes: the first adds up buffer capacities to size flat arrays, and the
 * second copies every input in list order into consecutive slices. In that second pass, indices
 * are shifted by the number of vertices already written, and the arrays are then wrapped in new
 * buffers. The private variants build the same layout through growable boxed lists, and main times
 * both approaches on repeated input.
 */
package com.jalnevia.zxapp.graphic.engine.drawable

import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.ArrayList

/**
 * Returns null for an empty list. Otherwise it returns a new MeshDrawable whose buffers are fresh
 * copies, so the inputs are only read. Sizes come from capacity() rather than limit. Absolute bulk
 * reads leave each input buffer's position untouched.
 */
fun mergeMeshDrawable(listOfMeshDrawable: List<MeshDrawable>): MeshDrawable? {
    if (listOfMeshDrawable.isEmpty()) {
        return null
    }

    var totalVerticesCount = 0
    var totalIndicesCount = 0
    var totalNormalsCount = 0
    // This first pass only sizes the output arrays, and the totals are plain Int sums of
    // capacities.
    for (meshDrawable in listOfMeshDrawable) {
        totalVerticesCount += meshDrawable.vertices.capacity()
        totalIndicesCount += meshDrawable.indices.capacity()
        totalNormalsCount += meshDrawable.normals.capacity()
    }
    val verticesArray = FloatArray(totalVerticesCount)
    val indicesArray = IntArray(totalIndicesCount)
    val normalsArray = FloatArray(totalNormalsCount)

    var currentVerticesIndex = 0
    var currentIndicesIndex = 0
    var currentNormalsIndex = 0
    var lastMeshVerticesCount = 0
    // The three cursors mark where this drawable's slice starts in each output array.
    // lastMeshVerticesCount is the number of vertices already written by earlier drawables.
    for (meshDrawable in listOfMeshDrawable) {
        meshDrawable.vertices.get(0, verticesArray, currentVerticesIndex, meshDrawable.vertices.capacity())
        meshDrawable.normals.get(0, normalsArray, currentNormalsIndex, meshDrawable.normals.capacity())

        // Indices refer to vertices of their own drawable, so each one is shifted past all earlier
        // vertices. Example: if the first mesh has 12 floats (4 vertices), the second mesh's index
        // 0 becomes 4 and its index 3 becomes 7.
        for (i in 0..<meshDrawable.indices.capacity()) {
            indicesArray[currentIndicesIndex + i] = meshDrawable.indices.get(i) + lastMeshVerticesCount
        }

        currentVerticesIndex += meshDrawable.vertices.capacity()
        currentIndicesIndex += meshDrawable.indices.capacity()
        currentNormalsIndex += meshDrawable.normals.capacity()

        // The offset is counted in vertices, not floats, because indices address whole xyz
        // triples: 12 floats add 4 to the offset.
        lastMeshVerticesCount += meshDrawable.vertices.capacity() / 3
    }

    // Each output buffer is created at the exact summed size and filled with a single bulk put.
    val verticesBuffer = BufferUtils.createFloatBuffer(verticesArray.size)
    verticesBuffer.put(verticesArray)
    val indicesBuffer = BufferUtils.createIntBuffer(indicesArray.size)
    indicesBuffer.put(indicesArray)
    val normalsBuffer = BufferUtils.createFloatBuffer(normalsArray.size)
    normalsBuffer.put(normalsArray)

    return MeshDrawable(verticesBuffer, indicesBuffer, normalsBuffer)
}

/**
 * Uses the same two-pass merge as mergeMeshDrawable, with a fourth stream for 2D texture
 * coordinates. Texture coordinates and normals are copied as they are, with no offset, because
 * only indices refer to other elements. Each slice length comes from that drawable's own buffer
 * capacity, independent of its vertex count.
 */
fun mergeTextureMeshDrawable(listOfTextureMeshDrawable: List<TextureMeshDrawable>): TextureMeshDrawable? {
    if (listOfTextureMeshDrawable.isEmpty()) {
        return null
    }

    var totalVerticesCount = 0
    var totalIndicesCount = 0
    var totalNormalsCount = 0
    var totalTexCoordCount = 0
    for (textureMeshDrawable in listOfTextureMeshDrawable) {
        totalVerticesCount += textureMeshDrawable.vertices.capacity()
        totalIndicesCount += textureMeshDrawable.indices.capacity()
        totalNormalsCount += textureMeshDrawable.normals.capacity()
        totalTexCoordCount += textureMeshDrawable.texCoord2D.capacity()
    }
    val verticesArray = FloatArray(totalVerticesCount)
    val indicesArray = IntArray(totalIndicesCount)
    val normalsArray = FloatArray(totalNormalsCount)
    val texCoordArray = FloatArray(totalTexCoordCount)

    var currentVerticesIndex = 0
    var currentIndicesIndex = 0
    var currentNormalsIndex = 0
    var currentTexCoordIndex = 0
    var lastMeshVerticesCount = 0
    for (textureMeshDrawable in listOfTextureMeshDrawable) {
        textureMeshDrawable.vertices.get(0, verticesArray, currentVerticesIndex, textureMeshDrawable.vertices.capacity())
        textureMeshDrawable.normals.get(0, normalsArray, currentNormalsIndex, textureMeshDrawable.normals.capacity())
        textureMeshDrawable.texCoord2D.get(0, texCoordArray, currentTexCoordIndex, textureMeshDrawable.texCoord2D.capacity())

        for (i in 0..<textureMeshDrawable.indices.capacity()) {
            indicesArray[currentIndicesIndex + i] = textureMeshDrawable.indices.get(i) + lastMeshVerticesCount
        }

        currentVerticesIndex += textureMeshDrawable.vertices.capacity()
        currentIndicesIndex += textureMeshDrawable.indices.capacity()
        currentNormalsIndex += textureMeshDrawable.normals.capacity()
        currentTexCoordIndex += textureMeshDrawable.texCoord2D.capacity()

        lastMeshVerticesCount += textureMeshDrawable.vertices.capacity() / 3
    }

    val verticesBuffer = BufferUtils.createFloatBuffer(verticesArray.size)
    verticesBuffer.put(verticesArray)
    val indicesBuffer = BufferUtils.createIntBuffer(indicesArray.size)
    indicesBuffer.put(indicesArray)
    val normalsBuffer = BufferUtils.createFloatBuffer(normalsArray.size)
    normalsBuffer.put(normalsArray)
    val texCoordBuffer = BufferUtils.createFloatBuffer(texCoordArray.size)
    texCoordBuffer.put(texCoordArray)

    return TextureMeshDrawable(verticesBuffer, indicesBuffer, normalsBuffer, texCoordBuffer)
}

/**
 * Uses the same merge for line drawables, which carry only vertices and indices. Indices are
 * offset exactly as in the mesh merge.
 */
fun mergeLineDrawable(listOfLineDrawable: List<LineDrawable>): LineDrawable? {
    if (listOfLineDrawable.isEmpty()) {
        return null
    }

    var totalVerticesCount = 0
    var totalIndicesCount = 0
    for (lineDrawable in listOfLineDrawable) {
        totalVerticesCount += lineDrawable.vertices.capacity()
        totalIndicesCount += lineDrawable.indices.capacity()
    }
    val verticesArray = FloatArray(totalVerticesCount)
    val indicesArray = IntArray(totalIndicesCount)

    var currentVerticesIndex = 0
    var currentIndicesIndex = 0
    var lastMeshVerticesCount = 0
    for (lineDrawable in listOfLineDrawable) {
        lineDrawable.vertices.get(0, verticesArray, currentVerticesIndex, lineDrawable.vertices.capacity())

        for (i in 0..<lineDrawable.indices.capacity()) {
            indicesArray[currentIndicesIndex + i] = lineDrawable.indices.get(i) + lastMeshVerticesCount
        }

        currentVerticesIndex += lineDrawable.vertices.capacity()
        currentIndicesIndex += lineDrawable.indices.capacity()

        lastMeshVerticesCount += lineDrawable.vertices.capacity() / 3
    }

    val verticesBuffer = BufferUtils.createFloatBuffer(verticesArray.size)
    verticesBuffer.put(verticesArray)
    val indicesBuffer = BufferUtils.createIntBuffer(indicesArray.size)
    indicesBuffer.put(indicesArray)

    // isLoop is taken from the first drawable only, so any differing value later in the list is
    // ignored.
    return LineDrawable(verticesBuffer, indicesBuffer, listOfLineDrawable.first().isLoop)
}

/**
 * Builds the same merged mesh as mergeMeshDrawable, but appends every value to growable lists of
 * boxed Float and Int and converts them to primitive arrays at the end. Output sizes are known
 * only once all inputs have been read. An empty list still returns null.
 */
private fun oldMergeMeshDrawable(listOfMeshDrawable: List<MeshDrawable>): MeshDrawable? {
    if (listOfMeshDrawable.isEmpty()) {
        return null
    }

    val verticesList = ArrayList<Float>()
    val indicesList = ArrayList<Int>()
    val normalsList = ArrayList<Float>()
    var lastMeshVerticesCount = 0
    for (meshDrawable in listOfMeshDrawable) {
        for (i in 0..<meshDrawable.vertices.capacity()) {
            verticesList.add(meshDrawable.vertices[i])
        }
        for (i in 0..<meshDrawable.indices.capacity()) {
            indicesList.add(meshDrawable.indices[i] + lastMeshVerticesCount)
        }
        for (i in 0..<meshDrawable.normals.capacity()) {
            normalsList.add(meshDrawable.normals[i])
        }

        lastMeshVerticesCount += meshDrawable.vertices.capacity() / 3
    }
    val verticesBuffer = BufferUtils.createFloatBuffer(verticesList.size)
    verticesBuffer.put(verticesList.toFloatArray())
    val indicesBuffer = BufferUtils.createIntBuffer(indicesList.size)
    indicesBuffer.put(indicesList.toIntArray())
    val normalsBuffer = BufferUtils.createFloatBuffer(normalsList.size)
    normalsBuffer.put(normalsList.toFloatArray())
    return MeshDrawable(verticesBuffer, indicesBuffer, normalsBuffer)
}

/**
 * List-based counterpart of mergeTextureMeshDrawable. It copies each of the four streams value by
 * value through the buffers' absolute index operator, which leaves input positions unchanged.
 */
private fun oldMergeTextureMeshDrawable(listOfTextureMeshDrawable: List<TextureMeshDrawable>): TextureMeshDrawable? {
    if (listOfTextureMeshDrawable.isEmpty()) {
        return null
    }

    val verticesList = ArrayList<Float>()
    val indicesList = ArrayList<Int>()
    val normalsList = ArrayList<Float>()
    val texCoordList = ArrayList<Float>()
    var lastMeshVerticesCount = 0
    for (textureMeshDrawable in listOfTextureMeshDrawable) {
        for (i in 0..<textureMeshDrawable.vertices.capacity()) {
            verticesList.add(textureMeshDrawable.vertices[i])
        }
        for (i in 0..<textureMeshDrawable.indices.capacity()) {
            indicesList.add(textureMeshDrawable.indices[i] + lastMeshVerticesCount)
        }
        for (i in 0..<textureMeshDrawable.normals.capacity()) {
            normalsList.add(textureMeshDrawable.normals[i])
        }
        for (i in 0..<textureMeshDrawable.texCoord2D.capacity()) {
            texCoordList.add(textureMeshDrawable.texCoord2D[i])
        }

        lastMeshVerticesCount += textureMeshDrawable.vertices.capacity() / 3
    }
    val verticesBuffer = BufferUtils.createFloatBuffer(verticesList.size)
    verticesBuffer.put(verticesList.toFloatArray())

    val indicesBuffer = BufferUtils.createIntBuffer(indicesList.size)
    indicesBuffer.put(indicesList.toIntArray())

    val normalsBuffer = BufferUtils.createFloatBuffer(normalsList.size)
    normalsBuffer.put(normalsList.toFloatArray())

    val texCoordBuffer = BufferUtils.createFloatBuffer(texCoordList.size)
    texCoordBuffer.put(texCoordList.toFloatArray())
    return TextureMeshDrawable(verticesBuffer, indicesBuffer, normalsBuffer, texCoordBuffer)
}

/**
 * List-based counterpart of mergeLineDrawable. As there, isLoop comes from the first input only.
 */
private fun oldMergeLineDrawable(listOfLineDrawable: List<LineDrawable>): LineDrawable? {
    if (listOfLineDrawable.isEmpty()) {
        return null
    }

    val verticesList = ArrayList<Float>()
    val indicesList = ArrayList<Int>()
    var lastMeshVerticesCount = 0
    for (lineDrawable in listOfLineDrawable) {
        for (i in 0..<lineDrawable.vertices.capacity()) {
            verticesList.add(lineDrawable.vertices[i])
        }
        for (i in 0..<lineDrawable.indices.capacity()) {
            indicesList.add(lineDrawable.indices[i] + lastMeshVerticesCount)
        }

        lastMeshVerticesCount += lineDrawable.vertices.capacity() / 3
    }
    val verticesBuffer = BufferUtils.createFloatBuffer(verticesList.size)
    verticesBuffer.put(verticesList.toFloatArray())
    val indicesBuffer = BufferUtils.createIntBuffer(indicesList.size)
    indicesBuffer.put(indicesList.toIntArray())
    return LineDrawable(verticesBuffer, indicesBuffer, listOfLineDrawable.first().isLoop)
}

/**
 * Times the two families of merge functions on identical input. Each list holds 3000 references to
 * one drawable of each kind, and each family runs 1000 rounds. The elapsed milliseconds are
 * printed after each family, and the merged results are discarded.
 */
fun main() {
    val totalVertices = 40
    val totalIndices = 180
    val totalNormals = 40
    val totalTexCoords = 40
    val vertices = BufferUtils.createFloatBuffer(totalVertices * 3)
    val normal = BufferUtils.createFloatBuffer(totalNormals * 3)
    val indices = BufferUtils.createIntBuffer(totalIndices)
    val texCoords = BufferUtils.createFloatBuffer(totalTexCoords * 2)

    for (i in 0..<totalVertices) {
        vertices.put(i.toFloat())
    }
    for (i in 0..<totalNormals) {
        normal.put(i.toFloat())
    }
    for (i in 0..<totalTexCoords) {
        texCoords.put(i.toFloat())
    }
    for (i in 0..<totalIndices) {
        indices.put(i)
    }

    val meshDrawable = MeshDrawable(vertices, indices, normal)
    val textureMeshDrawable = TextureMeshDrawable(vertices, indices, normal, texCoords)
    val lineDrawable = LineDrawable(vertices, indices, false)

    val listOfMeshDrawable = ArrayList<MeshDrawable>()
    val listOfTextureMeshDrawable = ArrayList<TextureMeshDrawable>()
    val listOfLineDrawable = ArrayList<LineDrawable>()

    // The same instance is added repeatedly. This works because the merges read their inputs with
    // absolute gets and never change them, so every pass sees identical data.
    for (i in 0..<3000) {
        listOfMeshDrawable.add(meshDrawable)
        listOfTextureMeshDrawable.add(textureMeshDrawable)
        listOfLineDrawable.add(lineDrawable)
    }

    // currentTimeMillis gives wall-clock time, so each printed figure also includes any garbage
    // collection that happens during that family's run.
    var startTime = System.currentTimeMillis()
    for (i in 0..<1000) {
        mergeMeshDrawable(listOfMeshDrawable)
        mergeTextureMeshDrawable(listOfTextureMeshDrawable)
        mergeLineDrawable(listOfLineDrawable)
    }
    println("mergeMeshDrawable use ${System.currentTimeMillis() - startTime} ms")

    // The list-based family runs second on the same lists, so both families merge exactly the same
    // inputs.
    startTime = System.currentTimeMillis()
    for (i in 0..<1000) {
        oldMergeMeshDrawable(listOfMeshDrawable)
        oldMergeTextureMeshDrawable(listOfTextureMeshDrawable)
        oldMergeLineDrawable(listOfLineDrawable)
    }
    println("oldMergeMeshDrawable use ${System.currentTimeMillis() - startTime} ms")
}
