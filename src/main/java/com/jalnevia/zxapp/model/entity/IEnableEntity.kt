/*
 * Gives an entity an enabled flag plus whether that flag may currently change.
 */
package com.jalnevia.zxapp.model.entity

interface IEnableEntity {
    var enabled: Boolean
    val enabledChangeable: Boolean
}
