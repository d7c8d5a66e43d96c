/*
 * Orders (item, point) pairs nearest-first by the squared length of point minus ray origin; with
 * the origin at zero, point (3, 4, 0) gives 25.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import kotlin.comparisons.compareValues

class RayLengthComparator(private val ray: Ray)  : Comparator<Pair<*, Vector3f>> {

    override fun compare(o1: Pair<*, Vector3f>, o2: Pair<*, Vector3f>): Int {
        return compareValues(
            o1.second.minus(ray.origin).lengthSquared(),
            o2.second.minus(ray.origin).lengthSquared()
        )
    }

}
