package com.jalnevia.io.model

/**
 * Meshes name their material; the scene keeps the materials by that name.
 */
class IOMaterial(val name: String, val color: IOColor)
