/*
 * Holds one corridor end door's name, width, midpoint and unit direction, as filled in by
 * DoubleBaseConvert.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import javax.vecmath.Vector3d

data class DoubleSideDoorData(
    val name: String,
    val width: Double,
    val center: Vector3d,
    val dir: Vector3d,
)
