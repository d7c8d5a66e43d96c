/*
 * Holds named, tagged movement clips for one direction, each with natural and maximum speed.
 */
package com.jalnevia.gpuanim

data class MoveConfig(
	override val name: String,
	override val tag: List<String>,
	val dir: AnimDirection,
	val clipList: List<Clip>,
) : IAnimConfig {
	data class Clip(
		val animData: RsAnimData,
		val naturalSpeed: Float,
		val maxSpeed: Float = 100f
	)
}
