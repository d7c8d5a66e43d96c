package com.jalnevia.engine

import com.jalnevia.engine.adapter.IEngine

/**
 * The running engine; initEngine must have run.
 */
fun getEngine(): IEngine = engine
