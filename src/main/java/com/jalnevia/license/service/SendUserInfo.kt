/*
 * Ktor handler that asks the node's account checker for user info and sends the result back as the
 * response body.
 */
package com.jalnevia.license.service

import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

internal suspend fun PipelineContext<Unit, ApplicationCall>.sendUserInfo(node: ServerNode) {
    val userInfo = node.accountChecker.getUserInfo()
    context.respond(userInfo)
}
