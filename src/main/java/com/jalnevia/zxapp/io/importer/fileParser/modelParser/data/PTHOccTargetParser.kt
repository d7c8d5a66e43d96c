/*
 * Gathers every OccTarget under the target root and wraps each one in a PeopleTargetConvert.
 * Composites are expanded breadth-first through a worklist, so targets nested at any depth are
 * included.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.PeopleTargetConvert

import merlin.data.Composite
import merlin.data.egress.agents.OccTarget
import merlin.data.egress.agents.OccTargetComp

class PTHOccTargetParser(
    val occTargetRoot: OccTargetComp
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()

        val targets = mutableListOf<OccTarget>()
        // This copy is the worklist, so the root's own children are left unchanged; an empty root
        // yields an empty list.
        val subChildren = occTargetRoot.children.toMutableList()
        while (subChildren.isNotEmpty()) {
            val subElem = subChildren.removeFirst()
            // OccTarget is matched before Composite, so a target that is also a composite is taken
            // whole and its children are not visited.
            when (subElem) {
                is OccTarget -> {
                    targets.add(subElem)
                }
                is Composite -> {
                    subChildren.addAll(subElem.children)
                }
                else -> {
                    // Other element types are printed and skipped.
                    println("process target elem $subElem")
                }
            }
        }

        for (target in targets) {
            resConverts.add(PeopleTargetConvert(target))
        }
        return resConverts
    }

}
