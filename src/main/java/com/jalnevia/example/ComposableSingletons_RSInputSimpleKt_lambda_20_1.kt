package com.jalnevia.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.component.input.RSInput

/**
 * Window body: every input below shares one text state, so typing in any field shows up in all of
 * them. The console checks after the Column run again on each recomposition of this lambda.
 */
internal val rsInputSimpleWindowContent: @Composable FrameWindowScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Created once per composition and kept across recompositions. Starts empty, so every
        // field opens blank.
        val textState = remember { mutableStateOf("") }
        // Only the Material TextField sets this, and nothing ever resets it. After the first edit
        // there, that field stays in its error style for the rest of the session.
        val editorState = remember { mutableStateOf(false) }

        // A plain field with no decoration. The fixed 300 by 40 dp size and green background make
        // its bounds visible for comparison.
        BasicTextField(value = textState.value,
            onValueChange = { value ->
                textState.value = value
            },
            modifier = Modifier
                .height(40.dp)
                .width(300.dp)
                .background(Color.Green)
        )
        // Pins the number input to the top-start corner of its own box.
        Box(contentAlignment = Alignment.TopStart) {
            RSNumberInputSimple()
        }
        RSDigitInputSimple()
        // Material reference for the RSInput variants below. It takes the same label, placeholder
        // and icon slots.
        TextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                editorState.value = true
            },
            label = {
                Text("Label")
            },
            placeholder = {
                Text("PlaceHolder")
            },
            leadingIcon = {
                Text("Leading")
            },
            trailingIcon = {
                Text("Trailing")
            },
            isError = editorState.value,
        )

        // 100 dp tall with a 5 dp corner radius. It shows every slot, including the supporting
        // text.
        RSInput(value = textState.value,
            onValueChange = { value ->
                textState.value = value
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            label = {
                Text("Label")
            },
            placeholder = {
                Text("PlaceHolder")
            },
            leadingIcon = {
                Text("Leading")
            },
            trailingIcon = {
                Text("Trailing")
            },
            supportingText = {
                Text("Supporting")
            },
            shape = RoundedCornerShape(5.dp)
        )


        // At only 24 dp tall, the label, icons and supporting text are squeezed. It is forced into
        // the error state, and 30 is a percent corner radius.
        RSInput(value = textState.value,
            onValueChange = { value ->
                textState.value = value
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            label = {
                Text("Label")
            },
            placeholder = {
                Text("PlaceHolder")
            },
            leadingIcon = {
                Text("Leading")
            },
            trailingIcon = {
                Text("Trailing")
            },
            supportingText = {
                Text("Supporting")
            },
            isError = true,
            shape = RoundedCornerShape(30)
        )
    }

    // Console checks printed on every composition of the window content
    val rt = "-1.5".toDouble()

    var cc =
        rt > Double.MIN_VALUE || rt < Double.MAX_VALUE
    println(cc)


    val aa = 2
    val ee = aa.coerceAtLeast(3)
    println(ee)
}
