/*
 * Builds a two-pane color editor: a picker on the left, and four numeric inputs for red, green,
 * blue and alpha on the right with a preview strip under them. Two remembered states sit side by
 * side. A Color drives the picker and the preview, and a ClassicState holds the channel values
 * shown in the inputs. A picker change copies every channel into ClassicState and reports the
 * color to the caller, while an input edit writes one channel and rebuilds the Color from
 * ClassicState. Both states start over when initialColor changes.
 */
package com.jalnevia.component.selector.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.godaddy.android.colorpicker.ClassicColorPicker
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.component.selector.color.state.ClassicState

@Composable
fun RSClassicColorSelector(
    initialColor: Color,
    modifier: Modifier,
    onColorChange: (color: Color) -> Unit
) {
    // The inputs read their channel values from this object, and its fields are changed in place
    // rather than by replacing it.
    var classicState: ClassicState by remember(initialColor) {
        mutableStateOf(ClassicState(initialColor))
    }
    // The picker and the preview draw from this value, so writing it is what makes them recompose
    // after an input edit.
    var colorState: Color by remember(initialColor) {
        mutableStateOf(initialColor)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pane takes half the row width and 90% of its height.
        Box(
            modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight(0.9f),
            contentAlignment = Alignment.TopStart
        ) {
            ClassicColorPicker(
                modifier = Modifier.fillMaxSize(),
                color = colorState,
                onColorChanged = {
                    colorState = it.toColor()
                    classicState.red = colorState.red
                    classicState.blue = colorState.blue
                    classicState.green = colorState.green
                    classicState.alpha = colorState.alpha
                    onColorChange(colorState)
                }
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight(0.9f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each input accepts only values from 0.0 to 1.0, the range Compose Color channels
            // use. An accepted value sets one channel and rebuilds colorState from
            // classicState.color, and onColorChange is not called on this path.
            RSFloatInput(
                value = classicState.red,
                isValid = { it in 0.0..1.0 },
                onChange = {
                    classicState.red = it
                    colorState = classicState.color
                },
                modifier = Modifier.height(20.dp).fillMaxWidth()
            )
            RSFloatInput(
                value = classicState.green,
                isValid = { it in 0.0..1.0 },
                onChange = {
                    classicState.green = it
                    colorState = classicState.color
                },
                modifier = Modifier.height(20.dp).fillMaxWidth()
            )
            RSFloatInput(
                value = classicState.blue,
                isValid = { it in 0.0..1.0 },
                onChange = {
                    classicState.blue = it
                    colorState = classicState.color
                },
                modifier = Modifier.height(20.dp).fillMaxWidth()
            )
            RSFloatInput(
                value = classicState.alpha,
                isValid = { it in 0.0..1.0 },
                onChange = {
                    classicState.alpha = it
                    colorState = classicState.color
                },
                modifier = Modifier.height(20.dp).fillMaxWidth()
            )
            // Because this strip is filled with colorState, it shows edits from both the picker
            // and the inputs.
            Box(modifier = Modifier.height(20.dp).fillMaxWidth().background(colorState))
        }
    }
}

/**
 * This desktop entry point opens an empty window titled "test" and exits the application when that
 * window is closed.
 */
fun main() = application {
    Window(
        onCloseRequest = ::exitApplication,
        title = "test"
    ) {

    }
}
