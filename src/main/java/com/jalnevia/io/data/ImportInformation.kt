package com.jalnevia.io.data

/**
 * The choices for an import: unit is the factor from the file's units to meters (millimeter
 * gives 0.001).
 */
class ImportInformation(
    var unit: Float = 1f,
)
