/*
 * Builds a row-content lambda that shows one text input bound to the name state held in the passed
 * reference.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.ui.common.ZXTextInput
import kotlin.jvm.internal.Ref

/**
 * The input shows name.element.value and writes every edit back into that same state, so other
 * readers of it see the change.
 */
@Composable
internal fun NameFieldContent(name: Ref.ObjectRef<MutableState<String>>): @Composable RowScope.() -> Unit =
    {
        ZXTextInput(
            value = name.element.value,
            onValueChange = { name.element.value = it }
        )
    }
