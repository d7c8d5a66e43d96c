/*
 * Display modes; ModelShape rebuilds and chooses its drawables by mode.
 */
package com.jalnevia.zxapp.model.entity.geometry

enum class ModelShapeState {
    Normal,
    Select,
    MultiSelect
}
