/*
 * Stores, per mesh id and long label, a MinMaxCacheUnit holding an FDS (total) range and a buffer
 * (percent) range. setMinMax overwrites one mesh/label entry. getMinMax merges the chosen range
 * over all meshes and passes the round types through calcNiceRange with 10 ticks.
 */
package com.jalnevia.result.domain.colormapmanage

import com.jalnevia.result.domain.Mesh

internal class FdsQuantityMinMaxCache {
    private val meshMinMaxMap = mutableMapOf<Long, MutableMap<String, MinMaxCacheUnit>>()
    private fun getMeshMap(mesh: Mesh): MutableMap<String, MinMaxCacheUnit> {
        return meshMinMaxMap.getOrPut(mesh.id.id) { mutableMapOf() }
    }

    fun getMinMax(
        label: String,
        type: MinMaxCacheUnit.Type
    ): Pair<Float, Float> {
        // With no meshes stored, defaultMinMax (-0.01, 0.01) is returned.
        if (meshMinMaxMap.isEmpty()) {
            return defaultMinMax
        }
        val isTotal = type == MinMaxCacheUnit.Type.TotalRoundMinMax || type == MinMaxCacheUnit.Type.TotalMinMax
        val isRaw = type == MinMaxCacheUnit.Type.TotalMinMax || type == MinMaxCacheUnit.Type.PercentMinMax
        // Meshes without the label, or with a null range, are skipped.
        val list = meshMinMaxMap.values.mapNotNull {
            if (isTotal) {
                it[label]?.totalMinMax
            } else {
                it[label]?.percentMinMax
            }
        }
        if (list.isEmpty()) {
            return defaultMinMax
        }
        val min = list.minOf { it.first }
        val max = list.maxOf { it.second }
        // Example: meshes (0,300) and (20,550) give raw (0,550). Rounded, the span of 550 makes d
        // 100, and 5.5 rounds to even 6, giving (0,600).
        if (isRaw)
            return min to max
        else
            return calcNiceRange(min.toDouble(), max.toDouble(), 10).let {
                it.first.toFloat() to it.second.toFloat()
            }
    }

    fun setMinMax(
        mesh: Mesh,
        label: String,
        totalMinMax: Pair<Float, Float>?,
        percentMinMax: Pair<Float, Float>?
    ) {
        val meshMinMaxMap = getMeshMap(mesh)
        val minMaxCacheUnit = meshMinMaxMap.getOrPut(label) { MinMaxCacheUnit() }
        minMaxCacheUnit.setMinMax(totalMinMax, percentMinMax)
    }


    /**
     * Removes every label for that mesh at once.
     */
    fun clearMesh(mesh: Mesh) {
        meshMinMaxMap.remove(mesh.id.id)
    }


    fun getLabelSet(): Set<String> {
        val set = mutableSetOf<String>()
        meshMinMaxMap.values.forEach {
            set.addAll(it.keys)
        }
        return set
    }

    fun clear() {
        meshMinMaxMap.clear()
    }
}
