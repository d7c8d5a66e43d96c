/*
 * Gives the integer area ids for nav-mesh polygons by terrain kind, plus Recast's walkable marker,
 * which is later remapped to ground.
 */
package com.jalnevia.zxapp.simulation

/**
 * Recast's sample area types, as NavMeshBuilderHelper marks and remaps the polygons: the builder
 * marks walkable triangles, which become ground; ground, grass and road are walked, water swum,
 * doors passed.
 */
object SampleAreaModifications {
    const val SAMPLE_POLYAREA_TYPE_GROUND = 0
    const val SAMPLE_POLYAREA_TYPE_WATER = 1
    const val SAMPLE_POLYAREA_TYPE_ROAD = 2
    const val SAMPLE_POLYAREA_TYPE_DOOR = 3
    const val SAMPLE_POLYAREA_TYPE_GRASS = 4
    // Recast's walkable area id (63)
    const val SAMPLE_POLYAREA_TYPE_WALKABLE = 0x3f
}
