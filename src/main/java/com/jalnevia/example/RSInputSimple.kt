/*
 * Demonstrates the RS input components in a desktop Compose window. Each demo composable keeps its
 * value in `remember`ed state, passes it to one input, and writes edits back through
 * `onValueChange`. Most demos also put a small button beside the input that overwrites the same
 * state. `main` stacks every demo in one `Column` inside `RippleSurface`. A separate
 * window-content lambda puts `BasicTextField`, `TextField` and two `RSInput`s over one shared text
 * state, so typing in any of them updates them all.
 */
package com.jalnevia.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.application

import com.jalnevia.component.button.RSButton
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.input.RSDateInput
import com.jalnevia.component.input.RSDateTimeInput
import com.jalnevia.component.input.RSDigitInput
import com.jalnevia.component.input.RSDoubleInput
import com.jalnevia.component.input.RSMultipleSelect
import com.jalnevia.component.input.RSSelect
import com.jalnevia.component.input.RSTextInput
import com.jalnevia.component.input.RSTextarea
import com.jalnevia.component.input.RSTimeInput

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.TextField
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.component.input.RSInput
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window

@Composable
fun RSTextInputSimple() {
    // The remembered state survives recomposition, so the field starts at "xx" only on first
    // composition and then shows whatever was last typed.
    val state = remember { mutableStateOf("xx") }
    Box(Modifier.height(30.dp).fillMaxWidth()){
        RSTextInput(
            value = state.value,
            onValueChange = { state.value = it }
        )
    }

}

