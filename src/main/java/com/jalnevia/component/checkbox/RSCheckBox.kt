/*
 * Draws a custom animated checkbox in Jetpack Compose, either alone or next to a text label.
 * Callers pass the state in and get a callback on click; the checkbox holds no state of its own,
 * so it only changes when the caller recomposes it with a new value. The Boolean entry points turn
 * `checked` into a ToggleableState. RSCheckBox forwards to RSTriStateCheckbox, while the two label
 * variants build their own clickable Row. Every path ends in CheckboxImpl, which animates two
 * fractions from a Transition over the state and paints the box with drawBox, then the mark with
 * drawCheck.
 */
package com.jalnevia.component.checkbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import androidx.compose.ui.util.lerp
import androidx.compose.material.minimumInteractiveComponentSize
import kotlin.math.floor
import kotlin.math.max

private const val BoxInDuration = 50
/**
 * Used as a delay, not a length: when the state turns Off, both fractions jump to their Off values
 * only after this many milliseconds.
 */
private const val BoxOutDuration = 100
/**
 * Length of the tween that draws the check in from Off and of the check-to-dash morph between On
 * and Indeterminate.
 */
private const val CheckAnimationDuration = 100

@Composable
fun RSCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape:RsCheckBoxShape = RsCheckBoxShapeDefaults.shape(),
    colors: RSCheckboxColors = RSCheckBoxColorsDefaults.colors(Color(54,98,236), Color.Black.copy(0.6f),Color.White,)
) {
    // ToggleableState(Boolean) maps true to On and false to Off, so this entry point never shows
    // Indeterminate.
    val toggleableState = ToggleableState(checked)

    RSTriStateCheckbox(
        toggleableState,
        onClick = if (onCheckedChange != null) { { onCheckedChange(!checked) } } else null,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )
}

@Composable
fun RSTriStateCheckbox(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape:RsCheckBoxShape = RsCheckBoxShapeDefaults.shape(),
    colors: RSCheckboxColors = RSCheckBoxColorsDefaults.colors(Color(54,98,236), Color.Black.copy(0.6f),Color.White,Color.Gray.copy(0.6f))
) {
    // Without a click handler no toggle semantics, ripple or Checkbox role are attached, so the
    // box is display-only.
    val toggleableModifier =
        if (onClick != null) {
            Modifier.triStateToggleable(
                state = state,
                onClick = onClick,
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                role = Role.Checkbox
            )
        } else {
            Modifier
        }

    CheckboxImpl(
        enabled = enabled,
        state = state,
        modifier = modifier
            .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
            .then(toggleableModifier),
        shape = shape,
        colors = colors
    )
}

@Composable
fun RSTriStateCheckBoxWithLabel(
    modifier: Modifier = Modifier,
    text: String,
    state: ToggleableState,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    labelColors: RsLabelColors = RSLabelColorsDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape:RsCheckBoxShape = RsCheckBoxShapeDefaults.noPaddingShape(),
    checkboxColors: RSCheckboxColors = RSCheckBoxColorsDefaults.colors(Color(54,98,236), Color.Black.copy(0.6f),Color.White,Color.Gray.copy(0.6f)),
    textStyle: TextStyle = LocalTextStyle.current
) {
    val toggleableModifier =
        if (onClick != null) {
            Modifier.triStateToggleable(
                state = state,
                onClick = onClick,
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                role = Role.Checkbox
            )
        } else {
            Modifier
        }
    // Label colour falls back to black when normalColor is Unspecified; it is reassigned below
    // once `enabled` is known.
    var labelcolor = if (labelColors.normalColor == Color.Unspecified) Color.Black else labelColors.normalColor
    // With no explicit disable colour, the label borrows the checkbox border colour for the
    // disabled case at the current state, so text and box dim together.
    val disabledColor = if (labelColors.disableColor == Color.Unspecified) checkboxColors.borderColor(false, state).value else labelColors.disableColor
    labelcolor = if(enabled) labelcolor else disabledColor
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ){
        // The toggle modifier sits on the whole Row rather than on the box, so tapping the label
        // also toggles, and the row forms one Checkbox element for accessibility.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
                .then(toggleableModifier)
                .wrapContentSize(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ){
                // The inner Box only places the checkbox; the shape passed here defaults to
                // noPaddingShape, so the checkbox adds no padding of its own beside the label.
                CheckboxImpl(
                    enabled = enabled,
                    state = state,
                    modifier = Modifier.align(Alignment.Center),
                    shape = shape,
                    colors = checkboxColors
                )
            }
            // Fixed 5dp gap between the box and the text.
            Spacer(modifier = Modifier.width(5.dp))
            RSLabel(
                text,
                modifier = Modifier.alignByBaseline(),
                color = labelcolor,
                fontSize = if (fontSize == TextUnit.Unspecified) 12.sp else fontSize,
                textAlign = TextAlign.Start,
                minLines = 1,
                style = textStyle)
        }


    }
}

