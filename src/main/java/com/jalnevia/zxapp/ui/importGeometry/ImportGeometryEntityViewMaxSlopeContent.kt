/*
 * Shows a float field for the maximum slope, in degrees, and writes each accepted value straight
 * into state.maxSlope rather than going through a history command.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * ImportGeometryEntityView的最大坡度输入，取值范围[0, 90)
 */
class ImportGeometryEntityViewMaxSlopeContent(
    private val state: ImportGeometryEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        scope.apply {
            // The validator accepts values from 0 up to, but not including, 90: 89.5 passes, 90
            // does not.
            ZXFloatInput(state.maxSlope.value, validator = { it in 0f..<90f }, onValueChange = {
                state.maxSlope.value = it
            }, unit = "°")
        }
    }
}
