/*
 * Handles online activation. It reads form parameters from the request body and passes the regKey
 * value to the node's local checker, then asks the node to restart that checker. The reply is an
 * ActiveOnlineResponse, either a localized failure or the checker's result, sent through the
 * call's response pipeline.
 */
package com.jalnevia.license.service

import com.jalnevia.common.i18n.CommonI18NUtil
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.plugins.CannotTransformContentToTypeException
import io.ktor.server.request.receiveNullable
import io.ktor.server.response.responseType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

@OptIn(io.ktor.util.InternalAPI::class)
internal class ActiveOnlineHandler(private val node: ServerNode) {

	suspend fun handle(context: PipelineContext<Unit, ApplicationCall>, message: Unit) {
		// A body that cannot be read as Parameters ends the request with a conversion exception
		// instead of going on without a key.
		val parameters = context.call.receiveNullable<Parameters>() ?: throw CannotTransformContentToTypeException(
			typeInfoImpl(typeOf<Parameters>().javaType, Parameters::class, typeOf<Parameters>()).kotlinType!!
		)
		val regKey = parameters["regKey"]
		// A missing regKey answers with success false and the current locale's no-serial-number
		// text, and the checker is never called.
		if (regKey == null) {
			val response = ActiveOnlineResponse(false, CommonI18NUtil.currentSetting.noSerialNumberFound)
			// Any object other than OutgoingContent or ByteArray has its declared type recorded,
			// so the send pipeline's converters can serialize it.
			val obj = if ((response as Any) is OutgoingContent || (response as Any) is ByteArray) response else {
				val type = typeOf<ActiveOnlineResponse>()
				context.call.response.responseType = typeInfoImpl(type.javaType, ActiveOnlineResponse::class, type)
				response
			}
			context.call.response.pipeline.execute(
				context.call,
				obj
			)
			return
		}
		val response = node.localChecker.activeOnline(regKey)
		// If activeOnline throws, the restart and the reply are both skipped.
		node.tryRestartChecker(node.localChecker)
		val obj = if ((response as Any) is OutgoingContent || (response as Any) is ByteArray) response else {
			val type = typeOf<ActiveOnlineResponse>()
			context.call.response.responseType = typeInfoImpl(type.javaType, ActiveOnlineResponse::class, type)
			response
		}
		context.call.response.pipeline.execute(
			context.call,
			obj
		)
	}
}
