/*
 * Holds one double as a value provider whose result never varies, and lets the user edit that
 * double in the GUI. An edit does not set the field directly. It builds an
 * UpdateConstantValueProviderCommand with the old and new values and runs it through the domain's
 * history command manager. The value is saved and loaded under the "value" key.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.ConstantValueAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.random.Random

class ConstantValueProviderEntity(domain: Domain) : ValueProviderEntityBase(domain) {
    override val typeName: String = I18NUtil.currentSetting.constant
    var value by Observable(0.0)
    /**
     * Passed to ZXDoubleInput as its validator; by default it accepts every value.
     */
    var verifier: (value: Double) -> Boolean = { true }

    @Composable
    override fun onGui(state: MainWindowState, baseState: ValueProviderEntityBaseState) {
        val accessorState = baseState as ConstantValueAccessorState
        // Keyed on accessorState, so a different accessor is unregistered on dispose before the
        // new one registers.
        DisposableEffect(accessorState) {
            state.registerListener(accessorState)
            onDispose { state.unregisterListener(accessorState) }
        }
        TitleColumnCell("") {
            // Throws ClassCastException if the stored value is not a Number.
            val n = accessorState.value.value as Number
            // The change handler is remembered per accessorState and rebuilt only when the
            // accessor changes; the first callback does nothing.
            ZXDoubleInput(n.toDouble(), remember { { _: Double -> } }, unit, validator = verifier, onChanged = remember(accessorState) {
                { value, newValue ->
                    val command = UpdateConstantValueProviderCommand(
                        accessorState.ownerState.owner,
                        true,
                        accessorState.index,
                        accessorState.ownerState.getFunc
                    )
                    command.value = Pair(value, newValue)
                    accessorState.mainWindowState.domain.historyCommandManager.executeCommand(command = command)
                }
            })
        }
    }

    /**
     * The random source is ignored, so every call returns the same stored value.
     */
    override fun GetValue(random: Random): Double {
        return value
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("value", value)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // A missing key yields 0.0.
        value = reader.read("value", 0.0)
    }

    /**
     * Only value is copied; the clone keeps the default verifier.
     */
    override fun clone(): BaseEntity {
        val entity = ConstantValueProviderEntity(domain)
        entity.value = value
        return entity
    }
}
