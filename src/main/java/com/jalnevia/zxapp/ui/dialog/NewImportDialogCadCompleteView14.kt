package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.io.importer.fileOption.CADOption

/**
 * Renders three offset fields as content of a caller's Row, so the boxes below sit side by side
 * and each edit writes straight into the option's offset values.
 */
internal fun NewImportDialogCadCompleteView14(option: CADOption): @Composable RowScope.() -> Unit = {
        // Inside a Row each child is measured against the width still left, so the fractions
        // compound: 0.3 of the full width, then 0.5 of the remaining 70% (35%), then Z takes the
        // last 35%.
        Box(
            modifier = Modifier.fillMaxWidth(0.3f).height(20.dp),
            contentAlignment = Alignment.TopStart
        ){
            Row(
                verticalAlignment = Alignment.Top
            ){
                RSLabel("  X:   ",Modifier.align(Alignment.CenterVertically))
                // The value is read from the option's state and written back on change, so the
                // field shows the stored offset.
                RSFloatInput(
                    option.offsetToOriginX.value,"m",
                    onValueChange = {
                        option.offsetToOriginX.value = it
                    })
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(0.5f).height(20.dp),
            contentAlignment = Alignment.TopStart
        ){
            Row(
                verticalAlignment = Alignment.Top
            ){
                RSLabel("  Y:   ",Modifier.align(Alignment.CenterVertically))
                RSFloatInput(option.offsetToOriginY.value,"m",
                    onValueChange = {
                        option.offsetToOriginY.value = it
                    })
            }
        }
        // Centred, unlike X and Y, inside the widest remaining slot.
        Box(
            modifier = Modifier.fillMaxWidth(1f).height(20.dp),
            contentAlignment = Alignment.Center
        ){
            Row(
                verticalAlignment = Alignment.Top
            ){
                RSLabel("  Z:   ",Modifier.align(Alignment.CenterVertically))
                RSFloatInput(option.offsetToOriginZ.value,"m",
                    onValueChange = {
                        option.offsetToOriginZ.value = it
                    })
            }
        }
}
