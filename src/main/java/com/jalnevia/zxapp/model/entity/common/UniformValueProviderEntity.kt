/*
 * Supplies random doubles drawn uniformly between a min and a max bound, and draws an editor for
 * those bounds. The editor reads the bounds from a UniformValueAccessorState and checks each typed
 * value against the other bound. Each accepted edit becomes an UpdateUniformValueProviderCommand
 * that goes to the domain's historyCommandManager. GetValue, serialization and cloning work on the
 * entity's own min and max.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.UniformValueAccessorState
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.random.Random
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel

/**
 * [ValueProviderEntityBase]的实现类，用于提供“随机范围在最小值与最大值之间”的随机值。
 *
 * @property min 最小值
 * @property max 最大值
 * @property verifier 验证器，用于校验界面中输入的最小值与最大值。
 *
 * 当`min>=max`时，取值相当于常量[min]。
 */
class UniformValueProviderEntity(domain: Domain) : ValueProviderEntityBase(domain) {
    override val typeName: String = I18NUtil.currentSetting.uniform

    var min: Double by BaseEntity.Observable(this, 0.0)
    var max: Double by BaseEntity.Observable(this, 0.0)
    /**
     * Both input validators run this check after the range test. The default accepts every value.
     */
    var verifier: (Double) -> Boolean = { true }

    @Composable
    override fun onGui(mainWindowState: MainWindowState, valueAccessorState: ValueProviderEntityBaseState) {
        // The cast lets the lines below read min, max and showTip. Any other state type throws
        // ClassCastException here.
        valueAccessorState as UniformValueAccessorState

        // Keyed on the accessor state, so the listener is registered once per state. It is removed
        // when the editor leaves composition or a different state arrives.
        DisposableEffect(valueAccessorState) {
            mainWindowState.registerListener(valueAccessorState)
            onDispose {
                mainWindowState.unregisterListener(valueAccessorState)
            }
        }
        TitleColumnCell(
            "${localZhiXingStrings.current.min}:"
        ) {
            // The entity changes only through onChanged, which sends the old and new min as a
            // pair. Equal bounds pass: with max 5, typing 5 is accepted, while typing 7 sets
            // showTip and is rejected.
            ZXDoubleInput(
                value = valueAccessorState.min.value,
                onValueChange = {},
                placeholder = unit,
                validator = { value: Double ->
                    valueAccessorState.showTip.value =
                        value > valueAccessorState.max.value
                    value <= valueAccessorState.max.value && verifier(value)
                },
                onChanged = { o: Double, n: Double ->
                    val command = UpdateUniformValueProviderCommand(
                        valueAccessorState.ownerState.owner,
                        true,
                        valueAccessorState.index,
                        valueAccessorState.ownerState.getFunc
                    )
                    command.min = Pair(o, n)
                    valueAccessorState.mainWindowState.domain.historyCommandManager.executeCommand(
                        command
                    )
                }
            )
        }

        TitleColumnCell(
            "${localZhiXingStrings.current.max}:"
        ) {
            // This mirrors the min field. With min 2, a max of 1 is rejected and raises showTip,
            // while 2 is accepted.
            ZXDoubleInput(
                value = valueAccessorState.max.value,
                onValueChange = {},
                placeholder = unit,
                validator = { value: Double ->
                    valueAccessorState.showTip.value =
                        value < valueAccessorState.min.value
                    value >= valueAccessorState.min.value && verifier(value)
                },
                onChanged = { o: Double, n: Double ->
                    val command = UpdateUniformValueProviderCommand(
                        valueAccessorState.ownerState.owner,
                        true,
                        valueAccessorState.index,
                        valueAccessorState.ownerState.getFunc
                    )
                    command.max = Pair(o, n)
                    valueAccessorState.mainWindowState.domain.historyCommandManager.executeCommand(
                        command
                    )
                }
            )
        }

        // showTip holds the result of whichever validator ran last. The warning clears once a
        // later value passes its range test.
        if (valueAccessorState.showTip.value) {
            TitleColumnCell("") {
                WarningText(localZhiXingStrings.current.uniformValueTips("<="))
            }
        }
    }

    override fun GetValue(random: Random): Double {
        // nextDouble(min, max) yields values in [min, max), so for min 2 and max 5 the result is
        // at least 2 and below 5. When min equals or exceeds max, the result is always min.
        return if (min < max) {
            random.nextDouble(min, max)
        } else min
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val elementWriter = exporter.getWriter(this)
        // These keys must match the ones read in deserializer.
        elementWriter.write("min", min)
        elementWriter.write("max", max)
        return elementWriter
    }

    override fun deserializer(reader: ElementReader) {
        min = reader.read("min", 0.0)
        max = reader.read("max", 0.0)
    }

    /**
     * Only the bounds are copied, so verifier keeps its default in the clone.
     */
    override fun clone(): BaseEntity {
        val clone = UniformValueProviderEntity(domain)
        clone.min = min
        clone.max = max
        return clone
    }
}

/**
 * The range warning under the inputs, in the red label style of the other providers' tips.
 */
@Composable
private fun WarningText(text: String) {
    RSLabel(text, color = Color.Red, fontSize = 12.sp)
}

/**
 * This label has the same text and styling as WarningText, shaped as a RowScope content lambda.
 */
internal val uniformValueTipsLabel: @Composable RowScope.() -> Unit = {
  RSLabel(
    text = LocalZhiXingStrings.current.uniformValueTips("<="),
    color = Color.Red,
    fontSize = 12.sp
  )
}
