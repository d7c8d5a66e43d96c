package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content for the height field; the value is shown in metres and each edit is stored before
 * the listener is told.
 */
class RampOperationViewOneZInput(private val state: RampOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The listener gets a full Vector3f built from x, y and the new z, so x and y are resent
        // unchanged.
        ZXFloatInput(
            value = this@RampOperationViewOneZInput.state.z.value,
            onValueChange = {
                this@RampOperationViewOneZInput.state.z.value = it
                // A changed height sends the whole point again
                this@RampOperationViewOneZInput.state.sendToListener(
                    "point",
                    Vector3f(
                        this@RampOperationViewOneZInput.state.x.value,
                        this@RampOperationViewOneZInput.state.y.value,
                        this@RampOperationViewOneZInput.state.z.value
                    )
                )
            },
            unit = "m",
        )
    }
}
