package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RSTextInput
import com.jalnevia.component.input.state.RSInputDefault
import com.jalnevia.zxapp.i18n.localZhiXingStrings

@Composable
internal fun BoxScope.PortionSetterPropertyView2(
    state: PortionTableState
) {
    val rowHeight = 20.dp
    val borderColor = androidx.compose.ui.graphics.Color(224, 224, 224)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(rowHeight)
    ) {
        // Takes 70% of the row width, leaving the rest for the search button after a 10dp gap.
        Box(
            modifier = Modifier.fillMaxWidth(0.7f).border(BorderStroke(0.5.dp, borderColor)),
            contentAlignment = Alignment.TopStart
        ) {
            // Typing updates only tempSearchInfo; both colours are white so the field background
            // stays the same whether focused or not.
            RSTextInput(
                value = state.tempSearchInfo.value,
                onValueChange = { state.tempSearchInfo.value = it },
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                colors = RSInputDefault.inputColors(
                    activeColor = androidx.compose.ui.graphics.Color.White,
                    inactiveColor = androidx.compose.ui.graphics.Color.White,
                )
            )
        }
        Box(
            modifier = Modifier.padding(start = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this click copies the draft into searchInfo, so typed text is not applied until
            // the button is pressed.
            ZXButtonWhite(
                text = localZhiXingStrings.current.search,
                onClick = {
                    state.searchInfo.value = state.tempSearchInfo.value
                },
                enabled = true
            )
        }
    }
}
