/*
 * Sample composables that call each RS button wrapper with fixed arguments, where every click
 * prints a line to standard output. The plain, text and outlined samples share the same shape and
 * padding, and the first two also share a red border. The icon button sample stacks four buttons
 * that get their content in four ways: a content slot, a vector, a bitmap and a painter. The
 * toggle sample keeps its checked flag in remembered state, which the callback writes and the icon
 * choice reads. Two objects expose the same "click this" row label as a static field.
 */
package com.jalnevia.example

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.unit.dp

import com.jalnevia.component.button.RSButton
import com.jalnevia.component.button.RSIconButton
import com.jalnevia.component.button.RSIconToggleButton
import com.jalnevia.component.button.RSOutlinedButton
import com.jalnevia.component.button.RSTextButton
import com.jalnevia.component.icon.RSIcon
import androidx.compose.foundation.layout.RowScope

/**
 * button
 */
@Composable
fun RSButtonSimple(){
    // RoundedCornerShape(30) rounds each corner by 30 percent of the shorter side, so a 40 dp tall
    // button gets 12 dp corners.
    RSButton(
        onClick = { println("click Button event") },
        modifier = Modifier,
        enabled = true,
        shape =  RoundedCornerShape(30),
        border = BorderStroke(1.dp, Color.Red),
        colors = ButtonDefaults.buttonColors(),
        contentPadding = PaddingValues(4.dp)
    ){
        Text("Button")
    }
}

/**
 * TextButton
 */
@Composable
fun RSTextButtonSimple(){
    RSTextButton(
        onClick = { println("click TextButton event") },
        modifier = Modifier,
        enabled = true,
        shape =  RoundedCornerShape(30),
        border = BorderStroke(1.dp, Color.Red),
        colors = ButtonDefaults.textButtonColors(),
        contentPadding = PaddingValues(4.dp)
    ){
        Text("TextButton")
    }
}

/**
 * OutlinedButton
 */
@Composable
fun RSOutlinedButtonSimple(){
    RSOutlinedButton(
        onClick = { println("click OutlinedButton event") },
        modifier = Modifier,
        enabled = true,
        shape =  RoundedCornerShape(30),
        colors = ButtonDefaults.outlinedButtonColors(),
        contentPadding = PaddingValues(4.dp)
    ){
        Text("OutlinedButton")
    }
}

/**
 * IconButton
 */
@Composable
fun RSIconButtonSimple(){
    // The Column stacks the four icon buttons top to bottom and aligns them to the start edge.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        RSIconButton(
            onClick = { println("click icon button") }
        ){
            Text("Icon")
        }
        RSIconButton(
            onClick = { println("imageVector") },
            imageVector = Icons.Default.Add
        )
        RSIconButton(
            onClick = { println("bitmap") },
            imageBitmap = ImageBitmap(24, 12, ImageBitmapConfig.Rgb565, false, ColorSpaces.Bt2020)
        )
        RSIconButton(
            onClick = { println("painter") },
            painter = BrushPainter(SolidColor(Color.Blue))
        )
    }
}

/**
 * IconToggleButton
 */
@Composable
fun RSIconToggleButtonSimple(){
    // Without remember, each recomposition would create fresh state set to false, and the toggle
    // would never stay checked.
    val isChecked = remember { mutableStateOf(false) }
    RSIconToggleButton(
        checked = isChecked.value,
        onCheckedChange = {
            isChecked.value = it
            println("click IconToggle button")
        },
    ){
        // A checked state shows CheckCircle and an unchecked one shows Clear, so the icon follows
        // the value that onCheckedChange stored.
        RSIcon(
            icon = if(isChecked.value) Icons.Default.CheckCircle else Icons.Default.Clear,
            contentDescription = "IconToggle"
        )
    }
}

@Suppress("ktlint")
object FirstClickThisButtonLabel {
    @JvmField
    val label: @Composable RowScope.() -> Unit = { Text("click this") }
}

@Suppress("ktlint")
object SecondClickThisButtonLabel {
    @JvmField
    val label: @Composable RowScope.() -> Unit = { Text("click this") }
}
