/*
 * Models a log-normal random value source bounded by a min and a max, together with its editing
 * UI, persistence and copying. Sampling in GetValue reads the four Observable parameters directly.
 * The Compose editors show values from a LogNormalValueAccessorState and change them only by
 * running an UpdateLogNormalValueProviderCommand through the domain's history manager. serializer
 * and deserializer use the same four keys, and clone copies those same four parameters. The
 * private row classes build the same per-field editors as onGui, each as a separate RowScope
 * composable.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.LogNormalValueAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin
import kotlin.random.Random

/**
 * Describes the distribution by the location and scale of the underlying normal (of ln x), plus a
 * [min, max] window that every accepted sample must fall in.
 */
class LogNormalValueProviderEntity(domain: Domain) : ValueProviderEntityBase(domain) {
    override val typeName: String = I18NUtil.currentSetting.lognormal

    /**
     * All parameters start at 10.0 except scale, so a fresh entity has min equal to max; GetValue
     * shows how that case resolves.
     */
    var min by Observable(10.0)
    var max by Observable(10.0)
    var location by Observable(10.0) // 均值
    var scale by Observable(0.0) // 标准差
    /**
     * Validator for the location and scale editors; the default accepts any value. clone does not
     * copy it, so a clone gets this default.
     */
    var verifier: (Double) -> Boolean = { true }

