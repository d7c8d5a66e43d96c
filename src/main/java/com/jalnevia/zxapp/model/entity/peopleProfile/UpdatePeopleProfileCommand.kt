/*
 * Holds old and new values for a people profile's name, description, 3D model list and colour, and
 * applies one side of each set pair to the entity. Pairs left null leave the matching property
 * unchanged. execute writes the second element of every set pair and undo writes the first, both
 * through valueSetter.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.cmd.BaseUpdateCommand

class UpdatePeopleProfileCommand(peopleProfile: PeopleProfileEntity) :
    BaseUpdateCommand<PeopleProfileEntity>(peopleProfile) {

    var name: Pair<String, String>? = null

    var description: Pair<String, String>? = null

    var model3D: Pair<List<String>, List<String>>? = null

    var color: Pair<Color, Color>? = null

    override fun valueSetter(vp: ValueType) {
        name?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.name = value
        }
        description?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.description = value
        }
        model3D?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setModel3DValue(value)
        }
        color?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // The colour is passed to setColor as its separate red, green and blue components.
            entity.setColor(value.red, value.green, value.blue)
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }

}
