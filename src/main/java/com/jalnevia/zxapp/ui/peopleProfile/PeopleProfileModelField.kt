/*
 * Shows the profile's 3D model as a read-only text field beside an edit icon. Clicking the icon
 * does not change the model here. It stores this state in the shared dialog state on
 * MainWindowState, which is how the model selection dialog knows which profile to update.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.edit
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.MainWindowState

class PeopleProfileModelField(private val state: PeopleProfileEntityState) {

    @Composable
    operator fun RowScope.invoke() {
        val value = state.model3D.value
        // The field is disabled, so the change handler does nothing; remember keeps the same
        // lambda across recompositions.
        val onValueChange = remember { { s: String -> } }
        ZXTextInput(
            value,
            onValueChange,
            modifier = Modifier.weight(1.0f),
            enabled = false,
        )
        Spacer(Modifier.size(10.dp))

        // The model is picked through the 3D model dialog
        RSIcon(
            com.jalnevia.component.ico.Icons.edit,
            "",
            Modifier.width(20.dp).align(Alignment.CenterVertically).clickable {
                println("打开模型选择弹窗")
                // Setting this value passes this profile's state to the model selection dialog.
                MainWindowState.peopleProfile3DModelDialogState.value = state
            },
            color = Color(104, 204, 137)


        )
    }
}
