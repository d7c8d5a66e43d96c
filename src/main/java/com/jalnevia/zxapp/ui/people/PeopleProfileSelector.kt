/*
 * Shows a 200 dp dropdown of people profile names from the domain's profile manager, with the
 * state's current profile marked. Picking an entry stores that profile entity in the state and
 * sends it to listeners under the "profile" key.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * 人体模特选择
 */
@Composable
internal fun RowScope.PeopleProfileSelector(
    state: PeopleOperationState,
) {
    val peopleProfileEntities = state.mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity
    val texts = peopleProfileEntities.map { it.name }
    // indexOf gives -1 when the current profile is not found in the list.
    val selectedIndex = peopleProfileEntities.indexOf(state.profile.value)
    // Remembered per state and entity list, so a changed list yields a callback that indexes the
    // new list.
    val onSelectedIndexChange: (Int) -> Unit =
        remember(state, peopleProfileEntities) {
            { index ->
                state.profile.value = peopleProfileEntities[index]
                state.sendToListener("profile", state.profile.value)
            }
        }
    ZXSelect(
        texts,
        index = selectedIndex,
        onSelect = onSelectedIndexChange,
        modifier = Modifier.width(200.dp),
    )
}
