/*
 * Orders floors by ascending workingValue.
 */
package com.jalnevia.zxapp.simulation2.builder

import com.jalnevia.zxapp.model.entity.FloorEntity

class FloorWorkingValueComparator : Comparator<FloorEntity> {
    override fun compare(left: FloorEntity, right: FloorEntity): Int {
        // compareValues ranks a null workingValue before any non-null one and treats two nulls as
        // equal.
        return compareValues(left.workingValue, right.workingValue)
    }
}
