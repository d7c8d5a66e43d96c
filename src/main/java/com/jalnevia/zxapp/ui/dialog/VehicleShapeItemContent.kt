/*
 * Draws one cell of a lazy grid of vehicle shapes: the string at the given index picks an image
 * resource and a label, and clicking the cell writes that string into shared state, which also
 * decides which cell is highlighted.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalnevia.component.label.RSLabel

/**
 * The selected-model state is shared by every cell, so only the cell whose item equals its value
 * shows the highlight.
 */
class VehicleShapeItemContent(
    private val items: List<String>,
    private val selected3DModel: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items, or the list lookup throws.
        val it = items[index]
        val shapeModifier = Modifier
            .height(150.dp)
            .background(
                color = if (selected3DModel.value == it) Color(217, 236, 255) else Color.White
            )
            .clickable { selected3DModel.value = it }
        // Two items map to fixed files; any other item becomes the file name, so "A" loads
        // "Vehicle/A.png".
        val path = when (it) {
            "隐藏" -> "Vehicle/Hide.png"
            "<形状>" -> "Vehicle/Shape.png"
            else -> "Vehicle/${it}.png"
        }
        // The resource stream is closed once the bitmap is decoded
        val image = BitmapPainter(useResource(path) { loadImageBitmap(it) })
        Box(shapeModifier, contentAlignment = Alignment.TopStart) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                Image(painter = image, contentDescription = "")
            }
            // The label is drawn after the image, so it sits on top of it at the bottom of the
            // cell.
            RSLabel(it, modifier = Modifier.align(Alignment.BottomCenter), textAlign = TextAlign.Center)
        }
    }
}
