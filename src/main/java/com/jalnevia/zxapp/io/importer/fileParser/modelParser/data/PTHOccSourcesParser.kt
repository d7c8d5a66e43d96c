/*
 * Gathers every OccSourceObj under the source root and wraps each one in a PeopleSourceConvert.
 * Nested composites are walked breadth-first through a worklist, so sources at any depth are
 * included.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.PeopleSourceConvert

import merlin.data.Composite
import merlin.data.OccSourceObj
import merlin.data.OccSourceObj.OccSourceComp

class PTHOccSourcesParser(
    val occSourceRoot: OccSourceComp
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()
        val occSources = mutableListOf<OccSourceObj>()
        // This copy is the worklist, so the root's own children are left unchanged; an empty root
        // yields an empty list.
        val subChildren = occSourceRoot.children.toMutableList()
        while (subChildren.isNotEmpty()) {
            val subElem = subChildren.removeFirst()
            // OccSourceObj is matched before Composite, so a source that is also a composite is
            // kept whole and its children are not searched.
            when (subElem) {
                is OccSourceObj -> {
                    occSources.add(subElem)
                }
                is Composite -> {
                    subChildren.addAll(subElem.children)
                }
                else -> {
                    // Other element types are printed and skipped.
                    println("process occSource elem $subElem")
                }
            }
        }

        for (occSource in occSources) {
            resConverts.add(PeopleSourceConvert(occSource))
        }
        return resConverts
    }

}
