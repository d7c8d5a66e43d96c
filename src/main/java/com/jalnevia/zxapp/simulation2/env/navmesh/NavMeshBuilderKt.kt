package com.jalnevia.zxapp.simulation2.env.navmesh

/**
 * Looser tolerance used only to match doors that failed the tight collinearity test.
 */
const val DoorToEdgeCollinear_EPSILON = (0.02f)
