package com.jalnevia.cloudanalytics

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.runComposeUiTest
import java.net.ServerSocket
import standin.cloud.CloudServiceStandIn
import kotlin.test.Test
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class QrLoginTest {

    @Test
    fun `a QR login shows the code with its countdown, then the success with the token of the scan`() = runComposeUiTest {
        val port = ServerSocket(0).use { it.localPort }
        val server = CloudServiceStandIn.start(port)
        System.setProperty("apiAddress", "http://127.0.0.1:$port")
        try {
            var token: String? = null
            setContent {
                QRLoginBox(onLoginSuccess = { token = it })
            }
            // the code is shown until the stand-in reports the scan
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("请使用星桥APP扫码").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(onAllNodesWithText("剩余", substring = true).fetchSemanticsNodes().isNotEmpty())
            waitUntil(timeoutMillis = 20_000) { token != null }
            assertTrue(onAllNodesWithText("登录成功").fetchSemanticsNodes().isNotEmpty())
            assertTrue(token!!.isNotEmpty())
        } finally {
            server.stop(0, 0)
        }
    }
}
