/*
 * Shows a 200 dp dropdown of behaviour names taken from the domain's behaviour manager, with the
 * state's current behaviour marked. Picking an entry stores that behaviour entity in the state and
 * sends it to listeners under the "behaviour" key.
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
 * 行为选择
 */
@Composable
internal fun RowScope.BehaviourSelector(
    state: PeopleOperationState,
) {
    val behaviourEntities = state.mainWindowState.domain.behaviourManager.listOfBehaviourEntity
    val texts = behaviourEntities.map { it.name }
    // indexOf gives -1 when the current behaviour is not found in the list.
    val index = behaviourEntities.indexOf(state.behaviour.value)
    // Remembered per state and entity list, so the callback is rebuilt only when either changes
    // and always indexes the list that the dropdown shows.
    val onSelectedIndexChange: (Int) -> Unit =
        remember(state, behaviourEntities) {
            { index ->
                state.behaviour.value = behaviourEntities[index]
                state.sendToListener("behaviour", state.behaviour.value)
            }
        }
    ZXSelect(
        texts,
        index = index,
        onSelect = onSelectedIndexChange,
        modifier = Modifier.width(200.dp),
    )
}
