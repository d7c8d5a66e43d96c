/*
 * Builds a Compose table form. RSForm turns a list of (title, CellStyle) pairs into a remembered
 * RsFormController, gives each first-row node an input, drop-down or slot renderer, grows or trims
 * the controller's rows to the requested count, and then draws the grid with form. form walks the
 * controller's rows and columns by 1-based position and hands each node it finds to tableCell,
 * which draws either the node's content or its text. input and dropDown are the per-cell editors;
 * they read and write the node's shared states (text, state, listItems), so edits land on the node
 * the controller returned. AddAndDeleteButton draws a column of round minus and plus buttons, and
 * plus and minus are cached vector icons for those buttons.
 */
package com.jalnevia.component.form

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.button.RSButton
import com.jalnevia.component.ico.menu.MenuDown
import com.jalnevia.component.ico.menu.MenuUp

/**
 * Light gray used for the 2dp outer border that form draws around the whole table.
 */
val defaultLineColor = Color(224, 224, 224)

/**
 * Draws count rows, each 20dp high and 40dp wide, with a round minus button and, from the second
 * row on, a plus button after a 5dp gap. Both callbacks receive i - 1 rather than the row
 * position, so the third row (i = 2) passes 1 and the first row's minus passes -1.
 */
@Composable
fun AddAndDeleteButton(
    count: Int,
    onDelete: (Int) -> Unit = {},
    onAdd: (Int) -> Unit = {},
    color: Color = Color(64, 142, 231),
) {

    Box(Modifier.fillMaxWidth()) {
        Column() {
            for (i in 0 until count) {
                Row(Modifier.height(20.dp).width(40.dp)) {
                    RSButton(
                        onClick = { onDelete(i - 1) },
                        modifier = Modifier.size(15.dp, 15.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Icon(
                            imageVector = minus,
                            contentDescription = null,
                            Modifier.size(13.dp),
                            tint = Color.White
                        )
                    }
                    Spacer(Modifier.width(5.dp))
                    // The first row gets no plus button, so it holds only the minus button and the
                    // spacer.
                    if (i != 0) {
                        RSButton(
                            onClick = { onAdd(i - 1) },
                            modifier = Modifier.size(15.dp, 15.dp),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = color,
                                contentColor = Color.White
                            ), contentPadding = PaddingValues(0.dp)
                        ) {
                            Icon(
                                imageVector = plus, contentDescription = null,
                                Modifier.size(13.dp), tint = Color.White
                            )
                        }
                    }
                }

            }
        }

    }
}

