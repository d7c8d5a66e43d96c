/*
 * Describes one clip's frame range, frame rate, frame offset and transform matrix.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.Matrix4f

data class RsAnimData(
	val name : String, 
	val startFrame : Int, 
	val count : Int, 
	val frameRate : Int, 
	val frameOffset: Float,
	val transform: Matrix4f
)
