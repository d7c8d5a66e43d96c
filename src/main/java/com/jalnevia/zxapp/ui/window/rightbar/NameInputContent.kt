/*
 * Builds a row-content lambda with one text input that edits the name state held in the passed
 * reference.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.ui.common.ZXTextInput
import kotlin.jvm.internal.Ref

/**
 * The input shows name.element.value and writes each change back into that same state, replacing
 * the previous text entirely.
 */
@Composable
internal fun NameInputContent(name: Ref.ObjectRef<MutableState<String>>): @Composable RowScope.() -> Unit =
    {
        ZXTextInput(
            value = name.element.value,
            onValueChange = { name.element.value = it }
        )
    }
