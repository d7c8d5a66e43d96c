/*
 * Edits a change-profile action with three kinds of field: a percent field for the share that
 * keeps its profile, one percent field per known profile, and a label showing the total. Every
 * edit becomes an undoable UpdateChangeProfileActionCommand built from the entity's current
 * values, and the total is recomputed after it runs. The state stays registered as a window
 * listener while the view is composed.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateChangeProfileActionCommand
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Change-profile action view: the share of occupants that keep their profile, one share per
 * profile, then the total of all shares. Shares are shown in percent and stored as fractions.
 */
@Composable
fun changeProfileActionEntityView(mainWindowState: MainWindowState, state: ChangeProfileActionState) {
    // The effect is keyed on state, so a new state is registered afresh and the dispose result
    // returned for the previous one runs first.
    DisposableEffect(state) {
        mainWindowState.registerListener(state)
        ChangeProfileActionEntityViewOnDispose(mainWindowState, state)
    }
    // All fields share this path. It builds a command on the entity, lets the caller fill in the
    // old and new pairs, runs the command, and then recomputes the total from the state.
    val execute = { apply: UpdateChangeProfileActionCommand.() -> Unit ->
        mainWindowState.domain.historyCommandManager.executeCommand(UpdateChangeProfileActionCommand(state.entity, true).apply(apply))
        state.total.value = state.calcTotal()
    }
    CollapsiblePanel(localZhiXingStrings.current.changeProfile) {
        TitleColumnCell(localZhiXingStrings.current.noChange) {
            // The share is stored as a fraction and shown in percent, so 0.25 shows as 25 and
            // typing 40 stores 0.4.
            ZXFloatInput(state.notChangeRate.value * 100, unit = "%", onChanged = { _, new ->
                execute { notChangeRate = Pair(state.entity.notChangeRate, new / 100.0) }
            })
        }
        mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity.forEach { profile ->
            TitleColumnCell(profile.name) {
                // A profile missing from rates shows 0%. An edit rebuilds the whole id list: the
                // profile's entry is dropped and re-added only when the new value is above zero,
                // so entering 0 removes the profile.
                ZXFloatInput((state.rates[profile]?.value ?: 0f) * 100, unit = "%", onChanged = { _, new ->
                    val oldList = state.entity.profiles.map { it.key.id.id to it.value }.toMutableList()
                    val newList = oldList.filter { it.first != profile.id.id }.toMutableList()
                    if (new > 0f) newList.add(profile.id.id to new / 100.0)
                    execute { profiles = Pair(oldList, newList) }
                })
            }
        }
        TitleColumnCell(localZhiXingStrings.current.totalDistribution) {
            ChangeProfileTotalLabel(state)(this)
        }
    }
}