@Composable
fun RSForm(
    list: List<Pair<String, CellStyle>>,
    columnWidth: Float = 200f,
    rowHeight: Float = 20f,
    listItems: List<List<String>> = listOf(listOf("")),
    fillWidths: List<Float> = emptyList(),
    rowCount: Int = 1,
    padding: Int = 0,
    contents: List<MutableState<@Composable ((FormNode) -> Unit)?>> = emptyList(),
    ): RsFormController {
    val first = list.map { it.first }
    val second = list.map { it.second }


    // remember has no keys, so header and controller are built on the first composition only;
    // later changes to list, rowHeight or columnWidth don't rebuild them. The width passed is the
    // total for all columns: three columns at 200 give 600.
    val header = remember { listOf(first) }
    val controller =
        remember { RsFormController(header, rowHeight, columnWidth * list.size) }
    // index into listItems, advanced once per drop-down column
    var dropDownIndex = 0
    // Runs on every composition and reassigns each header node's renderer. foundNode takes a
    // 1-based row and column, so list entry i sits at (1, i + 1). A null node is skipped quietly
    // through the ?. calls.
    for (i in list.indices) {
        when (second[i]) {
            CellStyle.Input -> {
                val foundNode = controller.foundNode(1, i + 1)
                foundNode?.content?.value = input@{
                    input(it)
                }
                // title = true makes tableCell draw this node's text instead of calling its
                // content.
                foundNode?.title = true
            }

            CellStyle.DropDown -> {
                val foundNode = controller.foundNode(1, i + 1)
                foundNode?.content?.value = dropDown@{
                    dropDown(it)
                }

                foundNode?.title = true
                // listItems needs one entry per drop-down column, taken in order. For styles
                // Input, DropDown, Other, DropDown, this reads listItems[0] and then listItems[1];
                // a missing entry throws IndexOutOfBoundsException.
                foundNode?.listItems = listItems[dropDownIndex]
                dropDownIndex++
            }

            CellStyle.Other -> {
                val foundNode = controller.foundNode(1, i + 1)
                foundNode?.content?.value = other@{
                    // The column is passed as i + 1, matching the 1-based numbering used with
                    // foundNode.
                    RSFormSlot(contents, i + 1)(it)
                }

                foundNode?.title = true
            }

            else -> {}
        }
    }
    // Row syncing happens only when rowCount exceeds 1, so passing 1 leaves whatever row count the
    // controller already has.
    if (rowCount > 1) {
        if (controller.rowCount.value > rowCount) {
            // Rows are deleted from the bottom up, so the numbers of earlier rows don't shift:
            // trimming 5 rows to 3 calls deleteRow(5) and then deleteRow(4). The range is computed
            // once, from the count before any deletion.
            for (i in controller.rowCount.value - 1 downTo rowCount) {
                controller.deleteRow(i + 1)
            }
        }
        if (controller.rowCount.value < rowCount) {
            // Growing from 1 row to 3 calls insertRow(1) and then insertRow(2).
            for (i in controller.rowCount.value until rowCount) {
                controller.insertRow(i)
            }
        }
    }



    // Drawing happens in the same composition, after the header renderers and row count are set
    // up.
    form(controller = controller, fillWidths, padding)
    return controller
}

/**
 * Draws every node the controller returns, row by row, inside a white box with a 2dp border and a
 * 1dp inset. Row and column counts are read from the controller's rowCount and colCount states, so
 * changes to them recompose the grid.
 */
@Composable
fun form(
    controller: RsFormController,
    fillWidthList: List<Float> = emptyList(),
    padding: Int = 0,
) {

    Box(
        Modifier.border(BorderStroke(2.dp, defaultLineColor)).background(Color.White)
    ) {
        Column(Modifier.padding(1.dp)) {

            for (i in 0 until controller.rowCount.value) {
                Row() {
                    for (j in 0 until controller.colCount.value) {
                        // Positions with no node are skipped, and nothing takes their place in the
                        // row.
                        if (controller.foundNode(i + 1, j + 1) != null) {
                            if (fillWidthList.isEmpty()) {
                                tableCell(controller.foundNode(i + 1, j + 1)!!, padding = padding)
                            } else {
                                // fillWidthList is indexed by column, so it needs an entry for
                                // every column. On each composition it is written into the node's
                                // fillWidth, which switches tableCell to fractional width.
                                controller.foundNode(i + 1, j + 1)!!.fillWidth.value =
                                    fillWidthList[j]
                                tableCell(controller.foundNode(i + 1, j + 1)!!, padding = padding)
                            }

                        }
                    }
                }


            }
        }
    }

}

/**
 * The two branches differ only in width. A fillWidth of 0 uses node.width in dp; any other value
 * fills that fraction of the width the Row offers. The border comes from lineSize and color in
 * both branches.
 */
