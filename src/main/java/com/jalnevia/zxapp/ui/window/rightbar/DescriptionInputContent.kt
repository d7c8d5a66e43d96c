/*
 * Builds a row-content lambda that shows one text input bound to the description state held in the
 * passed reference.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.ui.common.ZXTextInput
import kotlin.jvm.internal.Ref

/**
 * The input shows desc.element.value and writes each edit back into that same state, so whoever
 * shares the state sees the change.
 */
@Composable
internal fun DescriptionInputContent(desc: Ref.ObjectRef<MutableState<String>>): @Composable RowScope.() -> Unit =
    {
        ZXTextInput(
            value = desc.element.value,
            onValueChange = { desc.element.value = it }
        )
    }
