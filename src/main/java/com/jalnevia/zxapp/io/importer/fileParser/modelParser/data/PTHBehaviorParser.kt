/*
 * Gathers each Behavior under the behavior root, wherever it sits among nested Composites, and
 * returns one BehaviourConvert per Behavior.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.BehaviourConvert
import merlin.data.Composite
import merlin.data.IMerlinObj
import merlin.data.egress.scripting.Behavior
import merlin.data.egress.scripting.BehaviorRoot

class PTHBehaviorParser(val behaviorRoot: BehaviorRoot): IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val objList = mutableListOf<AMerlinObjConvert>()

        val targetList = mutableListOf<IMerlinObj>()
        // Seeded with the root's direct children; an empty root yields an empty list without
        // entering the loop.
        val tempList = mutableListOf<IMerlinObj>().apply { addAll(behaviorRoot.children) }
        while (tempList.isNotEmpty()) {
            val temp = tempList.removeFirst()
            // The Behavior test comes before the Composite test, so a Behavior's children are
            // never searched; other objects are logged to stdout and skipped.
            if (temp is Behavior) {
                targetList.add(temp)
            } else if (temp is Composite) {
                tempList.addAll(temp.children)
            } else {
                println("process behavior elem $temp")
            }
        }

        targetList.forEach {
            objList.add(
                BehaviourConvert(it as Behavior)
            )
        }

        return objList
    }



}
