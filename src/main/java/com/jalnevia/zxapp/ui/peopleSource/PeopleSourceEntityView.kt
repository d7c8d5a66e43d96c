/*
 * Builds the Compose property panels for a people-source entity: a stack of collapsible sections,
 * with editors for the flow-rate modes inside them. No editor writes to the entity directly. Each
 * edit becomes an UpdatePeopleSourceCommand holding (old, new) pairs, which goes to the domain's
 * historyCommandManager. The table and entry-time editors change lists held in
 * PeopleSourceEntityState in place, then send the whole list plus a recomputed people count in one
 * command. While the panel is in composition, the state is registered as a listener on
 * mainWindowState.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.form.defaultLineColor
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.dropmenu
import com.jalnevia.component.ico.icons.dropmenu.insertRow
import com.jalnevia.component.ico.icons.dropmenu.removeRow
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXButtonIcon
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXIntInput
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Lays out every section of the people-source panel, all starting collapsed; sections given an
 * empty lambda show only their header.
 */
@Composable
fun peopleSourceEntityView(state: PeopleSourceEntityState) {
    // Keyed on state, so registration runs once per state instance. When a different state is
    // passed or the view leaves composition, onDispose unregisters the old one, so a state is
    // never left registered after its panel is gone.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    // PeopleSourceEntityColumnContent(state) yields a function that is applied straight away to
    // the panel's content scope through (this).
    CollapsiblePanel(
        title = localZhiXingStrings.current.general,
        expandAtStart = false,
        content = { PeopleSourceEntityColumnContent(state)(this) }
    )
    CollapsiblePanel(localZhiXingStrings.current.flowRate, false, { PeopleSourceEntityFlowRateSetter(state)(this) })
    CollapsiblePanel(localZhiXingStrings.current.maximumSpeedRadiation, false, {})
    CollapsiblePanel(localZhiXingStrings.current.occupantPosition, false, {}) // 占位
    CollapsiblePanel(localZhiXingStrings.current.profile, false, { PeopleSourceProfileSection(state) }) // 对象轮廓
    CollapsiblePanel(localZhiXingStrings.current.behavior, false, { PeopleSourceBehaviourSection(state) }) // 对象行为
    // PeopleSourceEntityViewSlot(state) is called while this view composes, and its result is
    // passed as the panel content itself.
    CollapsiblePanel(localZhiXingStrings.current.component, false, PeopleSourceEntityViewSlot(state)) // 组件
    CollapsiblePanel(localZhiXingStrings.current.moveGroupTemplate, false, {}) // 移动组模板
    CollapsiblePanel(localZhiXingStrings.current.initialOrient, false, {}) // 初始方向
}

/**
 * Returns the name only for rooms and doors. Any other BaseEntity, a people source included, gets
 * the localized illegal-entity text rather than an exception.
 */
fun getName(entity: BaseEntity): String {
    return when (entity) {
        is RoomEntity -> {
            entity.name
        }

        is DoorEntity -> {
            entity.name
        }

        else -> {
            I18NUtil.currentSetting.illegalEntity
        }
    }
}


/**
 * Shows the type selector, then the editor for the current flowRateType. Because
 * flowRateType.value is read during composition, a type change recomposes this and swaps the
 * editor.
 */
@Composable
fun flowRateSetter(state: PeopleSourceEntityState, readonly: Boolean) {
    TitleColumnCell(
        localZhiXingStrings.current.flowRate + ":",
        content = { state.FlowRateTypeSelect() }
    )
    when (state.flowRateType.value) {
        FlowRateType.Constant -> {
            // The empty title keeps the constant-rate input lined up under the selector column.
            TitleColumnCell(
                "",
                content = { state.FlowRateConstValueInput() }
            )
        }

        FlowRateType.FromTable -> {
            flowRateTableView(state)
        }

        FlowRateType.ByTime -> {
            flowRateTimeView(state)
        }

        FlowRateType.Scheduled -> {
            flowRateScheduledView()
        }
    }
}

