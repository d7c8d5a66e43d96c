/*
 * Records pending changes to one elevator entity as old/new pairs and writes one side of each pair
 * onto the entity: execute writes the new values and undo writes the old ones. Each field stays
 * null unless that attribute is part of the update, so valueSetter touches only the attributes
 * that were filled in. Floor references are kept as ids and resolved through domain.entityManager
 * each time a side is applied. Floor priority is handled differently: one field swaps two list
 * positions, and another replaces the whole ordering.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.FloorEntity

class UpdateElevatorEntityCommand(elevatorEntity: ElevatorEntity) :
    BaseUpdateCommand<ElevatorEntity>(elevatorEntity) {

    /**
     * For every Pair field here, first is the value written back on undo and second is the value
     * written on execute.
     */
    var xScopeMin: Pair<Float, Float>? = null
    var xScopeMax: Pair<Float, Float>? = null
    var yScopeMin: Pair<Float, Float>? = null
    var yScopeMax: Pair<Float, Float>? = null
    var zScopeMin: Pair<Float, Float>? = null
    var zScopeMax: Pair<Float, Float>? = null

    var name: Pair<String, String>? = null
    var type: Pair<ElevatorEntity.ElevatorType, ElevatorEntity.ElevatorType>? = null

    var nominalLoad: Pair<Float, Float>? = null
    var openCloseTime: Pair<Float, Float>? = null
    var openDelay: Pair<Float, Float>? = null
    var closeDelay: Pair<Float, Float>? = null
    var callDistance: Pair<Float, Float>? = null
    var isDoubleDeck: Pair<Boolean, Boolean>? = null
    /**
     * These hold floor entity ids rather than FloorEntity objects. valueSetter looks each id up
     * when it applies it, so an id with no entity throws NullPointerException, and a non-floor
     * entity fails the cast.
     */
    var dischargeFloor: Pair<Long, Long>? = null
    var initialFloor: Pair<Long, Long>? = null
    var acceleration: Pair<Float, Float>? = null
    var maxSpeed: Pair<Float, Float>? = null

    /**
     * Holds two indices into entity.floorPriority, not an old and a new value. Pair(1, 3)
     * exchanges the entries at positions 1 and 3, and an index outside the list throws
     * IndexOutOfBoundsException.
     */
    var floorPriority: Pair<Int, Int>? = null

    /**
     * Each side is a pair of a floor id and the FloorData for it. Applying a side stores that data
     * under the resolved floor in entity.floorData and replaces any entry already there.
     */
    var floorData: Pair<Pair<Long, FloorData>, Pair<Long, FloorData>>? = null

    /**
     * Each side is a complete ordering of floor ids, which replaces entity.floorPriority as a
     * whole instead of swapping entries.
     */
    var resetFloorPriority: Pair<List<Long>, List<Long>>? = null

    /**
     * Chooses first or second from each non-null field and writes the fields in a fixed order that
     * is the same for execute and undo.
     */
    override fun valueSetter(vp: ValueType) {
        xScopeMin?.let {
            entity.xScopeMin = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        xScopeMax?.let {
            entity.xScopeMax = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        yScopeMin?.let {
            entity.yScopeMin = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        yScopeMax?.let {
            entity.yScopeMax = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        zScopeMin?.let {
            entity.zScopeMin = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        zScopeMax?.let {
            entity.zScopeMax = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        name?.let {
            entity.name = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        type?.let {
            entity.type = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        nominalLoad?.let {
            entity.nominalLoad = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        openCloseTime?.let {
            entity.openCloseTime = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        openDelay?.let {
            entity.openDelay = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        closeDelay?.let {
            entity.closeDelay = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        callDistance?.let {
            entity.callDistance = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        isDoubleDeck?.let {
            entity.isDoubleDeck = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        dischargeFloor?.let {
            entity.dischargeFloor = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.let { floorId -> domain.entityManager.getEntity(floorId)!! as FloorEntity }
        }

        initialFloor?.let {
            entity.initialFloor = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.let { floorId -> domain.entityManager.getEntity(floorId)!! as FloorEntity }
        }

        acceleration?.let {
            entity.acceleration = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        maxSpeed?.let {
            entity.maxSpeed = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        // Swapping two positions is its own inverse, so execute and undo do the same here.
        floorPriority?.let {
            val oldFloor = entity.floorPriority[it.first]
            val newFloor = entity.floorPriority[it.second]

            entity.floorPriority[it.second] = oldFloor
            entity.floorPriority[it.first] = newFloor

            // Assigning the list to itself routes the in-place swap through the property setter,
            // since the indexed writes above do not.
            entity.floorPriority = entity.floorPriority
        }

        floorData?.let {
            val pair = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            val floor = domain.entityManager.getEntity(pair.first)!! as FloorEntity
            entity.floorData[floor] = pair.second

            // Like the floorPriority step, this sends the changed map back through the property
            // setter.
            entity.floorData = entity.floorData
        }

        // This runs after the swap step, so if both fields are set, this ordering replaces the
        // swapped list.
        resetFloorPriority?.let {
            val ids = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // Ids are resolved in list order into a new mutable list, which later index-based
            // swaps can write into.
            entity.floorPriority = ids.map { id -> domain.entityManager.getEntity(id)!! as FloorEntity }
                .toMutableList()
        }
    }

    override fun execute() {
        // Applies every second value.
        valueSetter(ValueType.New)
    }

    override fun undo() {
        // Applies every first value, restoring what the command recorded as the state before the
        // update.
        valueSetter(ValueType.Old)
    }
}
