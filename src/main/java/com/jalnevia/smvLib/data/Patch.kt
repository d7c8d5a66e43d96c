/*
 * Properties each patch exposes: target mesh index, version, type, compression and structured
 * flag.
 */
package com.jalnevia.smvLib.data

interface Patch {
    val targetMeshIndex: Int
    val version: Int
    val type: PatchType
    val compressionType: PatchCompressionType
    val structured: Boolean
}
