package com.jalnevia.zxapp.simulation2.agent

/**
 * Compile-time flag; private, so only this file can read it.
 */
private const val debug = false
