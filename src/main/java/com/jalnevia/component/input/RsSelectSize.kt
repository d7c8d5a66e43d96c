/*
 * Stable contract for three integer sizes and a float corner value.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Stable

@Stable
interface RsSelectSize {
    val textWidth: Int
    val textHeight: Int
    val singleTextHeight: Int
    val roundedCornerShape: Float
}
