/*
 * Gives a stair room the same geometry and speed modifier as a Ramp, but replaces the constant k
 * with one derived from the riser-to-thread slope. The slope is computed once at construction and
 * looked up in a fixed table, with linear interpolation between the tabulated slopes.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Triangle
import com.jalnevia.zxapp.model.entity.IRoom

class Stair(name: String,
            outline: Boundary,
            listOfTriangle: List<Triangle>,
            triangleSubdivision: IRoom,
            riser: Float,
            thread: Float,
            modifier: Room.Modifier = Room.Modifier.SpeedModifier(mapOf(0f to 1f))) :
    Ramp(name, outline, listOfTriangle, triangleSubdivision, modifier) {
    private val stairKMap = mapOf(
        0f to 1.4f,
        0.5f to 1.23f,
        0.541f to 1.16f,
        0.638f to 1.08f,
        0.748f to 1.00f,
        1.8f to 0.034f
    )

    /**
     * If thread is 0 and riser is positive, this is infinite, so k returns 0.034.
     */
    private val stepSlop = riser / thread

    // Linearly interpolates the factor between the tabulated step slopes
    override fun k(): Float {
        if (stepSlop >= 1.8f) {
            return 0.034f
        }

        // A slope of 0.6 lies between 0.541 (1.16) and 0.638 (1.08). That gives 1.16 + 0.059 ×
        // (-0.08) / 0.097 ≈ 1.111.
        val list = stairKMap.keys.sorted()
        for (i in list.indices) {
            // An exact match, including a slope of 0, returns the table value directly, so
            // interpolation always has a lower key at i - 1.
            if (stepSlop == list[i]) {
                return stairKMap[list[i]]!!
            }

            if (stepSlop < list[i]) {
                val start = stairKMap[list[i - 1]]!!
                val delta = stepSlop - list[i - 1]
                val step = stairKMap[list[i]]!!
                return start + delta * (step - start) / (list[i] - list[i - 1])
            }
        }

        return stairKMap[list.last()]!!
    }
}
