/*
 * Reads hostId, productId and licenseKey from the received form parameters and asks accountChecker
 * to bind them. It restarts the checker only after a successful bind, then replies with the status
 * code the bind returned.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

/**
 * 绑定秘钥的服务
 */
internal suspend fun ServerNode.respondBindKey(context: PipelineContext<Unit, ApplicationCall>) {
    val parameters = context.context.receive<Parameters>()
    val hostId = parameters["hostId"]
    val productId = parameters["productId"]
    val licenseKey = parameters["licenseKey"]
    // If any field is missing, the request ends with 204 No Content before accountChecker is
    // called.
    if (hostId == null || productId == null || licenseKey == null) {
        context.context.respond(HttpStatusCode.NoContent)
        return
    }
    val code = accountChecker.bindKey(hostId, productId, licenseKey)
    // 绑定成功时重启检查器
    if (code == HttpStatusCode.OK) {
        tryRestartChecker(accountChecker)
    }
    context.context.respond(code)
}