    @Composable
    override fun onGui(state: MainWindowState, entityState: ValueProviderEntityBaseState) {
        val entityState = (entityState as LogNormalValueAccessorState)
        // Registers the accessor state as a listener on the window state while this editor is
        // composed; onDispose removes it when the editor leaves composition or entityState
        // changes.
        DisposableEffect(entityState) {
            state.registerListener(entityState)
            onDispose {
                state.unregisterListener(entityState)
            }
        }
        val strings = LocalZhiXingStrings.current
        TitleColumnCell(strings.min + ":") {
            // Reads from the accessor state rather than the entity field, so recomposition follows
            // the state's value.
            val value = entityState.min.value
            // onValueChange is empty, so a typed value only lands when onChanged builds a command
            // from the old and new values. The validator compares against the entity's current
            // max, so a min equal to max is rejected.
            ZXDoubleInput(value, { }, unit,
                validator = {max > it},
                onChanged = { old, s ->
                    val command = UpdateLogNormalValueProviderCommand(
                        entityState.ownerState.owner, true, entityState.index, entityState.ownerState.getFunc
                    )
                    command.min = Pair(old, s)
                    entityState.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        TitleColumnCell(strings.max + ":") {
            val value = entityState.max.value
            // Mirror rule of the min input: a new max must be strictly greater than the entity's
            // current min.
            ZXDoubleInput(value, { }, unit,
                validator = {min < it},
                onChanged = { old, s ->
                    val command = UpdateLogNormalValueProviderCommand(
                        entityState.ownerState.owner, true, entityState.index, entityState.ownerState.getFunc
                    )
                    command.max = Pair(old, s)
                    entityState.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        TitleColumnCell(
            strings.location + "(" + Char(
                956
            ) + "):"
        ) {
            val value = entityState.location.value
            // Location and scale share the verifier, so any range rule for them lives in that
            // field, not here.
            ZXDoubleInput(value, { }, unit,
                validator = verifier,
                onChanged = { old, s ->
                    val command = UpdateLogNormalValueProviderCommand(
                        entityState.ownerState.owner, true, entityState.index, entityState.ownerState.getFunc
                    )
                    command.location = Pair(old, s)
                    entityState.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
        TitleColumnCell(
            strings.scale + "(" + Char(
                963
            ) + "):"
        ) {
            val value = entityState.scale.value
            ZXDoubleInput(value, { }, unit,
                validator = verifier,
                onChanged = { old, s ->
                    val command = UpdateLogNormalValueProviderCommand(
                        entityState.ownerState.owner, true, entityState.index, entityState.ownerState.getFunc
                    )
                    command.scale = Pair(old, s)
                    entityState.mainWindowState.domain.historyCommandManager.executeCommand(command)
                })
        }
    }

    /**
     * Draws a standard normal z with the Box-Muller formula from two uniform doubles, then takes x
     * = exp(location + scale * z). For example, location 0, scale 1 and z = 1 give x ≈ 2.718.
     * Samples outside [min, max] are rejected and drawn again.
     */
    override fun GetValue(random: Random): Double {
        var cnt = 0
        val u = location
        val v = scale
        var z: Double
        var x: Double
        while (true) {
            z = Math.sqrt(-2.0 * ln(random.nextDouble())) * sin(2.0 * PI * random.nextDouble())
            x = exp(u + v * z)
            // At most 100 draws are range-checked. On the 101st pass the loop exits before
            // checking, leaving cnt at 101 to mark failure.
            ++cnt
            if(cnt > 100) {
                break
            }
            if( x < min || x > max){
                continue
            }
            break
        }
        // With the defaults (location 10, scale 0), every draw is exp(10) ≈ 22026, outside [10,
        // 10]. The loop therefore gives up, and the fallback returns min, which is 10.
        if (cnt <= 100) {
            return x
        }
        // no sample within [min, max] after 100 tries: fall back to a uniform value
        return if (min < max) {
            random.nextDouble(min, max)
        } else {
            min
        }
    }

    /**
     * Writes each parameter under its own key. verifier is not written, so deserializer does not
     * restore it.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("min", min)
        writer.write("max", max)
        writer.write("location", location)
        writer.write("scale", scale)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // A missing key reads as 0.0, not the 10.0 constructor default, so a record lacking a key
        // yields zero for that parameter.
        min = reader.read("min", 0.0)
        max = reader.read("max", 0.0)
        location = reader.read("location", 0.0)
        scale = reader.read("scale", 0.0)
    }

    override fun clone(): BaseEntity {
        // Creates a new entity on the same domain with its own Observable delegates, then copies
        // the four values into it.
        val entity = LogNormalValueProviderEntity(domain)
        entity.min = min
        entity.max = max
        entity.location = location
        entity.scale = scale
        return entity
    }
}

//最大值UI
private class LogNormalMaxInputRow(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Edits here never write the value directly; onValueChange is empty, so a change only lands
     * through onChanged as an undoable history command.
     */
    @Composable
    operator fun RowScope.invoke(){
        // Reads from the state so this row recomposes when the state's max changes.
        val max = state.max.value

        ZXDoubleInput(
            max, onValueChange = { },
            placeholder = entity.unit,
            // 最大值必须大于最小值
            validator = { i -> i > entity.min },
            onChanged = remember(state){{
                left, right ->
                val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                    // The pair carries the old value first and the new one second, in the order
                    // onChanged passes them.
                    this.max = left to right
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }}
        )
    }
}

//位置UI
private class LogNormalLocationInputRow(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Shows the location parameter; the field mirrors state.location and is changed only by the
     * command built in onChanged.
     */
    @Composable
    operator fun RowScope.invoke(){

        val location = state.location.value

        ZXDoubleInput(
            location, onValueChange = { },
            placeholder = entity.unit,
            validator = entity.verifier,
            onChanged = remember(state) {
                { left, right ->
                    val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                        this.location = left to right
                    }
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }
        )
    }
}

//尺度参数UI
private class LogNormalScaleInputRow(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Scale editor. Like the location row, it sets only command.scale and validates with the
     * entity's verifier.
     */
    @Composable
    operator fun RowScope.invoke(){

        val scale = state.scale.value

        ZXDoubleInput(
            scale, onValueChange = { },
            placeholder = entity.unit,
            validator = entity.verifier,
            onChanged = remember(state) {
                { left, right ->
                    val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                        this.scale = left to right
                    }
                    // Executes through the domain's history manager, the same path onGui uses, so
                    // edits from these rows and from onGui go into one history.
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }
        )
    }
}
