/*
 * Implements the discrete value provider: an editable table of (portion, value) rows, its grid
 * editor, weighted drawing, serialization and cloning. onGui draws rows from the accessor state's
 * list. The insert and remove buttons never edit values directly: they build a new list and submit
 * an UpdateDiscreteValueProviderCommand through the domain's history manager. setValuesValue and
 * notifyValuesChange change or announce values by hand. GetValue reads values directly when
 * drawing. deserializer fills values without notifying.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.dropmenu
import com.jalnevia.component.ico.icons.dropmenu.insertRow
import com.jalnevia.component.ico.icons.dropmenu.removeRow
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
import com.jalnevia.zxapp.ui.common.ZXButtonIcon
import com.jalnevia.zxapp.ui.valueSelector.DiscreteValueAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlin.random.Random

/**
 * A value provider over a table of (portion in percent, value) rows: a draw picks one row's value,
 * each row with the chance of its portion.
 */
class DiscreteValueProviderEntity(domain: Domain) : ValueProviderEntityBase(domain) {
    /**
     * The name is taken from the language active when the entity is constructed and does not
     * follow later language switches.
     */
    override val typeName: String = I18NUtil.currentSetting.discrete

    /**
     * The list is changed in place, which never goes through the delegate's setter, so the methods
     * below call notify explicitly.
     */
    var values by Observable(mutableListOf<Pair<Double, Double>>())
    var verifier: (Double) -> Boolean = { true }

    /**
     * Contents are replaced rather than the list object, so anyone holding this list sees the new
     * rows.
     */
    fun setValuesValue(v: List<Pair<Double, Double>>) {
        values.clear()
        values.addAll(v)

        notify(this::values, values)
    }

    fun notifyValuesChange() {
        notify(this::values, values)
    }

    @Composable
    override fun onGui(mainWindowState: MainWindowState, valueAccessorState: ValueProviderEntityBaseState) {
        // Throws ClassCastException for any state other than a DiscreteValueAccessorState.
        val state = valueAccessorState as DiscreteValueAccessorState
        // The listener is registered once per state. The returned DiscreteValueDisposeEffect is
        // what runs when state changes or this view leaves composition.
        DisposableEffect(state) {
            mainWindowState.registerListener(state)
            DiscreteValueDisposeEffect(mainWindowState, state)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.border(1.0.dp, gridBorderColor).background(gridBgColor).weight(1f)) {
                Row(modifier = Modifier.fillMaxWidth().height(gridRowHeight)) {
                    Text("%", Modifier.weight(0.5f).align(Alignment.CenterVertically), textAlign = TextAlign.Center)
                    Text(
                        localZhiXingStrings.current.value,
                        Modifier.weight(0.5f).align(Alignment.CenterVertically),
                        textAlign = TextAlign.Center
                    )
                }
                // Rows are drawn from state.list, not from values, and the selected row replaces
                // the alternating stripe colour.
                state.list.forEachIndexed { index, entry ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(gridRowHeight)
                            .clickable { state.currentSelectedDiscreteRow.value = index }
                            .background(
                                if (state.currentSelectedDiscreteRow.value == index) gridSelectedColor else gridRowBgColors[index % gridRowBgColors.size]
                            ),
                    ) {
                        // The entity itself is passed in so a row can reach values and the notify
                        // helpers.
                        with(DiscreteValueRowContent(state, index, entry, this@DiscreteValueProviderEntity)) { Content() }
                    }
                }
            }
            Column(modifier = Modifier.width(55.dp).padding(2.dp).background(gridBgColor)) {
                Box(modifier = Modifier.height(20.dp)) {
                    ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.insertRow), localZhiXingStrings.current.insert, {
                        // The new row goes just below the selection, or first when none is selected.
                        val newValue = values.toMutableList()
                        // No selection (-1) gives index 0. With selection 2 of 3 rows, index 3
                        // appends at the end, and coerceIn keeps a stale selection in range.
                        val index = (state.currentSelectedDiscreteRow.value + 1).coerceIn(0, newValue.size)
                        newValue.add(index, Pair(0.0, 0.0))
                        executeValuesCommand(state, newValue)
                    }, true)
                }
                Spacer(modifier = Modifier.height(6.dp))
                Box(modifier = Modifier.height(20.dp)) {
                    ZXButtonIcon(rememberVectorPainter(Icons.dropmenu.removeRow), localZhiXingStrings.current.remove, {
                        val newValue = values.toMutableList()
                        // A selection outside the current rows, such as -1, does nothing and
                        // submits no command.
                        if (state.currentSelectedDiscreteRow.value in newValue.indices) {
                            newValue.removeAt(state.currentSelectedDiscreteRow.value)
                            executeValuesCommand(state, newValue)
                        }
                    }, true)
                }
            }
        }
    }

    /**
     * The command is handed a copy of the current rows and the new rows as a pair, so it carries
     * both states.
     */
    private fun executeValuesCommand(state: DiscreteValueAccessorState, newValue: List<Pair<Double, Double>>) {
        UpdateDiscreteValueProviderCommand(
            state.ownerState.owner,
            true,
            state.index,
            state.ownerState.getFunc
        ).apply { values = this@DiscreteValueProviderEntity.values.toList() to newValue }
            .let { state.mainWindowState.domain.historyCommandManager.executeCommand(it) }
    }

    /**
     * Draws a point in [0, sum of portions) and returns the value of the row it falls in; with
     * rows (40, 1.0) and (60, 2.0) a draw of 50 gives 2.0. No rows give 0.0.
     */
    override fun GetValue(random: Random): Double {
        // Portions are weights and need not total 100; rows (1, a) and (3, b) give b three times
        // in four.
        val sum = values.sumOf { it.first }
        // If every portion is zero, or the total is not positive, the first row's value is
        // returned and no random number is drawn.
        if (values.isEmpty() || sum <= 0.0) {
            return values.firstOrNull()?.second ?: 0.0
        }
        // nextDouble(sum) draws from 0 inclusive up to sum exclusive.
        var point = random.nextDouble(sum)
        for (row in values) {
            point -= row.first
            // With rows (40, 1.0) and (60, 2.0), a draw of 30 leaves -10 after the first row, so
            // the result is 1.0.
            if (point < 0.0) {
                return row.second
            }
        }
        // Reached only if the subtractions never go below zero, for example through floating-point
        // rounding or negative portions.
        return values.last().second
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        // Only the rows are written; verifier is not saved.
        val writer = exporter.getWriter(this)
        writer.writeList("values", values)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // The pair passed here is the default element type given to readList. The rows replace the
        // current ones without a notify.
        val v = reader.readList("values", Pair(0.0, 0.0))
        values.clear()
        values.addAll(v)
    }

    override fun clone(): BaseEntity {
        // The clone gets the same immutable row pairs in a new list, and keeps the default
        // verifier.
        return DiscreteValueProviderEntity(domain).also {
            it.values.addAll(values)
        }
    }
}
