/*
 * Ktor handler that reads a new account token from the request body, saves it in the node's data,
 * gives it to the account checker and restarts that checker.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

internal suspend fun PipelineContext<Unit, ApplicationCall>.updateAccountToken(node: ServerNode) {
    val token = context.receive<String>()
    // The data object is replaced by a copy rather than changed in place, and that new copy is
    // what gets saved next.
    node.data = node.data.copy(accountToken = token)
    node.saveInitData(node.data)
    node.accountChecker.token = token
    // The restart comes after the token is assigned so the checker runs with the new value.
    node.tryRestartChecker(node.accountChecker)
    context.respond(HttpStatusCode.OK)
}
