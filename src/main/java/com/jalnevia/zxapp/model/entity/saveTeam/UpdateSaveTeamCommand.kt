/*
 * Applies an undoable edit to one save team. Each optional Pair holds an old and a new value for
 * one property, and a null Pair leaves that property untouched. Execute writes the second values
 * and undo writes the first. Either may be wrapped in notifyInitiative, and each then runs its
 * optional callback.
 */
package com.jalnevia.zxapp.model.entity.saveTeam

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.people.PeopleEntity

open class UpdateSaveTeamCommand(
    people: SaveTeamEntity,
    val isNotifyInitiative: Boolean = false
): BaseUpdateCommand<SaveTeamEntity>(people){
    /**
     * For example, name = "A" to "B" sets "B" on execute and "A" on undo.
     */
    var name: Pair<String,String>? = null
    var desc: Pair<String,String>? = null
    var savePriorityType: Pair<SaveTeamEntity.SavePriorityType, SaveTeamEntity.SavePriorityType>? = null
    /**
     * Orders are stored as entity ids, not people, and are resolved again on every apply.
     */
    var saveOrders: Pair<List<Long>, List<Long>>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    override fun valueSetter(vt: ValueType) {
        name?.let{
            entity.name = when(vt){
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        desc?.let{
            entity.desc = when(vt){
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        savePriorityType?.let{
            entity.savePriorityType = when(vt){
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        saveOrders?.let{
            val savePeopleList = when(vt){
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // Every id must resolve to an existing PeopleEntity, otherwise the !! or the cast
            // throws partway through applying.
            entity.setSaveOrdersValue(savePeopleList.map { entity.domain.entityManager.getEntity(it)!! as PeopleEntity})
        }
    }

    override fun execute() {
        if(isNotifyInitiative){
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        }else{
            valueSetter(ValueType.New)
        }
        // The callback runs after the values are set and outside any notifyInitiative wrapper.
        executeCallBack?.invoke()
    }

    override fun undo() {
        if(isNotifyInitiative){

            // This mirrors execute, so undo notifies the same way the original change did.
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        }else{
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
