/*
 * Handles a submitted user-details form by passing its fields to the node's account checker and
 * answering with that checker's reply.
 */
package com.jalnevia.license.service

import io.ktor.client.statement.readBytes
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.util.pipeline.PipelineContext

/**
 * The node's account checker handles every user-info request sent to this route.
 */
class UserInfoRoute(private val node: ServerNode) {
    // Forwards the submitted user info to the account checker and relays its response unchanged.
    suspend operator fun invoke(context: PipelineContext<Unit, ApplicationCall>, unit: Unit) = context.call.run {
        val params = receive<Parameters>()
        // Each field comes from the request body's form parameters and is null when that parameter
        // is absent; nulls are passed on as they are.
        val name = params["name"]
        val phone = params["phone"]
        val email = params["email"]
        val company = params["company"]
        val career = params["career"]
        node.accountChecker.setUserInfo(name, phone, email, company, career)
            .let { respondBytes(it.readBytes(), it.contentType(), it.status) }
    }
}
