/*
 * Shows a switch beside a label, keeping the on/off flag in remembered state that the switch's
 * callback flips.
 */
package com.jalnevia.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment

import com.jalnevia.component.rsswitch.RSSwitch

@Composable
fun RSSwitchSimple() {
    val checked = remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The callback negates the stored value instead of reading any value the switch might
        // pass, so each call toggles it.
        RSSwitch(checked.value) {
            checked.value = !checked.value
        }
        Text(text = "启用")
    }
}
