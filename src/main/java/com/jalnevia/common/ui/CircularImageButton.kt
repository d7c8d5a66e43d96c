/*
 * Draws a round button filled with an image. A Material Button of the given size is shaped as a
 * circle with no inner padding. Inside it, an Image fills the button, is clipped to the same
 * circle and is cropped to cover it. Clicks go to onClick.
 */
package com.jalnevia.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularImageButton(
    size: Dp,
    imagePainter: Painter,
    onClick: ()->Unit,
    contentDescription: String? = null,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(size),
        shape = CircleShape, // 设置按钮形状为圆形
        contentPadding = PaddingValues(0.dp) // 确保图片能填满按钮
    ) {
        Image(
            painter = imagePainter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize().clip(CircleShape),
            contentScale = ContentScale.Crop // 确保图片等比缩放
        )
    }
}
