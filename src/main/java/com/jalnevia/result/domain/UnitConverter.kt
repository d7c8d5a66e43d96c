/*
 * Pairs a unit name with a Float conversion function, which convert applies.
 */
package com.jalnevia.result.domain

class UnitConverter(
    var currentUnit: String,
    val convert: (Float) -> Float
) {
    fun convert(old: Float): Float {
        return convert.invoke(old)
    }
}
