/*
 * Changes a target's position and direction, with each field held as an optional (old, new) pair.
 * execute writes the second values and undo writes the first. When isNotifyInitiative is true,
 * both run inside entity.notifyInitiative.
 */
package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdatePeopleTargetCommand(people: PeopleTargetEntity, val isNotifyInitiative:Boolean) : BaseUpdateCommand<PeopleTargetEntity>(people){
    /**
     * A null pair leaves that field unchanged on both execute and undo. For example, posX = 1f to
     * 4f sets posX to 4 on execute and back to 1 on undo.
     */
    var posX: Pair<Float,Float>?=null
    var posY: Pair<Float,Float>?=null
    var posZ: Pair<Float,Float>?=null
    var direction: Pair<Float,Float>?=null
    override fun valueSetter(vp: ValueType) {
        posX?.run {
            // Inside run the pair is the receiver, so this reads the set pair's old or new value.
            entity.posX=getValueTypeValue(vp)
        }
        posY?.run {
            entity.posY=getValueTypeValue(vp)
        }
        posZ?.run {
            entity.posZ=getValueTypeValue(vp)
        }
        direction?.run {
            entity.direction=getValueTypeValue(vp)
        }
    }

    override fun execute() {
        if (isNotifyInitiative){
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        }else{
            valueSetter(ValueType.New)
        }
    }

    override fun undo() {
        if (isNotifyInitiative){
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        }else{
            valueSetter(ValueType.Old)
        }
    }

    /**
     * The old (first) or new (second) value of this pair.
     */
    private fun <V> Pair<V, V>.getValueTypeValue(vt: ValueType): V = when (vt) {
        ValueType.Old -> first
        ValueType.New -> second
    }
}
