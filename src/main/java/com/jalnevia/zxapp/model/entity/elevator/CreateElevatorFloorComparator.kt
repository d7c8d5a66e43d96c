/*
 * Orders floors by ascending workingValue, so the lowest value sorts first.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.model.entity.FloorEntity

class CreateElevatorFloorComparator :Comparator<FloorEntity>{
    override fun compare(o1: FloorEntity, o2: FloorEntity): Int {
        return compareValues(o1.workingValue, o2.workingValue)
    }
}