// 流量表
@Composable
private fun flowRateTableView(state: PeopleSourceEntityState) {
    // A fixed 200dp row. The table takes the remaining width through weight(1f), and a 50dp column
    // on the right holds the insert and remove buttons.
    Row(Modifier.fillMaxWidth().height(200.dp)) {
        // The same scroll state drives the scrolled column and the VerticalScrollbar, so they move
        // together.
        val scrollState = rememberScrollState()
        Box(
            Modifier
                .border(1.dp, Color.Gray)
                .background(Color.LightGray)
                .weight(1f)
        ) {
            Box(
                Modifier
                    .border(BorderStroke(0.5.dp, Color(0xFFE0E0E0)))
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(200.dp),

                ) {
                Column {
                    Row {
                        Box(
                            Modifier
                                .fillMaxWidth(0.5f)
                                .height(20.dp)
                                .border(BorderStroke(0.5.dp, Color(0xFFE0E0E0)))
                        ) {
                            RSLabel(
                                localZhiXingStrings.current.time,
                                Modifier.align(Alignment.Center),
                                fontSize = 12.sp
                            )
                        }
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(20.dp)
                                .border(BorderStroke(0.5.dp, Color(0xFFE0E0E0)))
                        ) {
                            RSLabel(
                                localZhiXingStrings.current.flowRate,
                                Modifier.align(Alignment.Center),
                                fontSize = 12.sp
                            )
                        }
                    }
                    Column(Modifier.verticalScroll(scrollState)) {
                        // Each entry is a (start time in s, rate in pers/s) pair. begin and rate
                        // are built fresh from the stored pair on every recomposition, so between
                        // compositions the list entry, not these holders, is what the cell shows.
                        state.flowRateTableList.forEachIndexed { idx, it ->
                            val begin = mutableStateOf(it.first)
                            val rate = mutableStateOf(it.second)
                            // A row's start must lie between its neighbours' starts. Example: with
                            // list [(0,1),(10,2),(30,1)] and limitTime 60, row 0 gets (0,10), row
                            // 1 gets (0,30) and row 2 gets (10,60).
                            val min = if (idx == 0) 0f else state.flowRateTableList[idx - 1].first
                            val max = if (idx == state.flowRateTableList.lastIndex) {
                                state.mainWindowState.domain.simulationParams.limitTime
                            } else {
                                state.flowRateTableList[idx + 1].first
                            }
                            // Keyed by idx, so the lambda writes into that position of the list at
                            // commit time, then rebuilds the command from the whole list.
                            val fr = remember(state, idx) {
                                { b: Float, r: Float ->
                                    state.flowRateTableList[idx] = Pair(b, r)
                                    refreshTableAndCount(state)
                                }
                            }
                            flowRateTableCellView(
                                begin, rate,
                                min,
                                max,
                                fr
                            )
                        }
                    }
                }
            }
            VerticalScrollbar(
                rememberScrollbarAdapter(scrollState),
                Modifier.fillMaxHeight().align(Alignment.CenterEnd)
            )
        }
        Column(Modifier.width(50.dp).fillMaxHeight()) {
            Box(Modifier.height(20.dp)) {
                val str = localZhiXingStrings.current.insert
                // A new row starts 1 s after the last row's start at 1 pers/s. An empty table gets
                // (0, 1).
                val insertRow = remember(state) {
                    {
                        val last = state.flowRateTableList.lastOrNull()
                        if (last == null) {
                            state.flowRateTableList.add(Pair(0f, 1f))
                        } else {
                            state.flowRateTableList.add(Pair(last.first + 1f, 1f))
                        }
                        refreshTableAndCount(state)
                        Unit
                    }
                }
                ZXButtonIcon(
                    painter = rememberVectorPainter(Icons.dropmenu.insertRow),
                    text = str,
                    onClick = insertRow,
                    true
                )
            }
            Box(Modifier.height(20.dp)) {
                val str = localZhiXingStrings.current.remove
                val removeRow = remember(state) {
                    {
                        // The size check stops removeLast from being called on an empty list,
                        // where it would throw NoSuchElementException.
                        if (state.flowRateTableList.size > 0) {
                            state.flowRateTableList.removeLast()
                            refreshTableAndCount(state)
                        }
                    }
                }
                ZXButtonIcon(
                    painter = rememberVectorPainter(Icons.dropmenu.removeRow),
                    text = str,
                    onClick = removeRow,
                    true
                )
            }
        }
    }
}

private fun refreshTableAndCount(state: PeopleSourceEntityState) {
    var peopleCount = 0
    // Counts people from a sorted copy. Each row contributes rate × time until the next row's
    // start, and the last row runs until limitTime. Each product is truncated by toInt before
    // summing. Example: [(0,1),(10,2)] with limit 60 gives 1×10 + 2×50 = 110.
    val list = state.flowRateTableList.sortedBy { it.first }
    for (i in list.indices) {
        peopleCount += (list[i].second * (if (i == list.lastIndex) {
            state.mainWindowState.domain.simulationParams.limitTime - list[i].first
        } else {
            list[i + 1].first - list[i].first
        })).toInt()
    }
    // Both the list and the count travel in one command, so they are sent together. The list is
    // stored in its current order, not the sorted order used for counting.
    val cmd = UpdatePeopleSourceCommand(state.peopleSourceEntity)
    // toList takes a snapshot, so later in-place edits of the state list do not change the new
    // value this command already holds.
    cmd.flowRateTimeList = Pair(state.peopleSourceEntity.flowRateTimeList, state.flowRateTableList.toList())
    cmd.peopleCount = Pair(state.peopleSourceEntity.peopleCount, peopleCount)
    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
}

