package com.jalnevia.smvLib.data

/**
 * Compression type for Slice file.
 *
 * @property cMacro Using for c program.
 */
enum class SliceCompressionType(val cMacro: Int) {
    /**
     * The cMacro numbers are passed to C code, so keep them fixed.
     */
    UNCOMPRESSED(0),
    COMPRESSED_ZLIB(1),
    COMPRESSED_RLE(2);
}