@Composable
fun RSCheckBoxWithLabel(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    labelColors: RsLabelColors = RSLabelColorsDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape:RsCheckBoxShape = RsCheckBoxShapeDefaults.noPaddingShape(),
    checkboxColors: RSCheckboxColors = RSCheckBoxColorsDefaults.colors(Color(54,98,236), Color.Black.copy(0.6f),Color.White,Color.Gray.copy(0.6f)),
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Same layout as RSTriStateCheckBoxWithLabel, but driven by a Boolean, so it only moves
    // between Off and On.
    val toggleableState = ToggleableState(checked)
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.triStateToggleable(
                state = toggleableState,
                onClick = { onCheckedChange(!checked) },
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                role = Role.Checkbox
            )
        } else {
            Modifier
        }
    var labelcolor = if (labelColors.normalColor == Color.Unspecified) Color.Black else labelColors.normalColor
    // Uses the converted state, so the fallback disabled label colour follows whether the box is
    // checked.
    val disabledColor = if (labelColors.disableColor == Color.Unspecified) checkboxColors.borderColor(false, toggleableState).value else labelColors.disableColor
    labelcolor = if(enabled) labelcolor else disabledColor

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ){
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .then(if (onCheckedChange != null) Modifier.minimumInteractiveComponentSize() else Modifier)
                .then(toggleableModifier)
                .wrapContentSize(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ){
                CheckboxImpl(
                    enabled = enabled,
                    state = toggleableState,
                    modifier = Modifier.align(Alignment.Center),
                    shape = shape,
                    colors = checkboxColors
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            RSLabel(
                text,
                modifier = Modifier.alignByBaseline(),
                color = labelcolor,
                fontSize = if (fontSize == TextUnit.Unspecified) 12.sp else fontSize,
                textAlign = TextAlign.Start,
                minLines = 1,
                style = textStyle)
        }


    }
}

@Composable
private fun CheckboxImpl(
    enabled: Boolean,
    state: ToggleableState,
    modifier: Modifier,
    shape: RsCheckBoxShape,
    colors: RSCheckboxColors,
) {
    // Each change of `state` starts a segment whose initialState and targetState pick the
    // animation specs below.
    val transition = updateTransition(state)

    val checkDrawFraction by transition.animateFloat(
        transitionSpec = {
            when {
                // Coming from Off, the check is drawn in stroke by stroke over 100 ms.
                initialState == ToggleableState.Off -> tween(CheckAnimationDuration)
                // Going to Off, the check stays whole for BoxOutDuration, then vanishes at once;
                // any other pair (On and Indeterminate) animates with a spring.
                targetState == ToggleableState.Off -> snap(BoxOutDuration)
                else -> spring()
            }
        }
    ) {
        when (it) {
            // On and Indeterminate both draw the full path, so they differ only in the gravitation
            // fraction below.
            ToggleableState.On -> 1f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }
    val checkCenterGravitationShiftFraction by transition.animateFloat(
        transitionSpec = {
            when {
                // From Off the shape jumps straight to its target, so Off→Indeterminate draws a
                // dash in from the start instead of morphing from a check.
                initialState == ToggleableState.Off -> snap()
                // Delayed by the same BoxOutDuration as the draw fraction, so the shape stays
                // fixed until the mark disappears.
                targetState == ToggleableState.Off -> snap(BoxOutDuration)
                else -> tween(durationMillis = CheckAnimationDuration)
            }
        }
    ) {
        when (it) {
            ToggleableState.On -> 0f
            ToggleableState.Off -> 0f
            // 1 pulls every check point to mid-height, turning the tick into a horizontal dash.
            ToggleableState.Indeterminate -> 1f
        }
    }
    // Remembered so the same path and measure objects are reused on every frame instead of being
    // built again in each draw pass.
    val drawingCache = remember { CheckDrawingCache() }
    // Each colour is read through a State delegate, so a change in the returned value redraws the
    // Canvas.
    val checkColor by colors.checkmarkColor(enabled, state)
    val boxColor by colors.boxColor(enabled, state)
    val borderColor by colors.borderColor(enabled, state)
    // requiredSize forces the box to checkboxSize whatever the incoming constraints, and the
    // padding is added outside it; wrapContentSize centres the result when the parent offers more
    // room.
    val boxModifier = modifier
        .wrapContentSize(Alignment.Center)
        .padding(shape.checkboxDefaultPadding)
        .requiredSize(shape.checkboxSize)

    Canvas(modifier = boxModifier) {
        // The stroke is rounded down to whole pixels, e.g. 2.dp at density 2.625 gives 5.25 px and
        // draws at 5 px, so the box and the check use the same integral width.
        val strokeWidthPx = floor(shape.checkboxStrokeWidth.toPx())
        drawBox(
            boxColor = boxColor,
            borderColor = borderColor,
            radius = shape.checkboxRadiusSize.toPx(),
            strokeWidth = strokeWidthPx
        )
        drawCheck(
            checkColor = checkColor,
            checkFraction = checkDrawFraction,
            crossCenterGravitation = checkCenterGravitationShiftFraction,
            strokeWidthPx = strokeWidthPx,
            drawingCache = drawingCache
        )
    }
}

// Transition spec for the checkmark's draw fraction in CheckboxImpl.
internal val checkDrawFractionSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Same choices as the inline spec in CheckboxImpl: a tween when leaving Off, a delayed
        // snap when entering Off, a spring between On and Indeterminate.
        initialState == ToggleableState.Off -> tween(durationMillis = CheckAnimationDuration)
        targetState == ToggleableState.Off -> snap(BoxOutDuration)
        else -> spring()
    }
}

