/*
 * Draws one editable row for a rate-limiting entity inside a Compose Row: a numeric field for the
 * entity's initial value and, at the right edge, an "advanced" label with an arrow icon that
 * toggles the entity's chart. The accessor state supplies the owner, index and getter for the
 * update command and the window domain whose history manager runs it. The label and icon both
 * depend on whether the entity's values list is empty and on isShowChart, so their enabled look
 * and icon stay in step.
 */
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
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.RateLimitingAccessorState

internal class RateLimitingEntityRowContent(val entity: RateLimitingEntity,val state: RateLimitingAccessorState){
    /**
     * A member extension on RowScope, so a caller needs both this object and a Row's scope in
     * reach to invoke it.
     */
    @Composable
    operator fun RowScope.invoke(){
        // Negative values are rejected by the validator; accepted edits go through the history
        // command manager as an old/new pair, so they can be undone.
        ZXDoubleInput(entity.initValue.value,{}, modifier = Modifier.width(90.dp),validator = { it>=0 }, onChanged = { old, new ->
            val command=UpdateRateLimitingEntityCommand(
                state.ownerState.owner,
                true,
                state.index,
                state.ownerState.getFunc
            )
            command.initValue=Pair(old,new)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        },)
        // The Box takes the remaining width and height so the inner Row, aligned CenterEnd, pushes
        // the label and icon to the right edge after the input field.
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterEnd), horizontalArrangement = Arrangement.End,verticalAlignment = Alignment.CenterVertically) {
                // The chart can only be toggled while no explicit values are set
                RSLabel(localZhiXingStrings.current.advanced,Modifier.clickable {
                    // When values is non-empty the click does nothing and the label is drawn grey
                    // (204,204,204) instead of green.
                    if (entity.values.size==0)  {
                        entity.isShowChart.value = !entity.isShowChart.value
                    }

                }, color = if (entity.values.size==0) Color(104,204,137) else Color(204,204,204), fontSize = 12.sp)
                Spacer(modifier = Modifier.width(4.dp))

                // Icon choice: chart shown with no values gives upArrow, hidden with no values
                // gives downarrow, and any values (say size 2, even with isShowChart true) give
                // downarrowfalse.
                Image(
                    painter = if (entity.isShowChart.value && entity.values.size==0)  rememberVectorPainter(Icons.tree.upArrow) else if(!entity.isShowChart.value && entity.values.size==0)  rememberVectorPainter(Icons.tree.downarrow) else rememberVectorPainter(Icons.tree.downarrowfalse),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )

            }
        }
    }
}
