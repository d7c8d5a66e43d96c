/*
 * Wraps Material buttons with the library's defaults: filled, text, outlined, icon and icon toggle
 * buttons. It also offers ready-made forms that fill the slot with an RSLabel or an Icon. Every
 * wrapper forwards its arguments to the Material composable and keeps no state of its own. The
 * overloads of RSTextButton and RSIconButton are told apart by their parameters: a trailing
 * content lambda, a label string, or an ImageVector, ImageBitmap or Painter.
 */
package com.jalnevia.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel

/**
 * The library's filled button.
 */
@Composable
fun RSButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Arguments go by position, so this order must match Material's Button parameter list exactly.
    Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)
}

/**
 * A confirm button: the library's button with the word "confirm" of the current language.
 */
@Composable
fun RSConfirmButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Uses 4dp corners and 12dp by 4dp padding in place of the theme shape and default padding.
    // Other parameters keep RSButton's defaults.
    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    ) {
        // The word comes from LocalRsGuiStrings, so it follows the language provided above, or the
        // Chinese set when none is provided.
        RSLabel(text = LocalRsGuiStrings.current.confirm, fontSize = 12.sp)
    }
}

/**
 * The library's text button (no background, optional border).
 */
@Composable
fun RSTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Only the first three arguments go by position. The rest are named so that TextButton's
    // interactionSource and elevation stay at their defaults.
    TextButton(onClick, modifier, enabled, shape = shape, border = border, colors = colors, contentPadding = contentPadding, content = content)
}

/**
 * A text button that shows [label].
 */
@Composable
fun RSTextButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Fills the content slot with a 12sp label and leaves shape, colours and padding at
    // RSTextButton's defaults.
    RSTextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        RSLabel(text = label, fontSize = 12.sp)
    }
}

/**
 * The library's outlined button.
 */
@Composable
fun RSOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // As with the text button, naming the later arguments skips interactionSource and elevation.
    OutlinedButton(onClick, modifier, enabled, shape = shape, border = border, colors = colors, contentPadding = contentPadding, content = content)
}

/**
 * The library's icon button with its own content.
 */
@Composable
fun RSIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // content is named because IconButton's interactionSource sits between enabled and content.
    IconButton(onClick, modifier, enabled, content = content)
}

/**
 * An icon button that shows [imageVector].
 */
@Composable
fun RSIconButton(
    onClick: () -> Unit,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The three drawing overloads delegate to the content version, so size and click handling come
    // from IconButton.
    RSIconButton(onClick, modifier, enabled) {
        // Only this overload passes a tint, LocalContentColor.current. The bitmap and painter
        // overloads leave Icon's own default tint.
        Icon(imageVector, contentDescription, tint = LocalContentColor.current)
    }
}

/**
 * An icon button that shows [imageBitmap].
 */
@Composable
fun RSIconButton(
    onClick: () -> Unit,
    imageBitmap: ImageBitmap,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    RSIconButton(onClick, modifier, enabled) {
        Icon(imageBitmap, contentDescription)
    }
}

/**
 * An icon button that shows [painter].
 */
@Composable
fun RSIconButton(
    onClick: () -> Unit,
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    RSIconButton(onClick, modifier, enabled) {
        Icon(painter, contentDescription)
    }
}

/**
 * The library's icon toggle button.
 */
@Composable
fun RSIconToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // Follows the same positional pattern as IconButton, with content named to skip
    // interactionSource.
    IconToggleButton(checked, onCheckedChange, modifier, enabled, content = content)
}
