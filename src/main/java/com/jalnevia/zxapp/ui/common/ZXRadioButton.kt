/*
 * Wraps the RS radio button components in a fixed 14dp circle with an 8dp dot and Material
 * RadioButtonDefaults colours, so callers supply only selection state, click callback and enabled
 * flag. Neither function stores the selection. Because selected is forwarded as given, keeping one
 * button of a group selected is up to the caller.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.checkbox.RSLabelColorsDefaults
import com.jalnevia.component.radiobutton.RSRadioButton
import com.jalnevia.component.radiobutton.RSRadioButtonWithLabel
import com.jalnevia.component.radiobutton.RsRadioButtonShapeDefaults

@Composable
fun ZXRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {

    // RadioButtonDefaults.colors takes selectedColor, unselectedColor and disabledColor in that
    // order. Selected buttons are green and unselected ones light grey (224,224,224). That same
    // grey is used for every disabled button, selected or not.
    RSRadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        colors = RadioButtonDefaults.colors(
            Color(104, 204, 137),
            Color(224, 224, 224),
            Color(224, 224, 224)
        ), shape = RsRadioButtonShapeDefaults.noPaddingShape(
            radioButtonSize = 14.dp,
            radioButtonDotSize = 8.dp
        )
    )
}

@Composable
fun ZXRadioButtonWithLabel(
    selected: Boolean,
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    // Labelled form of ZXRadioButton, with the same 14dp size, 8dp dot and colours. The 12sp
    // label and its two positional colours match the checkbox label, so radio and checkbox rows
    // look alike.
    RSRadioButtonWithLabel(
        selected = selected,
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        fontSize = 12.sp,
        labelColors = RSLabelColorsDefaults.colors(
            Color(102, 102, 102),
            Color(204, 204, 204)
        ),
        radioColors = RadioButtonDefaults.colors(
            Color(104, 204, 137),
            Color(224, 224, 224),
            Color(224, 224, 224)
        ),
        shape = RsRadioButtonShapeDefaults.noPaddingShape(
            radioButtonSize = 14.dp,
            radioButtonDotSize = 8.dp
        )
    )
}
