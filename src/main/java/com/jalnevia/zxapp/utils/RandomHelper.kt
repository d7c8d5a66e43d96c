/*
 * Maps a uniform float in [0, 1) linearly onto min..max, using either the default Random or a
 * given one.
 */
package com.jalnevia.zxapp.utils

import kotlin.random.Random

fun randomFloatInRange(min: Float, max: Float): Float {
    return min + (max - min) * Random.nextFloat()
}

fun randomFloatInRange(random: Random, min: Float, max: Float): Float {
    return min + (max - min) * random.nextFloat()
}
