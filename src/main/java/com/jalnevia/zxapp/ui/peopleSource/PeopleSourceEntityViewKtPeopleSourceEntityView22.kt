package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXIntInput

@Composable
fun PeopleSourceEntityState.PeopleCountInput(){
    // Read-only, because the count is always derived from the flow rate.
    val count = peopleCount.value
    ZXIntInput(
        count,
        onValueChange = {

        },
        readOnly = true
    )
}
