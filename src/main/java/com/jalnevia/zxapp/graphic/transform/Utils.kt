/*
 * Merges the distinct dof of every given adapter into one IDof through IDof.group, with equal
 * values kept once.
 */
package com.jalnevia.zxapp.graphic.transform

fun getDOF(geoms: List<ATransformAdapter>): IDof {
    val dofSet = mutableSetOf<IDof>()
    for (adapter in geoms) {
        dofSet.add(adapter.dof)
    }
    return IDof.group(dofSet)
}
