/*
 * Holds per-floor data used by BaseMaterial: a floor count, a wall-cut flag, and lists of offset
 * matrices, height limits, visibility flags and bounding boxes, which are val and changed in
 * place.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Matrix4f

class FloorInfo () {
    var floorNum = 0
    var cutWall = false
    val listOfOffsetMat:MutableList<Matrix4f> = mutableListOf()
    val listOfMinFloorHeight:MutableList<Float> = mutableListOf()
    val listOfMaxFloorHeight:MutableList<Float> = mutableListOf()
    val listOfMaxWallHeight:MutableList<Float> = mutableListOf()
    val listOfVisible:MutableList<Boolean> = mutableListOf()
    val listOfBoundingBox:MutableList<AABB> = mutableListOf()
}
