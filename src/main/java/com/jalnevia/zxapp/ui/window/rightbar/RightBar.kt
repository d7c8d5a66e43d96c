/*
 * Builds the right-hand side bar. RightBar wraps one view, chosen by state.barType, in a
 * BackPanel, and keeps its RightBarState registered as a listener of the MainWindowState while it
 * is composed. GroupView turns a selected group into a create form whose fields live in remembered
 * state, and its New button builds the entity and runs the create step through
 * historyCommandManager. CustomView routes on state.customType in the same way. The remaining
 * functions are fixed sample panels.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.saveTeam.CreateSaveTeamCommand
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.peopleProfile.peopleProfileCreateView
import com.jalnevia.zxapp.ui.vehicle.vehicleShapeCreateView
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.jvm.internal.Ref

@Composable
fun RightBar(state: RightBarState) {
    // This is built anew on each recomposition and is not remembered, so any state held inside it
    // is rebuilt every time. It only bundles the two states for BackPanel.
    val rightBackPanelState = BackPanelState(state.mainWindowState, state)
    // Keyed on state, so a new RightBarState unregisters the old one before registering itself.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        // This also runs when RightBar leaves the composition, so the registration lasts exactly
        // as long as the bar is shown.
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    BackPanel(rightBackPanelState, state.barType) {
        when (state.barType) {
            RightBarType.Empty -> {
                DefaultView(DefaultViewState(state.mainWindowState))
            }

            RightBarType.GraphicToolOperate -> {
                // Nothing is drawn while the active scene yields no tool type.
                if (state.toolType != ToolType.None) {
                    OperationView(state.mainWindowState, state.toolType)
                }
            }

            RightBarType.Edit -> {
                // The selection can change between computing barType and this read, so a null
                // result draws an empty panel.
                state.selectEntity?.let {
                    EntityView(state.mainWindowState, it)
                }
            }
            RightBarType.Group -> {
                state.selectGroupItem?.let {
                    GroupView(state.mainWindowState, it)
                }
            }

            RightBarType.Custom -> {
                CustomView(state)
            }
        }
    }
}


@Composable
fun testPanel() {
    // The content lambda is empty, so unfolding this panel shows only its header and an empty,
    // bottom-padded ColumnPanel.
    CollapsiblePanel("示例组件") {
    }
}


/**
 * The right bar with nothing selected: the model's floor settings.
 */
@Composable
fun DefaultView(state: DefaultViewState) {
    CollapsiblePanel(LocalZhiXingStrings.current.settings) {
        DefaultViewColumnContent(state)
    }
}

/**
 * A selected group shows the panel that creates one of its kind (profiles, vehicle shapes, teams,
 * behaviours); the other groups show their name.
 */
