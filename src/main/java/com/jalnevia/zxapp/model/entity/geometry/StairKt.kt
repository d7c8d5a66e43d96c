@file:JvmName("StairKt")

package com.jalnevia.zxapp.model.entity.geometry

/**
 * Defaults in the same units as door coordinates: 0.18 rise and 0.28 run per step.
 */
const val stairDefaultRise = 0.18f
const val stairDefaultRun = 0.28f
