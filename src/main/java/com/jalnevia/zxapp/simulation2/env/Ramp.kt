/*
 * Defines a room whose default modifier is a one-entry speed map (0.0 to 1.0), and which derives a
 * travel direction from its doors.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.IRoom

open class Ramp(
    name: String,
    outline: Boundary,
    listOfTriangle: List<Triangle>,
    triangleSubdivision: IRoom,
    modifier: Room.Modifier = Room.Modifier.SpeedModifier(mapOf(0.0f to 1.0f)),
) : Room(
    name = name,
    outline = outline,
    listOfTriangle = listOfTriangle,
    triangleSubdivision = triangleSubdivision,
    modifier = modifier
) {
    // Unit vector from the given door toward the first other door of this ramp.
    fun getDirectionByDoor( door: Door ): Vector3f {
        for( d in listOfDoors ){
            if( d != door ){
                // For door centers (0,0,0) and (0,0,4), the difference (0,0,4) normalizes to
                // (0,0,1).
                return d.centerPoint.minus(door.centerPoint).normalizeLocal()
            }
        }
        // Reached when the door list is empty or holds only the given door.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
