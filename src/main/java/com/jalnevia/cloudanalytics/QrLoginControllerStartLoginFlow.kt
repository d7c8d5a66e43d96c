/*
 * Runs one QR login attempt. It resets the UI to loading and fetches a QR descriptor from the
 * server. It then renders the descriptor to an image, publishes it, and waits for a scan within
 * the lifetime the server gives. Outcomes reach the UI only through _uiState. A coroutine
 * cancellation leaves _uiState as it last was.
 */
package com.jalnevia.cloudanalytics

import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * 主扫登录的方法
 */
suspend fun QrLoginController.runLoginFlow() {
    _uiState.value = LoginUiState.Loading
    // Clears any countdown left from a previous attempt before the new QR exists.
    _remainingSeconds.value = 0

    try {
        val tStart = System.nanoTime()

        val resp = httpClient.get("$apiAddress/user/requestqr")
        val json = resp.body<JsonObject>()

        val data = json["data"] as? JsonObject
        val qrUrl = data?.get("url")?.jsonPrimitive?.content
        // A missing or non-integer lifetime falls back to 90 seconds, which gives a 90_000 ms
        // timeout below.
        val expiresIn = data?.get("expireSeconds")?.jsonPrimitive?.intOrNull ?: 90
        // An absent sceneId is passed on as an empty string rather than failing the attempt.
        val sceneId = data?.get("sceneId")?.jsonPrimitive?.content ?: ""

        val tEnd = System.nanoTime()
        println("QR fetch time: ${(tEnd - tStart) / 1_000_000.0}ms")

        // Only a missing url aborts the attempt; missing sceneId or expireSeconds have defaults.
        if (qrUrl == null) {
            _uiState.value = LoginUiState.Error("网络异常:二维码请求失败,稍后点击重试")
            return
        }

        val bitMatrix = generateQrCodeBitMatrix(qrUrl, 100)
        val qrImage = generateQrCodeImageVector(bitMatrix)
        if (qrImage == null) {
            _uiState.value = LoginUiState.Error("数据异常:二维码请求失败,稍后点击重试")
            return
        }

        _uiState.value = LoginUiState.ShowQr(qrImage)

        // 有效期结束后会话自毁
        withTimeout(expiresIn * 1_000L) {
            // If no scan result arrives before the timeout, withTimeout throws
            // TimeoutCancellationException, which becomes Expired.
            awaitScan(expiresIn, sceneId)
        }
    } catch (_: TimeoutCancellationException) {
        // This catch must stay before the Exception one, because TimeoutCancellationException is
        // itself a CancellationException and would otherwise be silenced.
        _uiState.value = LoginUiState.Expired
    } catch (e: Exception) {
        e.printStackTrace()
        // Cancellation from the caller's scope is logged but not shown as a network error.
        if (e !is CancellationException) {
            _uiState.value = LoginUiState.Error("网络请求失败")
        }
    }
}
