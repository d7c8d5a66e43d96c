/*
 * Holds the labels and levels of a surface data set owned by a Mesh and loads its geometry on
 * demand through the wrapped data's loader. load runs that loader once, copies the value and time
 * lists, and turns every frame's level meshes into ISOGGeomData with per-vertex normals, a level
 * color and a level value. isLoaded marks that a load was tried, while isComplete becomes true
 * only when the loader returned data, so the lists and frames stay empty otherwise.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.ISOGeomData

class ISOGData(
    domain: Domain,
    val owner: Mesh,
    private var data: com.jalnevia.smvLib.data.ISOGData
) : BaseEntity(domain) {
    val longLabel = data.flowLabels.longLabel

    val shortLabel = data.flowLabels.shortLabel

    val unit = data.flowLabels.unit

    val levels = data.levels

    /**
     * Set by load even when the loader returns null, so a failed load is not retried by this flag.
     */
    var isLoaded = false

    var isComplete = false

    var floatVals: List<Float> = listOf()

    var intVals: List<Int> = listOf()

    var timeList = listOf<Float>()

    var levelMeshMapFrames = listOf<Map<Int, ISOGGeomData>>()

    private val loadFunc: () -> ISOGeomData? = data::loadGeomData

    fun load() {
        // load is meant to run only once; the assert checks this only when JVM assertions are
        // enabled.
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val geomData = loadFunc()

        isLoaded = true
        if (geomData != null) {
            isComplete = true
            floatVals = geomData.floatVals
            intVals = geomData.intVals
            timeList = geomData.timeList
            // Each frame maps a level key to a raw mesh, and each mesh is rebuilt with normals.
            // Vertexes hold x,y,z triples, so a buffer of 12 floats gives 4 vertices and 4 zero
            // normals to start.
            levelMeshMapFrames = geomData.levelMeshMapFrames.map {
                it.mapValues { (i, m) ->
                    val normalsList =
                        (0 until m.vertexes.limit() / 3).map { Vector3f() }.toMutableList()

                    fun getVertex(i: Int) = Vector3f(
                        m.vertexes[i * 3],
                        m.vertexes[i * 3 + 1],
                        m.vertexes[i * 3 + 2]
                    )

                    fun addNormal(i: Int, v: Vector3f) {
                        val vec = normalsList[i]
                        vec.x += v.x;vec.y += v.y;vec.z += v.z
                    }

                    // Accumulate each triangle's face normal onto its three vertices
                    for (j in 0 until m.indexes.limit() step 3) {
                        // Three consecutive indexes form one triangle, and each index selects a
                        // vertex triple in the vertex buffer.
                        val first = m.indexes[j];val second = m.indexes[j + 1];val third = m.indexes[j + 2]
                        val normal = calculateNormal(
                            getVertex(first), getVertex(second), getVertex(third)
                        )
                        addNormal(first, normal)
                        addNormal(second, normal)
                        addNormal(third, normal)
                    }


                    // Sized like the vertex buffer, with one normal triple per vertex; absolute
                    // put writes by index and leaves the buffer position at zero.
                    val normalBuffer = BufferUtils.createFloatBuffer(m.vertexes.limit())
                    for (j in 0 until normalsList.size) {
                        normalBuffer.put(j * 3, normalsList[j].x)
                        normalBuffer.put(j * 3 + 1, normalsList[j].y)
                        normalBuffer.put(j * 3 + 2, normalsList[j].z)
                    }
                    // Level keys are offset by one from floatVals, so key 1 takes floatVals[0];
                    // the !! throws if the color map lacks the key.
                    ISOGGeomData(
                        m.vertexes,
                        normalBuffer,
                        m.indexes,
                        geomData.levelColorMap[i]!!,
                        floatVals[i - 1]
                    )
                }
            }
        }
    }
}
