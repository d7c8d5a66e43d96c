package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.downarrow
import com.jalnevia.component.ico.icons.tree.downarrowfalse
import com.jalnevia.component.ico.icons.tree.upArrow
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.VelocityCorrectionAccessorState

internal class VelocityCorrectionEntityOnGui21(
    private val entity: VelocityCorrectionEntity,
    private val state: VelocityCorrectionAccessorState
) {
    /**
     * Row content for the entity: an initial value input on the left, and the advanced label with
     * its arrow on the right.
     */
    @Composable
    fun invoke(scope: RowScope) {
        // Negative entries are rejected by the validator, so only values of zero or more reach
        // onChanged.
        ZXDoubleInput(
            entity.initValue.value.toDouble(),
            {},
            modifier = Modifier.width(90.dp),
            validator = {
                it >= 0
            },
            onChanged = { old, new ->
                val cmd =
                    UpdateVelocityCorrectionCommand(
                        state.ownerState.owner,
                        true,
                        state.index,
                        state.ownerState.getFunc
                    )
                cmd.initValue = Pair(old, new)
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }
        )
        // Fills the rest of the row so the label and arrow sit at the right edge, after the fixed
        // 90 dp input.
        Box(Modifier.fillMaxHeight().fillMaxWidth()) {
            Row(Modifier.align(Alignment.CenterEnd), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                RSLabel(
                    text = LocalZhiXingStrings.current.advanced,
                    modifier = Modifier.clickable {
                        // The chart can only be toggled while there are no values
                        if (entity.values.size == 0) {
                            entity.isShowChart.value = !entity.isShowChart.value
                        }
                    },
                    color = if (entity.values.size == 0) {
                        // Green marks the label as clickable; it turns grey once values is
                        // non-empty, matching the click guard.
                        Color(0x68, 0xCC, 0x89)
                    } else {
                        Color(204, 204, 204)
                    },
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    when {
                        // Up arrow while the chart is shown.
                        entity.isShowChart.value && entity.values.size == 0 -> {
                            rememberVectorPainter(Icons.tree.upArrow)
                        }

                        // Both arrows appear only while values is empty; otherwise the greyed
                        // arrow shows and the label no longer toggles.
                        entity.isShowChart.value.not() && entity.values.size == 0 -> {
                            rememberVectorPainter(Icons.tree.downarrow)
                        }

                        else -> {
                            rememberVectorPainter(Icons.tree.downarrowfalse)
                        }
                    },
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}
