/*
 * Shows a dropdown of every SavePriorityType constant, labelled by each one's toString(). Picking
 * one turns into an UpdateSaveTeamCommand that the domain's history command manager executes.
 * Labels, the selected index and the picked constant all come from values(), so list positions
 * match constants one to one.
 */
package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.saveTeam.UpdateSaveTeamCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

internal class SaveTeamPrioritySelect(private val state: SaveTeamEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The box fills the row's width, while the select stays 200 dp wide and pinned top-left.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Index is where state.savePriorityType sits in values(): with three constants and the
            // second held, index is 1, and a value not found gives -1. On select, the chosen index
            // maps back through values(). The old half of the pair is read from the entity, not
            // from the state.
            ZXSelect(
                list = SaveTeamEntity.SavePriorityType.values().map { it.toString() },
                index = SaveTeamEntity.SavePriorityType.values()
                    .indexOf(state.savePriorityType.value),
                onSelect = {
                    val cmd = UpdateSaveTeamCommand(state.entity as SaveTeamEntity, true)
                    cmd.savePriorityType = Pair(
                        state.entity.savePriorityType,
                        SaveTeamEntity.SavePriorityType.values()[it]
                    )
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                },
                enabled = true,
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200),
            )
        }
    }
}
