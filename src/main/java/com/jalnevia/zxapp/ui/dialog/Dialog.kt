package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * * 增加一个 dialog 的基类。
 * * 注意，当前只能用于一些没有预加载信息或者附加界面逻辑（即都在 dialog 内部），并且只有唯一的一个窗口的对象。
 * * 对于那些生成经过多个子 dialog 过程的，或者附加界面逻辑比较复杂（比如需要预先加载对象等），无法处理。
 *
 * * 后续需要处理方式的逻辑，当然可以多调用一次。类似 dialog1 和 dialog2 两个可以顺次调用的。
 */
abstract class Dialog<T>(
    val mainWindowState: MainWindowState
){
    
    /**
     * One state per dialog object, shared by popupDialog and popup; this is why only a single
     * window instance is supported.
     */
    protected val state: DialogState<T> = DialogState()

    /**
     * * 展示 dialog 的具体界面。
     */
    @Composable
    protected abstract fun popupDialog(dialogState: DialogState<T>)

    /**
     * * 执行 dialog，其中只有在 state 需要展示的时候才会展示。
     */
    @Composable
    fun Dialog() {
        // Nothing is drawn unless the state is currently awaiting a result.
        if (state.isAwaiting) {
            popupDialog(state)
        }
    }

    /**
     * * 弹出 dialog，等待结果后回调。
     */
    fun popup(callback: ((T) -> Unit) = {}) {
        // The callback runs on the main dispatcher. GlobalScope ties the wait to no composition,
        // so it is not cancelled with it.
        GlobalScope.launch(Dispatchers.Main) {
            // This suspends until a result arrives. Each popup call starts another waiter on the
            // same state.
            val result = state.awaitResult()
            callback.invoke(result)
        }
    }
}
