package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.zxapp.ui.window.MainWindowState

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


/**
 * The right bar with nothing selected: the model's floor settings.
 */
@Composable
fun DefaultView(state: DefaultViewState) {
    CollapsiblePanel(LocalZhiXingStrings.current.settings) {
        DefaultViewColumnContent(state)
    }
}

/**
 * A selected group shows its name.
 */
@Composable
fun GroupView(mainWindowState: MainWindowState, item: GroupItem) {
    CollapsiblePanel(item.itemName()) {
    }
}

/**
 * The custom panel named by the bar's customType; creating a floor is the only one.
 */
@Composable
fun CustomView(state: RightBarState) {
    when (state.customType) {
        CustomType.CreateFloor -> {
            val createFloorState = remember(state) { CreateFloorState(state, CustomType.CreateFloor) }
            CollapsiblePanel(CustomType.CreateFloor.title, content = CreateFloorContent(createFloorState).content)
        }
        CustomType.None -> {}
    }
}
