/*
 * Colour picker dialog body. A 60 by 20 grid of colours is generated once from the picker and
 * drawn on a canvas, and a tap copies the colour of the cell under it into the local selection.
 * The OK button moves the selection to the front of the picker's colour history, trims the history
 * to historyNum and hands the colour to onPositiveClick. The history is shown as two rows of small
 * swatches, and clicking a swatch also sets the selection.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

/**
 * These two constants drive generation, drawing and tap mapping alike, so the three always agree
 * on the grid.
 */
private const val paletteColumns = 60
private const val paletteRows = 20

/**
 * The colour picker's body: the gradient palette of [ColorPickerDialog.generateGradientColors], the
 * colours picked before (newest first), a preview of the current choice and the button that hands
 * it to onPositiveClick and puts it at the front of the history.
 */
@Composable
fun ColorPickerDialogContent(picker: ColorPickerDialog, colorValue: Color, onPositiveClick: (Color) -> Unit) {
    // Seeded from colorValue on first composition only, so a later colorValue does not reset the
    // choice.
    val selected = remember { mutableStateOf(colorValue) }
    // Remembered without a key, so the 1200 colours are generated once while this content stays
    // composed.
    val palette = remember { picker.generateGradientColors(paletteColumns * paletteRows, paletteColumns, paletteRows) }
    Column(modifier = Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Canvas(modifier = Modifier.size(300.dp, 150.dp).pointerInput(palette) {
                detectTapGestures { pos ->
                    val col = (pos.x / size.width * paletteColumns).toInt().coerceIn(0, paletteColumns - 1)
                    val row = (pos.y / size.height * paletteRows).toInt().coerceIn(0, paletteRows - 1)
                    // The index is row-major, matching how the cells are placed when drawn.
                    selected.value = palette[row * paletteColumns + col]
                }
            }) {
                // The canvas is split evenly into cells, so the grid fills it whatever its pixel
                // size.
                val cell = Size(size.width / paletteColumns, size.height / paletteRows)
                palette.forEachIndexed { i, color ->
                    drawRect(color, Offset((i % paletteColumns) * cell.width, (i / paletteColumns) * cell.height), cell)
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(modifier = Modifier.size(60.dp, 40.dp).background(selected.value).border(1.dp, Color.Gray))
                ZXStandardButtonGreen(LocalZhiXingStrings.current.ok, {
                    // Removing the colour first keeps each colour in the history once, so picking
                    // an older colour again moves it to the front.
                    picker.colorHistory.remove(selected.value)
                    picker.colorHistory.add(0, selected.value)
                    // Drops entries from the end, which holds the oldest colours, until the list
                    // fits historyNum.
                    while (picker.colorHistory.size > picker.historyNum) picker.colorHistory.removeLast()
                    onPositiveClick(selected.value)
                })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            // The first row holds the newest historyNum / 2 colours, for example 10 of 20, and the
            // second row holds the rest.
            picker.colorHistory.take(picker.historyNum / 2).forEach { color ->
                Box(modifier = Modifier.size(10.dp).background(color).border(1.dp, Color.LightGray).clickable { selected.value = color })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            picker.colorHistory.drop(picker.historyNum / 2).forEach { color ->
                Box(modifier = Modifier.size(10.dp).background(color).border(1.dp, Color.LightGray).clickable { selected.value = color })
            }
        }
    }
}
