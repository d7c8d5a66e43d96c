package com.jalnevia.component.tree

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import com.jalnevia.component.input.RSTextInput

@Composable
fun ItemEditView(
    item: RSTreeItem,
    modifier: Modifier,
    style: TextStyle,
    requester: FocusRequester,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Mirror the item's edit state onto the input's interaction source
    LaunchedEffect(Unit) {
        item.onEditStateReasonChange().collect {
            when (it) {
                RSTreeItemEditStateReason.START -> {
                    // Hover is entered before focus, and every end state exits hover before
                    // unfocusing, so the input shows editing styles only between START and an end
                    // reason.
                    interactionSource.emit(HoverInteraction.Enter())
                    interactionSource.emit(FocusInteraction.Focus())
                }

                // FAIL, CANCEL and COMPLETE emit the same Exit/Unfocus pair; only START differs.
                RSTreeItemEditStateReason.FAIL -> {
                    interactionSource.emit(HoverInteraction.Exit())
                    interactionSource.emit(FocusInteraction.Unfocus())
                }

                RSTreeItemEditStateReason.CANCEL -> {
                    interactionSource.emit(HoverInteraction.Exit())
                    interactionSource.emit(FocusInteraction.Unfocus())
                }

                RSTreeItemEditStateReason.COMPLETE -> {
                    interactionSource.emit(HoverInteraction.Exit())
                    interactionSource.emit(FocusInteraction.Unfocus())
                }
            }
        }
    }

    val value = item.itemName()
    RSTextInput(
        value = value,
        valid = { isItemNameValid(item, it) },
        onChange = { onItemNameChanged(item, it) },
        modifier = Modifier.focusRequester(requester).then(modifier),
        interactionSource = interactionSource,
        textStyle = style
    )

    // Focus is requested once, after the input carrying the requester is composed, so editing
    // begins with the caret in the field.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
}

@Composable
private fun RSTreeState.dashedLineCanvas() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawDashedLine(this)
    }
}
