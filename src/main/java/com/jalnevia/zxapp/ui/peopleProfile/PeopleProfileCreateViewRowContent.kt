/*
 * Shows a 200 dp dropdown of existing people-profile names, inside a full-width box, for choosing
 * the profile a new one is based on. The choice is held in the caller's MutableState, so selecting
 * an entry writes the chosen entity back to the caller. The dropdown is enabled only while
 * isBaseOn is true.
 */
package com.jalnevia.zxapp.ui.peopleProfile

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
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

class PeopleProfileCreateViewRowContent(
    private val mainWindowState: MainWindowState,
    private val baseOnPeopleProfile: MutableState<PeopleProfileEntity>,
    private val isBaseOn: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The list is re-read from the manager on each recomposition, so the names always
                // reflect the manager's current profiles.
                val peopleProfileList = mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity
                val selectorList = peopleProfileList.map { it.name }
                // The selected index comes from indexOf, which matches by equality and yields -1
                // when the held profile is not in the list. onSelect indexes the manager's list
                // again, and names keep the list's order, so index 2 picks the third profile.
                ZXSelect(
                    selectorList, index = peopleProfileList.indexOf(baseOnPeopleProfile.value),
                    onSelect = { index ->
                        baseOnPeopleProfile.value = mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity[index]
                    },
                    enabled = isBaseOn,
                    size = RsSelectSizeDefaults.size(200),
                    modifier = androidx.compose.ui.Modifier.width(200.dp)
                )
            }
    }

}
