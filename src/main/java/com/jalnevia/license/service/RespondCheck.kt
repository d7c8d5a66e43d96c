/*
 * Answers a check request with the result of licenseChecker.checkAndStart(). When no checker
 * exists, it replies with a failed CheckResponse instead.
 */
package com.jalnevia.license.service

import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.util.pipeline.PipelineContext

/**
 * 授权检查的服务
 */
internal suspend fun ServerNode.respondCheck(context: PipelineContext<Unit, ApplicationCall>) {
    if (licenseChecker != null) {
        context.context.respond(licenseChecker!!.checkAndStart())
    } else {
        context.context.respond(CheckResponse(false, "授权服务异常", null))
    }
}
