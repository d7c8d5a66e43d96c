/*
 * Holds a speed-limit setting made of an initial value and an editable list of (time, value)
 * pairs, and draws the Compose editor for it. The editor reads its rows from a
 * RateLimitingAccessorState. Each table button builds a changed copy of the entity's list and
 * hands it, with a snapshot of the old list, to an UpdateRateLimitingEntityCommand run by the
 * domain's history command manager, so edits are recorded in history rather than written straight
 * into values. The setters call notify with a property reference so listeners hear of direct
 * changes. chart, serializer, deserializer and clone each work from the same three fields: values,
 * initValue and isShowChart.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.dropmenu
import com.jalnevia.component.ico.icons.dropmenu.copy
import com.jalnevia.component.ico.icons.dropmenu.cut
import com.jalnevia.component.ico.icons.dropmenu.down
import com.jalnevia.component.ico.icons.dropmenu.insertRow
import com.jalnevia.component.ico.icons.dropmenu.paste
import com.jalnevia.component.ico.icons.dropmenu.removeRow
import com.jalnevia.component.ico.icons.dropmenu.up
import com.jalnevia.component.label.RSLabel
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.behaviour.gridBgColor
import com.jalnevia.zxapp.ui.behaviour.gridBorderColor
import com.jalnevia.zxapp.ui.behaviour.gridRowBgColors
import com.jalnevia.zxapp.ui.behaviour.gridRowHeight
import com.jalnevia.zxapp.ui.behaviour.gridSelectedColor
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXButtonIcon
import com.jalnevia.zxapp.ui.valueSelector.RateLimitingAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Both fields and UI live on the entity: onGui draws the editor from the fields below, and the
 * overrides expose them as a single value, a chart series and a serialized element.
 */
class RateLimitingEntity(domain: Domain): ValueModiferEntityBase(domain) {

    /**
     * This is evaluated once, when the entity is constructed, so later changes to the current
     * language setting do not rename an existing instance.
     */
    override val typeName = I18NUtil.currentSetting.speedLimit

    /**
     * Each pair is (time, value), matching the table headers. setValuesValue and deserializer
     * clear and refill this same list object rather than assigning a new one, so the property
     * setter is not involved in those changes.
     */
    var values by Observable(mutableListOf<Pair<Double, Double>>())
    /**
     * Defaults to 1.0 for a new entity, but deserializer falls back to 0.0 when the stored element
     * has no initValue.
     */
    var initValue = mutableStateOf(1.0)
    /**
     * Defaults to a check that accepts every Double.
     */
    var verifier: ((Double) -> Boolean) = { true }

    /**
     * Single-row clipboard shared by the copy, cut and paste buttons of this instance. It stays
     * null until a copy or cut succeeds, and clone does not carry it over.
     */
    var copyData : Pair<Double, Double>? = null

    /**
     * Controls whether the table, buttons and note are drawn. onGui turns it on whenever the list
     * is non-empty, and it is saved and restored by serializer and deserializer.
     */
    var isShowChart = mutableStateOf(false)

    /**
     * Replaces the contents in place, keeping the same list object, and then notifies listeners.
     * An empty v leaves the list empty.
     */
    fun setValuesValue(v: List<Pair<Double, Double>>) {
        values.clear()
        values.addAll(v)

        notify(this::values, values)
    }

    /**
     * Sets the state holder's value and then notifies listeners, passing the holder itself rather
     * than the Double.
     */
    fun setInitValueValue(v: Double) {
        initValue.value = v

        notify(this::initValue, initValue)
    }

    /**
     * For callers that changed values directly: it sends the same notification as setValuesValue
     * without touching the list.
     */
    fun notifyValuesChange() {
        notify(this::values, values)
    }



