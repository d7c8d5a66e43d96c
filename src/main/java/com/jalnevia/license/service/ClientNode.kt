/*
 * Wraps one Ktor CIO HTTP client that talks to a license service at the configured host and port,
 * with suspend calls for activation, account and user data, trials, key binding, status checks and
 * settings. Typed read calls go through safeRequest, which turns any non-200 status, parse error
 * or network exception into a fallback value chosen by the caller. Write calls only log failures
 * and swallow exceptions, so their callers never see a throw. monitorLeaderLoop is the exception:
 * it polls /health and rethrows on failure so the caller can react. The client is built once per
 * instance and is released only by close.
 */
package com.jalnevia.license.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

class ClientNode(val productId: String, val appConfig: AppConfig) {

    /**
     * Deserialization is tolerant. ignoreUnknownKeys skips extra server fields, isLenient accepts
     * relaxed JSON syntax, and coerceInputValues uses a property's default when the input is null
     * for a non-nullable field or is an unknown enum value.
     */
    private val httpClient = HttpClient(io.ktor.client.engine.cio.CIO) {
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            })
        }
        // A connect or total-request time over 15 s raises an exception. Each method's catch turns
        // it into a log line and a fallback, except monitorLeaderLoop.
        install(io.ktor.client.plugins.HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 15_000
        }
        // Relative paths such as "/check" resolve against appConfig.HOST and PORT, and every
        // request carries the auth header, so no method sets them itself.
        defaultRequest {
            header(appConfig.AUTH_HEADER, appConfig.SECURITY_TOKEN)
            url {
                host = appConfig.HOST
                port = appConfig.PORT
            }
        }
    }

    // --- 统一的网络请求包装器 (Inline 魔术，直接获取 T 类型) ---
    private suspend inline fun <reified T> safeRequest(
        actionName: String,
        fallbackValue: T,
        block: () -> HttpResponse
    ): T {
        // T is reified through inline, so body<T>() decodes into each call site's own type. For
        // example, a 500 on getUserInfo logs the server text and returns UserInfoResponse(false,
        // "网络异常", null).
        return try {
            val response = block()
            // Only exactly 200 counts as success. Any other 2xx, such as 201, takes the error
            // branch and yields the fallback.
            if (response.status == HttpStatusCode.OK) {
                try {
                    // 自动检测类型 T 并调用反序列化
                    response.call.body<T>()
                } catch (e: Exception) {
                    println("[$actionName] JSON Parse Error: ${e.localizedMessage}")
                    // If this second read also throws, the outer catch takes it, and the fallback
                    // is still returned.
                    val rawBody = response.bodyAsText()
                    println("Raw Body: $rawBody")
                    fallbackValue
                }
            } else {
                // The body read is guarded so that a failure to read it still lets the status be
                // logged.
                val errorBody = try { response.bodyAsText() } catch(e: Exception) { "Unknown" }
                println("[$actionName] Failed. Status: ${response.status.value}. Server Msg: $errorBody")
                fallbackValue
            }
        } catch (e: Exception) {
            // Connect failures and timeouts raised inside block end up here.
            println("[$actionName] Network Exception: ${e::class.java.simpleName} - ${e.message}")
            e.printStackTrace()
            fallbackValue
        }
    }

    // =========================================================================================
    // 业务接口 (Business Logic) - 类型推导自动适配 T
    // =========================================================================================

    /**
     * 切换授权检查类型
     */
    suspend fun switchLicenseCheckType(type: LicenseSetting.LicenseCheckType) {
        try {
            // With the JSON content type set, ContentNegotiation serializes the enum value as
            // JSON.
            val response = httpClient.post("/switchLicenseCheckType") {
                contentType(ContentType.Application.Json)
                setBody(type)
            }
            // Failure is only logged. The function returns Unit, so callers cannot tell whether
            // the switch succeeded.
            if (response.status != HttpStatusCode.OK) {
                println("switchLicenseCheckType failed: ${response.status} ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            println("switchLicenseCheckType exception: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 激活在线服务
     */
    suspend fun activeOnline(regKey: String): ActiveOnlineResponse {
        return safeRequest("activeOnline", ActiveOnlineResponse(false, "请求异常")) {
            httpClient.post("/activeOnline") {
                // The key is sent as a multipart form field rather than as JSON.
                setBody(MultiPartFormDataContent(formData { append("regKey", regKey) }))
            }
        }
    }

    /**
     * 移除 License 文件
     */
    suspend fun removeLicenseFile() {
        try {
            val response = httpClient.get("/removeLicenseFile")
            if (response.status != HttpStatusCode.OK) {
                println("removeLicenseFile failed: ${response.status} ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            println("removeLicenseFile exception: ${e.message}")
        }
    }

    /**
     * 设置浮动授权 Host 和 Port
     */
    suspend fun setFloatingHostPort(host: String, port: String) {
        try {
            val response = httpClient.post("/setFloatingHostPort") {
                contentType(ContentType.Application.Json)
                // The Kotlin Pair is serialized by kotlinx as an object with "first" (host) and
                // "second" (port) fields.
                setBody(host to port)
            }
            if (response.status != HttpStatusCode.OK) {
                println("setFloatingHostPort failed: ${response.status} ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            println("setFloatingHostPort exception: ${e.message}")
        }
    }

    /**
     * 获取账户 Token
     */
    suspend fun getAccountToken(): String {
        // Any failure yields "" instead of an exception, so callers must treat an empty result as
        // failure.
        return safeRequest("getAccountToken", "") {
            httpClient.get("/getAccountToken")
        }
    }

    /**
     * 设置账户 Token
     */
    suspend fun setAccountToken(token: String) {
        try {
            val response = httpClient.post("/setAccountToken") {
                contentType(ContentType.Application.Json)
                // Because of the JSON content type, the token goes out as a quoted JSON string,
                // not raw text.
                setBody(token)
            }
            if (response.status != HttpStatusCode.OK) {
                println("setAccountToken failed: ${response.status} ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            println("setAccountToken exception: ${e.message}")
        }
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): UserInfoResponse {
        return safeRequest("getUserInfo", UserInfoResponse(false, "网络异常", null)) {
            httpClient.get("/getUserInfo")
        }
    }

    /**
     * 设置用户信息
     */
    suspend fun setUserInfo(name: String, phone: String, email: String, company: String, career: String): HttpStatusCode {
        // The server's status is returned as-is. A client-side exception is also reported as 400,
        // so a 400 may come from either side.
        return try {
            val response = httpClient.post("/setUserInfo") {
                setBody(MultiPartFormDataContent(formData {
                    append("name", name)
                    append("phone", phone)
                    append("email", email)
                    append("company", company)
                    append("career", career)
                }))
            }
            if (response.status != HttpStatusCode.OK) {
                println("setUserInfo failed: ${response.status} ${response.bodyAsText()}")
            }
            response.status
        } catch (e: Exception) {
            println("setUserInfo exception: ${e.message}")
            HttpStatusCode.BadRequest
        }
    }

    /**
     * 获取账户信息
     */
    suspend fun getAccountInfo(): AccountInfoResponse {
        return safeRequest("getAccountInfo", AccountInfoResponse(false, "网络异常", null)) {
            httpClient.get("/getAccountInfo")
        }
    }

    /**
     * 请求试用授权
     */
    suspend fun requestTrial(hostId: String, productId: String, version: String): Pair<Int, Int> {
        // The result pairs a status code with a second value. On failure it is always (400, -1).
        // On success the body must decode as a JSON object with integer "first" and "second".
        return try {
            val response = httpClient.post("/requestTrial") {
                setBody(MultiPartFormDataContent(formData {
                    append("hostId", hostId)
                    // This sends the productId parameter, which shadows the class property of the
                    // same name.
                    append("productId", productId)
                    append("version", version)
                }))
            }
            if (response.status != HttpStatusCode.OK) {
                println("requestTrial failed: ${response.status} ${response.bodyAsText()}")
                // This return leaves requestTrial directly, skipping the body decode below.
                return HttpStatusCode.BadRequest.value to -1
            }
            response.call.body<Pair<Int, Int>>()
        } catch (e: Exception) {
            println("requestTrial exception: ${e.message}")
            return HttpStatusCode.BadRequest.value to -1
        }
    }

    /**
     * 绑定密钥 (成功返回 true)
     */
    suspend fun bindKey(hostId: String, productId: String, licenseKey: String): Boolean {
        return try {
            val response = httpClient.post("/bindKey") {
                setBody(MultiPartFormDataContent(formData {
                    append("hostId", hostId)
                    append("productId", productId)
                    append("licenseKey", licenseKey)
                }))
            }
            if (response.status != HttpStatusCode.OK) {
                println("bindKey failed: ${response.bodyAsText()}")
            }
            // True only for a 200. Exceptions map to false, so the caller cannot tell a rejected
            // key from a network failure.
            response.status == HttpStatusCode.OK
        } catch (e: Exception) {
            println("bindKey exception: ${e.message}")
            false
        }
    }

    /**
     * 检查授权状态
     */
    suspend fun checkRequest(): CheckResponse {
        return safeRequest("checkRequest", CheckResponse(false, "授权申请失败", null)) {
            // Note the path is "/check", not "/checkRequest". Any failure gives a CheckResponse
            // with false and a message.
            httpClient.get("/check")
        }
    }

    /**
     * 获取 License 设置
     */
    suspend fun getLicenseSetting(): LicenseSettingResponse {
        // The fallback carries false and a null setting, so callers must handle null.
        return safeRequest("getLicenseSetting", LicenseSettingResponse(false, null)) {
            httpClient.get("/getLicenseSetting")
        }
    }

    /**
     * 监听 Leader 健康状态。如果与 Leader 的连接失败，抛出异常以触发故障转移。
     */
    suspend fun monitorLeaderLoop(activeCheck: () -> Boolean) {
        // activeCheck is evaluated before each probe. When it returns false, the loop ends
        // normally without throwing.
        while (activeCheck()) {
            try {
                val response = httpClient.get("/health")
                if (response.status != HttpStatusCode.OK) {
                    // This throw is caught by the catch below, so a bad status and a network error
                    // both exit through the same rethrow.
                    throw Exception("Health check status: ${response.status}")
                }
                // The delay runs only after a healthy reply, so probes are spaced 1.5 s plus
                // request time, up to 15 s per request.
                delay(1500) // 每 1.5 秒检测一次健康状态
            } catch (e: Exception) {
                println("[ClientNode] Connection to Leader lost (${e.message}). Throwing exception to trigger failover.")
                // Rethrowing ends the loop. The caller's handler decides the next step, here
                // described as failover.
                throw e
            }
        }
    }

    /**
     * This releases the client's engine resources. The client is never recreated, so the instance
     * should not be used after this call.
     */
    fun close() {
        httpClient.close()
    }
}
