/*
 * Gathers every OccProfile under the profile root and wraps each one in a ProfileConvert. Nested
 * Composite children are expanded through a worklist, so profiles at any depth are found in
 * breadth-first order.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.ProfileConvert

import merlin.data.Composite
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.agents.OccProfileComp

class PTHOccProfileParser(
    val occProfileRoot: OccProfileComp
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()

        val profiles = mutableListOf<OccProfile>()
        // If the root has no children, the loop never runs and the result is empty.
        val subChildren = occProfileRoot.children.toMutableList()
        while (subChildren.isNotEmpty()) {
            val subElem = subChildren.removeFirst()
            // OccProfile is tested before Composite, so a profile that is also a composite is
            // collected, and its children are not visited.
            when (subElem) {
                is OccProfile -> {
                    profiles.add(subElem)
                }
                is Composite -> {
                    subChildren.addAll(subElem.children)
                }
                else -> {
                    // Other element types are printed and skipped.
                    println("process profile elem $subElem")
                }
            }
        }

        for (profile in profiles) {
            resConverts.add(ProfileConvert(profile))
        }
        return resConverts
    }

}
