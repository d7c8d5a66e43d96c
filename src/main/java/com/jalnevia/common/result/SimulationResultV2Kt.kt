@file:JvmName("SimulationResultV2Kt")

package com.jalnevia.common.result

/**
 * Top-level constant shared by the result package, in the units of the speed data it is compared
 * with.
 */
val RUN_SPEED = 1.6f
