/*
 * Lays out an input's parts in one row: an optional label at the left, then an input box whose
 * inner field fills the width its unit leaves, with optional icons and a hint placed over it.
 * RSInputLayout emits the parts tagged with layout ids and hands measuring to a remembered
 * RSInputMeasurePolicy. The helpers below read those ids, count absent parts as zero size, and
 * compute the total width, the total height and each part's position.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Where an input is: focused, or unfocused with or without text.
 */
internal enum class InputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}

/**
 * Gives [content] a content colour and, when set, a text style.
 */
@Composable
internal fun Decoration(
    contentColor: Color,
    typography: TextStyle? = null,
    content: @Composable () -> Unit
) {
    // The colour is provided for all of content. The text style is added only when typography is
    // non-null; otherwise the surrounding style stays in effect.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        if (typography != null) ProvideTextStyle(typography, content) else content()
    }
}

/**
 * The parts of an input side by side: the label on the left, then the input box ([inputShape])
 * holding the leading icon, the text with its hint, the trailing icon and the unit.
 */
@Composable
internal fun RSInputLayout(
    modifier: Modifier,
    inputShape: Modifier,
    innerTextField: @Composable () -> Unit,
    placeholder: @Composable ((Modifier) -> Unit)?,
    label: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    unit: @Composable () -> Unit,
    singleLine: Boolean,
    labelProgress: Float,
    contentPadding: PaddingValues
) {
    // The policy is rebuilt only when one of these three keys changes. Otherwise the same instance
    // is reused across recompositions.
    val measurePolicy = remember(singleLine, labelProgress, contentPadding) {
        RSInputMeasurePolicy(singleLine, labelProgress, contentPadding)
    }
    Layout(
        content = {
            if (label != null) {
                // Optional parts are emitted only when given, so there are one to five children.
                // They are told apart by these ids, which getLayoutId reads back, not by their
                // position.
                Box(Modifier.layoutId("Label")) { label() }
            }
            Row(
                Modifier.layoutId("TextField").then(inputShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the inner field all the width the unit does not take.
                // fillMaxHeight with CenterStart keeps short text centred vertically at the start.
                Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
                unit()
            }
            if (leadingIcon != null) {
                Box(Modifier.layoutId("Leading")) { leadingIcon() }
            }
            if (trailingIcon != null) {
                Box(Modifier.layoutId("Trailing")) { trailingIcon() }
            }
            if (placeholder != null) {
                // The hint receives the id modifier and must apply it itself, or it cannot be
                // found by id.
                placeholder(Modifier.layoutId("Hint"))
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

internal fun getLayoutId(measurable: IntrinsicMeasurable): Any? = (measurable.parentData as? LayoutIdParentData)?.layoutId

internal fun widthOrZero(placeable: Placeable?) = placeable?.width ?: 0

internal fun heightOrZero(placeable: Placeable?) = placeable?.height ?: 0

/**
 * A child measured with these constraints is forced to zero width and zero height.
 */
internal fun getZeroConstraints() = Constraints(0, 0, 0, 0)

/**
 * The label beside the input box, which is at least as wide as its text or its hint with the
 * icons.
 */
internal fun calculateWidth(
    leadingWidth: Int,
    trailingWidth: Int,
    textFieldWidth: Int,
    labelWidth: Int,
    hintWidth: Int,
    constraints: Constraints
): Int {
    // Example: label 60, text 100, leading 20, hint 50 and trailing 20 give middle = max(100, 90)
    // = 100 and a width of 160. With minWidth 200, the width is 200.
    val middle = max(textFieldWidth, leadingWidth + hintWidth + trailingWidth)
    return max(labelWidth + middle, constraints.minWidth)
}

/**
 * The tallest part plus the vertical padding.
 */
internal fun calculateHeight(
    textFieldHeight: Int,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    hintHeight: Int,
    constraints: Constraints,
    density: Float,
    paddingValues: PaddingValues
): Int {
    // The padding is in dp and is converted to pixels here: top 4.dp plus bottom 4.dp at density
    // 2.5 is 20px. With RSInputDecorationBox's default padding, which is horizontal only, this is
    // 0.
    val padding = ((paddingValues.calculateTopPadding() + paddingValues.calculateBottomPadding()).value * density).roundToInt()
    val tallest = maxOf(textFieldHeight, labelHeight, leadingHeight, trailingHeight, hintHeight)
    return max(tallest + padding, constraints.minHeight)
}

/**
 * Places every part centred in the height: the label at the left edge, the input box after it,
 * the leading icon at its start, the trailing icon at the right edge and the hint after the
 * leading icon.
 */
internal fun Placeable.PlacementScope.placeWithLabel(
    width: Int,
    height: Int,
    labelPlaceable: Placeable?,
    leadingPlaceable: Placeable?,
    trailingPlaceable: Placeable?,
    textfieldPlaceable: Placeable,
    hintPlaceable: Placeable?,
    singleLine: Boolean,
    topPadding: Int,
    animationProgress: Float,
    density: Float
) {
    // Single-line parts are centred with integer division: a height of 41 and a 20px part give y =
    // 10. Multi-line parts are pinned to topPadding instead.
    fun centre(p: Placeable) = if (singleLine) (height - p.height) / 2 else topPadding
    val labelWidth = widthOrZero(labelPlaceable)
    labelPlaceable?.placeRelative(0, centre(labelPlaceable))
    textfieldPlaceable.placeRelative(labelWidth, centre(textfieldPlaceable))
    // Icons are always centred vertically, even in multi-line mode.
    leadingPlaceable?.placeRelative(labelWidth, (height - leadingPlaceable.height) / 2)
    // The trailing icon aligns to the right edge of the whole layout, not to a measured end of the
    // input box.
    trailingPlaceable?.placeRelative(width - trailingPlaceable.width, (height - trailingPlaceable.height) / 2)
    // The hint's x is labelWidth plus the leading icon's width, for example 60 + 20 = 80. With no
    // leading icon, the hint sits at the input box's start.
    hintPlaceable?.placeRelative(labelWidth + widthOrZero(leadingPlaceable), centre(hintPlaceable))
}
