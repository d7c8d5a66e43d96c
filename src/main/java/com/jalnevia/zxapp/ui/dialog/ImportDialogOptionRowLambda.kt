package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Draws the color swatch for the import option; showChoiceColor is shared with the chooser that
 * this swatch opens and closes.
 */
internal class ImportDialogOptionRowLambda(
    private val optionPage: ImportOptionPage,
    private val showChoiceColor: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Color swatch; a click toggles the color chooser only while adding
        Box(
            modifier = Modifier
                .background(color = Color(optionPage.ifcColor.value))
                .height(20.dp)
                .width(155.dp)
                .border(
                    width = 1.dp,
                    color = Color(171, 173, 179),
                    shape = RectangleShape
                )
                .clickable(
                    onClick = {
                        if (optionPage.isAdd.value) {
                            // Toggling means a second click closes the chooser; when isAdd is
                            // false the click does nothing, so the color stays as shown.
                            showChoiceColor.value = !showChoiceColor.value
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart,
            content = {
                BasicTextField(
                    value = "",
                    onValueChange = {},
                    modifier = Modifier
                        .height(20.dp)
                        .width(155.dp),
                    enabled = false,
                    readOnly = true,
                    singleLine = true
                )
            }
        )
    }
}
