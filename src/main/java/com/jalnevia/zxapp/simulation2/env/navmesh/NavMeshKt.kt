package com.jalnevia.zxapp.simulation2.env.navmesh

/**
 * Points closer than this are merged into one mesh vertex.
 */
const val NavMeshSamePoint_EPSILON = 0.01f
/**
 * Tight distance tolerance for treating a point as lying on a door or triangle edge.
 */
const val NavMeshCollinear_EPSILON = (0.001f)
