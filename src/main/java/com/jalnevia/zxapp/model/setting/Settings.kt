/*
 * Holds how people are drawn, as an observable value that starts as CYLINDER.
 */
package com.jalnevia.zxapp.model.setting

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.setting.view.PeopleDisplay

class Settings(domain: Domain) : BaseEntity(domain) {
    // 人的显示模式
    var peopleDisplayMode by Observable(PeopleDisplay.CYLINDER)
}
