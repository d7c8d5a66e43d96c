package com.jalnevia.zxapp.model.entity

/**
 * This represents that the entity is visible and the type is can be changed.
 */
interface IVisibleEntity {
    /**
     * visibleChangeable tells whether visible may be changed.
     */
    var visible: Boolean
    val visibleChangeable: Boolean
}
