/*
 * Orders (item, point) pairs nearest-first by squared distance from the ray origin; points 2 and 3
 * away compare as 4 versus 9.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import kotlin.comparisons.compareValues

class RayDistanceComparator(private val ray: Ray)  : Comparator<Pair<*, Vector3f>> {
    override fun compare(o1: Pair<*, Vector3f>, o2: Pair<*, Vector3f>): Int {
        return compareValues(o1.second.distanceSquared(ray.origin), o2.second.distanceSquared(ray.origin))
    }
}
