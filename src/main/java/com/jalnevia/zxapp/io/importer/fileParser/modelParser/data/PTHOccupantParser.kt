/*
 * Gathers every EgressAgent under the occupant root and wraps each one in a PeopleConvert. Nested
 * composites are expanded breadth-first through a worklist, so agents at any depth are included.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.PeopleConvert

import merlin.data.Composite
import merlin.data.egress.agents.EgressAgent
import merlin.data.egress.agents.EgressAgentComp

class PTHOccupantParser(
    val occupantRoot: EgressAgentComp
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()
        val agents = mutableListOf<EgressAgent>()
        // This copy is the worklist, so the root's own children are left unchanged; an empty root
        // yields an empty list.
        val subChildren = occupantRoot.children.toMutableList()
        while (subChildren.isNotEmpty()) {
            val subElem = subChildren.removeFirst()
            // EgressAgent is matched before Composite, so an agent that is also a composite is
            // collected and its children are not visited.
            when (subElem) {
                is EgressAgent -> {
                    agents.add(subElem)
                }
                is Composite -> {
                    subChildren.addAll(subElem.children)
                }
                else -> {
                    // Other element types are printed and skipped.
                    println("process agent elem $subElem")
                }
            }
        }

        for (agent in agents) {
            resConverts.add(PeopleConvert(agent))
        }
        return resConverts
    }

}
