/*
 * Draws a portion table: a search row, two filter check boxes, a title line, then a name and a
 * float input for each entry of the allocation map that passes the search and the non-zero filter.
 * The filter and search settings live in PortionTableState, whose needUpdate flag is flipped after
 * each edit to redraw the table. The second overload sends edits into one callback that receives
 * every entity with its old and new portion.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import com.jalnevia.component.input.RSTextInput
import com.jalnevia.component.input.state.RSInputDefault
import androidx.compose.foundation.layout.RowScope

/**
 * Table of portions, one row per entity of allocation: the search row and the two filters
 * (non-zero rows only, group labels) of portionTableState above it. The map itself is not written
 * here; onValueChange gets each edit.
 */
@Composable
fun propertyPortionSetterView(
    title: String,
    allocation: MutableMap<BaseEntity, Float>,
    showName: (BaseEntity) -> String,
    onValueChange: (BaseEntity, Float) -> Unit,
    portionTableState: PortionTableState
) {
    // The map is no snapshot state: flipping needUpdate after an edit recomposes the rows.
    key(portionTableState.needUpdate.value) {
        // The 5 dp side padding applies to the whole column, so every row below has it.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp)) {
            Box(modifier = Modifier.fillMaxWidth()) { PortionSearchRow(portionTableState) }
            // The filter row places the group-label box and the non-zero box side by side. Their
            // settings take effect when the rows below are next composed.
            Row(verticalAlignment = Alignment.CenterVertically) {
                ShowGroupLabelsCheckBox(portionTableState)
                ZXCheckBoxWithLabel(
                    text = localZhiXingStrings.current.showNonZeroRowsOnly,
                    checked = portionTableState.showOnlyNoneZeroLine.value,
                    onCheckedChange = { portionTableState.showOnlyNoneZeroLine.value = it }
                )
            }
            // The header line is 24 dp tall, and the title has the same 140 dp width as the names,
            // so it lines up over them.
            Row(modifier = Modifier.height(24.dp), verticalAlignment = Alignment.CenterVertically) {
                ZXText(title, modifier = Modifier.width(140.dp))
            }
            // Only the search button writes searchInfo, so text that has been typed but not yet
            // sent does not filter the rows.
            val search = portionTableState.searchInfo.value
            // Names are matched without regard to case. With the non-zero box ticked, an entry of
            // 0f is hidden even when its name matches. Rows follow the map's iteration order.
            allocation.entries.filter { (entity, value) ->
                showName(entity).contains(search, ignoreCase = true) &&
                    (!portionTableState.showOnlyNoneZeroLine.value || value != 0f)
            }.forEach { (entity, value) ->
                Row(modifier = Modifier.height(30.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Only the group's name is used, so an entity without a parentGroup gets no
                    // tag even when tags are turned on.
                    val group = entity.parentGroup?.name
                    // For example, an entity shown as Adults in group Floor 1 is labelled "Adults
                    // [Floor 1]".
                    val label = if (portionTableState.showGroupTag.value && group != null) {
                        "${showName(entity)} [$group]"
                    } else {
                        showName(entity)
                    }
                    ZXText(label, modifier = Modifier.width(140.dp))
                    // The map value is shown as it is. An edit goes to onValueChange first, then
                    // needUpdate flips, so the key above rebuilds the table from the map.
                    ZXFloatInput(
                        value = value,
                        onValueChange = {
                            onValueChange(entity, it)
                            portionTableState.needUpdate.value = !portionTableState.needUpdate.value
                        },
                        modifier = Modifier.width(80.dp)
                    )
                }
            }
        }
    }
}

/**
 * The form whose edits go through a command: each edit hands over every entity with its old and
 * new portion, the map keeps the committed values, and needUpdate (flipped by the owner when the
 * entity changes) redraws the table.
 */
@Composable
fun propertyPortionSetterView(
    name: String,
    map: MutableMap<BaseEntity, Float>,
    labelStringFunction: (BaseEntity) -> String,
    suffixStringFunction: (BaseEntity, Float) -> Unit,
    peopleSourcePortionCommand: PortionTableState,
    needUpdate: Boolean,
    onPortionSetterComplete: (List<Pair<BaseEntity, Pair<Float, Float>>>) -> Unit
) {
    // Keyed on the owner's flag, so flipping it rebuilds the table even when the table's own
    // needUpdate flag has not changed.
    key(needUpdate) {
        // Each edit goes to suffixStringFunction first and is then reported as a full list. For
        // example, with map {A=0.2, B=0.8} and B edited to 0.5, the list is [A to (0.2 to 0.2), B
        // to (0.8 to 0.5)]. Old values are read from the map at the moment of the edit.
        propertyPortionSetterView(
            title = name,
            allocation = map,
            showName = labelStringFunction,
            onValueChange = { entity, value ->
                suffixStringFunction(entity, value)
                onPortionSetterComplete(map.map { (e, old) -> e to (old to if (e == entity) value else old) })
            },
            portionTableState = peopleSourcePortionCommand
        )
    }
}

/**
 * Search field and button share one 20 dp row, and the field has a thin light-grey border.
 */
@Composable
internal fun BoxScope.PortionSearchRow(
    state: PortionTableState
) {
    val rowHeight = 20.dp
    val borderColor = androidx.compose.ui.graphics.Color(224, 224, 224)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(rowHeight)
    ) {
        // Takes 70% of the row width, leaving the rest for the search button after a 10dp gap.
        Box(
            modifier = Modifier.fillMaxWidth(0.7f).border(BorderStroke(0.5.dp, borderColor)),
            contentAlignment = Alignment.TopStart
        ) {
            // Typing updates only tempSearchInfo; both colours are white so the field background
            // stays the same whether focused or not.
            RSTextInput(
                value = state.tempSearchInfo.value,
                onValueChange = { state.tempSearchInfo.value = it },
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                colors = RSInputDefault.inputColors(
                    activeColor = androidx.compose.ui.graphics.Color.White,
                    inactiveColor = androidx.compose.ui.graphics.Color.White,
                )
            )
        }
        // This box sets no width, so it takes the size of the button inside it.
        Box(
            modifier = Modifier.padding(start = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this click copies the draft into searchInfo, so typed text is not applied until
            // the button is pressed.
            ZXButtonWhite(
                text = localZhiXingStrings.current.search,
                onClick = {
                    state.searchInfo.value = state.tempSearchInfo.value
                },
                enabled = true
            )
        }
    }
}

/**
 * Declared on RowScope, so it can only be placed inside a row, as in the filter row of the table.
 */
@Composable
internal fun RowScope.ShowGroupLabelsCheckBox(
    state: PortionTableState
) {
    // Two-way binding: the box shows showGroupTag and writes each toggle straight back; it is
    // never disabled.
    ZXCheckBoxWithLabel(
        text = localZhiXingStrings.current.showGroupLabels,
        checked = state.showGroupTag.value,
        onCheckedChange = {
            state.showGroupTag.value = it
        },
        isEnabled = true,
    )
}
