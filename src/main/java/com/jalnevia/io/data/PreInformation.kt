package com.jalnevia.io.data

/**
 * What the pre-process learns of a file before its import: the extent of its content along x, y
 * and z, in the file's own units.
 */
class PreInformation(
    var width: Float = 0f,
    var height: Float = 0f,
    var depth: Float = 0f,
)
