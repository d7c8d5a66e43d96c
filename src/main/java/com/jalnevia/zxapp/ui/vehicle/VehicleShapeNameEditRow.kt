/*
 * Returns row content with the vehicle's name in a 105 dp enabled text input, then a 15 dp gap,
 * then a 20 dp green edit icon whose click handler is empty.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Edit
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * The RowScope receiver is kept as scope so that the icon's modifier can call align, which only
 * RowScope offers, to center the icon vertically.
 */
internal fun VehicleShapeNameEditRow(
    state: VehicleShapeEntityState,
): @Composable ((RowScope).() -> Unit) = {
        val scope = this
        ZXTextInput(
            state.vehicle.name,
            {
            },
            modifier = Modifier.width(105.dp),
            enabled = true,
        )
        Spacer(Modifier.width(15.dp))
        RSIcon(
            Icons.Edit, "", with(scope) { Modifier.width(20.dp).align(Alignment.CenterVertically) }
                .clickable {
                },
            Color(104, 204, 137)
        )
}
