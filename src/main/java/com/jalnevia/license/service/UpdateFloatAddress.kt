/*
 * Ktor handler that reads a floating address host and port from the request, saves them in the
 * node's settings, gives them to the floating checker and restarts it.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

internal suspend fun PipelineContext<Unit, ApplicationCall>.updateFloatAddress(node: ServerNode) {
    // The body is read as a host/port pair, and the port stays a String.
    val (host, port) = context.receive<Pair<String, String>>()
    // Both setting and data are copied, so only the two address fields change.
    node.data = node.data.copy(setting = node.data.setting.copy(floatAddressHost = host, floatAddressPort = port))
    node.saveInitData(node.data)
    node.floatingChecker.floatAddressHost = host
    node.floatingChecker.floatAddressPort = port
    // The restart follows both field assignments so the checker picks up the new host and port
    // together.
    node.tryRestartChecker(node.floatingChecker)
    context.respond(HttpStatusCode.OK)
}
