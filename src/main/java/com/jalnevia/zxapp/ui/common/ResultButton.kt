/*
 * Provides Compose buttons for result screens in two color schemes: a filled blue one and a white
 * one with a light gray 1 dp border. Each is built by passing RSButton a small shape, 5 dp
 * horizontal and 0 dp vertical content padding, and a ButtonDefaults color set. The first three
 * take their size from the parent through fillMaxSize. The two Standard variants wrap the same
 * button in a Box fixed at 56 by 25 dp. Labels use the shared ButtonTextStyle, and the icon
 * variant adds a tinted 15 dp icon before the label.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.jalnevia.component.button.RSButton

/**
 * Filled blue button whose modifier the caller can replace; by default it stretches to fill
 * whatever bounds the parent gives it.
 */
@Composable
fun ResultButtonBlue(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // Only the enabled background is set, so a disabled button falls back to the ButtonDefaults
    // disabled background while its label stays white; the Color arguments are 0 to 255 RGB
    // components.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color(64, 158, 255),
        contentColor = Color.White,
        disabledContentColor = Color.White
    )

    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
        colors = buttonColors
    ) {
        Text(text = text, style = ButtonTextStyle)
    }
}

/**
 * White counterpart of the blue button with the same parameters, so a pair of actions can use one
 * of each.
 */
@Composable
fun ResultButtonWhite(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // When disabled, the white background is kept and only the label is dimmed, from gray 102 to
    // the lighter gray 204.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color(102, 102, 102),
        disabledBackgroundColor = Color.White,
        disabledContentColor = Color(204, 204, 204)
    )

    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        // 注意设计图上有浅灰色的边框
        border = BorderStroke(1.dp, Color(231, 231, 231)),

        contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
        colors = buttonColors
    ) {
        Text(text = text, style = ButtonTextStyle)
    }
}

/**
 * Bordered white button with an icon ahead of the label; it has no modifier parameter, so it
 * always fills its parent.
 */
@Composable
fun ResultButtonIcon(
    painter: Painter,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color(102, 102, 102),
        disabledBackgroundColor = Color.White,
        disabledContentColor = Color(204, 204, 204)
    )

    RSButton(
        onClick = onClick,
        modifier = Modifier.fillMaxSize(),
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        // 注意设计图上有浅灰色的边框
        border = BorderStroke(1.dp, Color(231, 231, 231)),

        contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
        colors = buttonColors
    ) {
        // The tint is chosen by hand because an explicit tint replaces the content color. It is
        // the blue accent when enabled and gray 204 when disabled, the same gray as the disabled
        // label, so the icon and text dim together.
        val iconColor = if (enabled) {
            Color(64, 158, 255)
        } else {
            Color(204, 204, 204)
        }
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = iconColor
        )
        // A 5 dp gap after the 15 dp icon means 20 dp of the row is used before the text starts.
        Spacer(modifier = Modifier.width(5.dp))
        Text(text = text, style = ButtonTextStyle)
    }
}

// ***** 规格设计样式的按钮 *****

@Composable
fun ResultStandardButtonBlue(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The fixed 56 by 25 dp box sets the spec size, and the inner button's fillMaxSize fills
    // exactly this box rather than the caller's parent; the colors match ResultButtonBlue.
    Box(
        modifier = Modifier
            .width(56.dp)
            .height(25.dp)
    ) {
        RSButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(64, 158, 255),
                contentColor = Color.White,
                disabledContentColor = Color.White
            )
        ) {
            Text(text = text, style = ButtonTextStyle)
        }
    }
}

@Composable
fun ResultStandardButtonWhite(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Same fixed box as the blue spec button, holding a button styled like ResultButtonWhite.
    Box(
        modifier = Modifier
            .width(56.dp)
            .height(25.dp)
    ) {
        RSButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            border = BorderStroke(1.dp, Color(231, 231, 231)),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = Color(102, 102, 102),
                disabledBackgroundColor = Color.White,
                disabledContentColor = Color(204, 204, 204)
            )
        ) {
            Text(text = text, style = ButtonTextStyle)
        }
    }
}
