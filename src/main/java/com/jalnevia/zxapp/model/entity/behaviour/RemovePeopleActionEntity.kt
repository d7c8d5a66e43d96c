/*
 * Action that removes occupants, with a localized default name and no fields of its own beyond the
 * base ones, which clone copies.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable

class RemovePeopleActionEntity(
    domain: Domain,
    behaviour: BehaviourEntity,
) : BehaviourActionEntity(domain, behaviour) {
    override var name: String by Observable(I18NUtil.currentSetting.removeOccupant)
    /**
     * Every instance starts with isFinal set to true.
     */
    override var isFinal: Boolean = true

    override fun clone(): BaseEntity {
        return RemovePeopleActionEntity(domain, behaviour).apply {
            cloneBaseFieldsFromOther(this, this@RemovePeopleActionEntity)
        }
    }
}
