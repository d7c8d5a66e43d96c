/*
 * Draws a 20 by 155 dp colour swatch for a CAD option, filled with the ARGB Int held in
 * option.ifcColor. Clicking it opens the colour picker from the dialog manager reached through
 * importState, but only while option.isAdd is true. A confirmed pick is written back into
 * ifcColor, and the swatch reads that value on its next composition.
 */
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.io.importer.fileOption.CADOption

class CadCompleteViewItem(
    private val option: CADOption,
    private val importState: NewImportState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The click lambda is remembered per option and importState pair, so clickable gets the
        // same instance across recompositions until either of them changes.
        val click = remember(option, importState) {
            {
                // Clicks do nothing unless isAdd is true. The picker opens with the current swatch
                // colour, and a confirmed pick is stored back as an ARGB Int.
                if (option.isAdd.value)
                    importState.mainWindowState.domain.dialogMgr.colorPickDiolog.show(
                        color = Color(option.ifcColor.value),
                        onPositiveClick = { it ->
                            option.ifcColor.value = it.toArgb()
                        }
                    )
                // The explicit Unit fixes the lambda's result as Unit, the type that clickable's
                // onClick expects.
                Unit
            }
        }
        // The background is rebuilt from ifcColor.value on each composition, so a picked colour
        // shows once the swatch recomposes.
        Box(
            modifier = Modifier
                .background(Color(option.ifcColor.value))
                .height(20.dp)
                .width(155.dp)
                .border(1.dp, Color(171, 173, 179), RectangleShape)
                .clickable(
                    onClick = click
                ),
            contentAlignment = Alignment.TopStart
        )
        {
            // The field is disabled and read-only, holds an empty string and has a no-op change
            // handler, so it shows no text and takes no input.
            BasicTextField(
                modifier = Modifier.height(20.dp).width(155.dp),
                value = "",
                onValueChange = remember { { _: String ->

                } },
                enabled = false,
                singleLine = true,
                readOnly = true
            )
        }

    }

}
