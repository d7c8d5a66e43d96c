/*
 * Always returns null, so no path ever yields a loaded model.
 */
package com.jalnevia.gpuanim

class UnSupportAnimModelLoader : IAnimModelLoader {
	override fun loadAnimModel(path: String): AnimModel? {
		return null
	}
}
