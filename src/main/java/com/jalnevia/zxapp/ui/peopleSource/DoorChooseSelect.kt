/*
 * Lists explicit door names in a 200dp select and stores the chosen position in selectedDoorIdx;
 * nothing goes to the listener.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.common.ZXSelect

class DoorChooseSelect(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // include explicit doors only
        val doorNames = state.mainWindowState.domain.doorManager.listOfDoorEntity
            .filter { !it.isImplicitDoor }
            .map { it.name }

        // The index counts within the filtered list: with doors [implicit A, B, C], picking C
        // stores 1, not its position 2 in listOfDoorEntity.
        ZXSelect(
            list = doorNames,
            index = state.selectedDoorIdx.value,
            onSelect = remember(state) { { v: Int -> state.selectedDoorIdx.value = v } },
            modifier = Modifier.width(200.dp)
        )
    }
}
