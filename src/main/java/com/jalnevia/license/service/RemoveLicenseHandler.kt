/*
 * Deletes the local license file, asks the node to restart the local checker, and answers with 200
 * OK through the response pipeline.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.response.responseType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

@OptIn(io.ktor.util.InternalAPI::class)
internal class RemoveLicenseHandler(private val node: ServerNode) {

	suspend fun handle(context: PipelineContext<Unit, ApplicationCall>, message: Unit) {
		node.localChecker.removeLicenseFile()
		// The restart is requested only after removeLicenseFile returns, so a failure there ends
		// the request before any restart or reply.
		node.tryRestartChecker(node.localChecker)
		@OptIn(ExperimentalStdlibApi::class)
		val obj = if ((HttpStatusCode.OK as Any) is OutgoingContent || (HttpStatusCode.OK as Any) is ByteArray) HttpStatusCode.OK else {
			val type = typeOf<HttpStatusCode>()
			context.call.response.responseType = typeInfoImpl(type.javaType, HttpStatusCode::class, type)
			HttpStatusCode.OK
		}
		context.call.response.pipeline.execute(
			context.call,
			obj
		)
	}
}
