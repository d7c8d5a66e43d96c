/*
 * Compression modes for patch data, each paired with its integer code in cMacro.
 */
package com.jalnevia.smvLib.data

enum class PatchCompressionType(val cMacro: Int) {
    UNCOMPRESSED(0),
    COMPRESSED_ZLIB(1)
}
