/*
 * Shows three radio options in one row that share a single string state, so picking any option
 * deselects the other two. Each option counts as selected when the shared string equals its own
 * label, and its click writes that label into the state. The row's content is composed with the
 * minimum touch target enforcement switched off.
 */
package com.jalnevia.example

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.radiobutton.RSRadioButton
import com.jalnevia.component.radiobutton.RSRadioButtonWithLabel

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun RSRadioButtonSimple() {
    // The initial empty string matches none of the three labels, so no option starts selected.
    var selected by remember { mutableStateOf("") }

    // Providing false drops Material's enforced minimum touch target padding for everything
    // inside, which is the experimental API this function opts into.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // This is the one option given custom colors: the first positional argument is the
            // selected color and the second is the unselected color, here black at 60% alpha.
            RSRadioButton(
                selected = (selected == "篮球"),
                onClick = { selected = "篮球" },
                modifier = Modifier.selectableGroup(),
                colors = RadioButtonDefaults.colors(Color(54, 98, 236), Color.Black.copy(alpha = 0.6f))
            )
            Text(text = "篮球", fontSize = 12.sp)

            RSRadioButton(
                selected = (selected == "机车"),
                onClick = { selected = "机车" },
                modifier = Modifier.selectableGroup(),
            )
            Text(text = "机车", modifier = Modifier)

            // This variant draws its own label from text, unlike the first two options, which pair
            // a bare button with a separate Text.
            RSRadioButtonWithLabel(
                selected = (selected == "迷你机车"),
                text = "迷你机车",
                onClick = { selected = "迷你机车" },
                modifier = Modifier.selectableGroup()
            )
        }
    }
}
