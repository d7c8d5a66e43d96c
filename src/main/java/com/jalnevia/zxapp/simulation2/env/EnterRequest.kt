package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.agent.Agent

class EnterRequest(
    val agent: Agent
) {
    /**
     * Starts unapproved; only a later approval marks the request as accepted.
     */
    var approved = false
}
