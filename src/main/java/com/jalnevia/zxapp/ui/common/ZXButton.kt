/*
 * Defines themed buttons that all delegate to RSButton with the theme's small shape, 5dp
 * horizontal and 0dp vertical content padding, and a fixed colour set. The green variants use a
 * solid green fill with white text. The white and icon variants add a 1dp light grey border and
 * grey text. The "Standard" variants wrap the button in a Box of fixed size, while the others take
 * a caller-supplied modifier. Each button's content comes from a private helper that renders its
 * text with ButtonTextStyle.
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
 * The default modifier is fillMaxSize, so the button takes whatever bounds its parent allows. A
 * caller-supplied modifier replaces that default rather than adding to it, so it must set the size
 * itself.
 */
@Composable
fun ZXButtonGreen(
    text: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier.fillMaxSize()
) {
    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(5.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            Color(104, 204, 137),
            Color.White,
            disabledContentColor = Color.White
        ),
        content = {
            ZXButtonGreenContent(text = text)
        })
}

@Composable
fun ZXButtonWhite(
    text: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier.fillMaxSize()
) {
    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, Color(231, 231, 231)),
        contentPadding = PaddingValues(5.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            Color.White,
            Color(102, 102, 102),
            Color.White,
            Color(204, 204, 204)
        ),
        content = {
            ZXButtonWhiteContent(text = text)
        })
}

/**
 * Uses the same colours and border as ZXButtonWhite and differs only in its content. It passes
 * enabled down so the icon tint can follow the button's state.
 */
@Composable
fun ZXButtonIcon(
    painter: Painter, text: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier.fillMaxSize()
) {
    RSButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, Color(231, 231, 231)),
        contentPadding = PaddingValues(5.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            Color.White,
            Color(102, 102, 102),
            Color.White,
            Color(204, 204, 204)
        ),
        content = {
            ZXButtonIconContent(enabled = enabled, painter = painter, text = text)
        })

}

@Composable
fun ZXStandardButtonGreen(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // The Box fixes the size at 56x25dp and the inner fillMaxSize fills exactly that. These
    // Standard variants take no modifier, so callers cannot resize them. ZXStandardButtonWhite
    // differs only by being 66dp wide.
    Box(modifier = Modifier.width(56.dp).height(25.dp)) {
        RSButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            contentPadding = PaddingValues(5.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(
                Color(104, 204, 137),
                Color.White,
                disabledContentColor = Color.White
            ),
            content = {
                ZXStandardButtonGreenContent(text = text)
            })
    }
}

@Composable
fun ZXStandardButtonWhite(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    Box(modifier = Modifier.width(66.dp).height(25.dp)) {
        RSButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            border = BorderStroke(1.dp, Color(231, 231, 231)),
            contentPadding = PaddingValues(5.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(
                Color.White,
                Color(102, 102, 102),
                Color.White,
                Color(204, 204, 204)
            ),
            content = {
                ZXStandardButtonWhiteContent(text = text)
            })
    }
}

/**
 * The four text helpers are identical. Changing ButtonTextStyle restyles every button at once.
 */
@Composable
private fun ZXButtonGreenContent(text: String) = Text(text = text, style = ButtonTextStyle)

@Composable
private fun ZXButtonWhiteContent(text: String) = Text(text = text, style = ButtonTextStyle)

@Composable
private fun ZXStandardButtonGreenContent(text: String) = Text(text = text, style = ButtonTextStyle)

@Composable
private fun ZXStandardButtonWhiteContent(text: String) = Text(text = text, style = ButtonTextStyle)

/**
 * A 15dp icon, green when enabled and light grey when not, 5dp before the text.
 */
@Composable
private fun ZXButtonIconContent(enabled: Boolean, painter: Painter, text: String) {
    // contentDescription is null, so accessibility services skip the icon and rely on the adjacent
    // text as the button's label.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(15.dp),
        tint = if (enabled) Color(104, 204, 137) else Color(204, 204, 204)
    )
    Spacer(modifier = Modifier.width(5.dp))
    Text(text = text, style = ButtonTextStyle)
}
