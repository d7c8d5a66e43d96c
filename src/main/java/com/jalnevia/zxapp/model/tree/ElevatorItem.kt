/*
 * Tree node for an elevator entity whose show and hide also spread to the elevator's levels, shape
 * and doors, so the whole elevator appears or disappears together.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.elevator
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.component.tree.RSTreeState
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity

class ElevatorItem constructor(
    tree: OutlineTree,
    entity: ElevatorEntity
) : EntityItem(tree, type = Type.Elevator, entity = entity) {
    override fun itemIcon(): ImageVector = Icons.tree.elevator

    override fun itemName(): String = (entity as ElevatorEntity).name

    override fun contextMenu(rsTreeState: RSTreeState): List<RSTreeItem.ARsMenuItemData> {
        return super.contextMenu(rsTreeState)
    }

    override fun hide() {
        super.hide()
        val elevatorEntity = entity as ElevatorEntity
        // The base hide runs first and sets the entity's own flag if it implements IVisibleEntity;
        // then every level, the shape and every door are hidden.
        elevatorEntity.levelSet.forEach {
            it.visible = false
        }
        // This requires elevatorShape to be set, because the !! throws if it is null.
        elevatorEntity.elevatorShape!!.visible = false
        elevatorEntity.doorSet.forEach {
            it.visible = false
        }
    }

    override fun show() {
        super.show()
        val elevatorEntity = entity as ElevatorEntity
        // This mirrors hide and sets the same three groups back to visible.
        elevatorEntity.levelSet.forEach {
            it.visible = true
        }
        elevatorEntity.elevatorShape!!.visible = true
        elevatorEntity.doorSet.forEach {
            it.visible = true
        }
    }
}
