/*
 * Builds a column-panel body with one titled cell that pairs the localized name label with a text
 * field for the name.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import kotlin.jvm.internal.Ref

/**
 * Only the name state is used here, and NameFieldContent reads and writes name.element.value
 * directly.
 */
@Composable
internal fun NameColumnContent(name: Ref.ObjectRef<MutableState<String>>): @Composable ColumnPanelScope.() -> Unit =
    {
        val strings = LocalZhiXingStrings.current
        TitleColumnCell(
            title = strings.name,
            content = NameFieldContent(name = name)
        )
    }
