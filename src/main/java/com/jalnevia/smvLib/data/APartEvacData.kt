/*
 * Serializable abstract base holding an evacuation flag; subclasses supply the target mesh index.
 */
package com.jalnevia.smvLib.data

import kotlinx.serialization.Serializable

@Serializable
abstract class APartEvacData(
    val isEvac:Boolean
) {

    abstract val targetMeshIndex:Int



}
