/*
 * Returns early when an agent's constName is missing from a non-empty whitelist.
 */
package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.zxapp.simulation2.agent.Agent

val whiteList = listOf("")

fun log(agent: Agent, msg: String) {
    if (whiteList.isNotEmpty() &&
        !whiteList.contains(agent.constName)
    ) {
        return
    }
}
