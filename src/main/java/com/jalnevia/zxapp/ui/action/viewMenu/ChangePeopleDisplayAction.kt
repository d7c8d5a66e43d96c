/*
 * Menu action that sets the settings' people display mode to one fixed PeopleDisplay value; name
 * and description both use the localized showPeopleAs text for that value.
 */
package com.jalnevia.zxapp.ui.action.viewMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.setting.view.PeopleDisplay
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ChangePeopleDisplayAction(
    mainWindowState: MainWindowState,
    val type: PeopleDisplay,
): Action(mainWindowState){
    init {
        // The qualified this makes type resolve to this action's field inside the settings
        // receiver.
        name = I18NUtil.currentSetting.run { showPeopleAs(this@ChangePeopleDisplayAction.type.toString()) }
        desc = I18NUtil.currentSetting.run { showPeopleAs(this@ChangePeopleDisplayAction.type.toString()) }
        icon = null
    }

    override fun performAction() {
        mainWindowState.domain.settings.notifyInitiative {
            peopleDisplayMode = type
        }
    }
}
