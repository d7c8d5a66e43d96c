/*
 * Holds an initial value plus an ordered list of (Double, Double) pairs, and draws a Compose
 * editor for them with an initial-value input, a scrollable table and a toolbar. The editor never
 * changes the list directly: each toolbar action copies the current values, edits the copy and
 * passes both snapshots to an UpdateVelocityCorrectionCommand run by the domain's history command
 * manager. The initial-value input sends its changes through the same command. isShowChart is
 * shared between the table and the initial-value row, and copyData is shared by the copy, cut and
 * paste buttons. The chart output, serialization and clone all work from values, initValue and
 * isShowChart.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Dropmenu
import com.jalnevia.component.ico.icons.dropmenu.Copy
import com.jalnevia.component.ico.icons.dropmenu.Cut
import com.jalnevia.component.ico.icons.dropmenu.Down
import com.jalnevia.component.ico.icons.dropmenu.InsertRow
import com.jalnevia.component.ico.icons.dropmenu.Paste
import com.jalnevia.component.ico.icons.dropmenu.RemoveRow
import com.jalnevia.component.ico.icons.dropmenu.Up
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.downarrow
import com.jalnevia.component.ico.icons.tree.downarrowfalse
import com.jalnevia.component.ico.icons.tree.upArrow
import com.jalnevia.component.label.RSLabel
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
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
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferEntityBaseState
import com.jalnevia.zxapp.ui.valueSelector.VelocityCorrectionAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.jvm.internal.MutablePropertyReference0Impl

class VelocityCorrectionEntity(domain: Domain
) : ValueModiferEntityBase(domain) {
    /**
     * Read once, when the instance is built, from whatever language setting is current then;
     * changing the language later does not update an existing instance's typeName.
     */
    override val typeName: String = I18NUtil.getCurrentSetting().speedModifier

    /**
     * Delegated to Observable with this entity as owner; the list object itself is kept and
     * changed in place by the setters below, the deserializer and clone.
     */
    var values by Observable(this, mutableListOf<Pair<Double, Double>>())
    /**
     * Replaces the contents in place rather than assigning a new list, so anything already holding
     * the list reference sees the new pairs; notify is then called with the property reference and
     * the same list.
     */
    fun  setValuesValue(value: List<Pair<Double, Double>>){
        values.clear()
        values.addAll(value)
        notify(::values,values)
    }
    /**
     * Compose state, so composables that read initValue.value recompose when it changes; the
     * default of 1.0 applies only to new instances, because deserializing falls back to 0.0.
     */
    var initValue: MutableState<Double> = mutableStateOf(1.0)
    fun  setInitValueValue(value: Double){
        initValue.value= value
        notify(::initValue,initValue)
    }
    /**
     * Sends a change notification for values without changing them, for callers that have already
     * edited the list in place.
     */
    fun  notifyValuesChange(){
        notify(::values,values)
    }
    /**
     * Defaults to a predicate that accepts every value.
     */
    var verifier: ((Double) -> Boolean) = { true }
    /**
     * Single-row clipboard shared by copy, cut and paste; it stays null until copy or cut hits a
     * valid row, and paste does nothing while it is null.
     */
    var copyData: Pair<Double, Double>? = null
    //默认隐藏图表
    var isShowChart: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Takes the generic accessor state, draws the initial-value row and, if the chart is shown, a
     * 200dp table of pairs beside a toolbar of row actions.
     */
    @Composable
    override fun onGui(state: MainWindowState, accessor: ValueModiferEntityBaseState) {
        // The accessor must be a VelocityCorrectionAccessorState, otherwise this cast throws
        // ClassCastException.
        val accessor = accessor as VelocityCorrectionAccessorState
        // Writes state during composition: whenever values is non-empty the chart is forced on,
        // and because the advanced toggle only works while values is empty, it cannot be hidden
        // again until every row is removed.
        if (values.size != 0) {
            isShowChart.value = true
        }
        // Keyed on accessor, so the listener is registered while this composable is on screen, and
        // it is unregistered and registered again if a different accessor is passed.
        DisposableEffect(accessor) {
            state.registerListener(accessor)
            onDispose {
                state.unregisterListener(accessor)
            }
        }
        val currentLang = localZhiXingStrings.current
        Column {
            TitleColumnCell(
                title = currentLang.initialValue) {
                // A new row helper is built on each composition and drawn inside the title cell's
                // RowScope.
                VelocityCorrectionInitValueRow(this@VelocityCorrectionEntity, accessor).invoke(this)
            }
            if (isShowChart.value) {
                Spacer(modifier = Modifier.height(4.dp))
                // The table gets weight 1f and takes all width left over by the 55dp toolbar
                // column.
                Row(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .border(1.dp, gridBorderColor)
                            .background(gridBgColor)
                            .weight(1f), ) {
                        //表头
                        Row(
                            modifier =
                                Modifier.fillMaxWidth()
                                    .height(
                                        gridRowHeight
                                    )
                                    .background(gridBgColor),
                        ) {
                            // Blank header cell that is 20dp wide, the same width as the index
                            // column in each body row, so the time and value headers line up over
                            // their columns.
                            Text(
                                text = "",
                                modifier =
                                    Modifier.width(20.dp).align(Alignment.CenterVertically)
                            )
                            Text(
                                text = currentLang.time,
                                modifier =
                                    Modifier.weight(0.5f).align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = currentLang.value,
                                modifier =
                                    Modifier.weight(0.5f).align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center
                            )
                        }
                        // Weight 1f gives the body all the height left under the header, so
                        // scrolling happens inside this box; the scrollbar below shares
                        // scrollState with the body.
                        Box(modifier = Modifier.weight(1f)) {
                            //表格内容
                            Row(
                                modifier =
                                    Modifier.border(1.dp, gridBorderColor)
                                        .background(gridBgColor)
                                        .fillMaxSize()
                                        .verticalScroll(scrollState)
                                        .selectableGroup()
                            ) {
                                Column() {
                                    println("ppp")
                                    // Rows are drawn from accessor.list, not from entity.values,
                                    // and each row's position is used both as its label and as its
                                    // selection key.
                                    accessor.list.forEachIndexed { index, pair ->
                                        Row(
                                            modifier =
                                                Modifier.fillMaxWidth()
                                                    .height(gridRowHeight)
                                                    .clickable(
                                                        onClick = {
                                                            accessor.currentSelectedDiscreteRow.value = index
                                                        }
                                                    )
                                                    .background(
                                                        if (accessor
                                                                .currentSelectedDiscreteRow
                                                                .value == index
                                                        ) {
                                                            // The selected row takes the selection colour
                                                            // instead of the striped colour.
                                                            gridSelectedColor
                                                        }
                                                        else {
                                                            // Cycles through the stripe colours by position;
                                                            // with two colours, row 3 gets gridRowBgColors[3 %
                                                            // 2] = gridRowBgColors[1].
                                                            gridRowBgColors[index %
                                                                    gridRowBgColors
                                                                        .size]
                                                        }
                                                    )
                                        ) {
                                            //索引列
                                            TitleColumnCell(
                                                title = index.toString(),
                                                width = 20.dp
                                            ) {
                                                // Cell content comes from
                                                // VelocityCorrectionRowContent, which is given the
                                                // accessor, the row index, the pair and this entity.
                                                with(VelocityCorrectionRowContent(
                                                    accessor, index, pair,this@VelocityCorrectionEntity
                                                )) { invoke() }
                                            }
                                        }
                                    }
                                }
                            }
                            VerticalScrollbar(
                                adapter = rememberScrollbarAdapter(scrollState),
                                modifier =
                                    Modifier.fillMaxHeight().align(Alignment.CenterEnd)
                            )
                        }

                    }
                    //按钮工具栏
                    Column(
                        Modifier.width(55.dp)
                            .fillMaxHeight()
                            .padding(2.dp)
                            .background(gridBgColor),
                        Arrangement.Top,
                        Alignment.Start
                    ) {
                        //按钮项：插入、删除、上移、下移、复制、粘贴、剪切
                        val insert = currentLang.insert
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.InsertRow),
                                text = insert,
                                onClick = remember(accessor) {
                                    {
                                        // New rows go right after the selection: selection 1 in a
                                        // 3-row list inserts at 2, and a selection past the end,
                                        // such as 7, is clamped to 3, the end of the list.
                                        var insertIndex =
                                            accessor.currentSelectedDiscreteRow.value + 1
                                        // old is a separate snapshot taken before the edit, and
                                        // new is a separate mutable copy, so entity.values stays
                                        // untouched here and the change reaches it only through
                                        // the command.
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        // An empty list always inserts at position 0, whatever the
                                        // selection holds.
                                        if (new.size == 0) insertIndex = 0
                                        if (insertIndex > new.size) {
                                            insertIndex = new.size
                                        }
                                        new.add(
                                            insertIndex,
                                            Pair(0.0,0.0)
                                        )
                                        // The command gets the owner, true, the accessor's index
                                        // and the owner's getFunc, then receives the before and
                                        // after lists as its values pair.
                                        accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                            UpdateVelocityCorrectionCommand(
                                                    accessor.ownerState.owner,
                                                    true,
                                                    accessor.index,
                                                    accessor.ownerState.getFunc
                                                )
                                                .apply { this.values = Pair(old, new) }
                                        )
                                    }
                                },
                                enabled = true
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        val remove = currentLang.remove
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.RemoveRow),
                                text = remove,
                                onClick = remember(accessor) {
                                    {
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        // The bounds check uses accessor.list; if the selection is
                                        // out of range, new equals old, yet a command is still
                                        // executed. The selection is left as is after a removal.
                                        if (accessor.currentSelectedDiscreteRow.value>=0&&accessor.currentSelectedDiscreteRow.value<accessor.list.size){
                                            new.removeAt(accessor.currentSelectedDiscreteRow.value)
                                        }

                                        accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                            UpdateVelocityCorrectionCommand(
                                                    accessor.ownerState.owner,
                                                    true,
                                                    accessor.index,
                                                    accessor.ownerState.getFunc
                                                )
                                                .apply { this.values = Pair(old, new) }
                                        )
                                    }
                                },
                                enabled = true
                            )
                        }



                        Spacer(Modifier.height(12.dp))
                        val moveUp = currentLang.moveUp
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.Up),
                                text = moveUp,
                                onClick =remember(accessor) {
                                    {
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        val index = accessor.currentSelectedDiscreteRow.value
                                        // Swaps the selected row with the row above it: selection
                                        // 2 swaps rows 1 and 2 and moves the selection to 1.
                                        // Selection 0 fails the check, and an unchanged pair is
                                        // still submitted.
                                        if (index - 1 >= 0
                                            //防止越界
                                            && index < accessor.list.size
                                        ) {
                                            //交换数据
                                            val indexData = new[index]
                                            new[index] = new[index - 1]
                                            new[index - 1] = indexData
                                            accessor.currentSelectedDiscreteRow.value =
                                                index - 1
                                        }
                                        accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                            UpdateVelocityCorrectionCommand(
                                                    accessor.ownerState.owner,
                                                    true,
                                                    accessor.index,
                                                    accessor.ownerState.getFunc
                                                )
                                                .apply { this.values = Pair(old, new) }
                                        )
                                    }
                                },
                                enabled = true
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        val moveDown = currentLang.moveDown
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.Down),
                                text = moveDown,
                                onClick =remember(accessor) {
                                    {
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        val index = accessor.currentSelectedDiscreteRow.value
                                        // Swaps with the row below: in a 3-row list, selection 0
                                        // swaps rows 0 and 1 and the selection becomes 1.
                                        // Selection 2 has no row below it, so nothing moves.
                                        if (index >= 0 && index + 1 < accessor.list.size) {
                                            //交换数据
                                            val indexData = new[index]
                                            new[index] = new[index + 1]
                                            new[index + 1] = indexData
                                            accessor.currentSelectedDiscreteRow.value =
                                                index + 1
                                        }
                                        accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                            UpdateVelocityCorrectionCommand(
                                                    accessor.ownerState.owner,
                                                    true,
                                                    accessor.index,
                                                    accessor.ownerState.getFunc
                                                )
                                                .apply { this.values = Pair(old, new) }
                                        )
                                    }
                                },
                                enabled = true
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        val copy = currentLang.copy
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.Copy),
                                text = copy,
                                onClick =remember(accessor,this@VelocityCorrectionEntity) {
                                    {
                                        // Copy only fills copyData; it submits no command and
                                        // leaves the list unchanged.
                                        val index = accessor.currentSelectedDiscreteRow.value
                                        val old = accessor.entity.values.toList()

                                        if (index >= 0 && index < accessor.list.size) {
                                            copyData = old[index]
                                        }
                                    }
                                },
                                enabled = true
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        val paste = currentLang.paste
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.Paste),
                                text = paste,
                                onClick =remember(accessor,this@VelocityCorrectionEntity) {
                                    {
                                        // Nothing happens when copyData is null; in that case no
                                        // command is built at all.
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        val data: Pair<Double, Double>? = copyData
                                        if (data != null) {
                                            // Pastes after the selection: selection 0 puts the
                                            // copied pair at 1. The index is clamped down to the
                                            // list size, so a stale selection past the end
                                            // appends.
                                            var pasteIndex = accessor.currentSelectedDiscreteRow.value + 1
                                            if (pasteIndex > new.size) {
                                                pasteIndex = new.size
                                            }
                                            new.add(pasteIndex, data)
                                            // The selection moves to the pasted row before the
                                            // command runs.
                                            accessor.currentSelectedDiscreteRow.value =
                                                pasteIndex
                                            accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                                UpdateVelocityCorrectionCommand(
                                                        accessor.ownerState.owner,
                                                        true,
                                                        accessor.index,
                                                        accessor.ownerState.getFunc
                                                    )
                                                    .apply { this.values = Pair(old, new) }
                                            )
                                        }
                                    }
                                },
                                enabled = true
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        val cut = currentLang.cut
                        Box(Modifier.height(20.dp)) {
                            ZXButtonIcon(
                                rememberVectorPainter(Icons.Dropmenu.Cut),
                                text = cut,
                                onClick =remember(accessor,this@VelocityCorrectionEntity) {
                                    {
                                        val old = accessor.entity.values.toList()
                                        val new = accessor.entity.values.toMutableList()
                                        val index = accessor.currentSelectedDiscreteRow.value
                                        // Cut combines copy and remove: the pair is saved to
                                        // copyData, then dropped from the copy. If the selection
                                        // is out of range neither happens, but a command with
                                        // equal lists is still executed.
                                        if (index >= 0 && index < accessor.list.size) {
                                            copyData= old[index]
                                            new.removeAt(index)
                                        }
                                        accessor.mainWindowState.domain.historyCommandManager.executeCommand(
                                            UpdateVelocityCorrectionCommand(
                                                    accessor.ownerState.owner,
                                                    true,
                                                    accessor.index,
                                                    accessor.ownerState.getFunc
                                                )
                                                .apply { this.values =Pair(old, new) }
                                        )
                                    }
                                },
                                enabled = true
                            )
                        }

                    }

                }


            }

        }
        val sum = accessor.list.fold(0.0) { acc, pair ->
            acc + pair.first.value
        }
    }

    /**
     * The scalar value of this modifier is just the initial value; the pairs do not affect it.
     */
    override val value: Double get() {
        return initValue.value

    }


    /**
     * Builds a fresh list with a leading point (0.0, initValue) followed by the stored pairs; for
     * values [(1.0, 2.0)] and initValue 1.5 it returns [(0.0, 1.5), (1.0, 2.0)].
     */
    override val chart: List<Pair<Double, Double>> get() {
        val copy = mutableListOf<Pair<Double, Double>>()
        copy.addAll(values)
        copy.add(0,Pair(0.0,initValue.value))
        return copy
    }


    /**
     * Writes the three keys "values", "initValue" and "isShowChart"; they must match the keys read
     * in deserializer for data to round-trip.
     */
    override fun serializer(serializer: IExporter): ElementWriter {
        val writer = serializer.getWriter(this).also {
            it.writeList("values", values)
            it.write("initValue", initValue.value)
            it.write("isShowChart", isShowChart.value)
        }
        return writer
    }

    /**
     * Refills the existing list in place instead of replacing it, and sends no notification.
     * Missing keys fall back to 0.0 for initValue and false for isShowChart.
     */
    override fun deserializer(reader: ElementReader) {
        val valuesRes =
            (reader.readList<Pair<Double, Double>>(
                "values",
                Pair(0.0, 0.0)
            ))
        this.values.clear()
        this.values.addAll(valuesRes)
        initValue.value = reader.read<Double>("initValue", 0.0)
        isShowChart.value = reader.read<Boolean>("isShowChart", false)
    }

    /**
     * Copies values into new Pair objects along with initValue and isShowChart; copyData and
     * verifier are not carried over, so the clone starts with an empty clipboard and the
     * accept-all verifier.
     */
    override fun clone(): BaseEntity {
        val clone = VelocityCorrectionEntity(domain)
        clone.values.addAll(values.map { Pair(it.first, it.second) })
        clone.initValue.value = initValue.value
        clone.isShowChart.value = isShowChart.value
        return clone
    }
}

