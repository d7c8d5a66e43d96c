/*
 * Gives a histogram weight for one value from its index, the count and the value itself.
 */
package com.jalnevia.result.domain.colormapmanage

internal interface IWeightDataProcess {
    fun toWeightData(index: Int, count: Int, inNumber: Float): Float
}
