/*
 * Builds a slot lambda for a BoxScope that shows a localized current-color label beside a rounded
 * 50 by 20 dp swatch filled with the given color. The color is captured as a plain value, so the
 * swatch changes only when the lambda is rebuilt with a different color.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings

internal fun ZXPaletteOldColorSwatch(
    oldColor: Color,
): @Composable BoxScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RSLabel(text = LocalZhiXingStrings.current.currentColor, fontSize = 12.sp)
        Spacer(modifier = Modifier.width(10.dp))
        // The background already draws the 6 dp rounded shape itself, so the later clip affects
        // only content drawn inside the box, not the fill.
        Box(
            modifier = Modifier
                .background(oldColor, RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .height(20.dp)
                .width(50.dp),
        )
    }
}
