/*
 * Returns a RowScope content lambda laying out three labelled float inputs, each reading and
 * writing one of the option page's x, y and z values, so the page holds every number shown.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content with inputs for the X, Y and Z values of an import option page, in metres.
 */
internal fun ImportDialogOptionRowContent(
    optionPage: ImportOptionPage
): @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(0.3f).height(20.dp), contentAlignment = Alignment.TopStart) {
            // Row gives each child only the width left by earlier ones, so in a 400 dp row this
            // box takes 120 dp, the Y box half of the remaining 280 (140 dp), and the Z box the
            // last 140 dp.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RSLabel("X")
                Spacer(modifier = Modifier.width(5.dp))
                // Each edit is written straight back to the page's field, which the input then
                // shows.
                ZXFloatInput(optionPage.x.value, { optionPage.x.value = it }, "m")
            }
        }
        Box(modifier = Modifier.fillMaxWidth(0.5f).height(20.dp), contentAlignment = Alignment.TopStart) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(5.dp))
                RSLabel("Y")
                Spacer(modifier = Modifier.width(5.dp))
                ZXFloatInput(optionPage.y.value, { optionPage.y.value = it }, "m")
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(20.dp), contentAlignment = Alignment.Center) {
            // Unlike the X and Y boxes, this box centres its row.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(5.dp))
                RSLabel("Z")
                Spacer(modifier = Modifier.width(5.dp))
                ZXFloatInput(optionPage.z.value, { optionPage.z.value = it }, "m")
            }
        }
}
