/*
 * Global mutable limits shared by callers: one slope in degrees and two lengths in meters.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ExtractProperties {

    // 单位都是 米
    var maxSlope = 45f // degree
    var maxHeadHeight = 1.8288f

    // 间隙容差，单位是 米
    var gapTolerance = 0.1524f
}
