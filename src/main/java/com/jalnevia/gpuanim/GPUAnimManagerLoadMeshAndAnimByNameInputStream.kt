/*
 * Declares an empty class that only this module can instantiate.
 */
package com.jalnevia.gpuanim

class LoadMeshInputStream internal constructor()
