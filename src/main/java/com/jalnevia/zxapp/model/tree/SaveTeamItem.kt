/*
 * Outline-tree node for a save-team entity with its own icon and name, where deletion is gated by
 * the save team manager.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.rescureTeam
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity

class SaveTeamItem(tree: OutlineTree, entity: SaveTeamEntity) : EntityItem(tree, Type.SaveTeam, entity) {
    override fun itemIcon(): ImageVector? {
        return Icons.tree.rescureTeam
    }

    override fun itemName(): String {
        return (entity!! as SaveTeamEntity).name
    }

    /**
     * Returns true when canDelete allows it. Otherwise it pops a hint that at least one assisted
     * evacuation team must remain, and returns false.
     */
    override fun deleteVerify(): Boolean {
        return if (tree.domain.saveTeamManager.canDelete()) {
            true
        } else {
            tree.domain.dialogMgr.popupHint(I18NUtil.currentSetting.mustHaveAtLeastOneAssistedEvacuationTeam) { }
            false
        }
    }

}
