/*
 * Activates a licence online. One form POST sends the registration key, host id and product name
 * to the licence service, and the numeric answer code becomes an ActiveOnlineResult with a message
 * in the current language. Every failure, including timeouts and unreadable replies, comes back as
 * an error result rather than an exception. licenseHttpClient also provides the JSON and timeout
 * settings for the account checker.
 */
package com.jalnevia.license.io

import com.jalnevia.common.i18n.CommonI18NUtil
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The licence and account service; the system property "apiAddress" sets it.
 */
val licenseApiAddress: String
    get() = System.getProperty("apiAddress", "http://127.0.0.1:9092")

/**
 * Answer of the activation server: code 0 carries the licence file text.
 */
@Serializable
data class ActiveOnlineServerResponse(val code: Int, val license: String? = null)

class ActiveOnlineResult(val isError: Boolean, val license: String?, val errorString: String)

/**
 * Builds a new client on every call. Unknown JSON keys are ignored, so extra server fields do not
 * break decoding, and both connecting and the whole request give up after 15 seconds.
 */
internal fun licenseHttpClient() = HttpClient(CIO) {
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true; isLenient = true })
    }
    install(HttpTimeout) {
        requestTimeoutMillis = 15_000
        connectTimeoutMillis = 15_000
    }
}

/**
 * Asks the activation server for the licence file of regKey on this host.
 */
suspend fun activeOnline(regKey: String, hostId: String, productName: String): ActiveOnlineResult {
    val strings = CommonI18NUtil.currentSetting
    // use closes the client once the answer is read, whichever branch returns.
    return licenseHttpClient().use { client ->
        try {
            val response = client.submitForm("$licenseApiAddress/license/activeOnline", Parameters.build {
                append("regKey", regKey)
                append("hostId", hostId)
                // The product name is sent under the form key productId.
                append("productId", productName)
            }).body<ActiveOnlineServerResponse>()
            when (response.code) {
                // Code 0 without a licence text still counts as an error and is reported as
                // invalid data.
                0 -> if (response.license != null) ActiveOnlineResult(false, response.license, strings.activationSuccessful)
                     else ActiveOnlineResult(true, null, strings.invalidData)
                1 -> ActiveOnlineResult(true, null, strings.noSerialNumberFound)
                2 -> ActiveOnlineResult(true, null, strings.serialNumberHasBeenUsedOnAnotherHost)
                3 -> ActiveOnlineResult(true, null, strings.databaseError)
                4 -> ActiveOnlineResult(true, null, strings.floatingLicenseMustBeInstalledManually)
                else -> ActiveOnlineResult(true, null, strings.unknownError)
            }
        } catch (e: io.ktor.client.plugins.HttpRequestTimeoutException) {
            // A request that exceeds the 15-second limit is reported separately from other
            // failures.
            ActiveOnlineResult(true, null, strings.connectionTimeout)
        } catch (e: Exception) {
            e.printStackTrace()
            ActiveOnlineResult(true, null, strings.unknownError)
        }
    }
}
