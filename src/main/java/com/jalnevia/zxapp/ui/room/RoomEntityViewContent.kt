/*
 * Lays out a room's property panel in a column: labelled cells for name, color, opacity and the x,
 * y and z bounds, then two checkboxes and a velocity modifier selector, with a scope spacer
 * between each pair of rows. Checkbox ticks do not write to the room directly; each builds an
 * UpdateRoomCommand carrying an (old, new) pair and passes it to the domain's history command
 * manager, while the shown checked state comes from state.isRefuge and state.isVisible.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.room.UpdateRoomCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueModiferSelectorView

class RoomEntityViewContent(private val state: RoomEntityState) {
  @Composable
  operator fun invoke(scope: ColumnPanelScope) {
    TitleColumnCell(LocalZhiXingStrings.current.name) { RoomEntityNameLabel(state) }
    with(scope) { Spacer() }

    TitleColumnCell(LocalZhiXingStrings.current.color) { RoomEntityColorLabel(state) }
    with(scope) { Spacer() }
    // The input objects are built from state and then invoked with the cell's receiver, passed as
    // this.
    TitleColumnCell(LocalZhiXingStrings.current.opacity) { RoomEntityOpacityInput(state)(this) }
    with(scope) { Spacer() }

    TitleColumnCell(LocalZhiXingStrings.current.xBounds.toString()) {
      RoomEntityXRangeInput(state)(this)
    }
    with(scope) { Spacer() }
    TitleColumnCell(LocalZhiXingStrings.current.yBounds.toString()) {
      RoomEntityYRangeInput(state)(this)
    }
    with(scope) { Spacer() }
    TitleColumnCell(LocalZhiXingStrings.current.zBounds.toString()) {
      RoomEntityZRangeInput(state)(this)
    }
    with(scope) { Spacer() }

    // remember(state) keeps one callback per state, and it reads state.roomEntity only when
    // clicked, so it always sees the current room.
    CheckboxColumnCell(
      title = LocalZhiXingStrings.current.refugeArea,
      state = CheckboxColumnState(
        isChecked = state.isRefuge.value,
        onCheckedChange = remember(state) {
          { checked ->
            val room = UpdateRoomCommand(state.roomEntity)
            // The first value of the pair is read from the entity at click time, not from the
            // displayed state.isRefuge.
            room.isRefuge = Pair(state.roomEntity.isRefuge, checked)
            state.mainWindowState.domain.historyCommandManager.executeCommand(room)
          }
        },
      )
    )
    with(scope) { Spacer() }
    CheckboxColumnCell(
      title = LocalZhiXingStrings.current.visibility,
      state = CheckboxColumnState(
        isChecked = state.isVisible.value,
        onCheckedChange = remember(state) {
          { checked ->
            val room = UpdateRoomCommand(state.roomEntity)
            room.visible = Pair(state.roomEntity.visible, checked)
            state.mainWindowState.domain.historyCommandManager.executeCommand(room)
          }
        },
      )
    )
    with(scope) { Spacer() }
    // The !! and cast throw if state.entity is null or not a RoomEntity; the remembered lambda has
    // no key, so it is created once and later pulls the velocity list from whatever entity it is
    // given.
    valueModiferSelectorView(
      ValueModiferSelectorState(
        state.mainWindowState,
        (state.entity!! as RoomEntity).velocitySelectList,
        state.entity,
        remember { { entity -> (entity as RoomEntity).velocitySelectList } },
      )
    )
  }
}
