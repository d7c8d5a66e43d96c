/*
 * Abstract base pairing data and geometry flags with a subclass-supplied mesh index and flow
 * labels.
 */
package com.jalnevia.smvLib.data

abstract class AISOData(
    val dataFlag:Boolean,
    val geomFlag:Boolean,
) {

    abstract val targetMeshIndex:Int

    abstract val flowLabels: FlowLabels

}
