/*
 * Models a value provider that draws normally distributed numbers limited to a [min, max] range,
 * and lets the user edit its four parameters in Compose. The entity holds min, max, mean and
 * stdDev as observable properties, samples them in GetValue, writes and reads them by name and
 * copies them in clone. The onGui method and the three row classes bind each field to a
 * NormalValueAccessorState. In those fields, validators run the state's checkMean, toggle showTip
 * and add the entity's verifier, and each committed edit becomes an
 * UpdateNormalValueProviderCommand run through the domain's historyCommandManager so it can be
 * undone. Listener registration with MainWindowState follows composition lifetime through
 * DisposableEffect.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.NormalValueAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlin.random.Random
import kotlin.random.asJavaRandom

/**
 * A fresh entity has min, max and mean all at 10.0 and stdDev at 0.0, so GetValue returns 10.0 on
 * its first draw: 0 * d + 10 = 10, which lies inside [10, 10].
 */
class NormalValueProviderEntity(domain: Domain) : ValueProviderEntityBase(domain) {
    override val typeName: String = I18NUtil.currentSetting.normal

    var min by Observable(10.0)
    var max by Observable(10.0)
    var mean by Observable(10.0)
    var stdDev by Observable(0.0)


    /**
     * Extra check ANDed with the checkMean result in the min, max and mean validators, and used
     * alone as the stdDev validator; the default accepts every value.
     */
    var verifier: (Double) -> Boolean = {
        true
    }

