/*
 * Switches the license check type. The new LicenseCheckType is read from the request body, stored
 * in the node's setting and saved. The node is then told to use the check that matches that type.
 * A switch into Account from another type also revokes the account checker's pending check
 * request, and the reply is a bare 200 OK.
 */
package com.jalnevia.license.service

import io.ktor.http.HttpStatusCode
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
internal class CheckTypeUpdateHandler(private val node: ServerNode) {

	suspend fun handle(context: PipelineContext<Unit, ApplicationCall>, message: Unit) {
		val type = context.call.receiveNullable<LicenseSetting.LicenseCheckType>() ?: throw CannotTransformContentToTypeException(
			typeInfoImpl(typeOf<LicenseSetting.LicenseCheckType>().javaType, LicenseSetting.LicenseCheckType::class, typeOf<LicenseSetting.LicenseCheckType>()).kotlinType!!
		)
		// This is captured before node.data is replaced, so the test below can tell a switch from
		// another type into Account, which revokes, from Account sent again, which does not.
		val oldCheckType = node.data.setting.checkType
		node.data = node.data.copy(setting = node.data.setting.copy(checkType = type))
		node.saveInitData(node.data)
		if (oldCheckType != type && type == LicenseSetting.LicenseCheckType.Account) {
			node.accountChecker.revokedCheckRequest()
		}
		// This runs only after node.data holds the new type and it has been saved.
		node.setCheckAsDataCheckType()
		@OptIn(ExperimentalStdlibApi::class)
		val obj = if ((HttpStatusCode.OK as Any) is OutgoingContent || (HttpStatusCode.OK as Any) is ByteArray) HttpStatusCode.OK else {
			val type1 = typeOf<HttpStatusCode>()
			context.call.response.responseType = typeInfoImpl(type1.javaType, HttpStatusCode::class, type1)
			HttpStatusCode.OK
		}
		context.call.response.pipeline.execute(context.call, obj)
	}
}