@Composable
fun tableCell(node: FormNode, padding: Int = 0) {
    if (node.fillWidth.value == 0f) {
        Box(
            Modifier.width(node.width.value.dp).height(node.height.value.dp)
                .border(BorderStroke(node.lineSize.dp, node.color))
        ) {
            // Content runs only for non-title nodes that have some; title nodes and nodes without
            // content fall back to text.
            if (node.content.value != null && !node.title) {
                node.content.value!!(node)
            } else {
                // Text is drawn only when the cell is at least 1.5 times textSize tall. textSize
                // 12 needs height 18, so a row 20 high shows it, while textSize 14 needs 21 and
                // leaves the cell blank. The padding argument pushes the text down from the top.
                if (node.height.value >= node.textSize * 1.5) {
                    Text(
                        text = node.text.value, modifier = Modifier.fillMaxWidth()
                            .height((node.textSize * 1.5).dp).align(Alignment.CenterStart)
                            .padding(top = padding.dp),
                        textAlign = when (node.alignment) {
                            // Any Align value not listed here falls back to right alignment.
                            Align.Right -> TextAlign.Right
                            Align.Center -> TextAlign.Center
                            Align.Left -> TextAlign.Left
                            else -> TextAlign.Right
                        }
                    )
                }


            }

        }
    } else {
        Box(
            Modifier.fillMaxWidth(node.fillWidth.value).height(node.height.value.dp)
                .border(BorderStroke(node.lineSize.dp, node.color))
        ) {
            if (node.content.value != null && !node.title) {
                node.content.value!!(node)
            } else {
                // Same height rule as the fixed-width branch: textSize 12 needs a height of at
                // least 18.
                if (node.height.value >= node.textSize * 1.5) {
                    Text(
                        text = node.text.value, modifier = Modifier.fillMaxWidth()
                            .height((node.textSize * 1.5).dp).align(Alignment.CenterStart)
                            .padding(top = padding.dp),
                        textAlign = when (node.alignment) {
                            Align.Right -> TextAlign.Right
                            Align.Center -> TextAlign.Center
                            Align.Left -> TextAlign.Left
                            else -> TextAlign.Right
                        }
                    )
                }


            }

        }
    }

}

/**
 * Single-line editable cell. temp holds the last text committed from this editor, and field
 * mirrors it; both start from node.text on first composition and are not re-read after that.
 * node.state holds the live TextFieldValue shared with the node.
 */
@Composable
fun input(node: FormNode) {
    val isFocused = remember { mutableStateOf(false) }
    val field = remember { mutableStateOf(node.text.value) }
    val temp = remember { mutableStateOf(node.text.value) }
    val first = remember { mutableStateOf(false) }
    val rememberDeleteAllActive = remember { mutableStateOf(false) }


    val focusManager = LocalFocusManager.current
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {



        Row(
            verticalAlignment = Alignment.CenterVertically,


            ) {
            // Each edit goes to node.onChangeValue before node.state is updated, so the listener
            // sees the new text while state still holds the old value.
            BasicTextField(
                value = node.state.value,
                onValueChange = {
                    node.onChangeValue.value?.invoke(it.text)
                    node.state.value = it
                },
                modifier = Modifier.onKeyEvent {
                    // Enter clears the focus, which commits the edit, and is consumed; every other
                    // key returns false so the text field still receives it.
                    if (it.key == Key.Enter) {
                        focusManager.clearFocus()
                        true
                    } else {
                        false
                    }
                }
                    .align(Alignment.CenterVertically)
                    .onFocusChanged(onFocusChanged = {
                        if (it.isFocused) {
                            // On gaining focus, the field resets to the last committed text and
                            // selects all of it, so typing replaces that text. For example, a
                            // committed "abc" is selected from 0 to 3.
                            node.state.value = TextFieldValue(temp.value)
                            node.state.value = node.state.value.copy(
                                selection = TextRange(
                                    0,
                                    node.state.value.text.length
                                )
                            )
                            first.value = true

                        } else {
                            // On losing focus, a changed value is either reverted, when the flag
                            // passed as error to the decoration is set (the flag is then cleared),
                            // or committed to field, node.text and temp.
                            if (node.state.value.text != temp.value) {
                                if (rememberDeleteAllActive.value) {
                                    node.state.value = TextFieldValue(temp.value)
                                    rememberDeleteAllActive.value = false
                                } else {
                                    // Empty text is not committed, so node.text keeps its old
                                    // value and the next focus brings it back. For example, "abc"
                                    // cleared to "" and then blurred leaves node.text as "abc".
                                    if (node.state.value.text.isNotEmpty()) {
                                        field.value = node.state.value.text
                                        node.text.value = node.state.value.text

                                        temp.value = field.value
                                    }
                                }
                            }
                            // first marks an open editing session; it is set on focus and cleared
                            // on blur.
                            if (first.value)
                                first.value = false

                        }
                    }),
                textStyle = TextStyle(fontSize = 12.sp),
                singleLine = true,
                maxLines = 1,
                //設置 UI 屬性
                decorationBox = { innerTextField ->
                    RSFormInputContent(
                        error = rememberDeleteAllActive
                    )(innerTextField)
                },
            )
        }
    }
}

