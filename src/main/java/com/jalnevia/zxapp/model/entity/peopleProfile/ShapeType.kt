/*
 * Two shape kinds with fixed integer codes. toString returns each kind's label from the current
 * I18N setting.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.i18n.I18NUtil

enum class ShapeType(val value: Int) {
    Cylinder(0),
    Polygon(1),
    ;

    override fun toString(): String {
        return when (this) {
            Cylinder -> I18NUtil.currentSetting.cylinder
            Polygon -> I18NUtil.currentSetting.polygon
        }
    }
}
