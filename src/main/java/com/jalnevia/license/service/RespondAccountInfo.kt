/*
 * Answers the request with whatever accountChecker.getAccountInfo() returns, without reading any
 * request parameters.
 */
package com.jalnevia.license.service

import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

/**
 * 获取账号授权信息的服务
 */
internal suspend fun ServerNode.respondAccountInfo(context: PipelineContext<Unit, ApplicationCall>) {
    context.context.respond(
        accountChecker.getAccountInfo()
    )
}
