@file:JvmName("ColorMapKt")

package com.jalnevia.result.domain.colormapmanage.colormap

/**
 * True for zero and for negative even numbers, since % keeps the sign of the dividend.
 */
fun numberIsEven(number: Int): Boolean {
    return number % 2 == 0
}
