/*
 * Display and interaction states that pick an edit item's material.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

enum class EditItemState {
    Normal,
    Hovered,
    Selected,
    Origin,
}
