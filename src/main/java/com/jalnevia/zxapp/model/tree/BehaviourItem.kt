/*
 * Tree node for a behaviour entity that shows the entity's name with the behaviour icon. Deletion
 * is refused, with a hint popup, whenever the domain's behaviour manager reports that deleting is
 * not allowed.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.behavior
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity

class BehaviourItem constructor(
    tree: OutlineTree,
    entity: BehaviourEntity
) : EntityItem(tree, type = Type.Behavior, entity = entity) {
    override fun itemIcon(): ImageVector? = Icons.tree.behavior

    override fun itemName(): String = (entity as BehaviourEntity).name

    override fun deleteVerify(): Boolean {
        // The popup is given an empty callback, and false is returned right after it is raised,
        // which blocks the delete.
        if (!tree.domain.behaviourManager.canDelete()) {
            tree.domain.dialogMgr.popupHint(I18NUtil.getCurrentSetting().mustHaveAtLeastOneBehavior) {}
            return false
        }
        return true
    }
}
