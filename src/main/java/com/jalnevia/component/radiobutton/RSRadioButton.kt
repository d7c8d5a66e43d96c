/*
 * Draws Compose radio buttons on a Canvas, either alone or beside a text label. Both public
 * composables turn an optional onClick into a selectable modifier and hand drawing to
 * RadioButtonImpl. RadioButtonImpl reads sizes, padding and stroke width from RsRadioButtonShape
 * and animates the inner dot's radius. In the labelled variant the whole Row carries the click
 * handling, so tapping the text also selects. When onClick is null, neither the selectable
 * modifier nor the minimum touch size is applied, and the button is display-only.
 */
package com.jalnevia.component.radiobutton

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.checkbox.RSLabelColorsDefaults
import com.jalnevia.component.checkbox.RsLabelColors
import com.jalnevia.component.label.RSLabel

import androidx.compose.material.minimumInteractiveComponentSize

/**
 * Length in milliseconds of the tween that grows or shrinks the inner dot in RadioButtonImpl.
 */
private const val RadioAnimationDuration = 100

/**
 * Default selected color for RSRadioButtonWithLabel only; RSRadioButton passes its own color
 * literal to RadioButtonDefaults.colors.
 */
private val selectedColor: Color = Color(64, 142, 231)

@Composable
fun RSRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: RsRadioButtonShape = RsRadioButtonShapeDefaults.noPaddingShape(20.dp, 12.dp),
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        Color(54, 98, 236),
        Color.Black.copy(alpha = 0.6f),
        Color.Gray.copy(alpha = 0.6f),
    )
) {
    // A null onClick yields a plain Modifier, so no ripple, no click handling and no RadioButton
    // semantics role are attached.
    val wrapperModifier = onClick?.let {
        Modifier.selectable(
            selected = selected,
            onClick = it,
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            enabled = enabled,
            role = Role.RadioButton
        )
    } ?: Modifier

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The caller's modifier sizes the outer Box, while the touch-size minimum and selectable
        // go only on the drawn circle. They are applied before the Canvas padding and
        // requiredSize, so the click and ripple area can be larger than the circle itself.
        RadioButtonImpl(
            enabled = enabled,
            selected = selected,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
                .then(wrapperModifier),
            shape = shape,
            colors = colors,
        )
    }
}


@Composable
fun RSRadioButtonWithLabel(
    selected: Boolean,
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    labelColors: RsLabelColors = RSLabelColorsDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: RsRadioButtonShape = RsRadioButtonShapeDefaults.shape(),
    radioColors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor,
        Color.Black.copy(alpha = 0.6f),
        Color.Gray.copy(alpha = 0.6f),
    ),
    style: TextStyle = LocalTextStyle.current,
) {
    val wrapperModifier = onClick?.let {
        Modifier.selectable(
            selected = selected,
            onClick = it,
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            enabled = enabled,
            role = Role.RadioButton
        )
    } ?: Modifier

    // An unspecified label color falls back to black.
    val normalColor = labelColors.normalColor.run {
        if (this != Color.Unspecified) {
            this
        } else Color.Black
    }
    // An unspecified disabled label color falls back to the radio's own disabled color for the
    // current selected state, so the text matches the circle. radioColor returns a State, hence
    // the .value read.
    val disableColor = labelColors.disableColor.run {
        if (this != Color.Unspecified) {
            this
        } else (radioColors.radioColor(
            enabled = false,
            selected = selected
        ).value)
    }

    val resultColor = if (enabled) normalColor else disableColor

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // Clickability and the minimum interactive size sit on the Row, making circle, spacer and
        // label one target. wrapContentSize centres the content when the minimum size enlarges the
        // Row.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
                .then(wrapperModifier)
                .wrapContentSize(align = Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                RadioButtonImpl(
                    enabled = enabled,
                    selected = selected,
                    modifier = Modifier.align(Alignment.Center),
                    shape = shape,
                    colors = radioColors
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            RSLabel(
                text = text,
                modifier = Modifier.alignByBaseline(),
                color = resultColor,
                fontSize = if (fontSize == TextUnit.Unspecified) {
                    12.sp
                } else {
                    fontSize
                },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                minLines = 1,
                style = style,
            )
        }
    }
}

@Composable
private fun RadioButtonImpl(
    enabled: Boolean,
    selected: Boolean,
    modifier: Modifier,
    shape: RsRadioButtonShape,
    colors: RadioButtonColors,
) {
    // Animates the dot radius between 0 and half of radioButtonDotSize. For example, a 12.dp dot
    // grows from 0 to 6.dp over 100 ms when selected and shrinks back when deselected.
    val dotRadius = animateDpAsState(
        targetValue = if (selected) shape.radioButtonDotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = RadioAnimationDuration)
    )
    val radioColors = colors.radioColor(enabled, selected)
    Canvas(
        modifier
            .wrapContentSize(Alignment.Center)
            .padding(shape.radioButtonPadding)
            .requiredSize(shape.radioButtonSize)
    ) {
        // The ring's radius is half of radioButtonSize, and a Stroke straddles that path. For a
        // 20.dp size the radius is 10.dp, so half the stroke width falls outside the requiredSize
        // bounds.
        val strokeWidth = shape.radioStrokeWidth.toPx()
        drawCircle(
            radioColors.value,
            (shape.radioButtonSize / 2).toPx(),
            style = Stroke(strokeWidth)
        )
        // Skips the fill once the radius has animated down to zero, which is the unselected
        // resting state.
        if (dotRadius.value > 0.dp) {
            drawCircle(
                radioColors.value,
                dotRadius.value.toPx(),
                style = Fill
            )
        }
    }
}
