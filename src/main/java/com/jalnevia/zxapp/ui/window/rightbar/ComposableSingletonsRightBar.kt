package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * The checked flag is remembered inside the lambda, so each call site keeps its own toggle state.
 */
internal val lambda1: (@Composable (ColumnPanelScope) -> Unit) =
    @Composable { scope: ColumnPanelScope ->
        val checked = remember {
            mutableStateOf(false)
        }
        TitleColumnCell(title = "示例标题")
        scope.Spacer()
        // A new RadioColumnState is built on each recomposition from checked, and the click
        // toggles that same flag.
        RadioColumnCell(
            title = "示例Radio",
            state = RadioColumnState(
                isSelected = checked.value,
                onClick = { checked.value = !checked.value }
            )
        )
    }
