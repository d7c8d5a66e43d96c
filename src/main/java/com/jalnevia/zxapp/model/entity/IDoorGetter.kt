package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.model.entity.door.DoorEntity

/**
 * Exposes the door entities that belong to a room-like entity.
 */
interface IDoorGetter {
    val allDoorEntity: List<DoorEntity>
}
