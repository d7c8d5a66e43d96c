/*
 * Builds the property panel for one people entity as a fixed top-to-bottom sequence of labelled
 * cells, all reading from and writing through a single PeopleEntityState. Plain rows delegate to
 * input components that are constructed with the same state and invoked at once. Checkbox rows
 * show a flag from the state's observable values. On toggle, each builds an UpdatePeopleCommand of
 * (current, new) pairs read from state.peopleEntity and passes it to the domain's
 * historyCommandManager instead of writing the entity directly. Shape-detail rows exist only while
 * the custom shape flag is on, and which of them appear depends on customShapeType.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnCell
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * 对象视图字段布局，每个标签行对应一个ColumnCell
 */
class PeopleEntityViewContent(private val state: PeopleEntityState) {

    /**
     * Rows are emitted in source order, so the order of calls below is the order seen in the
     * panel.
     */
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        // 人名
        TitleColumnCell(LocalZhiXingStrings.current.occupantName) { PeopleEntityNameInput(state)() }
        // x范围
        TitleColumnCell(LocalZhiXingStrings.current.xBounds.toString()) { XScopeRangeInput(state)(this) }
        // y范围
        TitleColumnCell(LocalZhiXingStrings.current.yBounds.toString()) { PeopleEntityYScopeInput(state)(this) }
        // z范围
        TitleColumnCell(LocalZhiXingStrings.current.zBounds.toString()) { PeopleEntityZScopeInput(state)(this) }
        // 剖面
        TitleColumnCell(LocalZhiXingStrings.current.profile) { PeopleEntityProfileSelect(state)(this) }
        // 行为
        TitleColumnCell(LocalZhiXingStrings.current.behavior) { BehaviourSelectContent(state)(this) }
        // 三维模型
        CheckboxColumnCell(
            LocalZhiXingStrings.current.threeDModel, state = CheckboxColumnState(
                state.useCustom3DModel.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // remember(state) keeps the same lambda across recompositions and rebuilds it
                    // only for a new state instance. That is safe here because the entity is read
                    // when the box is clicked, so each pair's first element is the value current
                    // at that moment.
                    command.useCustom3DModel = Pair(state.peopleEntity.useCustom3DModel,value)
                    // The command also carries a model3D pair from the entity's model3D to its
                    // custom3DModel, built the same way whether the box is being checked or
                    // cleared.
                    command.model3D = Pair(state.peopleEntity.model3D,state.peopleEntity.custom3DModel)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }}
            )
        ) {
            // The custom model selector is the trailing content of this checkbox cell.
            CustomModelSelectContent(state)(this)
        }
        // 可见性
        CheckboxColumnCell(
            LocalZhiXingStrings.current.visibility, state = CheckboxColumnState(
                state.isVisible.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // Visibility carries only its flag and has no trailing content.
                    command.visible = Pair(state.peopleEntity.visible, value)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }},
            )
        )
        // 优先级
        CheckboxColumnCell(
            LocalZhiXingStrings.current.priorityLevel, state = CheckboxColumnState(
                state.useCustomPriority.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // Only the flag goes in the command; the priority value itself is edited by
                    // the input below.
                    command.useCustomPriority = Pair(state.peopleEntity.useCustomPriority,value)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }},
            )
        ) {
            PeopleEntityPriorityInput(state)()
        }
        // 速度
        CheckboxColumnCell(
            LocalZhiXingStrings.current.speed, state = CheckboxColumnState(
                state.useCustomSpeed.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // Speed and its flag travel in one command, so a single executeCommand applies
                    // both.
                    command.speed=Pair(state.peopleEntity.speed,state.peopleEntity.customSpeed)
                    command.useCustomSpeed = Pair(state.peopleEntity.useCustomSpeed, value) 
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }},
            )
        ) {
            PeopleEntitySpeedInput(state)()
        }
        // 形状
        CheckboxColumnCell(
            LocalZhiXingStrings.current.shape, state = CheckboxColumnState(
                state.useCustomShape.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // Toggling the shape also carries diameter and height pairs from the current
                    // values to the custom ones, all in one command.
                    command.useCustomShape = Pair(state.peopleEntity.useCustomShape,value)
                    command.diameter = Pair(state.peopleEntity.diameter, state.peopleEntity.customDiameter)
                    command.height = Pair(state.peopleEntity.height, state.peopleEntity.customHeight)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }}
            )
        ) {
            // Unlike the other inputs, the shape row is called directly with the state rather than
            // constructed and invoked.
            PeopleEntityShapeRow(state)
        }

        // Reading .value makes this block recompose when the flag flips. For example, with the
        // flag on and Cylinder selected, six extra rows appear; with any other shape type, two
        // appear; with the flag off, none appear.
        if (state.useCustomShape.value) {
            when (state.customShapeType.value) {
                // Cylinder adds the diameter, height and narrow-geometry controls, which the other
                // shape types do not get.
                ShapeType.Cylinder -> {
                    TitleColumnCell(LocalZhiXingStrings.current.diameter) { PeopleEntityDiameterRow(state) }
                    TitleColumnCell(LocalZhiXingStrings.current.height) { PeopleEntityHeightRow(state) }
                    // Inside this branch useCustomShape is true, so enabled evaluates to true
                    // whenever this cell is composed.
                    CheckboxColumnCell(
                        LocalZhiXingStrings.current.reduceDiameterToPassThroughNarrowGeometry,
                        state = CheckboxColumnState(
                            state.customReduceToMoveThroughNarrow.value,
                            onCheckedChange = remember(state) {{ value ->
                                val command = UpdatePeopleCommand(state.peopleEntity)
                                // This toggles only the narrow-geometry flag; the minimum diameter
                                // it works with is edited in the next row.
                                command.customReduceToMoveThroughNarrow = Pair(state.peopleEntity.customReduceToMoveThroughNarrow,value)
                                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                            }},
                        ),
                        enabled = state.useCustomShape.value
                    )

                    // The minimum diameter input sits between the two reduction checkboxes.
                    TitleColumnCell(LocalZhiXingStrings.current.minimumDiameter) { CustomMinimumDiameterInput(state)(this) }
                    CheckboxColumnCell(
                        LocalZhiXingStrings.current.reduceDiameterToResolveCongestion,
                        state = CheckboxColumnState(
                            state.customReduceToResolveCongestion.value,
                            onCheckedChange = remember(state) {{ value ->
                                val command = UpdatePeopleCommand(state.peopleEntity)
                                // This mirrors the congestion checkbox in the else branch and
                                // writes the same entity field.
                                command.customReduceToResolveCongestion = Pair(state.peopleEntity.customReduceToResolveCongestion,value)
                                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                            }},
                        ),
                        enabled = state.useCustomShape.value
                    )
                    // The Cylinder branch uses CustomReductionFactorInput, while other shape types
                    // use CustomReductionFactorInputAlt.
                    TitleColumnCell(LocalZhiXingStrings.current.reductionFactor) { CustomReductionFactorInput(state)(this) }
                }

                else -> {
                    // Non-cylinder shapes keep only the congestion option and its factor.
                    CheckboxColumnCell(
                        LocalZhiXingStrings.current.reduceDiameterToResolveCongestion,
                        state = CheckboxColumnState(
                            state.customReduceToResolveCongestion.value,
                            onCheckedChange = remember(state) {{ value ->
                                val command = UpdatePeopleCommand(state.peopleEntity)
                                command.customReduceToResolveCongestion = Pair(state.peopleEntity.customReduceToResolveCongestion,value)
                                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                            }},
                        ),
                        enabled = state.useCustomShape.value
                    )
                    // This reduction factor input is a different component from the Cylinder one,
                    // though both edit under the same label.
                    TitleColumnCell(LocalZhiXingStrings.current.reductionFactor) { CustomReductionFactorInputAlt(state)(this) }
                }
            }
        }

        // 颜色
        CheckboxColumnCell(
            LocalZhiXingStrings.current.color, state = CheckboxColumnState(
                state.useCustomColor.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // Color toggles only its flag; the chosen color comes from the box below.
                    command.useCustomColor = Pair(state.peopleEntity.useCustomColor,value)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }},
            )
        ) {
            PeopleEntityColorBox(state)(this)
        }
        // 方位
        CheckboxColumnCell(
            LocalZhiXingStrings.current.orientation, state = CheckboxColumnState(
                state.useCustomOrientation.value,
                onCheckedChange = remember(state) {{ value ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    // As with speed, the orientation pair is set before its flag so that one
                    // command carries both.
                    command.orientation=Pair(state.peopleEntity.orientation,state.peopleEntity.customOrientation)
                    command.useCustomOrientation = Pair(state.peopleEntity.useCustomOrientation, value) 
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }},
            )
        ) {
            PeopleEntityOrientationInput(state)(this)
        }
        // 空行
        Spacer(modifier = Modifier.height(20.dp))
        // The actions row is always last, placed after a 20 dp spacer.
        ColumnCell(30.dp) {
           PeopleEntityViewActions()
        }
    }
}
