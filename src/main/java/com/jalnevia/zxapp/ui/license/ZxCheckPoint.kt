/*
 * Feature switches the license code can apply; no entry passes an argument, so every defaultState
 * is false.
 */
package com.jalnevia.zxapp.ui.license

import com.jalnevia.license.ICheckPoint

enum class ZxCheckPoint(override val defaultState: Boolean = false) : ICheckPoint {
    RUN_CPU_LIMIT,
    DISABLE_POLYGON_SHAPE,
    DISABLE_SAVE,
    DISABLE_ELEVATOR,
    DISABLE_PEOPLE_TARGET,
    DISABLE_CHANGE_PROPERTY,
    DISABLE_PEOPLE_SOURCE,
    LIMIT_SIM_MODE,
    LIMIT_STAIR_CREATE,
    LIMIT_RAMP_CREATE,
    DISABLE_EXTRACT_ROOM,
    ENABLE_WATERMARK
}
