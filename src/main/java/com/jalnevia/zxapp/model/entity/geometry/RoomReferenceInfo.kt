/*
 * Holds the set of Door objects linked to a room, keyed by Door equality.
 */
package com.jalnevia.zxapp.model.entity.geometry

class RoomReferenceInfo {
    val doorSet: MutableSet<Door> = mutableSetOf()
}
