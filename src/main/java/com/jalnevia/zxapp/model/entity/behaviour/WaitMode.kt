/*
 * Three wait behaviours, each with an integer that the actions persist and later use as an index
 * into values(). toString returns the label from the current I18N setting at call time.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.i18n.I18NUtil

enum class WaitMode(val value: Int) {
    AvoidOthers(0),
    WaitInPlaceWithCollisions(1),
    WaitInPlaceWithOutCollisions(2);

    override fun toString(): String {
        when (this) {
            AvoidOthers -> {
                return I18NUtil.currentSetting.avoidOthers
            }
            WaitInPlaceWithCollisions -> {
                return I18NUtil.currentSetting.waitInPlaceWithCollision
            }
            WaitInPlaceWithOutCollisions -> {
                return I18NUtil.currentSetting.waitInPlaceWithoutCollision
            }
        }
    }

}
