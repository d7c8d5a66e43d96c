package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Vector3f

/**
 * Each Axis owns its own vector, made by clone or negate, so the shared unit constants are not
 * aliased.
 */
class SmartCursorController{
    enum class Axis(val vec: Vector3f){
        PositiveX(Vector3f.UNIT_X.clone()),
        NegativeX(Vector3f.UNIT_X.negate()),
        PositiveY(Vector3f.UNIT_Y.clone()),
        NegativeY(Vector3f.UNIT_Y.negate()),
        PositiveZ(Vector3f.UNIT_Z.clone()),
        NegativeZ(Vector3f.UNIT_Z.negate());
    }
}
