/*
 * Declares one method that classifies an implementer against a Plane, returning a Plane.Side.
 */
package com.jalnevia.engine.math

interface IWhichSideAble {
    fun whichSide(plane: Plane): Plane.Side
}
