/*
 * Adapts a flat list of named entries to the tree component. Each ItemState is a tree item whose
 * click is forwarded to one callback, and RSTree(list, onClick) builds a tree state with the
 * entries as its children. Double click and paste do nothing for these entries.
 */
package com.jalnevia.component.tree

/**
 * A plain entry of a flat tree ([RSTree] with a list): its name and whether it starts selected.
 * A click on it reports it through [onClick].
 */
class ItemState(
    name: String,
    selected: Boolean = false,
) : RSTreeItem() {
    internal var onClick: (ItemState) -> Unit = {}

    init {
        this.name = name
        this.selected.value = selected
    }

    override fun onItemClick() {
        onClick(this)
    }

    override fun onItemDoubleClick() {
    }

    /**
     * The copy keeps the name and the current selection but not the click callback, which starts
     * as a no-op until RSTree sets it.
     */
    override fun copy(): RSTreeItem = ItemState(name, selected.value)

    override fun paste(list: List<RSTreeItem>) {
    }
}

/**
 * A tree of the given flat list; the entries that start selected are selected, a click on an
 * entry selects it and reports it through [onClick].
 */
@androidx.compose.runtime.Composable
fun RSTree(list: List<ItemState>, onClick: (ItemState) -> Unit) {
    // Keyed on the list, so a new list rebuilds the state; each entry that is selected when added
    // is passed to onItemSelectedWithCtrl.
    val state = androidx.compose.runtime.remember(list) {
        RSTreeState().apply {
            list.forEach { item ->
                addChild(item)
                if (item.selected.value) onItemSelectedWithCtrl(item)
            }
        }
    }
    // Set on every composition rather than inside remember, so a changed onClick takes effect
    // without rebuilding the tree state.
    list.forEach { it.onClick = onClick }
    RSTree(state)
}
