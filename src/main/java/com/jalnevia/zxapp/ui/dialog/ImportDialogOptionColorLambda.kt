package com.jalnevia.zxapp.ui.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal class ImportDialogOptionColorLambda(
    private val optionPage: ImportOptionPage
) : Function1<Color, Unit> {
    override operator fun invoke(newColor: Color) {
        // Stored as packed ARGB Int, so the swatch rebuilds it with Color(Int).
        optionPage.ifcColor.value = newColor.toArgb()
    }
}
