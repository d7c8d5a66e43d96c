/*
 * Undoable command that switches an entity's geometry between two snapshots taken through
 * IEditStore. The constructor splits the keys into unchanged values and changed old/new pairs.
 * Execute and undo merge the unchanged values with one side and pass the full map to
 * restoreGeomInfo.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.BaseEntity

class EditUpdateCommand<T>(
    entity: T,
    old: Map<String, Any>,
    new: Map<String, Any>
): BaseUpdateCommand<T>(entity) where T: BaseEntity, T : IEditStore {

    private val infoPair : Pair<Map<String, Any>, Map<String, Any>>
    private val noModifiedMap = mutableMapOf<String, Any>()

    init {
        val newKeys = new.keys
        with(old.keys) {
            if(!isRelease()) {
                // Key equality is checked only outside release builds; in release, a key present
                // only in new makes old[key]!! throw.
                require(newKeys.equals(this)) { "old new don't have same keys" }
            }
        }
        val onlyNew = mutableMapOf<String, Any>()
        val onlyOld = mutableMapOf<String, Any>()
        for(key in newKeys) {
            if(old[key] == new[key]) {
                noModifiedMap[key] = old[key]!!
            } else {
                onlyNew[key] = new[key]!!
                onlyOld[key] = old[key]!!
            }
        }
        infoPair = Pair(onlyOld.toMap(), onlyNew.toMap())
    }

    override fun valueSetter(vp: ValueType) {
        val pair  = when(vp) {
            ValueType.Old -> infoPair.first
            ValueType.New -> infoPair.second
        }
        noModifiedMap.putAll(pair)
        entity.restoreGeomInfo(noModifiedMap)
        // Changed keys are removed again, so noModifiedMap holds only unchanged values for the
        // next call.
        for(key in pair.keys) {
            noModifiedMap.remove(key)
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }

}