@Composable
private fun flowRateTableCellView(
    begin: MutableState<Float>,
    rate: MutableState<Float>,
    min: Float,
    max: Float,
    fr: (Float, Float) -> Unit
) {
    Row {
        Box(Modifier.fillMaxWidth(0.5f).height(20.dp)) {
            val beginFloat = begin.value
            // Typing only updates the local holder; nothing reaches the entity until onChanged
            // fires.
            val beginOnValueChange = remember(begin) {
                { b: Float ->
                    begin.value = b
                }
            }
            // Rebuilt whenever the neighbour bounds change. Both bounds are exclusive: with min 10
            // and max 30, 10 and 30 are rejected and 20 is accepted.
            val checkB = remember(min, max) {
                { b: Float ->
                    b >= 0f && b > min && b < max
                }
            }
            // Ignores its two arguments and commits both begin.value and rate.value, so finishing
            // an edit in either cell writes the whole pair.
            val onDone = remember(fr, begin, rate) {
                { _: Float, _: Float ->
                    fr(begin.value, rate.value)
                }
            }
            ZXFloatInput(
                value = beginFloat, onValueChange = beginOnValueChange,
                unit = "s",
                modifier = Modifier.align(Alignment.Center),
                validator = checkB,
                onChanged = onDone
            )
        }
        Box(Modifier.fillMaxWidth().height(20.dp)) {
            val rateFloat = rate.value
            val rateOnValueChange = remember(rate) {
                { r: Float ->
                    rate.value = r
                }
            }
            // A rate is only required to be non-negative; it has no upper bound.
            val checkR = remember {
                { r: Float ->
                    r >= 0f
                }
            }
            // Same commit as the start-time cell: it sends the current start and rate of this row
            // together.
            val onDone = remember(fr, begin, rate) {
                { _: Float, _: Float ->
                    fr(begin.value, rate.value)
                }
            }
            ZXFloatInput(
                value = rateFloat, onValueChange = rateOnValueChange,
                unit = "pers/s",
                modifier = Modifier.align(Alignment.Center),
                validator = checkR,
                onChanged = onDone
            )
        }
    }
}

@Composable
private fun flowRateTimeView(state: PeopleSourceEntityState) {
    Row(Modifier.fillMaxWidth().height(200.dp)) {
        val scrollState = rememberScrollState()
        Box(
            Modifier
                .border(1.dp, Color.Gray)
                .background(Color.LightGray)
                .weight(1f)
        ) {
            Box(
                Modifier
                    .border(BorderStroke(2.dp, defaultLineColor))
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(200.dp),
            ) {
                Column {
                    Row {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(20.dp)
                                .border(BorderStroke(0.5.dp, Color(0xFFE0E0E0)))
                        ) {
                            RSLabel(
                                localZhiXingStrings.current.time,
                                Modifier.align(Alignment.Center),
                                fontSize = 12.sp
                            )
                        }
                    }
                    Column(Modifier.verticalScroll(scrollState)) {
                        // Each entry is one person's entry time, in seconds.
                        state.flowRateEntryTime.forEachIndexed { idx, it ->
                            val time = mutableStateOf(it)
                            // Keyed by idx, so the new time replaces that position in the list
                            // before the whole list is re-sent.
                            val changeValue = remember(state, idx) {
                                { t: Float ->
                                    state.flowRateEntryTime[idx] = t
                                    refreshTimeListAndCount(state)
                                }

                            }
                            flowRateEntryTimeCellView(
                                time,
                                changeValue
                            )
                        }
                    }
                }
            }
            VerticalScrollbar(
                rememberScrollbarAdapter(scrollState),
                Modifier.fillMaxHeight().align(Alignment.CenterEnd)
            )
        }
        Column(Modifier.width(50.dp).fillMaxHeight()) {
            Box(Modifier.height(20.dp)) {
                val str = localZhiXingStrings.current.insert
                val insertRow = remember(state) {
                    {
                        // New entries are appended at time 0 and are not kept sorted.
                        state.flowRateEntryTime.add(0f)
                        refreshTimeListAndCount(state)
                    }
                }
                ZXButtonIcon(
                    painter = rememberVectorPainter(Icons.dropmenu.insertRow),
                    text = str,
                    onClick = insertRow,
                    true
                )
            }
            Box(Modifier.height(20.dp)) {
                val str = localZhiXingStrings.current.remove
                val removeRow = remember(state) {
                    {
                        if (state.flowRateEntryTime.size > 0) {
                            state.flowRateEntryTime.removeLast()
                            refreshTimeListAndCount(state)
                        }
                    }
                }
                ZXButtonIcon(
                    painter = rememberVectorPainter(Icons.dropmenu.removeRow),
                    text = str,
                    onClick = removeRow,
                    true
                )
            }
        }
    }
}

