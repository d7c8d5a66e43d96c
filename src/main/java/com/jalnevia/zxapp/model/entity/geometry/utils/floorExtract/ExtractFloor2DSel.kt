package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import javax.vecmath.Point2d
import javax.vecmath.Point3d

import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.objs.Quad

object ExtractFloor2DSel {

    /**
     * Initial surface of the determined faces used as index for adding curves.
     */
    private val STEP_ADDING_CURVES = 0

    /**
     * [Tag for edges representing adjacent "rooms"][Edge.addToGroup]
     * that completes the bounding of the room.
     */
    private val STEP_ADDING_ROOMS = 1

    private val d_step = 0

    fun getStartModel(bounds: AABox, zLoc: Double, faceId: Int): Model? {
        if (!bounds.isValid()) return null

        val min = bounds.getMin()
        val max = bounds.getMax()
        // The xy diagonal of the bounds sets the margin, so height alone does not make the box
        // non-degenerate.
        val dist = Point2d(min.x, min.y).distance(Point2d(max.x, max.y))
        if (dist == 0.0) return null // don't create a model for a degenerate source input

        // create a 5% expanded face to start with
        val size = dist * 0.05

        // create an expanded quad in model space. Keep same Z extent.
        val quad = Quad(
            Point3d(min.x - size, min.y - size, zLoc), Point3d(max.x + size, min.y - size, zLoc),
            Point3d(max.x + size, max.y + size, zLoc), Point3d(min.x - size, max.y + size, zLoc)
        )

        val model = Model()
        // faceId tags the quad edges; extract passes 0, which isOuterFace checks to tell whether
        // the seed face is still bounded by the quad.
        FUtils.addFaceToModel(quad, model, faceId, 0.0, 0.0)
        return model
    }
}