@Composable
fun GroupView(mainWindowState: MainWindowState, item: GroupItem) {
    // The panel's parts stack in a scrolling column, as EntityView's do.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        when (item.type) {
            BaseItem.Type.PeopleProfile -> peopleProfileCreateView(mainWindowState)

            BaseItem.Type.VehicleShape -> vehicleShapeCreateView(mainWindowState)

            BaseItem.Type.SaveTeam -> {
                // The list is read during composition, and its size at first composition seeds the
                // default name. For example, with two teams the name is the setting's team prefix
                // followed by 2.
                val teams = mainWindowState.domain.saveTeamManager.listOfSaveTeamEntity
                // remember has no key, so this default stays fixed while the SaveTeam branch stays
                // composed. Creating a team does not bump the number until the branch leaves and
                // returns. GroupFieldsContent and the New click both reach this Ref holder, so
                // they share one MutableState.
                val name = remember { Ref.ObjectRef<MutableState<String>>().apply { element = mutableStateOf(I18NUtil.currentSetting.assistedEvacuationTeam + teams.size) } }
                val desc = remember { Ref.ObjectRef<MutableState<String>>().apply { element = mutableStateOf("") } }
                // This defaults to the first team, or to null when there are none. A null here
                // makes the New click fall back to a new SaveTeamEntity even when the box is
                // checked.
                val baseOnSaveTeam = remember { Ref.ObjectRef<MutableState<SaveTeamEntity?>>().apply { element = mutableStateOf(teams.firstOrNull()) } }
                val enableCopy = remember { mutableStateOf(false) }
                CollapsiblePanel(LocalZhiXingStrings.current.newAssistedEvacuationTeam, content = GroupFieldsContent(name, desc))
                // A fresh CheckboxColumnState is built from enableCopy on each recomposition. Its
                // callback writes back to enableCopy, and that write causes the rebuild.
                CheckboxColumnCell(LocalZhiXingStrings.current.basedOn, CheckboxColumnState(enableCopy.value) { enableCopy.value = it }, content = TeamSelectContent(mainWindowState, baseOnSaveTeam))
                GroupCreateButton {
                    // a copy of the chosen team when "based on" is checked, otherwise a new one
                    val team = baseOnSaveTeam.element.value?.takeIf { enableCopy.value }?.clone() as SaveTeamEntity? ?: SaveTeamEntity(mainWindowState.domain)
                    team.name = name.element.value
                    team.desc = desc.element.value
                    // name and desc are assigned before the command is built, so
                    // CreateSaveTeamCommand receives the finished entity. Nothing is added to the
                    // domain here outside executeCommand.
                    mainWindowState.domain.historyCommandManager.executeCommand(CreateSaveTeamCommand(mainWindowState.domain, team))
                }
            }

            BaseItem.Type.Behavior -> {
                val behaviours = mainWindowState.domain.behaviourManager.listOfBehaviourEntity
                // The default name follows the same scheme as the team branch, counted from
                // behaviours. For example, with no behaviours the name is the prefix followed by
                // 0.
                val name = remember { Ref.ObjectRef<MutableState<String>>().apply { element = mutableStateOf(I18NUtil.currentSetting.behavior + behaviours.size) } }
                val baseOnBehaviour = remember { mutableStateOf(behaviours.firstOrNull()) }
                val enableCopy = remember { mutableStateOf(false) }
                CollapsiblePanel(LocalZhiXingStrings.current.newBehavior, content = NameColumnContent(name))
                CheckboxColumnCell(LocalZhiXingStrings.current.basedOn, CheckboxColumnState(enableCopy.value) { enableCopy.value = it }) {
                    // This row receives both the selected behaviour's state and the name's
                    // MutableState, so it can reach the name field as well as the selection.
                    GroupViewRowContent(mainWindowState, baseOnBehaviour, name.element)
                }
                GroupCreateButton {
                    // the chosen behaviour's actions are copied only when "based on" is checked
                    val cmd = mainWindowState.domain.behaviourManager.createBehaviour(name.element.value, baseOnBehaviour.value.takeIf { enableCopy.value })
                    mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }

            else -> CollapsiblePanel(item.itemName()) {
            }
        }
    }
}

/**
 * The New button under a group's create panel, at the right edge as the profile and vehicle shape
 * create panels place theirs.
 */
@Composable
private fun GroupCreateButton(create: () -> Unit) {
    Spacer(Modifier.height(20.dp))
    // CenterEnd plus 5dp end padding keeps the button against the right edge, below the 20dp gap.
    Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp), contentAlignment = Alignment.CenterEnd) {
        ZXStandardButtonGreen(LocalZhiXingStrings.current.new, create, true)
    }
}

/**
 * The custom panel named by the bar's customType; creating a floor is the only one.
 */
@Composable
fun CustomView(state: RightBarState) {
    when (state.customType) {
        CustomType.CreateFloor -> {
            // This is keyed on state, so one CreateFloorState lives per RightBarState and is
            // replaced when the bar gets a new one. Switching to None and back also builds a fresh
            // one, because the branch leaves the composition.
            val createFloorState = remember(state) { CreateFloorState(state, CustomType.CreateFloor) }
            CollapsiblePanel(CustomType.CreateFloor.title, content = CreateFloorContent(createFloorState).content)
        }
        // None draws nothing, so the BackPanel is left empty.
        CustomType.None -> {}
    }
}

/**
 * The checked flag is remembered inside the lambda, so each call site keeps its own toggle state.
 */
internal val sampleRadioColumnContent: (@Composable (ColumnPanelScope) -> Unit) =
    @Composable { scope: ColumnPanelScope ->
        val checked = remember {
            mutableStateOf(false)
        }
        TitleColumnCell(title = "示例标题")
        scope.Spacer()
        // A new RadioColumnState is built on each recomposition from checked, and the click
        // toggles that same flag.
        RadioColumnCell(
            title = "示例Radio",
            state = RadioColumnState(
                isSelected = checked.value,
                onClick = { checked.value = !checked.value }
            )
        )
    }
