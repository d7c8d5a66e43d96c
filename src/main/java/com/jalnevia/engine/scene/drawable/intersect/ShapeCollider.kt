/*
 * Tests a primitive shape against a screen rectangle by turning the rectangle's view-projection
 * matrix, multiplied by the world matrix, into clip planes and checking containment; plane side
 * queries go to the shape itself.
 */
package com.jalnevia.engine.scene.drawable.intersect

import com.jalnevia.engine.math.IWhichSideAble
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.shape.Shape
import com.jalnevia.engine.util.MatrixUtils

/**
 * Collider for primitive shape objects.
 *
 * @see Mesh
 */
abstract class ShapeCollider(shape: Shape) : Collider(shape), IWhichSideAble {

    override fun updateData() {}

    final override fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean {
        val matrix4f = camera.toRectViewProjectionMatrix(min, max).multLocal(matInWorldSpace)
        val result = MatrixUtils.matrixToClipPlane(matrix4f)
        // Partial overlap counts as a hit; only a fully outside result returns false.
        return result.contains(this) != Camera.FrustumIntersect.Outside
    }

    override fun whichSide(plane: Plane): Plane.Side {
        return (mesh!! as Shape).whichSide(plane)
    }
}