/**
 * A bound property reference for values, built from MutablePropertyReference0Impl with the
 * property name "values" and its JVM getter signature "getValues()Ljava/util/List;".
 */
private class VelocityCorrectionNotifyValuesChangeReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        VelocityCorrectionEntity::class.java, "values", "getValues()Ljava/util/List;", 0
    ) {
    /**
     * Forwards to the receiver's values; the receiver must be a VelocityCorrectionEntity,
     * otherwise the cast throws.
     */
    override fun get(): Any? {
        return (receiver as VelocityCorrectionEntity).values
    }

    /**
     * Assigning through this reference replaces the entity's values via its delegated setter; the
     * value must be a MutableList of pairs.
     */
    override fun set(value: Any?) {
        (receiver as VelocityCorrectionEntity).values = value as MutableList<Pair<Double, Double>>
    }
}

/**
 * Draws the initial-value row: a numeric input plus a label and arrow that toggle the chart.
 */
internal class VelocityCorrectionInitValueRow(
    private val entity: VelocityCorrectionEntity,
    private val state: VelocityCorrectionAccessorState
) {
    /**
     * The input shows entity.initValue but never writes it directly: onChanged wraps the old and
     * new numbers in an UpdateVelocityCorrectionCommand's initValue pair and runs it through the
     * history command manager. The second argument passed to the input is an empty lambda.
     */
    @Composable
    fun invoke(scope: RowScope) {
        // Negative entries are rejected by the validator, so only values of zero or more reach
        // onChanged.
        ZXDoubleInput(
            entity.initValue.value,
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
        // Fills the rest of the row so that the label and arrow sit at the right-hand end.
        Box(Modifier.fillMaxHeight().fillMaxWidth()) {
            Row(Modifier.align(Alignment.CenterEnd), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // The label toggles isShowChart, and its colour shows whether toggling is
                // possible.
                RSLabel(
                    text = LocalZhiXingStrings.current.advanced,
                    modifier = Modifier.clickable {
                        // The chart can only be toggled while there are no values
                        if (entity.values.size == 0) {
                            // Flipping isShowChart here only hides or shows the table; onGui sets
                            // it back to true whenever values is non-empty.
                            entity.isShowChart.value = !entity.isShowChart.value
                        }
                    },
                    color = if (entity.values.size == 0) {
                        // Colour used while values is empty, which is when the toggle works.
                        Color(0x68, 0xCC, 0x89)
                    } else {
                        // Grey used once values has rows and the toggle does nothing.
                        Color(204, 204, 204)
                    },
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                // Picks the arrow from two conditions: chart shown with no rows gives upArrow,
                // chart hidden with no rows gives downarrow, and any non-empty list gives
                // downarrowfalse, whatever isShowChart holds.
                Image(
                    when {
                        entity.isShowChart.value && entity.values.size == 0 -> {
                            rememberVectorPainter(Icons.tree.upArrow)
                        }

                        entity.isShowChart.value.not() && entity.values.size == 0 -> {
                            rememberVectorPainter(Icons.tree.downarrow)
                        }

                        else -> {
                            // Reached whenever values has at least one row.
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
