/*
 * Builds full-width, fixed-height rows for a column-style form: a bare container, a title label, a
 * radio button, a checkbox, a switch and a text input. Every row except the input is a Box whose
 * height is lineHeight (30dp), either as a default or as a fixed value. The variants that take a
 * content lambda put the title or control in a fixed-width slot inside a Row, so trailing content
 * starts at the same horizontal offset in every such row. The state objects supply current values
 * and callbacks; these composables read them and forward user events but remember nothing
 * themselves.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

import com.jalnevia.component.rsswitch.RSSwitch
import androidx.compose.material.SwitchDefaults
import com.jalnevia.component.rsswitch.RsSwitchSizeDefaults

/**
 * Generic row shell: the caller's content is drawn in BoxScope, so it can use align() against the
 * full-width box of the given height.
 */
@Composable
fun ColumnCell(
    height: Dp = lineHeight,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        content()
    }
}

/**
 * Title-only row: the label is vertically centred at the start and inset by start and end, each
 * 5dp by default.
 */
@Composable
fun TitleColumnCell(
    title: String,
    height: Dp = lineHeight,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        RSLabel(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = start,
                    end = end
                ),
            color = labelColor,
            fontSize = 12.sp,
            style = MaterialTheme.typography.h1
        )
    }
}

/**
 * Title followed by caller content: the title takes a fixed-width slot (textWidth, 74dp) and
 * content starts right after it, at 5 + 74 = 79dp from the left edge with the defaults.
 */
@Composable
fun TitleColumnCell(
    title: String,
    height: Dp = lineHeight,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    width: Dp = textWidth,
    content: @Composable RowScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        // The inner row is 8dp shorter than the cell and centred, so with the default 30dp it is
        // 22dp tall, leaving 4dp above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end
                )
                .height(height - 8.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed width, so a short or long title does not shift where the content begins; a
            // title wider than this slot is not given extra room.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width = width)
            ) {
                RSLabel(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    color = labelColor,
                    fontSize = 12.sp
                )
            }
            // Content runs in RowScope and follows the title slot left to right, so it can use
            // weight() to share the remaining width.
            content()
        }
    }
}

/**
 * Radio row with no trailing content: the labelled radio button fills the inset 22dp band, and a
 * click is forwarded to state.onClick; selection only changes if that callback updates isSelected.
 */
@Composable
fun RadioColumnCell(
    title: String,
    state: RadioColumnState,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    enabled: Boolean = true,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(lineHeight),
    ) {
        ZXRadioButtonWithLabel(
            selected = state.isSelected,
            text = title,
            onClick = state.onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end,
                )
                .height(lineHeight - 8.dp)
                .align(Alignment.Center),
            isEnabled = enabled
        )
    }
}

/**
 * Radio row with trailing content: the button sits in a radioWidth slot (74dp by default), so
 * content lines up with title rows that use the same width.
 */
@Composable
fun RadioColumnCell(
    title: String,
    state: RadioColumnState,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    width: Dp = radioWidth,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(lineHeight),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end,
                )
                .height(lineHeight - 8.dp)
                .align(Alignment.Center).align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The height is stretched to the 22dp row height and the width is fixed, so the label
            // and button are confined to the slot.
            ZXRadioButtonWithLabel(
                selected = state.isSelected,
                text = title,
                onClick = state.onClick,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width),
                isEnabled = enabled,
            )
            content()
        }
    }
}

/**
 * Checkbox row: the checked value comes from state.isChecked, and toggles are passed to
 * state.onCheckedChange, which must store the new value for the box to change.
 */
@Composable
fun CheckboxColumnCell(
    title: String,
    state: CheckboxColumnState,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    enabled: Boolean = true,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(lineHeight),
    ) {
        ZXCheckBoxWithLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end,
                )
                .height(lineHeight - 8.dp)
                .align(Alignment.Center),
            text = title,
            checked = state.isChecked,
            onCheckedChange = state.onCheckedChange,
            isEnabled = enabled
        )
    }
}

/**
 * Checkbox row with trailing content placed after a checkBoxWidth (74dp) slot, mirroring the radio
 * variant.
 */
@Composable
fun CheckboxColumnCell(
    title: String,
    state: CheckboxColumnState,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    width: Dp = checkBoxWidth,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(lineHeight),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end,
                )
                .height(lineHeight - 8.dp)
                .align(Alignment.Center).align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ZXCheckBoxWithLabel(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width),
                text = title,
                checked = state.isChecked,
                onCheckedChange = state.onCheckedChange,
                isEnabled = enabled,
            )
            content()
        }
    }
}

/**
 * Label on the left and switch on the right, with the switch bound to state in the same way as the
 * checkbox rows.
 */
@Composable
fun SwitchColumnCell(
    s: String,
    state: SwitchColumnState,
    start: Dp = 5.dp,
    end: Dp = 5.dp,
    enabled: Boolean = true,
){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(lineHeight),
    ) {
        // SpaceBetween pushes the label to the start and the switch to the end edge, whatever the
        // label length.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = start,
                    end = end,
                )
                .height(lineHeight - 8.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RSLabel(
                text = s,
                fontSize = 12.sp
            )
            // The switch is drawn at 33 by 14dp, and each track alpha is 1, so the given track
            // colors show fully opaque instead of being faded; disabled states get their own
            // colors.
            RSSwitch(
                checked = state.isChecked,
                onCheckedChange = state.onCheckedChange,
                enabled = enabled,
                size = RsSwitchSizeDefaults.size(
                    width = 33.dp,
                    height = 14.dp
                ),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0x68, 0xCC, 0x89),
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xcc, 0xcc, 0xcc),
                    uncheckedTrackAlpha = 1f,
                    disabledCheckedThumbColor = Color.White,
                    disabledCheckedTrackColor = Color(0xca, 0xed, 0xd6),
                    disabledUncheckedThumbColor = Color(0xf9, 0xf9, 0xf9),
                    disabledUncheckedTrackColor = Color(0xe6, 0xe6, 0xe6),
                ),
            )
        }
    }
}

/**
 * Text input filling the rest of its row, bound to the state's value.
 */
@Composable
fun InputColumnCell(state: InputColumnState) {
    // The validator accepts a length only within the inclusive range minLength..maxLength; with
    // min 2 and max 5, "abc" (3) passes and "a" (1) fails, and if minLength exceeds maxLength the
    // range is empty and no length passes.
    ZXTextInput(
        value = state.value.value,
        onValueChange = state.onChange,
        placeholder = state.placeholder,
        modifier = Modifier.fillMaxWidth(),
        validator = { it.length in state.minLength..state.maxLength },
    )
}

/**
 * Default cell height; the inner rows subtract 8dp from it, so it should stay above 8dp.
 */
private val lineHeight = 30.dp
/**
 * Title, radio and checkbox slots share this value, so trailing content lines up across the
 * different row types.
 */
private val textWidth = 74.dp
private val radioWidth = 74.dp
private val checkBoxWidth = 74.dp
/**
 * Used only by the title rows; the switch row's label does not set this color.
 */
private val labelColor = Color(0x67, 0x67, 0x67)
