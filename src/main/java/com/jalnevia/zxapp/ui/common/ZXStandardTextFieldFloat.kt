/*
 * Float input followed by a unit label. Typed edits and arrow-key steps both go through one change
 * path, which calls onValueChange and then onEdited. Validity only changes the border, and the
 * value is passed on either way.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp

/**
 * Float field with a unit: the up and down keys change the value by step, every change is followed
 * by onEdited, and a red border shows while isValid is false.
 */
@Composable
fun ZXStandardTextFieldFloat(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    step: Float,
    unit: String,
    onEdited: () -> Unit,
    isValid: Boolean
) {
    // Keeps onValueChange and onEdited together, so no way of changing the value skips the edited
    // call.
    val change = { v: Float ->
        onValueChange(v)
        onEdited()
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        ZXFloatInput(
            value = value,
            onValueChange = change,
            modifier = Modifier
                .width(120.dp)
                .then(if (isValid) Modifier else Modifier.border(1.dp, Color.Red))
                .onPreviewKeyEvent {
                    // The preview handler sees the key before the field does. A disabled field or
                    // a key release passes the event on untouched.
                    if (!enabled || it.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    when (it.key) {
                        // Steps from the value passed in: 1.5 with step 0.5 gives 2.0 on Up and
                        // 1.0 on Down, and nothing clamps the result. Returning true consumes the
                        // key so the field does not also handle it.
                        Key.DirectionUp -> { change(value + step); true }
                        Key.DirectionDown -> { change(value - step); true }
                        else -> false
                    }
                },
            enabled = enabled
        )
        ZXText(unit, modifier = Modifier.padding(start = 4.dp))
    }
}
