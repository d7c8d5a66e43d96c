package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState
import com.jalnevia.component.theme.ThemeState
import com.jalnevia.zxapp.getTitlePrefix
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.fileMenu.checkModelToSave
import com.jalnevia.zxapp.ui.font.zxTypography
import java.awt.Cursor
import org.jetbrains.compose.splitpane.HorizontalSplitPane
import org.jetbrains.compose.splitpane.rememberSplitPaneState

fun Modifier.cursorForHorizontalResize(): Modifier =
    pointerHoverIcon(PointerIcon(Cursor(Cursor.E_RESIZE_CURSOR)))

@Composable
fun app(state: MainWindowState) {
    val splitterState = rememberSplitPaneState()
    HorizontalSplitPane(splitPaneState = splitterState) {
        // The left pane starts at 230.dp and the right pane keeps at least 240.dp.
        first(230.dp) {
            Box(modifier = Modifier.fillMaxSize().padding(start = 9.dp)) {
                LeftBar(rememberLeftBarState(state))
            }
        }
        second(240.dp) {
            appSecondPane(state)
        }
        splitter {
            visiblePart {
                val width = 6.dp
                // A disabled clickable fills the splitter strip so pointer events there do not
                // reach the panes beneath it.
                Box(Modifier.width(width).fillMaxHeight()
                    .clickable(false, onClickLabel = null, null, onClick = {}),
                )
            }
            // The handle matches the 6.dp visible part, so the whole strip drags the split and
            // shows the resize cursor.
            handle {
                Box(
                    Modifier
                        .markAsHandle()
                        .pointerHoverIcon(PointerIcon(Cursor(Cursor.E_RESIZE_CURSOR)))
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.colors.background)
                )
            }
        }
    }
}

@Composable
internal fun contentWithTheme(
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = ThemeState().colors,
        typography = zxTypography,
        content = { content() }
    )
}

/**
 * Falls back to the localized Untitled text while no save path has been chosen.
 */
fun updateTitle(state: MainWindowState) {
    state.titleName.value =
        //显示路径
        state.domain.pathManager.getSaveFilePath()
            //还没指定路径
            ?: run {
                I18NUtil.getCurrentSetting().Untitled
            }
}

@Composable
fun mainWindow(
    scope: ApplicationScope, state: MainWindowState, content: @Composable () -> Unit,
) {
    // Runs on every recomposition, so the title follows the current save path without a separate
    // trigger.
    updateTitle(state)
    // Stored on the state so code outside this composable can reach the window; it must be set
    // before Window reads it with !!.
    state.windowState = rememberWindowState(
            placement = WindowPlacement.Floating,
            position = WindowPosition.Aligned(
                Alignment.Center,
            ),
            size = DpSize(1280.dp, 960.dp)
        )
    val productStr = state.productTypeStr.value
    // Re-evaluated when the save flag or titleName changes; a pending save prefixes the name with
    // "*", e.g. "<prefix> - *Untitled".
    val title by derivedStateOf {
        if (state.domain.needSaveFlag)
            "${getTitlePrefix(productStr)} - *${state.titleName.value}"
        else
            "${getTitlePrefix(productStr)} - ${state.titleName.value}"
    }
    // Keyed on Unit, so the listener is registered once per composition of this window and removed
    // when it leaves.
    DisposableEffect(Unit) {
        //部分需将窗口状态添加到监听者
        val listener = object : IMessageState {
        }
        state.registerListener(listener)
        onDispose {
            state.unregisterListener(listener)
        }
    }
    // Closing never exits directly: checkModelToSave runs first and exitApplication is only called
    // from its callback, so a cancelled save prompt keeps the window open.
    Window(
        onCloseRequest = {
            //检查是否需要保存，之后退出
            checkModelToSave(state) {
                scope.exitApplication()
            }
        },
        state = state.windowState!!,
        title = title,
        icon = BitmapPainter(useResource("icons/icon_title_green.png", ::loadImageBitmap)),
    ) {
        mainWindowContent(state, content)
    }
}
