/*
 * Runs a QR-code login and publishes its progress as Compose state. Each new flow cancels the
 * previous one and runs on the controller's own background scope. While a code is shown, a
 * countdown coroutine and a polling loop run side by side. Polling posts a multipart form to the
 * server once a second and sets Success when the reply carries a token; the countdown sets Expired
 * if the code is still shown when time runs out. All flows share one HTTP client, which only
 * dispose closes.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.isRelease
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.ceil

class QrLoginController {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope, so later
     * flows can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var activeJob: Job? = null

    /**
     * Writable state stays internal; callers see it read-only through uiState.
     */
    internal val _uiState = mutableStateOf<LoginUiState>(LoginUiState.Loading)
    val uiState: State<LoginUiState> = _uiState

    internal val _remainingSeconds = mutableStateOf(0)
    val remainingTime: State<Int> = _remainingSeconds

    internal val httpClient = buildClient()

    /**
     * The server address comes from the apiAddress system property, with a built-in default when
     * it is unset.
     */
    internal val apiAddress = System.getProperty("apiAddress", "http://192.168.50.216:9092")

    fun startLoginFlow() {
        // Cancelling the previous job first means polling loops and timers from an older flow stop
        // and cannot overwrite the state.
        activeJob?.cancel()
        activeJob = scope.launch {
            runLoginFlow()
        }
    }

    private suspend fun runTimer(scope: CoroutineScope, seconds: Int) {
        _remainingSeconds.value = seconds
        val endTime = System.currentTimeMillis() + seconds * 1000L
        while (_remainingSeconds.value > 0 && scope.isActive) {
            // Counts down from wall-clock time, rounding up; for example, 2950 ms left shows 3 and
            // 1 ms left shows 1.
            _remainingSeconds.value = ceil((endTime - System.currentTimeMillis()) / 1000.0).toInt()
            delay(100)
        }
        // After the loop, a rounded value that went below zero is set back to zero.
        _remainingSeconds.value = 0
        // 如果状态还是等待扫码（没被成功/取消覆盖），则标记为过期
        if (_uiState.value is LoginUiState.ShowQr) {
            _uiState.value = LoginUiState.Expired
        }
    }

    private suspend fun pollLogin(scope: CoroutineScope, expireSeconds: Int, sceneId: String) {
        // The timer runs as a child of the given scope, so it counts down while this loop polls.
        scope.launch {
            runTimer(this, expireSeconds)
        }

        // On cancellation, the CancellationException from delay or the request is caught below,
        // and this check then ends the loop.
        while (scope.isActive) {
            try {
                delay(1000)
                // The build type picks the request: release builds check the scene, and other
                // builds post to the login endpoint.
                val response: HttpResponse = if (isRelease())
                    httpClient.post("$apiAddress/user/checkLogin") {
                        val formData = MultiPartFormDataContent(formData {
                            append("sceneId", sceneId)
                        })
                        headers {
                            append(HttpHeaders.ContentType, "multipart/form-data")
                            append(HttpHeaders.ContentLength, formData.contentLength.toString())
                        }
                        setBody(formData)
                    } else httpClient.post("$apiAddress/user/login") {
                    val formData = MultiPartFormDataContent(formData {
                        append("uid", 9)
                    })
                    headers {
                        append(HttpHeaders.ContentType, "multipart/form-data")
                        append(HttpHeaders.ContentLength, formData.contentLength.toString())
                    }
                    setBody(formData)
                }

                // The body is parsed whatever the status. A reply shaped like
                // {"data":{"token":"t"}} yields "t"; a non-object data field throws, which the
                // catch turns into another poll.
                val data = response.call.body<JsonObject>()
                // 检查是否成功关键字段
                val token = data["data"]?.jsonObject?.get("token")?.jsonPrimitive?.content
                if (response.status == HttpStatusCode.OK && token != null) {
                    _uiState.value = LoginUiState.Success(token)
                    break // 成功，退出循环
                }
                // 非成功状态，继续轮询
            } catch (e: Exception) {
                // 网络错误不 break，继续轮询
                e.printStackTrace()
            }
        }
    }

    /**
     * Waits for the scan of the shown code, counting down its expireSeconds.
     */
    internal suspend fun awaitScan(expireSeconds: Int, sceneId: String) = coroutineScope {
        // Returns once a token breaks the loop or the scope is cancelled.
        pollLogin(this, expireSeconds, sceneId)
        // the countdown ends with the scan
        coroutineContext.cancelChildren()
    }

    /**
     * Ends the login flow, its polling and countdown; the client stays open for a new flow.
     */
    fun stopPolling() {
        activeJob?.cancel()
    }

    /**
     * Also cancels the scope itself, so a later startLoginFlow launches nothing. The client is
     * closed as well.
     */
    fun dispose() {
        activeJob?.cancel()
        scope.cancel()
        httpClient.close()
    }
}

private fun buildClient() = HttpClient(CIO) {
    install(ContentNegotiation) {
        // isLenient lets the parser accept relaxed JSON, such as unquoted strings, in server
        // replies.
        json(Json { ignoreUnknownKeys = true; isLenient = true })
    }
}

