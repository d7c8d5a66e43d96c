/*
 * Shows a 200 dp dropdown of the behaviour manager's entity names, tied to a caller-owned
 * selected-entity state. Choosing an entry stores that entity and replaces the caller's name state
 * with the entity's name plus the localized copy suffix.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun RowScope.GroupViewRowContent(
    mainWindowState: MainWindowState,
    baseOnBehaviour: MutableState<BehaviourEntity?>,
    name: MutableState<String>,
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Names keep list order, so a position in the dropdown is also the position of its entity
        // in listOfBehaviourEntity, which onSelect relies on.
        val arrays = mainWindowState.domain.behaviourManager.listOfBehaviourEntity.map { it.name }
        // indexOf gives -1 when nothing is selected or the stored entity is no longer in the list.
        ZXSelect(
            arrays,
            index = mainWindowState.domain.behaviourManager.listOfBehaviourEntity.indexOf(
                baseOnBehaviour.value,
            ),
            onSelect = {
                baseOnBehaviour.value = mainWindowState.domain.behaviourManager.listOfBehaviourEntity[it]
                // Suggest a name for the copy based on the chosen behaviour
                if (baseOnBehaviour.value != null) {
                    // For an entity named "Walk", name becomes "Walk" followed by copyAsDuplicate,
                    // overwriting any name already typed.
                    name.value =
                        baseOnBehaviour.value!!.name + I18NUtil.currentSetting.copyAsDuplicate
                }
            },
            enabled = true,
            size = RsSelectSizeDefaults.size(200),
            modifier = Modifier.width(200.dp),
        )
    }
}
