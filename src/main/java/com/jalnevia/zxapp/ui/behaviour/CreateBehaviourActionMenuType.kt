/*
 * Menu choices for creating a behaviour action, each paired with a display title. Each title is
 * read from I18NUtil.currentSetting once, when the enum class is initialized, and is kept in
 * title. If the setting changes later, existing entries keep the strings they captured at that
 * time.
 */
package com.jalnevia.zxapp.ui.behaviour

import com.jalnevia.zxapp.i18n.I18NUtil

enum class CreateBehaviourActionMenuType(val title: String) {
    GoToWayPoint(I18NUtil.currentSetting.goToWaypoint),
    GoToExits(I18NUtil.currentSetting.goToExits),
    GoToElevator(I18NUtil.currentSetting.goToElevator),
    GoToRooms(I18NUtil.currentSetting.goToRooms),
    GoToPeopleTargets(I18NUtil.currentSetting.goToOccupantTargets),
    AbandonPeopleTargets(I18NUtil.currentSetting.abandonOccupantTargets),
    Wait(I18NUtil.currentSetting.wait),
    WaitUntil(I18NUtil.currentSetting.waitUntil),
    ChangeBehaviour(I18NUtil.currentSetting.changeBehavior),
    ChangeProfile(I18NUtil.currentSetting.changeProfile),
    RemovePeople(I18NUtil.currentSetting.removeOccupant),
    WaitUntilSimulationEnd(I18NUtil.currentSetting.waitUntilSimulationEnd),
    GotoRefugeRooms(I18NUtil.currentSetting.goToRefugeRooms),
    SavePeople(I18NUtil.currentSetting.assistOccupants),
    WaitForSave(I18NUtil.currentSetting.waitForAssistance),
    DetachFromSave(I18NUtil.currentSetting.detachFromAssistants);

    companion object {
        /**
         * Holds a single entry, ChangeBehaviour, kept apart from the full entries list.
         */
        val exclued = listOf(ChangeBehaviour)
    }

}