    @Composable
    override fun onGui(mainWindowState: MainWindowState, state: ValueModiferEntityBaseState) {
        // This only switches the chart on. Nothing here switches it off, so the table stays
        // visible after the list is emptied again.
        if(values.size!=0){
            isShowChart.value=true
        }
        // The caller must pass a RateLimitingAccessorState. Any other ValueModiferEntityBaseState
        // makes this cast throw a ClassCastException.
        val state = state as RateLimitingAccessorState
        // Keyed on state: the listener is registered when the editor enters composition. When
        // state changes or the editor leaves, the old state is unregistered before a new one is
        // registered, so each state is registered at most once.
        DisposableEffect(state) {
            mainWindowState.registerListener(state)
            onDispose { mainWindowState.unregisterListener(state) }
        }
        // The text is read once per composition and handed to every row below.
        var noRateLimitingStr = localZhiXingStrings.current.disableRateLimitingStr
        Column {
            TitleColumnCell(localZhiXingStrings.current.initialValue) {
                // The initial-value cell is drawn whether or not the chart is shown.
                with(RateLimitingEntityRowContent(this@RateLimitingEntity, state)) { invoke() }
            }
            if(isShowChart.value){//判断是否显示图表
                Spacer(modifier = Modifier.height(4.dp))
                // A fixed 200 dp strip holding the table, which takes the remaining width, and a
                // 55 dp column of buttons.
                Row(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                    val scrollState = rememberScrollState()
                    Column( // 容器
                        modifier = Modifier
                            .border(1.0.dp, gridBorderColor)
                            .background(gridBgColor)
                            .weight(1f)
                    ) {
                        Row(  // 标题
                            modifier = Modifier.fillMaxWidth()
                                .height(gridRowHeight)
                                .background(gridBgColor),
                        ) {
                            // This blank header cell is 20 dp wide to line up with the 20 dp index
                            // column in each row.
                            Text(
                                text = "",
                                modifier = Modifier.width(20.dp).align(Alignment.CenterVertically),
                            )

                            Text(
                                text = localZhiXingStrings.current.time,
                                modifier = Modifier.weight(0.5f).align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = localZhiXingStrings.current.value,
                                modifier = Modifier.weight(0.5f).align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center
                            )
                        }

                        // weight(1f) gives the rows whatever height the header leaves. The
                        // scrollbar beside them shares scrollState with the scrolling Row so the
                        // two stay in step.
                        Box(modifier = Modifier.weight(1f)) { // 内容容器，带滚动条
                            Row( // 内容
                                modifier = Modifier
                                    .border(1.0.dp, gridBorderColor)
                                    .background(gridBgColor)
                                    .fillMaxSize()
                                    .verticalScroll(scrollState)
                                    .selectableGroup(),
                                ) {
                                Column {

                                    println("ppp")
                                    // Rows come from state.list, not from entity.values, and the
                                    // row index doubles as the selection key. A selected row gets
                                    // gridSelectedColor. Other rows cycle through gridRowBgColors
                                    // by index % size; with two colours, row 3 gets colour 1.
                                    state.list.forEachIndexed { index, it ->
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(gridRowHeight)
                                                .clickable { state.currentSelectedDiscreteRow.value = index }
                                                .background(
                                                    if (state.currentSelectedDiscreteRow.value == index) gridSelectedColor else gridRowBgColors[index % gridRowBgColors.size]
                                                ),
                                        ) {
                                            // The label is the zero-based row index, shown in the
                                            // 20 dp column.
                                            TitleColumnCell(
                                                index.toString(),
                                                width = 20.dp,
                                            ) {
                                                // Each row's editable cells are drawn by
                                                // RateLimitingRowContent, which gets the state, the
                                                // row index, its pair, this entity and the disable
                                                // text.
                                                with(RateLimitingRowContent(state, index, it, this@RateLimitingEntity, noRateLimitingStr)) { Content() }
                                            }
                                        }

                                    }
                                }

                            }

                            // 滚动条
                            VerticalScrollbar(
                                rememberScrollbarAdapter(scrollState),
                                modifier = Modifier.fillMaxHeight().align(Alignment.CenterEnd)
                            )
                        }




                    }
                    // Every button below either stores a row in copyData or submits one
                    // UpdateRateLimitingEntityCommand holding the old list and the new list.
                    Column(
                        modifier = Modifier
                            .width(55.dp)
                            .fillMaxHeight()
                            .padding(2.dp)
                            .background(gridBgColor),
                    ) {
                        Box(modifier = Modifier.height(20.dp)) {
                            // Inserts (0.0, 0.0) just after the selected row, or at 0 when the
                            // list is empty, and clamps the position to the list size. For
                            // example, with 5 rows and row 4 selected, the index becomes 5 and the
                            // new row is appended. The selection is not moved.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.insertRow), localZhiXingStrings.current.insert, {
                                // The old list is copied with toList() before newValue is built,
                                // so the command holds two separate lists to move between.
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                var index = state.currentSelectedDiscreteRow.value + 1
                                if (newValue.size == 0) {
                                    index = 0
                                }
                                if (index > newValue.size) {
                                    index = newValue.size
                                }
                                newValue.add(index, Pair(0.0, 0.0))

                                // The before/after pair is assigned in apply before also hands the
                                // command to executeCommand, so the command already has it when it
                                // runs.
                                UpdateRateLimitingEntityCommand(
                                    state.ownerState.owner,
                                    true,
                                    state.index,
                                    state.ownerState.getFunc,
                                ).apply {
                                    values = Pair(oldV, newValue)
                                }.also {
                                    state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                }
                            }, true)
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Removes the selected row only when the selection is inside
                            // state.list. Otherwise the command still runs, with old and new lists
                            // equal. The selection index is left as it was.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.removeRow), localZhiXingStrings.current.remove, {
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                if (state.currentSelectedDiscreteRow.value >= 0 &&
                                    state.currentSelectedDiscreteRow.value < state.list.size) {
                                    newValue.removeAt(state.currentSelectedDiscreteRow.value)
                                }

                                UpdateRateLimitingEntityCommand(
                                    state.ownerState.owner,
                                    true,
                                    state.index,
                                    state.ownerState.getFunc,
                                ).apply {
                                    values = Pair(oldV, newValue)
                                }.also {
                                    state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                }
                            }, true)
                        }

