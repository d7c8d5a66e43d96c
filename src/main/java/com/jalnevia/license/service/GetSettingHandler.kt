/*
 * Returns the node's current license setting, wrapped in a LicenseSettingResponse with success
 * true, and never reads a request body.
 */
package com.jalnevia.license.service

import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.response.responseType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

@OptIn(io.ktor.util.InternalAPI::class)
internal class GetSettingHandler(private val node: ServerNode) {

	suspend fun handle(context: PipelineContext<Unit, ApplicationCall>, message: Unit) {
		val response = LicenseSettingResponse(true, node.data.setting)
		// Recording the declared type lets the response pipeline's converters serialize the object
		// instead of sending it as raw content.
		val obj = if ((response as Any) is OutgoingContent || (response as Any) is ByteArray) response else {
			val type1 = typeOf<LicenseSettingResponse>()
			context.call.response.responseType = typeInfoImpl(type1.javaType, LicenseSettingResponse::class, type1)
			response
		}
		context.call.response.pipeline.execute(context.call, obj)
	}
}
