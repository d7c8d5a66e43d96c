/*
 * Collects every AssistedEvacTeam beneath the given root and wraps each in a SaveTeamConvert,
 * returning them in the order the search finds them.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.SaveTeamConvert
import merlin.data.AssistedEvacTeam
import merlin.data.AssistedEvacTeamComp
import merlin.data.Composite
import merlin.data.IMerlinObj

class PTHAssistedEvacTeamParser(val assistedEvacTeamRoot: AssistedEvacTeamComp): IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val objList = mutableListOf<AMerlinObjConvert>()

        val targetList = mutableListOf<IMerlinObj>()
        // Works as a queue: items are taken from the front and a Composite's children are appended
        // at the back, so the search is breadth-first.
        val tempList = mutableListOf<IMerlinObj>().apply { addAll(assistedEvacTeamRoot.children) }
        while (tempList.isNotEmpty()) {
            val temp = tempList.removeFirst()
            // A team is kept without searching its own children; anything that is neither a team
            // nor a Composite is only printed and dropped.
            if (temp is AssistedEvacTeam) {
                targetList.add(temp)
            } else if (temp is Composite) {
                tempList.addAll(temp.children)
            } else {
                println("process target elem $temp")
            }
        }

        targetList.forEach {
            objList.add(
                SaveTeamConvert(it as AssistedEvacTeam)
            )
        }

        return objList
    }


}
