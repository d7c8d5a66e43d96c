/*
 * Three composables draw a clickable tab with a text label, taking their background and text
 * colors from an RSTabItemColors according to the enabled and selected flags. Each one builds a
 * modifier chain: `selectable` with the Tab role supplies click handling and selection semantics,
 * then a state-dependent background, then the caller's modifier. The chain is applied to a Box
 * holding an RSLabel. RSTabItem clips to a caller-given shape, and RSTabItemNoBorder leaves the
 * bounds rectangular. RSTabItem2 fixes the size and covers the interior in white, so the state
 * color shows only as a thin frame.
 */
package com.jalnevia.component.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel

@Composable
fun RSTabItem(
    onClick: () -> Unit,
    text: String = "",
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    shape: Shape,
    colors: RSTabItemColors = RSTabItemColors(),
) {
    // Clipping comes first so that both the selection indication and the background stay inside
    // `shape`. The caller's modifier is appended after the background, so any padding it adds
    // falls inside the colored area.
    val modifierTemp = Modifier
        .clip(shape)
        .selectable(
            selected = selected,
            enabled = enabled,
            role = Role.Tab,
            onClick = onClick,
        )
        .background(
            if (enabled) {
                // The disabled color takes priority over selection. For example, enabled=false
                // with selected=true gives `disableColor`, but the text color still follows
                // `selected` alone.
                if (selected) {
                    colors.selectedColor
                } else {
                    colors.unSelectedColor
                }
            } else {
                colors.disableColor
            },
            shape = shape
        )
        .then(modifier)

    // The TopStart alignment does not affect the label, because the label sets its own Center
    // alignment.
    Box(modifier = modifierTemp, contentAlignment = Alignment.TopStart) {
        RSLabel(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 6.dp, vertical = 3.dp),
            color = if (selected) colors.selectedTextColor else colors.unSelectedTextColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun RSTabItem2(
    onClick: () -> Unit,
    text: String = "",
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    enabled: Boolean = true,
    colors: RSTabItemColors = RSTabItemColors(),
) {
    // The caller's modifier comes before `size(56.dp, 25.dp)`, so a size set by the caller
    // constrains the tab first and takes precedence over this default.
    val modifierTemp = Modifier
        .selectable(
            selected = selected,
            enabled = enabled,
            role = Role.Tab,
            onClick = onClick,
        )
        .background(
            if (enabled) {
                if (selected) {
                    colors.selectedColor2
                } else {
                    colors.unSelectedColor
                }
            } else {
                colors.disableColor
            },
        )
        .then(modifier)
        .size(56.dp, 25.dp)
        .padding(1.dp)

    Box(modifier = modifierTemp, contentAlignment = Alignment.Center) {
        // This white box fills the area inside the 1.dp padding, which leaves the state color
        // visible only as a 1.dp frame around it.
        Box(
            modifier = Modifier
                .background(
                    Color.White,
                )
                .fillMaxSize()
        )
        // The label is declared after the white box, so it draws on top of it. When the tab is
        // selected, the text uses `selectedColor2`, the same color as the frame.
        RSLabel(
            text = text,
            modifier = Modifier
                .align(Alignment.Center),
            color = if (selected) colors.selectedColor2 else colors.unSelectedTextColor2,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun RSTabItemNoBorder(
    onClick: () -> Unit,
    text: String = "",
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    colors: RSTabItemColors = RSTabItemColors(),
) {
    // The chain matches RSTabItem except that nothing is clipped, so the background and indication
    // fill the rectangular bounds.
    val modifierTemp = Modifier
        .selectable(
            selected = selected,
            enabled = enabled,
            role = Role.Tab,
            onClick = onClick,
        )
        .background(
            if (enabled) {
                if (selected) {
                    colors.selectedColor
                } else {
                    colors.unSelectedColor
                }
            } else {
                colors.disableColor
            },
        )
        .then(modifier)

    Box(modifier = modifierTemp, contentAlignment = Alignment.TopStart) {
        RSLabel(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 6.dp, vertical = 3.dp),
            color = if (selected) colors.selectedTextColor else colors.unSelectedTextColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal
        )
    }
}
