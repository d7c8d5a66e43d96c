package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.model.entity.door.DoorEntity

/**
 * Exposes a mutable list of door entities, so callers can change its contents.
 */
interface IDoorGetter {
    val allDoorEntity: MutableList<DoorEntity>
}