/**
 * Shows node.text centered between a 20dp arrow icon and a 20dp spacer, so the row adds up to
 * node.width: a width of 200 gives 20 + 160 + 20. Tapping anywhere opens a menu of node.listItems,
 * which is read on each composition.
 */
@Composable
fun dropDown(node: FormNode) {

    val listItems = node.listItems

    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(0) }
    Box(modifier = Modifier
        .background(Color.White)
        .clickable { expanded = true }
    ){
        Row(){


            // The icon switches to the up arrow while the menu is open.
            Icon(
                imageVector = if (expanded) MenuUp else MenuDown,
                contentDescription = null,
                Modifier.width(20.dp).height(node.height.value.dp)
            )
            Box(
                Modifier.width((node.width.value - 40).dp)
                    .height(node.height.value.dp)
            ){
                // The text box is 1.25 times textSize tall, so textSize 12 gives 15dp.
                Text(
                    text = node.text.value, modifier = Modifier
                    .width((node.width.value - 40).dp)
                    .height((node.textSize * 1.25).dp)
                    .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = node.textSize.sp)
                )
            }


            Spacer(Modifier.width(20.dp).height(node.height.value.dp))
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(Color.White)
        ) {
            // Choosing an item writes it to node.text and closes the menu. The label shows
            // node.text, so the choice is kept on the node rather than in selectedIndex.
            listItems.forEachIndexed { index, item ->
                DropdownMenuItem(onClick = {
                    selectedIndex = index
                    node.text.value = listItems[selectedIndex]
                    expanded = false
                }) {
                    Text(text = item)
                }
            }
        }

    }

}

/**
 * Backing field for plus: the icon is built on the first read and the same instance is returned
 * after that.
 */
private var _plus: ImageVector? = null
internal val plus: ImageVector
    get() {
        if (_plus != null) {
            return _plus!!
        }
        // A black-filled path on a 24 by 24 viewport, which callers tint. The outline traces a
        // cross two units thick that spans 5 to 19 on both axes.
        _plus = ImageVector.Builder(
            name = "Plus",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(19f, 13f)
                horizontalLineTo(13f)
                verticalLineTo(19f)
                horizontalLineTo(11f)
                verticalLineTo(13f)
                horizontalLineTo(5f)
                verticalLineTo(11f)
                horizontalLineTo(11f)
                verticalLineTo(5f)
                horizontalLineTo(13f)
                verticalLineTo(11f)
                horizontalLineTo(19f)
                verticalLineTo(13f)
                close()
            }
        }.build()
        return _plus!!
    }

/**
 * Backing field for minus, built once on first read in the same way as plus.
 */
private var _minus: ImageVector? = null
val minus: ImageVector
    get() {
        if (_minus != null) {
            return _minus!!
        }
        _minus = ImageVector.Builder(
            name = "Minus",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                // A single bar from x 5 to 19 and y 11 to 13, matching the horizontal arm of the
                // plus cross.
                moveTo(19f, 13f)
                horizontalLineTo(5f)
                verticalLineTo(11f)
                horizontalLineTo(19f)
                verticalLineTo(13f)
                close()
            }
        }.build()
        return _minus!!
    }
