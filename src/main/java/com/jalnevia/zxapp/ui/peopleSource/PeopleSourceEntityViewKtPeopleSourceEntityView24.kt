package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXTextInput

@Composable
fun PeopleSourceEntityState.XScopeInput(){
    // Shows the x range as "min m, max m"; it is for display only and cannot be edited here.
    val xScope = "${xScopeMin.value}m, " +
            "${xScopeMax.value}m"
    ZXTextInput(
        xScope,
        onValueChange = {},
        readOnly = true,
    )
}
