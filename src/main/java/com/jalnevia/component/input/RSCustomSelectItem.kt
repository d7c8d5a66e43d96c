package com.jalnevia.component.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel

class RSCustomSelectItem (
    private val itemToString: (index: Int, data: Any?) -> String,
    private val colors: RSSelectColors,
    private val enabled: Boolean,
){
    @Composable
    operator fun invoke(index: Int, data: Any?){
        // Long option text is cut to one line with an ellipsis.
        RSLabel(text = itemToString(index, data), fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1, textColor = colors.contentColor(enabled).value )
    }
}
