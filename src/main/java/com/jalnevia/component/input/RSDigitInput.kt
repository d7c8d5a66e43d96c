/*
 * Builds the integer stepper: an RSIntInput with a column of up and down arrows beside it. Typed
 * commits and arrow clicks both go through one change function, which drops unchanged values and
 * calls onValueChange and then onChanged. The arrow colour and clickability follow enabled and
 * readOnly, checked in that order.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.ico.menu.MenuDown
import com.jalnevia.component.ico.menu.MenuUp
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.InputStyle
import com.jalnevia.component.input.state.RSInputDefault

@Immutable
internal class DefaultStepperColors(
    override val normalColor: Color,
    override val readOnlyColor: Color,
    override val disableColor: Color,
) : StepperColors

/**
 * Whole-number input with arrows that step the number by one; [label] is the unit behind the
 * number. A committed or stepped number goes to [onValueChange] and [onChanged].
 */
@Composable
fun RSDigitInput(
    value: Int,
    onValueChange: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
    label: String = "",
    onChanged: (Int) -> Unit = {},
    enabled: Boolean = true,
    readOnly: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    style: InputStyle = RSInputDefault.inputStyle(),
    stepperColors: StepperColors = StepperColorsDefaults.colors(),
    textStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    // Both the typed path and the arrows end here. With value 5, an up click calls change(6),
    // which gives onValueChange(6) and then onChanged(6). A commit of the same number calls
    // neither.
    val change: (Int) -> Unit = {
        if (it != value) {
            onValueChange(it)
            onChanged(it)
        }
    }
    // Disabled outranks read-only, so enabled false with readOnly true still uses disableColor.
    val arrowColor = when {
        !enabled -> stepperColors.disableColor
        readOnly -> stepperColors.readOnlyColor
        else -> stepperColors.normalColor
    }
    // Clicks are turned off, not just recoloured, whenever the field is disabled or read-only.
    val canStep = enabled && !readOnly
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        RSIntInput(
            value = value,
            onValueChange = change,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            unit = label,
            enabled = enabled,
            readOnly = readOnly,
            colors = colors,
            style = style,
            textStyle = textStyle,
        )
        Column(Modifier.fillMaxHeight()) {
            // The two arrows split the column height equally through weight. The steps use Int
            // arithmetic, so an up click at Int.MAX_VALUE gives Int.MIN_VALUE.
            RSIcon(MenuUp, "", Modifier.weight(1f).clickable(enabled = canStep) { change(value + 1) }, arrowColor)
            RSIcon(MenuDown, "", Modifier.weight(1f).clickable(enabled = canStep) { change(value - 1) }, arrowColor)
        }
    }
}
