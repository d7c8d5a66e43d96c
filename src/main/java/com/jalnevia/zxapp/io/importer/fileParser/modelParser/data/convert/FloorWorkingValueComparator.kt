/*
 * Orders floors by ascending workingValue, using that value's own compareTo.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.entity.FloorEntity

class FloorWorkingValueComparator<T>: Comparator<FloorEntity> {
    override fun compare(o1: FloorEntity, o2: FloorEntity): Int {
        return (o1.workingValue.compareTo(o2.workingValue))
    }
}