                        Spacer(modifier = Modifier.height(12.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Swaps the selected row with the one above it. For example, with row
                            // 3 selected, rows 2 and 3 trade places and the selection becomes 2.
                            // On row 0 nothing is swapped, but a command with unchanged lists is
                            // still submitted.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.up), localZhiXingStrings.current.moveUp, {
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                if (state.currentSelectedDiscreteRow.value - 1 >= 0 &&
                                    state.currentSelectedDiscreteRow.value < state.list.size) {
                                    val temp = newValue[state.currentSelectedDiscreteRow.value]
                                    newValue[state.currentSelectedDiscreteRow.value] = newValue[state.currentSelectedDiscreteRow.value - 1]
                                    newValue[state.currentSelectedDiscreteRow.value - 1] = temp

                                    // Moving the selection keeps the highlight on the row that
                                    // moved.
                                    state.currentSelectedDiscreteRow.value -= 1
                                }

                                UpdateRateLimitingEntityCommand(
                                    state.ownerState.owner,
                                    true,
                                    state.index,
                                    state.ownerState.getFunc,
                                ).apply {
                                    values = Pair(oldV, newValue)
                                }.also {
                                    state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                }
                            }, true)
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Mirrors move-up: it swaps with the row below and moves the selection
                            // down. The last row fails the +1 < size check and stays put.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.down), localZhiXingStrings.current.moveDown, {
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                if (state.currentSelectedDiscreteRow.value >= 0 &&
                                    state.currentSelectedDiscreteRow.value + 1 < state.list.size) {
                                    val temp = newValue[state.currentSelectedDiscreteRow.value]
                                    newValue[state.currentSelectedDiscreteRow.value] = newValue[state.currentSelectedDiscreteRow.value + 1]
                                    newValue[state.currentSelectedDiscreteRow.value + 1] = temp

                                    state.currentSelectedDiscreteRow.value += 1
                                }

