/*
 * Reads hostId, productId and version from form parameters and fetches license data from
 * accountChecker. It restarts the checker when that succeeds and replies with HTTP 200 carrying
 * the result pair.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

/**
 * 获取授权数据的服务
 */
internal suspend fun ServerNode.respondLicense(context: PipelineContext<Unit, ApplicationCall>) {
    val parameters = context.context.receive<Parameters>()
    val hostId = parameters["hostId"]
    val productId = parameters["productId"]
    val version = parameters["version"]
    // A missing field yields the pair (400, -1) without calling accountChecker, so the real status
    // travels inside the 200 response body.
    val result = if (hostId == null || productId == null || version == null) {
        HttpStatusCode.BadRequest.value to -1
    } else {
        accountChecker.getLicense(hostId, productId, version)
    }
    // 获取成功时重启检查器
    if (result.first == HttpStatusCode.OK.value) {
        tryRestartChecker(accountChecker)
    }
    context.context.respond(HttpStatusCode.OK, result)
}
