/*
 * Adapts scaleToOffset into a (Float) -> Float by binding a fixed value range and shared FloatRef
 * pixel bounds, which are held by reference.
 */
package com.jalnevia.component.slider

import kotlin.jvm.internal.Ref
import kotlin.ranges.ClosedFloatingPointRange

internal class ScaleToOffsetFunction(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val minPx: Ref.FloatRef,
    private val maxPx: Ref.FloatRef,
) : (Float) -> Float {
    override fun invoke(value: Float): Float {
        return scaleToOffset(valueRange, minPx, maxPx, value)
    }
}
