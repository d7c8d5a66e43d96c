/*
 * Sends one bug report as a JSON POST to the reporting service and prints the response object;
 * main runs a single sample report inside runBlocking.
 */
package com.jalnevia.io

import io.ktor.client.HttpClient
import io.ktor.client.engine.apache.Apache
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking
import org.json.simple.JSONObject

const val hostUrl = "https://api.reporter.example"

suspend fun bugReport(appName: String, version: String, content: String) {

    val url = "$hostUrl/report"
    // A new client is made for each report and closed in the finally block, so it is released
    // whether execute succeeds or throws, and any exception still reaches the caller.
    val client = HttpClient(Apache)
    val obj = JSONObject()
    obj["appName"] = appName
    obj["version"] = version
    obj["content"] = content
    // The body is a flat JSON object with the keys appName, version and content.
    val s = obj.toJSONString()
    val statement = HttpStatement(
        HttpRequestBuilder().apply {
            url(url)
            headers {
                append("Content-Type", "application/json")
            }
            setBody(s)
            method = HttpMethod.Post
        }, client
    )
    val response: HttpResponse = try {
        statement.execute()
    } finally {
        client.close()
    }

    // This prints the response object itself; the body is never read.
    println(response)


}

fun main() = runBlocking {
    bugReport("bug4", "2.0", "aaabbcc")
}
