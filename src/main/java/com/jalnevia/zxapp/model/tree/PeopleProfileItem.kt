/*
 * A tree leaf for an occupant profile entity, with its own icon and name. It adds a guard that
 * refuses deletion when the profile manager disallows it.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.OccupantsProfile
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity

class PeopleProfileItem(tree: OutlineTree, entity: PeopleProfileEntity) :
    EntityItem(tree, Type.PeopleProfile, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.OccupantsProfile

    override fun itemName(): String = (entity as PeopleProfileEntity).name

    /**
     * When peopleProfileManager.isDeleteValid() is false, a hint popup says at least one occupant
     * profile must remain and false is returned; the popup callback does nothing.
     */
    override fun deleteVerify(): Boolean {
        if (!tree.domain.peopleProfileManager.isDeleteValid()) {
            tree.domain.dialogMgr.popupHint(
                I18NUtil.currentSetting.mustHaveAtLeastOneOccupantProfile
            ) {
                // do nothing
            }
            return false
        }
        return true
    }
}
