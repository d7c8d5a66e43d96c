package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.isDoorDefaultColor

/**
 * Builds a DoorEntity from the given values; originCenter and originDirection must be non-null, or
 * the else branch throws a NullPointerException.
 */
fun createDoor(
    domain: Domain, name: String, color: Color,
    width: Float, isExit: Boolean,
    originCenter: Vector3f?, originDirection: Vector3f?,
    oppositeCenter: Vector3f?, oppositeDirection: Vector3f?
): DoorEntity {
    val result = DoorEntity(domain)
    result.width = width
    result.isExit = isExit
    result.name = name
    // Both ends are copied only when all four vectors are present; a partial opposite pair is
    // dropped and the door keeps a single end.
    if (originCenter != null && originDirection != null && oppositeCenter != null && oppositeDirection != null) {
        // Vectors are cloned so later edits to the caller's vectors never move the door.
        result.originCenter = originCenter.clone()
        result.originDirection = originDirection.clone()
        result.oppositeCenter = oppositeCenter.clone()
        result.oppositeDirection = oppositeDirection.clone()
        // Rebuilt from red, green and blue only, so any alpha in the given color is dropped and
        // the default full opacity is used.
        result.color = Color(color.red, color.green, color.blue)
        // Marked custom only when the color differs from the default for this door kind, exit or
        // not.
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    } else {
        result.originCenter = originCenter!!.clone()
        result.originDirection = originDirection!!.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    }
    return result
}


/**
 * Same rules as createDoor, but yields a LevelDoorEntity; originCenter and originDirection must be
 * non-null.
 */
fun createLevelDoor(
    domain: Domain, name: String, color: Color,
    width: Float, isExit: Boolean,
    originCenter: Vector3f?, originDirection: Vector3f?,
    oppositeCenter: Vector3f?, oppositeDirection: Vector3f?
): LevelDoorEntity {
    val result = LevelDoorEntity(domain)
    result.width = width
    result.isExit = isExit
    result.name = name

    if (originCenter != null && originDirection != null && oppositeCenter != null && oppositeDirection != null) {
        result.originCenter = originCenter.clone()
        result.originDirection = originDirection.clone()
        result.oppositeCenter = oppositeCenter.clone()
        result.oppositeDirection = oppositeDirection.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    } else {
        result.originCenter = originCenter!!.clone()
        result.originDirection = originDirection!!.clone()
        result.color = Color(color.red, color.green, color.blue)
        result.isCustomColor = !isDoorDefaultColor(color, isExit)
    }
    return result
}