    @Composable
    override fun onGui(state: MainWindowState, valueState: ValueProviderEntityBaseState) {
        // Throws ClassCastException if a caller passes any other ValueProviderEntityBaseState
        // subtype.
        val state1 = valueState as NormalValueAccessorState
        // Keyed on state1, so the listener is registered when the fields enter composition and
        // unregistered when they leave or when a different state object arrives.
        DisposableEffect(state1) {
            state.registerListener(state1)
            onDispose {
                state.unregisterListener(state1)
            }
        }

        // onValueChange is empty here, so typed text reaches the entity only through the history
        // command built in onChanged.
        TitleColumnCell(localZhiXingStrings.current.min + ":") {
            val value = state1.min.value
            // Each validator tests the candidate in its own slot against the other two current
            // values and writes showTip, so whichever field validated last decides whether the red
            // tip shows.
            ZXDoubleInput(value,
                placeholder = unit,
                onValueChange = {},
                validator = {
                    val v = state1.checkMean(it, state1.max.value, state1.mean.value)
                    state1.showTip.value = !v
                    v && verifier(it)
                },
                onChanged = { oldValue, newValue ->

                    val command = UpdateNormalValueProviderCommand(
                        state1.ownerState.owner,
                        true,
                        state1.index,
                        state1.ownerState.getFunc)
                    command.min = Pair(oldValue, newValue)
                    state1.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        TitleColumnCell(localZhiXingStrings.current.max + ":") {
            val value = state1.max.value
            ZXDoubleInput(value,
                placeholder = unit,
                onValueChange = {},
                validator = {
                    val v = state1.checkMean(state1.min.value, it, state1.mean.value)
                    state1.showTip.value = !v
                    v && verifier(it)
                },
                onChanged = { oldValue, newValue ->

                    val command = UpdateNormalValueProviderCommand(
                        state1.ownerState.owner,
                        false,
                        state1.index,
                        state1.ownerState.getFunc)
                    command.max = Pair(oldValue, newValue)
                    state1.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        TitleColumnCell(localZhiXingStrings.current.mean + "(μ):") {
            val value = state1.mean.value
            ZXDoubleInput(value,
                placeholder = unit, onValueChange = {}, validator = {
                    val v = state1.checkMean(state1.min.value, state1.max.value, it)
                    state1.showTip.value = !v
                    v && verifier(it)
                },
                onChanged = { oldValue, newValue ->
                    val command = UpdateNormalValueProviderCommand(
                        state1.ownerState.owner,
                        false,
                        state1.index,
                        state1.ownerState.getFunc)
                    command.mean = Pair(oldValue, newValue)
                    state1.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        // stdDev has no checkMean step, so editing it never changes showTip.
        TitleColumnCell(localZhiXingStrings.current.stdDev + "(σ):") {
            val value = state1.stdDev.value
            ZXDoubleInput(value, placeholder = unit, onValueChange = {}, validator = verifier,
                onChanged = { oldValue, newValue ->
                    val command = UpdateNormalValueProviderCommand(
                        state1.ownerState.owner,
                        false,
                        state1.index,
                        state1.ownerState.getFunc)
                    command.stdDev = Pair(oldValue, newValue)
                    state1.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        if (state1.showTip.value) {
            with(localZhiXingStrings.current) {
                RSLabel(
                    normalValueTips("<=", "<="),
                    color = Color.Red,
                    fontSize = 12.sp
                )
                TitleColumnCell("") {

                }
            }

        }
    }

    /**
     * Rejection sampling: nextGaussian on the Java view of random gives a standard normal d,
     * scaled as stdDev * d + mean and redrawn while outside [min, max]. Example: mean 10, stdDev
     * 2, d = 1.5 gives 13, which is rejected when max is 12.
     */
    override fun GetValue(random: Random): Double {
        var j = 0
        var value: Double
        do {
            val d = random.asJavaRandom().nextGaussian()
            value = stdDev * d + mean
            // after too many rejected samples fall back to a uniform value in range
            if (++j > 100) {
                return if (min < max)
                    // nextDouble(min, max) is uniform in [min, max); min == max skips it, because
                    // that call needs min < max.
                    random.nextDouble(min, max)
                else
                    min
            }
        } while (value < min || value > max)
        return value
    }

    /**
     * Writes the four parameters under fixed keys that deserializer reads back.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("min", min)
        writer.write("max", max)
        writer.write("mean", mean)
        writer.write("stdDev", stdDev)
        return writer
    }

    /**
     * Missing keys load as 0.0, not the constructor defaults; a record without "max" gives max =
     * 0.0, so GetValue would reject every draw unless min is also at most 0.
     */
    override fun deserializer(reader: ElementReader) {
        min = (reader.read("min", 0.0))
        max = (reader.read("max", 0.0))
        mean = (reader.read("mean", 0.0))
        stdDev = (reader.read("stdDev", 0.0))
    }

    /**
     * Copies only the four parameters onto a new entity in the same domain; the clone keeps the
     * default accept-all verifier.
     */
    override fun clone(): BaseEntity {
        val entity = NormalValueProviderEntity(domain)
        entity.min = min
        entity.max = max
        entity.mean = mean
        entity.stdDev = stdDev
        return entity
    }

}

/**
 * Unlike the max field in onGui, this row pushes every typed value into the state and the entity
 * right away.
 */
class NormalMaxInputRow(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Field for the max value; each keystroke updates the state and the entity, and only
        // onChanged records an undoable history command.
        ZXDoubleInput(
            value = state.max.value,
            onValueChange = {
                state.max.value = it
                entity.notifyInitiative {
                    max = it
                }
            },
            placeholder = entity.unit,
            validator = {
                // The new max must stay consistent with min and mean; otherwise show the tip
                val checkMean=state.checkMean(
                    state.min.value,it,state.mean.value
                )
                state.showTip.value=!checkMean
                checkMean && entity.verifier(it)
            },
            onChanged = { old, new ->
                val command = UpdateNormalValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply {
                    // Built with true as the second argument, which onGui uses only for min.
                    max=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}

/**
 * Same flow as NormalMaxInputRow, with the candidate placed in the mean slot of checkMean.
 */
class NormalMeanInputRow(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ZXDoubleInput(
            value = state.mean.value,
            onValueChange = {
                state.mean.value = it
                entity.notifyInitiative {
                    mean = it
                }
            },
            placeholder = entity.unit,
            validator = {
                // The new mean must lie consistently between min and max; otherwise show the tip
                val checkMean=state.checkMean(
                    state.min.value,state.max.value,it
                )
                state.showTip.value=!checkMean
                checkMean && entity.verifier(it)
            },
            onChanged = { old, new ->
                val command = UpdateNormalValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply {
                    mean=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}

/**
 * No validator argument is passed, so neither checkMean nor verifier runs here, and showTip is
 * left unchanged.
 */
class NormalStdDevInputRow(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ZXDoubleInput(
            value = state.stdDev.value,
            onValueChange = {
                state.stdDev.value = it
                entity.notifyInitiative {
                    stdDev = it
                }
            },
            placeholder = entity.unit,
            onChanged = { old, new ->
                val command = UpdateNormalValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply {
                    stdDev=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}

/**
 * Holds the same unregister step as the onDispose block in onGui, as an object that a
 * DisposableEffect block can return.
 */
class NormalValueListenerDisposable(
    private val mainWindowState: MainWindowState,
    private val state: NormalValueAccessorState
) : DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}

/**
 * Row content that emits nothing, for places that require a RowScope lambda but need no content.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {
}
