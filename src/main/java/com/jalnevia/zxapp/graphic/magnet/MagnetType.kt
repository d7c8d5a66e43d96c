/*
 * Tags the kind of geometry a magnetic component snaps to.
 */
package com.jalnevia.zxapp.graphic.magnet

enum class MagnetType {
	MODEL_FACE,
	IFC_SHAPE,
	ASSIMP_SHAPE,
	DWG_SHAPE,
	ASSISTANT_GRID_FACE,
	CUSTOM_LINE
}
