/*
 * Builds the main window content: a top bar, a left bar, and a render area above a status bar,
 * where the engine draws through ComposeGraphic. Context menus arrive on menuQueue, and
 * followMenuQueueEffect copies each one into the snapshot state menuData. JMEView shows RSMenu
 * while that data is enabled, and a right-button press opens it through a shared flag.
 * launchedGraphicViewEffects starts the engine, key handling, render-error rethrowing and menu
 * following as four coroutines tied to its composition.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.jalnevia.component.menu.RSMenu
import com.jalnevia.engine.ComposeGraphic
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.startEngine
import com.jalnevia.engine.startKeyEventHandler
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * @Description  MainContent JME窗口
 */
var menuQueue = Channel<ContextMenuData>(10)
/**
 * Delegated snapshot state, so assigning a new value from followMenuQueueEffect recomposes JMEView
 * and re-evaluates its enabled check.
 */
var menuData by mutableStateOf(ContextMenuData())

/**
 * RSMenu receives the MutableState object itself rather than its value, so it sees the flag that
 * the right-press handler in JMEView sets.
 */
private val menuTestBlooean = mutableStateOf(false)
@Composable
fun MainContent(state: MainWindowState,modifier: Modifier){
    Box(modifier){
        View(state)
    }
}

/**
 * Each effect is keyed on Unit, so it starts once when this composable enters composition and is
 * cancelled when it leaves. The four run as separate coroutines, so the two endless channel loops
 * never block the engine start.
 */
@Composable
fun launchedGraphicViewEffects(){
    LaunchedEffect(Unit){ startEngineEffect() }
    LaunchedEffect(Unit){ startKeyEventHandlerEffect() }
    LaunchedEffect(Unit){ rethrowRenderErrorsEffect() }
    LaunchedEffect(Unit){ followMenuQueueEffect() }
}


@Composable
fun View(state: MainWindowState){
    // This is assigned on every recomposition of View, before TopBar and LeftBar are composed
    // below it.
    state.graphicLeft = rememberLeftBarState(state)
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {

        //顶部栏
        TopBar(state)
        // weight(1f) gives this row all the height left after TopBar and the 9 dp gap.
        Row(Modifier.weight(1f)) {
            //左侧栏
            LeftBar(state)
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The render area takes the column height left after StateBar and the two 9 dp
                // spacers.
                Box(Modifier.weight(1f)){
                    //渲染内容
                    JMEView(state)
                }
                Spacer(Modifier.height(9.dp))
                StateBar(state)
                Spacer(Modifier.height(9.dp))
            }
        }
    }

}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JMEView(state: MainWindowState){
    val hovered = remember { mutableStateOf(false) }
    // 鼠标相对于渲染区域父布局的坐标
    val mousePosition = remember { mutableStateOf(Offset(0f, 0f)) }
    // 保存父布局在窗口中的坐标
    val windowPosition = remember { mutableStateOf(Offset(0f, 0f)) }
    // 记录渲染区域大小
    val graphicSize = remember { mutableStateOf(IntSize(0, 0)) }

    // If parentLayoutCoordinates is null, windowPosition keeps its previous value. Example: with
    // the parent at (40, 60) and an AWT move at (140, 100), mousePosition becomes (100, 40).
    Box(
        modifier = Modifier.fillMaxSize().onGloballyPositioned { coordinates ->
            coordinates.parentLayoutCoordinates?.let { parentCoordinates ->
                windowPosition.value = parentCoordinates.positionInWindow()
            }
        }.onSizeChanged { size ->
            graphicSize.value = size
        }

            .onPointerEvent(PointerEventType.Move) { event ->
                event.awtEventOrNull?.let { pointerEvent ->
                    mousePosition.value = Offset(
                        pointerEvent.x - windowPosition.value.x,
                        pointerEvent.y - windowPosition.value.y
                    )
                }
            }
            .onPointerEvent(PointerEventType.Press) {
                // Only a press with the secondary button raises the menu flag. All other presses
                // leave it unchanged.
                if (it.buttons.isSecondaryPressed) {
                    menuTestBlooean.value = true
                }
            }
            .onPointerEvent(PointerEventType.Enter) {
                hovered.value = true
            }
            .onPointerEvent(PointerEventType.Exit) {
                hovered.value = false
            }
    ) {
        ComposeGraphic {
            MainContentKt_JMEView_7_1(state)(this)
        }
        // RSMenu is composed only while the latest queued ContextMenuData is enabled.
        if (menuData.enabled) {
            RSMenu(menuTestBlooean, menuData.menuItems, 128, 8)
        }
    }
}

/**
 * The block type matches LaunchedEffect's, so it can be passed straight in as the effect body.
 */
internal val startEngineEffect: suspend CoroutineScope.() -> Unit = { startEngine() }

internal val startKeyEventHandlerEffect: suspend CoroutineScope.() -> Unit = {
  startKeyEventHandler()
}

// Rethrows the first error reported by the render adapter
internal val rethrowRenderErrorsEffect: suspend CoroutineScope.() -> Unit =
    {
      for (e in errorQueue) {
        // The trace is printed before the throw, so it is logged wherever the rethrown error ends
        // up.
        e.printStackTrace()
        // Rethrowing ends the loop; errorQueue stays open, so a later run still reads its errors.
        throw e
      }
    }

internal val followMenuQueueEffect: suspend CoroutineScope.() -> Unit =
    {
      for (data in menuQueue) {
        // Each received value replaces the previous one, so only the latest menu is shown. With
        // the channel's buffer of 10, senders suspend once 10 values are waiting.
        menuData = data
      }
    }
