/*
 * Pairs a tab name with the composable content it draws inside a ColumnPanelScope.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

open class EditorTabItem(val name:String,val  view: @Composable ColumnPanelScope.() -> Unit)
