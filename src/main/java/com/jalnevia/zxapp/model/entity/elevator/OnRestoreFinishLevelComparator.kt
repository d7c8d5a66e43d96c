/*
 * Orders levels by ascending zScopeMin, so the lowest level sorts first.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.model.entity.elevator.LevelEntity

class OnRestoreFinishLevelComparator: Comparator<LevelEntity>{
    override fun compare(o1: LevelEntity, o2: LevelEntity): Int {
        return compareValues(o1.zScopeMin, o2.zScopeMin)
    }
}
