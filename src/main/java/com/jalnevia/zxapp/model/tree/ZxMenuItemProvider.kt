/*
 * Turns a tree menu selection into one action that starts two pieces of subclass work: a suspend
 * step launched on the main dispatcher and a step queued onto the engine's running scene, each
 * getting the same selected items.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.engine.engine
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class ZxMenuItemProvider(
    protected val mainWindowState: MainWindowState
) : RSTreeItem.ARsMenuItemActionProvider() {

    private val scope = CoroutineScope(GlobalScope.coroutineContext)
    override fun createAction(selectedItems: List<RSTreeItem>): () -> Unit {
        return {
            //切换到UI线程
            scope.launch(Dispatchers.Main) {
                uiCoroutine(selectedItems)
            }
            //切换到render线程
            engine.runningScene.enqueue {
                engineEnqueue(selectedItems)
            }
        }
    }

    abstract suspend fun uiCoroutine(selectedItems: List<RSTreeItem>)
    open fun engineEnqueue(selectedItems: List<RSTreeItem>) {
        //渲染线程执行的内容
    }

    /**
     * Equality goes by runtime class only, so two providers of the same subclass are equal and
     * hash alike even with different window states, while null or any other class is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            return this::class.java == other::class.java
        }
        return false
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }
}
