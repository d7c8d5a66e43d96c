/*
 * Draws a row with the vehicle shape's 3D model name in a fixed-width text box, followed by a
 * green edit icon. Clicking the icon hands this entity's state to the model dialog through a
 * window-wide holder, and the dialog then does the actual editing.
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
import com.jalnevia.component.ico.icons.edit
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.MainWindowState

internal class VehicleShapeModel3DInput(private val state: VehicleShapeEntityState) {

    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // Read-only field; the model is picked through the dialog opened by the edit icon
        ZXTextInput(
            value = state.model3D.value, {},
            modifier = Modifier.width(105.dp), readOnly = true
        )
        // Puts a 15 dp gap between the text box and the icon.
        Spacer(modifier = Modifier.width(15.dp))
        // The row scope from with(scope) is what allows align() here, so the 20 dp icon is centred
        // vertically against the text box.
        RSIcon(
            Icons.edit, "",
            modifier = Modifier.width(20.dp).align(Alignment.CenterVertically).clickable {
                // Storing this state in the shared holder tells the dialog which vehicle shape it
                // works on, and a non-null value there is what the dialog reads.
                MainWindowState.vehicleShapeModel3DDialogState.value = state
            },
            tint = Color(104, 204, 137),
        )
    }
}