private fun refreshTimeListAndCount(state: PeopleSourceEntityState) {
    val cmd = UpdatePeopleSourceCommand(state.peopleSourceEntity)
    cmd.flowRateEntryTime = Pair(state.peopleSourceEntity.flowRateEntryTime, state.flowRateEntryTime.toList())
    // Here the people count is just the number of entry times. Example: three entries give
    // peopleCount 3, whatever their values.
    cmd.peopleCount = Pair(state.peopleSourceEntity.peopleCount, state.flowRateEntryTime.size)
    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
}

@Composable
private fun flowRateEntryTimeCellView(
    time: MutableState<Float>,
    changeValue: (Float) -> Unit
) {
    Row {
        val timeFloat = time.value
        // Local edits stay in the holder until onDone passes the value on to changeValue.
        val timeOnValueChange = remember(time) {
            { t: Float ->
                time.value = t
            }
        }
        // Only negative times are rejected; times are not checked against limitTime or the other
        // entries.
        val checkB = remember {
            { t: Float ->
                t >= 0f
            }
        }
        // Ignores its arguments and commits the holder's current value.
        val onDone = remember(changeValue, time) {
            { _: Float, _: Float ->
                changeValue(time.value)
            }
        }
        ZXFloatInput(
            value = timeFloat, onValueChange = timeOnValueChange,
            unit = "s",
            validator = checkB,
            onChanged = onDone
        )
    }
}

@Composable
fun flowRateScheduledView() {

}

@Composable
fun PeopleSourceEntityState.FlowRateTypeSelect() {
    val types = FlowRateType.values()
    val options = types.map { it.toString() }
    // The selected index is the enum's position in values(), and options are the enums' toString
    // texts in the same order.
    val index = types.indexOf(flowRateType.value)
    // Maps the chosen index back to the enum value and sends the old and new type in one command.
    val onSelectChange = remember(this,types) {
        {i:Int->
            val command = UpdatePeopleSourceCommand(peopleSourceEntity)
            command.flowRateType = Pair(peopleSourceEntity.flowRateType, types[i])
            mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    }
    ZXSelect(
        list = options,
        index = index,
        onSelect = onSelectChange,
        modifier = Modifier.width(200.dp),
    )
}

@Composable
fun PeopleSourceEntityState.FlowRateConstValueInput() {
    // The stored value is shown as a Float whatever its numeric type in the state.
    val pers = flowRateConstValue.value.toFloat()
    // Does nothing while typing, so nothing is written until the input reports it has finished.
    val onValueChange: (Float) -> Unit = remember {
        {

        }
    }
    // Uses the second argument, errorOnUnitChange, as the new rate; the first argument is ignored.
    val onValueChangeFinish = remember(this) {
        {value: Float, errorOnUnitChange: Float ->
            run {
                // Example: 1.5 pers/s with limitTime 100 gives a people count of 150; fractional
                // results are truncated.
                val command = UpdatePeopleSourceCommand(peopleSourceEntity)
                command.flowRateConstValue = Pair(peopleSourceEntity.flowRateConstValue, errorOnUnitChange)
                // people count follows from the rate over the simulation's time limit
                command.peopleCount = Pair(peopleSourceEntity.peopleCount,
                    (errorOnUnitChange*mainWindowState.domain.simulationParams.limitTime).toInt()
                )
                mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        }
    }
    ZXFloatInput(
        value = pers,
        unit = "pers/s",
        onValueChange = onValueChange,
        onChanged = onValueChangeFinish,
    )
}

@Composable
fun PeopleSourceEntityState.NameInput(){
    // Shadows the state property name with its current value, which is what the field displays.
    val name = name.value
    ZXTextInput(
        name,
        onValueChange = remember{
            {

            }
        },
        validator = remember{
            {name: String ->
                !name.isBlank()
            }
        },
        onChanged = remember(this){
            {oldName,newName->
                run{
                    // Uses the old and new names as the input reports them; the validator has
                    // already rejected blank or whitespace-only names.
                    val command = UpdatePeopleSourceCommand(peopleSourceEntity)
                    command.name = Pair(oldName, newName)
                    mainWindowState.domain.historyCommandManager.executeCommand(command)
                }
            }
        },
    )
}

@Composable
fun PeopleSourceEntityState.PeopleCountInput(){
    // Read-only: the count shown is whatever the flow-rate commands above last derived.
    val count = peopleCount.value
    ZXIntInput(
        count,
        onValueChange = {

        },
        readOnly = true
    )
}

@Composable
fun PeopleSourceEntityState.XScopeInput(){
    // Displays the scope as "min m, max m" in a read-only field; edits are ignored.
    val xScope = "${xScopeMin.value}m, " +
            "${xScopeMax.value}m"
    ZXTextInput(
        xScope,
        onValueChange = {},
        readOnly = true,
    )
}
