/*
 * Asks a version server whether a product build is outdated and returns the newer release's
 * details, or null. checkVersion encodes the query, sends a GET with a new Ktor client, parses the
 * JSON body and maps its info object to NewVersionInfo. main runs one check, blocking until it
 * finishes.
 */
package com.jalnevia.common.version

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.json.simple.JSONArray
import org.json.simple.JSONObject
import org.json.simple.JSONValue
import java.net.URL
import java.net.URLEncoder

const val hostUrl = "https://api.versionhost.example"

suspend fun checkVersion(productId: String, versionName: String, versionCode: Long): NewVersionInfo? {
    try {
        // Encoding stops characters such as & or spaces from breaking the query; versionCode is a
        // number and needs none.
        val encodedProductId = URLEncoder.encode(productId, "UTF-8")
        val encodedVersionName = URLEncoder.encode(versionName, "UTF-8")
        val url = URL("$hostUrl/checkVersion?productId=$encodedProductId&versionName=$encodedVersionName&versionCode=$versionCode")
        val client = HttpClient()
        val response: HttpResponse = client.get(url)
        val code = response.status.value
        println("request url: $url, httpcode: $code")
        // Any status other than 200 yields null without reading the body.
        if (code != 200) return null
        val respText = response.bodyAsText()
        println("result: $respText")

        // A wrong shape, missing key or mistyped value throws a cast error, which is caught below
        // and gives null.
        val obj = (JSONValue.parse(respText) as JSONObject)
        val needUpgrade = obj["needUpgrade"] as Boolean
        if (needUpgrade) {
            val infoObj = obj["info"] as JSONObject
            return NewVersionInfo(
                infoObj["versionName"] as String,
                infoObj["versionCode"] as Long,
                infoObj["downloadUrl"] as String,
                infoObj["detailUrl"] as String,
                infoObj["changeLog"].let { changeLog ->
                    (changeLog as JSONArray).map { it as String }
                }
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached when no upgrade is needed or any step failed; callers cannot tell which.
    return null
}

fun main() {
    runBlocking {
        checkVersion("zhurong", "1111",1000)
    }
}
