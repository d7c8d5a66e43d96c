/*
 * Builds a column-panel body with two titled cells: a name input and then a description input.
 * Each input writes its edits straight back into its own referenced state.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import kotlin.jvm.internal.Ref

/**
 * The localized strings are read inside the returned lambda, so the titles resolve in the
 * composition where the panel content runs. The strings are not resolved when this function is
 * called.
 */
@Composable
internal fun GroupFieldsContent(
    name: Ref.ObjectRef<MutableState<String>>,
    desc: Ref.ObjectRef<MutableState<String>>,
): @Composable ColumnPanelScope.() -> Unit =
    {
        val strings = LocalZhiXingStrings.current
        TitleColumnCell(
            title = strings.name,
            content = NameInputContent(name = name)
        )
        val strings1 = LocalZhiXingStrings.current
        TitleColumnCell(
            title = strings1.description,
            content = DescriptionInputContent(desc = desc)
        )
    }
