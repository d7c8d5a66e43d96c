/*
 * Applies an undoable change to a change-profile action entity, with old and new values held as
 * pairs and null meaning the field is left unchanged. valueSetter picks first for undo and second
 * for execute. Profiles arrive as (profile id, Double) pairs and are resolved through the entity
 * manager into the entity's profiles map, followed by notifyProfilesChange. execute and undo can
 * wrap the update in notifyInitiative and then invoke their callback.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity

class UpdateChangeProfileActionCommand(
    actionEntity: ChangeProfileActionEntity,
    val isNotifyInitiative: Boolean,
) : BaseUpdateCommand<ChangeProfileActionEntity>(actionEntity) {
    var notChangeRate: Pair<Double, Double>? = null
    /**
     * Each list holds (profile id, value) pairs. Every id must resolve to a PeopleProfileEntity,
     * or the cast throws.
     */
    var profiles: Pair<MutableList<Pair<Long, Double>>, MutableList<Pair<Long, Double>>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    override fun valueSetter(vt: ValueType) {
        notChangeRate?.let {
            val rate = when (vt) {
                ValueType.Old -> {
                    it.first
                }
                ValueType.New -> {
                    it.second
                }
            }
            entity.notChangeRate = rate
        }
        profiles?.let {
            val profiles = when (vt) {
                ValueType.Old -> {
                    it.first
                }
                ValueType.New -> {
                    it.second
                }
            }
            // Cleared first so that profiles missing from the chosen list are dropped, not kept
            // from the previous state.
            entity.profiles.clear()
            // Keyed by the resolved entity, so a repeated id keeps its last value; [(5, 0.2), (5,
            // 0.7)] leaves 0.7.
            profiles.forEach { profile ->
                entity.profiles[domain.entityManager.getEntity(profile.first)!! as PeopleProfileEntity] = profile.second
            }
            // Called once after the whole map is rebuilt, not once per entry.
            entity.notifyProfilesChange()
        }
    }

    override fun execute() {
        if (isNotifyInitiative) {
            entity.notifyInitiative { valueSetter(ValueType.New) }
        } else {
            valueSetter(ValueType.New)
        }
        executeCallBack?.invoke()
    }

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative { valueSetter(ValueType.Old) }
        } else {
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
