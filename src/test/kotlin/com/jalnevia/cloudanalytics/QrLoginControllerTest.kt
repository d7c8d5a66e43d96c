package com.jalnevia.cloudanalytics

import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import standin.cloud.CloudServiceStandIn
import kotlin.test.Test
import kotlin.test.assertTrue

class QrLoginControllerTest {

    @Test
    fun `a QR login shows the code, then succeeds with the token of the scan`() = runBlocking {
        val port = ServerSocket(0).use { it.localPort }
        val server = CloudServiceStandIn.start(port)
        System.setProperty("apiAddress", "http://127.0.0.1:$port")
        val controller = QrLoginController()
        try {
            var sawQr = false
            controller.startLoginFlow()
            withTimeout(20_000) {
                while (controller.uiState.value !is LoginUiState.Success) {
                    if (controller.uiState.value is LoginUiState.ShowQr) {
                        sawQr = true
                        assertTrue(controller.remainingTime.value in 1..CloudServiceStandIn.qrExpireSeconds)
                    }
                    delay(50)
                }
            }
            assertTrue(sawQr)
            assertTrue((controller.uiState.value as LoginUiState.Success).token.isNotEmpty())
        } finally {
            controller.dispose()
            server.stop(0, 0)
        }
    }
}
