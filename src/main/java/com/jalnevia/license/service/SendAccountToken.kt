/*
 * Ktor handler that replies to the call with the account token currently held in the node's data,
 * with status OK.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

internal suspend fun PipelineContext<Unit, ApplicationCall>.sendAccountToken(node: ServerNode) {
    val token = node.data.accountToken
    context.response.status(HttpStatusCode.OK)
    // The token is read from node.data on each call, so it reflects the latest value stored by
    // updateAccountToken.
    context.respond(token)
}