@Composable
fun RSNumberInputSimple() {
    val state = remember { mutableStateOf(1.5) }
    // This runs on each recomposition of the function, not only on edits, so the console shows the
    // current value every time the row is redrawn.
    println(state.value.toString())
    Row(
        Modifier.height(30.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inside the `Row`, `weight(1f)` makes the input take whatever width remains after the
        // fixed 30.dp box to its right.
        RSDoubleInput(state.value,
            onValueChange = {
                state.value = it
                println(state.value)
            }, modifier = Modifier.fillMaxWidth(0.8f).weight(1f))
        Box(Modifier.fillMaxHeight().width(30.dp)) {
            // Clicking sets the state to 2.0, and the input recomposes with that value, replacing
            // anything typed.
            RSButton(onClick = { state.value = 2.0 }) {
                // The icon is drawn with content color `Color6`, body2 text style and content
                // alpha 0.7 from `Decoration`, and is also passed `Color6` directly.
                Decoration(
                    Color6,
                    style = MaterialTheme.typography.body2,
                    emphasis = 0.7f
                )
                {
                    RSIcon(
                        size = 18.dp,
                        iconSource = "icons/actions/delete.svg",
                        contentDescription = "deleteTooltip",
                        color = Color6,
                        modifier = Modifier.padding(3.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun RSDigitInputSimple() {
    val state = remember { mutableStateOf(2) }
    Row(
        Modifier.height(30.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The `"m"` label is passed straight through; the state holds an `Int` starting at 2, and
        // the button sets it to 3.
        RSDigitInput(
            state.value,
            onValueChange = { state.value = it },
            label = "m",
            modifier = Modifier.fillMaxWidth(0.8f).weight(1f)
        )
        Box(Modifier.fillMaxHeight().width(30.dp)) {
            Button(onClick = { state.value = 3 }) { Text("Click") }
        }
    }

}

@Composable
fun RSDateInputSimple() {
    // `LocalDate.now()` is read only when the state is first created, so the date does not advance
    // on later recompositions.
    val state = remember { mutableStateOf(LocalDate.now()) }
    Row(
        Modifier.height(30.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RSDateInput(
            state.value,
            onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(0.8f).weight(1f)
        )
        Box(Modifier.fillMaxHeight().width(30.dp)){
            // Pressing the button sets the state to `LocalDate.MIN`, the smallest date the type
            // can hold.
            Button(onClick = { state.value = LocalDate.MIN }) { Text("Click") }
        }
    }

}
@Composable
fun RSDateTimeInputSimple() {
    val state = remember { mutableStateOf(LocalDateTime.now()) }
    Row(
        Modifier.height(30.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RSDateTimeInput(
            state.value, onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(0.8f).weight(1f)
        )
        Box(Modifier.fillMaxHeight().width(30.dp)){
            // As in the date demo, the button writes the type's minimum value, here
            // `LocalDateTime.MIN`, into the shared state.
            Button(onClick = { state.value = LocalDateTime.MIN }) { Text("Click") }
        }
    }
}

@Composable
fun RSTimeInputSimple() {
    val state = remember { mutableStateOf(LocalTime.now()) }
    Row(
        Modifier.height(30.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RSTimeInput(
            state.value, onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(0.8f).weight(1f)
        )
        Box(Modifier.fillMaxHeight().width(30.dp)){
            // `LocalTime.MIN` is midnight, 00:00.
            Button(onClick = { state.value = LocalTime.MIN }) { Text("Click") }
        }
    }
}

@Composable
fun RSTestareaSimple() {
    // The initial text contains a line break, so the textarea opens with two lines.
    val state = remember { mutableStateOf("xx\n xxxxx") }
    // The box takes half the available height and half the width, and the textarea fills that box
    // through `fillMaxSize()`.
    Box(Modifier.fillMaxHeight(0.5f).fillMaxWidth(0.5f)) {

        RSTextarea(state.value,
            onValueChange = { state.value = it }, modifier = Modifier.fillMaxSize())
    }
}

@Composable
fun RSSelectSimple() {
    val list =
        listOf(
            "Rainbow",
            "Rainbow 2",
            "yellow->red",
            "blue->green->red",
            "blue->yellow->white",
            "blue->red split",
            "black->white",
            "FED",
            "fire",
            "fire 2",
            "fire 3",
            "cool",
            "fire line (level set)",
            "fire line (wall thickness)",
            "split",
            "Methanol",
            "Propane",
            "CO2"
        )
    val state = remember { mutableStateOf(false) }
    // `state2` holds the selected index into `list`, starting at 0 ("Rainbow"); `onSelect` stores
    // the index it receives.
    val state2 = remember { mutableStateOf(0) }

    Box(Modifier.height(30.dp).fillMaxWidth()){
        RSSelect(
            items = list, selectedIndex = state2.value,
            onSelect = {

                state2.value = it

            }
        )

    }


}

@Composable
fun RSMultipleSelectSimple() {
    // The state list starts with one element, 0, so the option at index 0 begins selected.
    val list = remember { mutableStateListOf(0) }
    Box(Modifier.fillMaxWidth().height(30.dp)){

        // `onSelect` clears the list before adding the new value, so selecting leaves exactly one
        // entry. `onDeselect` toggles the value: it removes it if present and adds it otherwise.
        RSMultipleSelect(options = listOf("0", "1", "2"),
            selected = list,
            onSelect = {
                list.clear()
                list.add(it)

            }, onDeselect = {
                if (list.contains(it))list.remove(it) else list.add(it)
            }, width = 50,
        )
    }
}
/**
 * `application` runs the Compose desktop event loop. The demos appear in the order they are
 * called, top to bottom in the column.
 */
fun main() = application {
    RippleSurface {
        Column {
            RSTextInputSimple()
            RSNumberInputSimple()
            RSDigitInputSimple()
            RSDateInputSimple()
            RSDateTimeInputSimple()
            RSTimeInputSimple()
            RSTestareaSimple()
            RSSelectSimple()
            RSMultipleSelectSimple()
        }
    }
}






/**
 * Wraps `content` in up to three layers: the text style outermost, then the content color, then
 * the content alpha innermost. A null `style` or `emphasis` skips that layer, while the color is
 * always provided. For example, calling it with only a color provides `LocalContentColor` alone.
 */
@Composable
fun Decoration(
    color: Color,
    style: TextStyle? = null,
    emphasis: Float? = null,
    content: @Composable () -> Unit
) {
    // Applies the content color and, if given, the content alpha around the content
    val colorAndEmphasis: @Composable () -> Unit = @Composable {
        CompositionLocalProvider(LocalContentColor provides color) {
            if (emphasis != null) {
                // Passing `content` as the named argument places it inside the alpha provider, so
                // it sees both the color and the alpha.
                CompositionLocalProvider(LocalContentAlpha provides emphasis, content = content)
            } else {
                content()
            }
        }
    }
    if (style != null) {
        // `ProvideTextStyle` merges `style` into the current text style and then composes
        // `colorAndEmphasis` inside it.
        ProvideTextStyle(style, colorAndEmphasis)
    } else {
        colorAndEmphasis()
    }
}

/**
 * Builds the window body used by `rsInputSimpleApplicationContent`. After the column, it runs
 * console checks on every composition. For "-1.5", the first comparison is false because
 * `Double.MIN_VALUE` is the smallest positive double, but `-1.5 < Double.MAX_VALUE` is true, so it
 * prints true. `2.coerceAtLeast(3)` raises 2 to 3, so it then prints 3.
 */
internal val rsInputSimpleWindowContent: @Composable FrameWindowScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every text field below reads and writes `textState`, so typing in any one of them shows
        // up in all the others.
        val textState = remember { mutableStateOf("") }
        // `editorState` starts false and becomes true after the first edit made through the
        // Material `TextField`. From then on it stays true, which keeps that field in its error
        // look.
        val editorState = remember { mutableStateOf(false) }

        BasicTextField(value = textState.value,
            onValueChange = { value ->
                textState.value = value
            },
            modifier = Modifier
                .height(40.dp)
                .width(300.dp)
                .background(Color.Green)
        )
        Box(contentAlignment = Alignment.TopStart) {
            RSNumberInputSimple()
        }
        RSDigitInputSimple()
        // Unlike the other fields, this one also sets `editorState` on change, so its `isError`
        // depends on whether it has ever been edited.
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

        // This `RSInput` is given a fixed 100.dp height and corners with a 5.dp radius.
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


        // This `RSInput` is given 24.dp of height, always has `isError` set, and uses
        // `RoundedCornerShape(30)`, where 30 is a percentage of the shape's size rather than a dp
        // value.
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

/**
 * Opens one `Window` with the content above. Closing it calls `exitApplication`, which ends the
 * application.
 */
internal val rsInputSimpleApplicationContent: @Composable ApplicationScope.() -> Unit = {
    Window(onCloseRequest = ::exitApplication, content = rsInputSimpleWindowContent)
}
