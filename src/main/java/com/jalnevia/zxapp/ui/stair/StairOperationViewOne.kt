/*
 * Builds a Compose panel that edits the stair parameters held in StairOperationState and shows two
 * step dimensions read-only. While the panel is in composition, the state is registered as a
 * listener on its main window state, and it is unregistered when the panel leaves. Each editable
 * field first writes the new value into its matching state holder and then calls sendToListener
 * with a string key and that value. The selected calculation method index decides which one of
 * step count, total rise, total run and total length can be edited.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXIntInput
import com.jalnevia.zxapp.ui.common.ZXInterval
import com.jalnevia.zxapp.ui.common.ZXItemInput
import com.jalnevia.zxapp.ui.common.ZXItemLabel
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.common.ZXText
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 楼梯控制界面组件：展示楼梯参数配置面板
 * 输入：[state]为楼梯业务状态对象
 * 返回：无返回值，内部通过[CollapsiblePanel]展示楼梯配置内容
 */
@Composable
fun stairOperationViewOne(state: StairOperationState) {
    val strings = localZhiXingStrings.current

    // The effect is keyed on state, so passing a different state object disposes the old
    // registration before registering the new one. Without onDispose, the main window would keep
    // notifying a state whose panel is no longer shown.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)

        onDispose {
            // 注销监听
            state.mainWindowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(title = strings.createStairs) {
        // 拾取点X，Y
        ZXInterval {
            ZXItemLabel { ZXText(text = strings.pickPoint) }
            ZXItemInput {
                // The value is stored before the Vector3f is built, so the "point" message already
                // carries the new X. Only X and Y have inputs here, so Z is sent as whatever the
                // state currently holds.
                ZXFloatInput(
                    value = state.x.value,
                    onValueChanged = {
                        state.x.value = it
                        state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
                    },
                    unit = "m"
                )
            }
            ZXItemInput {
                // This mirrors the X input. Every "point" message carries all three coordinates,
                // not just the one that changed.
                ZXFloatInput(
                    value = state.y.value,
                    onValueChanged = {
                        state.y.value = it
                        state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
                    },
                    unit = "m"
                )
            }

            ZXItemLabel { ZXText(text = strings.calcMethod) }
            ZXItemInput {
                // The selected index is both stored and sent as "calculateType". It also drives
                // the enabled flags below: index 0 unlocks step count, and 1, 2 and 3 unlock total
                // rise, total run and total length. For example, index 2 leaves only total run
                // editable.
                ZXSelect(
                    list = state.calculateTypeItems,
                    index = state.calculateType.value,
                    onSelect = {
                        state.calculateType.value = it
                        state.sendToListener("calculateType", it)
                    })
            }

            ZXItemLabel { ZXText(text = strings.stepCount) }
            ZXItemInput {
                // The field is editable only when calculateType is 0. When it is disabled, it
                // still shows the stored stepCount.
                ZXIntInput(
                    value = state.stepCount.value,
                    onValueChange = {
                        state.stepCount.value = it
                        state.sendToListener("stepCount", it)
                    },
                    enabled = state.calculateType.value == 0
                )
            }

            ZXItemLabel { ZXText(text = strings.totalRise) }
            ZXItemInput {
                ZXFloatInput(
                    value = state.totalRise.value,
                    onValueChanged = {
                        state.totalRise.value = it
                        state.sendToListener("totalRise", it)
                    },
                    unit = "m",
                    enabled = state.calculateType.value == 1
                )
            }

            ZXItemLabel { ZXText(text = strings.totalRun) }
            ZXItemInput {
                ZXFloatInput(
                    value = state.totalRun.value,
                    onValueChanged = {
                        state.totalRun.value = it
                        state.sendToListener("totalRun", it)
                    },
                    unit = "m",
                    enabled = state.calculateType.value == 2
                )
            }

            ZXItemLabel { ZXText(text = strings.totalLength) }
            ZXItemInput {
                ZXFloatInput(
                    value = state.totalLength.value,
                    onValueChanged = {
                        state.totalLength.value = it
                        state.sendToListener("totalLength", it)
                    },
                    unit = "m",
                    enabled = state.calculateType.value == 3
                )
            }

            ZXItemLabel { ZXText(text = strings.runType) }
            ZXItemInput {
                // This follows the same store-then-send pattern as the calculation method, under
                // the key "runType". It has no enabled condition, so it is always editable.
                ZXSelect(
                    list = state.runTypeItems,
                    index = state.runType.value,
                    onSelect = {
                        state.runType.value = it
                        state.sendToListener("runType", it)
                    })
            }
        }

        // 计算结果
        ZXInterval { ZXText(strings.calcResult) }
        // Both result fields are disabled and have empty change handlers, so this panel never
        // writes stepRise or stepRun. They change only when those state values are updated.
        ZXInterval {
            ZXItemLabel { ZXText(text = strings.stepRise) }
            ZXItemInput {
                ZXFloatInput(
                    value = state.stepRise.value,
                    onValueChanged = {},
                    unit = "m",
                    enabled = false
                )
            }

            ZXItemLabel { ZXText(text = strings.stepRun) }
            ZXItemInput {
                ZXFloatInput(
                    value = state.stepRun.value,
                    onValueChanged = {},
                    unit = "m",
                    enabled = false
                )
            }
        }
    }
}
