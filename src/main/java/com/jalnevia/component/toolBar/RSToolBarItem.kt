/*
 * Builds a clickable toolbar entry as a column with an icon above a one-line, centred label.
 * Pressed and hovered flags are collected from one interaction source and passed, together with
 * enabled, to the RsBarShape. That object picks the background, icon painter, tint and label
 * colour, so all appearance decisions live there. The click has no indication, so the colours the
 * RsBarShape returns are the only visual feedback.
 */
package com.jalnevia.component.toolBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel

/**
 * A toolbar entry: the icon of [colors] above [label]; icon, label and background follow the
 * pressed, hovered and enabled state as [colors] says. A click runs [onClick] when enabled.
 */
@Composable
fun RSToolBarItem(
    onClick: () -> Unit,
    label: String,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RsBarShape = RsBarShapeDefaults.shape(),
    style: TextStyle = LocalTextStyle.current,
) {
    // One source is shared by hoverable and clickable so both feed the flags read below; it is
    // remembered so an interaction in progress survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // Background comes first so it is drawn beneath everything, and padding comes after clickable
    // so the padded area also reacts to hover and clicks.
    Column(
        modifier
            .background(colors.backgroundColor(pressed, hovered, enabled), RoundedCornerShape(colors.backgroundCornerRadius))
            .hoverable(interactionSource, enabled)
            .clickable(interactionSource, null, enabled, onClick = onClick)
            .padding(colors.barDefaultPadding),
        verticalArrangement = Arrangement.spacedBy(colors.iconLabelSpace, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the icon's content description. The painter depends only on
        // pressed, while the tint also depends on enabled.
        Icon(colors.iconPainter(pressed), label, Modifier.size(colors.iconSize), colors.iconTint(pressed, enabled))
        // maxLines = 1 keeps a long label from making the toolbar taller.
        RSLabel(
            text = label,
            color = colors.labelColor(pressed, enabled),
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style
        )
    }
}
