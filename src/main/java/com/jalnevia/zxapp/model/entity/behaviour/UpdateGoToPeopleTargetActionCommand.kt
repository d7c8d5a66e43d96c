/*
 * Records before-and-after values for a go-to-people-targets action and applies one side to the
 * entity: execute writes each pair's second value and undo its first, both through valueSetter.
 * When isNotifyInitiative is set, the writes run inside the entity's notifyInitiative block.
 * Target lists are kept as ids and resolved through the domain's entity manager each time they are
 * applied.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity

class UpdateGoToPeopleTargetActionCommand(
    actionEntity: GoToPeopleTargetsActionEntity,
    val isNotifyInitiative: Boolean,
) : BaseUpdateCommand<GoToPeopleTargetsActionEntity>(actionEntity) {

    /**
     * A null pair leaves that property untouched in both directions, so only the properties the
     * caller filled in are changed.
     */
    var goToPeopleTargetsType: Pair<GoToPeopleTargetsType, GoToPeopleTargetsType>? = null
    var specifyPeopleTargets: Pair<List<Long>, List<Long>>? = null
    var goToPeopleTargetsPriorityPrefer :Pair<GoToPeopleTargetsPriorityPrefer,GoToPeopleTargetsPriorityPrefer>?=null
    var goToPeopleTargetsDistancePrefer :Pair<GoToPeopleTargetsDistancePrefer,GoToPeopleTargetsDistancePrefer>?=null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null


    override fun valueSetter(vt: ValueType) {
        goToPeopleTargetsType?.let {
            entity.goToPeopleTargetsType = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        goToPeopleTargetsPriorityPrefer?.let {
            entity.goToPeopleTargetsPriorityPrefer = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        goToPeopleTargetsDistancePrefer?.let {
            entity.goToPeopleTargetsDistancePrefer = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        // Each id must resolve to a PeopleTargetEntity, or the !! or the cast throws. For the pair
        // (listOf(3, 5), listOf(7)), execute sets the entity for id 7 and undo sets those for ids
        // 3 and 5.
        specifyPeopleTargets?.let { it ->
            entity.setSpecifyValue(
                when(vt){
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }.map {
                    entity.domain.entityManager.getEntity(it)!! as PeopleTargetEntity
                }
            )
        }

    }

    override fun execute() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        // The callback runs after the values are written and outside the notifyInitiative block.
        executeCallBack?.invoke()
    }

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        }else{
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
