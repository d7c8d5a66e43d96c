/*
 * Builds a slot lambda for a BoxScope that shows a localized selected-color label beside a rounded
 * 50 by 20 dp swatch. It takes the state object rather than a color and reads its value inside the
 * composable. Any write to that state, such as the pointer handler's write on release, therefore
 * makes this swatch recompose with the new color, with no need to rebuild the lambda.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings

internal fun ZXPaletteSelectedColorSwatch(
    selectedColor: MutableState<Color>,
): @Composable BoxScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RSLabel(text = LocalZhiXingStrings.current.selectedColor, fontSize = 12.sp)
        Spacer(modifier = Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .background(selectedColor.value, RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .height(20.dp)
                .width(50.dp),
        )
    }
}
