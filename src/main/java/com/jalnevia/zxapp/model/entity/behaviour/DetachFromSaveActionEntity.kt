/*
 * Behaviour action with no settings beyond the base fields, named by the localized
 * detachFromAssistants text.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

class DetachFromSaveActionEntity(
    domain: Domain,
    behaviour: BehaviourEntity
    ): BehaviourActionEntity(domain,behaviour) {
    override var name: String by Observable(I18NUtil.currentSetting.detachFromAssistants)
    /**
     * Builds a new action for the same behaviour and copies only the base fields.
     */
    override fun clone(): BaseEntity {
        val actionEntity = DetachFromSaveActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(actionEntity,this)
        return actionEntity
    }
}
