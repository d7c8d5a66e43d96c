/*
 * Overwrites the text state with the given input string.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState

internal suspend fun rsBaseInputEffect(
    text: MutableState<String>,
    input: String
) {
    text.value = input
}
