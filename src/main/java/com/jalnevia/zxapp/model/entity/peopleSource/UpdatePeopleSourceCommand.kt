/*
 * Records a reversible edit of a PeopleSourceEntity as old/new value pairs and writes one side of
 * each pair back onto the entity. A caller fills in only the properties it changes, each as (old,
 * new), and leaves the rest null. execute writes the second values and undo writes the first, both
 * through valueSetter. The component and portion-allocation properties are stored as entity ids
 * and resolved through domain.entityManager each time they are applied, so the referenced entities
 * must be retrievable whenever execute or undo runs.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.peopleSource.FlowRateType

class UpdatePeopleSourceCommand(peopleSource: PeopleSourceEntity) : BaseUpdateCommand<PeopleSourceEntity>(
    peopleSource
) {
    /**
     * Every property below pairs the value before the edit (first) with the value after it
     * (second); null means the command leaves that property untouched in both directions.
     */
    var name: Pair<String, String>? = null
    var peopleCount: Pair<Int, Int>? = null
    var componentName: Pair<String, String>? = null
    var xScopeMin: Pair<Float, Float>? = null
    var xScopeMax: Pair<Float, Float>? = null
    var yScopeMin: Pair<Float, Float>? = null
    var yScopeMax: Pair<Float, Float>? = null
    var zScopeMin: Pair<Float, Float>? = null
    var zScopeMax: Pair<Float, Float>? = null
    var enforceFlowRate: Pair<Boolean, Boolean>? = null
    var profilePortionAllocation: Pair<List<Pair<Long, Float>>, List<Pair<Long, Float>>>? = null
    var behaviourPortionAllocation: Pair<List<Pair<Long, Float>>, List<Pair<Long, Float>>>? = null

    /** Rate */
    var flowRateType: Pair<FlowRateType, FlowRateType>? = null
    var flowRateConstValue: Pair<Float, Float>? = null
    var flowRateTimeList: Pair<List<Pair<Float, Float>>, List<Pair<Float, Float>>>? = null
    var flowRateEntryTime: Pair<List<Float>, List<Float>>? = null
    var visible: Pair<Boolean, Boolean>? = null
    var component: Pair<Long?, Long?>? = null
    /**
     * Each non-null pair is written to the entity by choosing first for Old and second for New;
     * with every pair null the call changes nothing. Repeated calls with the same vp give the same
     * result, so execute and undo can alternate any number of times.
     */
    override fun valueSetter(vp: ValueType) {
        name?.let {
            entity.name = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        peopleCount?.let {
            entity.peopleCount = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        componentName?.let {
            entity.componentName = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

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

        enforceFlowRate?.let {
            entity.enforceFlowRate = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        flowRateType?.let {
            entity.flowRateType = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        flowRateConstValue?.let {
            entity.flowRateConstValue = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        flowRateTimeList?.let {
            entity.flowRateTimeList = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        flowRateEntryTime?.let {
            entity.flowRateEntryTime = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        visible?.let {
            entity.visible = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        component?.let {
            val componentId = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // A null id on the chosen side clears the entity's component, while a non-null id is
            // looked up. For example, component = (null, 12) makes execute look up id 12 and makes
            // undo set the component to null.
            if (componentId != null) {
                entity.component = domain.entityManager.getEntity(componentId)
            } else {
                entity.component = null
            }

        }

        profilePortionAllocation?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // A new map replaces the entity's allocation instead of editing the existing one, so
            // entries absent from the chosen list disappear. A repeated id keeps its last share:
            // for example, [(7, 0.3), (7, 0.5)] gives one entry with 0.5.
            entity.profilePortionAllocation = mutableMapOf<BaseEntity, Float>().apply {
                clear()
                // The !! throws NullPointerException when an id resolves to null, leaving the
                // allocation unassigned while fields already applied earlier in this call stay
                // changed.
                value.forEach { pair ->
                    put(domain.entityManager.getEntity(pair.first)!!, pair.second)
                }
            }
        }

        behaviourPortionAllocation?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            // Same rebuild as the profile allocation, keyed by behaviour entity ids.
            entity.behaviourPortionAllocation = mutableMapOf<BaseEntity, Float>().apply {
                clear()
                value.forEach { pair ->
                    put(domain.entityManager.getEntity(pair.first)!!, pair.second)
                }
            }
        }

    }

    /**
     * Applies the second value of every pair that was set.
     */
    override fun execute() {
        valueSetter(ValueType.New)
    }

    /**
     * Restores the first value of every pair that was set; properties left null are not touched.
     */
    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
