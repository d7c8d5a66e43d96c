package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.graphic.ToolType

@Composable
fun RightBar(state: RightBarState) {
    val rightBackPanelState = BackPanelState(state.mainWindowState, state)
    // Keyed on state, so a new RightBarState unregisters the old one before registering itself.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    BackPanel(rightBackPanelState, state.barType) {
        when (state.barType) {
            RightBarType.Empty -> {
                DefaultView(DefaultViewState(state.mainWindowState))
            }

            RightBarType.GraphicToolOperate -> {
                // Nothing is drawn while the active scene yields no tool type.
                if (state.toolType != ToolType.None) {
                    OperationView(state.mainWindowState, state.toolType)
                }
            }

            RightBarType.Edit -> {
                // The selection can change between computing barType and this read, so a null
                // result draws an empty panel.
                state.selectEntity?.let {
                    EntityView(state.mainWindowState, it)
                }
            }
            RightBarType.Group -> {
                state.selectGroupItem?.let {
                    GroupView(state.mainWindowState, it)
                }
            }

            RightBarType.Custom -> {
                CustomView(state)
            }
        }
    }
}


@Composable
fun testPanel() {
    CollapsiblePanel("示例组件") {
    }
}