// Transition spec for the checkmark's center gravitation shift in CheckboxImpl.
internal val checkCenterGravitationShiftFractionSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        initialState == ToggleableState.Off -> snap()
        // Named form of the delay passed by position in CheckboxImpl, so the shape and the draw
        // fraction switch at the same moment.
        targetState == ToggleableState.Off -> snap(delayMillis = BoxOutDuration)
        else -> tween(durationMillis = CheckAnimationDuration)
    }
}

/**
 * Draw the background box of the checkbox, which is an rounded rectangle stroked with [borderColor]
 * (where the stroke is [strokeWidth]) with fill color of [boxColor].
 */
private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float
) {

    // Half the stroke, because a stroke is centred on its outline and reaches this far to either
    // side.
    val strokeWidthOffset = strokeWidth / 2
    val stroke = Stroke(width = strokeWidth)
    // Only the width is read and used for both sides, so the box is always drawn square.
    val checkboxSize = size.width


    // When fill and border match, one full-size filled rectangle gives the same look as fill plus
    // border.
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(checkboxSize,checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else {
        // The fill is inset by a whole stroke width so it ends where the border's inner edge
        // begins; e.g. a 20 px box with a 2 px stroke fills 16 px from (2,2), and the corner
        // radius shrinks by the stroke width, clamped at 0.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
            cornerRadius = CornerRadius(max(0f, radius - strokeWidth)),
            style = Fill
        )
        // The outline is inset by half a stroke, so the stroke's outer edge lands on the box edge;
        // with 20 px and 2 px it outlines 18 px from (1,1) and the stroke spans 0 to 20.
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(strokeWidthOffset, strokeWidthOffset),
            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - strokeWidthOffset),
            style = stroke
        )
    }
}

/**
 * Draw the check mark with color of [checkColor] and stroke width of [strokeWidthPx].
 * [checkFraction] determines the percentage of the animation to be drawn.
 * [crossCenterGravitation] determines the center of animated check graphic
 */
private fun DrawScope.drawCheck(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache
) {
    // Square caps extend each end of the visible segment by half the stroke width, so the drawn
    // check slightly overshoots its end points.
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
    val checkboxSize = size.width
    // Positions of the check mark points as fractions of the box size
    val checkCrossX = 0.4f
    // Gives the tick's lowest point, below centre.
    val checkCrossY = 0.7f
    val leftX = 0.2f
    val leftY = 0.5f
    val rightX = 0.8f
    val rightY = 0.3f

    // Only the Y values of the ends and the crossing point move, toward 0.5 (the crossing point's
    // X also moves to 0.5), so the ends keep X at 0.2 and 0.8; e.g. at gravitation 0.5 the
    // crossing Y is 0.7 + (0.5 − 0.7)·0.5 = 0.6.
    val gravitatedCheckCrossX = lerp(checkCrossX, 0.5f, crossCenterGravitation)
    val gravitatedCheckCrossY = lerp(checkCrossY, 0.5f, crossCenterGravitation)
    val gravitatedCheckLeftY = lerp(leftY, 0.5f, crossCenterGravitation)
    val gravitatedCheckRightY = lerp(rightY, 0.5f, crossCenterGravitation)
    // The cached path must be cleared, otherwise each frame would add lines to the previous
    // frame's path.
    drawingCache.checkPath.reset()
    drawingCache.checkPath.moveTo(checkboxSize * leftX, checkboxSize * gravitatedCheckLeftY)
    drawingCache.checkPath.lineTo(checkboxSize * gravitatedCheckCrossX, checkboxSize * gravitatedCheckCrossY)
    drawingCache.checkPath.lineTo(checkboxSize * rightX, checkboxSize * gravitatedCheckRightY)
    // Find the length of the created path
    drawingCache.pathMeasure.setPath(drawingCache.checkPath, false)
    // At gravitation 0 the two legs measure about 0.283 and 0.566 of the box size, about 0.849 in
    // all.
    val length = drawingCache.pathMeasure.length

    // create path that will be drawn from the path that has a size of current animation
    drawingCache.pathToDraw.reset()
    // Takes the first checkFraction of the path from its start, so the tick grows from the left
    // end; e.g. at fraction 0.5 about 0.424 of the box size is drawn, the whole short leg plus
    // part of the long one.
    drawingCache.pathMeasure.getSegment(
        0f, length * checkFraction,
        drawingCache.pathToDraw,
        true
    )
    // draw path
    drawPath(path = drawingCache.pathToDraw, color = checkColor, style = stroke)
}