                                UpdateRateLimitingEntityCommand(
                                    state.ownerState.owner,
                                    true,
                                    state.index,
                                    state.ownerState.getFunc,
                                ).apply {
                                    values = Pair(oldV, newValue)
                                }.also {
                                    state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                }
                            }, true)
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Copy only records a row and submits no command. The if guards only
                            // the assignment that follows it, so an out-of-range selection leaves
                            // copyData unchanged.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.copy), localZhiXingStrings.current.copy, {
                                val oldV = state.entity.values.toList()
                                if (state.currentSelectedDiscreteRow.value >= 0 &&
                                    state.currentSelectedDiscreteRow.value < state.list.size)
                                copyData = oldV[state.currentSelectedDiscreteRow.value]

                            }, true)
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Does nothing while copyData is null. Otherwise it inserts the copied
                            // pair after the selection, clamped to the list size, and selects it.
                            // For example, with row 1 selected, the pair lands at index 2 and row
                            // 2 becomes selected.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.paste), localZhiXingStrings.current.paste, {
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                copyData?.let {
                                    var index = state.currentSelectedDiscreteRow.value + 1
                                    if (index > newValue.size) {
                                        index = newValue.size
                                    }
                                    newValue.add(index, it)
                                    // The selection is updated before the command executes, so it
                                    // already points at the pasted row when the list changes.
                                    state.currentSelectedDiscreteRow.value = index

                                    UpdateRateLimitingEntityCommand(
                                        state.ownerState.owner,
                                        true,
                                        state.index,
                                        state.ownerState.getFunc,
                                    ).apply {
                                        values = Pair(oldV, newValue)
                                    }.also {
                                        state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                    }
                                }
                            }, true)
                        }

                        Spacer(modifier = Modifier.height(6.dp))
                        Box(modifier = Modifier.height(20.dp)) {
                            // Cut combines copy and remove in one command. When the selection is
                            // out of range, the clipboard keeps its old contents and the command
                            // runs with identical lists.
                            ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.cut), localZhiXingStrings.current.cut, {
                                val oldV = state.entity.values.toList()
                                val newValue = state.entity.values.toMutableList()
                                if (state.currentSelectedDiscreteRow.value >= 0 &&
                                    state.currentSelectedDiscreteRow.value < state.list.size){
                                    copyData = oldV[state.currentSelectedDiscreteRow.value]
                                    newValue.removeAt(state.currentSelectedDiscreteRow.value)
                                }

                                UpdateRateLimitingEntityCommand(
                                    state.ownerState.owner,
                                    true,
                                    state.index,
                                    state.ownerState.getFunc,
                                ).apply {
                                    values = Pair(oldV, newValue)
                                }.also {
                                    state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                                }
                            }, true)
                        }

                    }
                }
                // The note appears only together with the chart, in red at 12 sp.
                val noRateLimitingNotes = localZhiXingStrings.current.disableRateLimitingNote
                RSLabel(noRateLimitingNotes, textColor = Color(235,65,75), fontSize = 12.sp )
            }
        }
        var sumTime = 0.0
        for (it in state.list) {
            sumTime += it.first.value
        }
    }


    /**
     * The single value exposed by the entity is just the initial value. The list does not affect
     * it.
     */
    override val value: Double get() {
        return initValue.value
    }

    /**
     * Builds a new list with (0.0, initValue) in front of the stored pairs and leaves values
     * itself untouched. For example, with initValue 1.0 and values [(2.0, 5.0)], it returns [(0.0,
     * 1.0), (2.0, 5.0)].
     */
    override val chart: List<Pair<Double, Double>> get() {
        val newList = mutableListOf<Pair<Double, Double>>()
        newList.addAll(values)
        newList.add(0, Pair(0.0, initValue.value))
        return newList
    }

    /**
     * Writes values, initValue and isShowChart under fixed keys. deserializer reads back the same
     * three keys.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("values", values)
        writer.write("initValue", initValue.value)
        writer.write("isShowChart",isShowChart.value)

        return writer
    }

    /**
     * Refills the existing list in place and sets initValue and isShowChart without calling
     * notify. Pair(0.0, 0.0) is passed to readList as its element argument.
     */
    override fun deserializer(reader: ElementReader) {
        val v = reader.readList("values", Pair(0.0, 0.0))
        values.clear()
        values.addAll(v)
        initValue.value = reader.read("initValue", 0.0)
        isShowChart .value=reader.read("isShowChart",false)

    }

    /**
     * Builds a fresh entity on the same domain and copies every pair into the new entity's own
     * list, along with initValue and isShowChart. copyData and verifier are not copied.
     */
    override fun clone(): BaseEntity {
        return RateLimitingEntity(domain).also {
            it.values.addAll(values.map { v -> Pair(v.first, v.second) })
            it.initValue.value = initValue.value
            it.isShowChart.value=isShowChart.value
        }
    }


}

/* synthetic class */
internal class RateLimitingNotifyValuesChangeReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, RateLimitingEntity::class.java, "values", "getValues()Ljava/util/List;", 0) {
    /**
     * Returns the receiver's current values list, not a copy.
     */
    override fun get(): Any? {
        return (receiver as RateLimitingEntity).values
    }

    /**
     * Assigns through the values property, so the value goes to the delegate's setter. A value
     * that is not a MutableList throws a ClassCastException, and the element types are not checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as RateLimitingEntity).values = value as MutableList<Pair<Double, Double>>
    }
}
