package com.jalnevia.zxapp.model.entity.geometry.edit

class EditController {

    /**
     * Drag lifecycle: idle, pressed but not yet moving, actively dragging.
     */
    enum class State {
        Normal,
        PreDragged,
        Dragging,
    }
}
