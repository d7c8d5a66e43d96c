/*
 * Drives the QR login dialog and the account-details log-out through Compose UI tests, against a
 * local HTTP server that CloudServiceStandIn.start opens on a free port. Each test points the
 * program at that port through the apiAddress system property, then waits up to 20 s at a time for
 * texts to appear in the semantics tree. The first test starts the server only after the dialog
 * has failed, so the retry is the path that reaches the login.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import java.net.ServerSocket
import java.util.Date
import kotlinx.coroutines.runBlocking
import standin.cloud.CloudServiceStandIn
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class QrLoginTest {

    /**
     * The init block runs when the class is constructed, before any test, so the port property is
     * set before any domain reads it.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /**
     * Binding port 0 makes the system choose an unused port, and the number stays valid after the
     * socket closes.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    @Test
    fun `a QR login with the service down reports it, and a retry shows the code with its countdown, then the success with the token of the scan`() = runComposeUiTest {
        val port = freePort()
        // This is set before setContent, so the dialog's first request goes to a port where
        // nothing is listening yet.
        System.setProperty("apiAddress", "http://127.0.0.1:$port")
        var token: String? = null
        // the login window that the avatar opens
        setContent {
            // A 1 × 1 bitmap is enough for the painter. onSuccess stores the token the dialog
            // passes on, and a later wait polls it.
            QRLoginDialog(BitmapPainter(ImageBitmap(1, 1)), onDismiss = {}, onSuccess = { token = it })
        }
        // nothing answers yet: the window says so and the program goes on
        waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("网络请求失败").fetchSemanticsNodes().isNotEmpty() }
        // The server starts only once the failure is shown, so the retry below is the first
        // request it answers.
        val server = CloudServiceStandIn.start(port)
        try {
            // a click on the code area tries again
            onNodeWithText("点击重试").performSemanticsAction(SemanticsActions.OnClick)
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("二维码有效剩余时间", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // Waiting on token ties the check to the onSuccess callback having run, not just to a
            // text being shown.
            waitUntil(timeoutMillis = 20_000) { token != null }
            assertTrue(onAllNodesWithText("登录成功").fetchSemanticsNodes().isNotEmpty())
            assertTrue(token!!.isNotEmpty())
        } finally {
            server.stop(0, 0)
        }
    }

    @Test
    fun `a log-out in the account details leaves the program logged out as the avatar's check reads it`() = runComposeUiTest {
        val port = freePort()
        val server = CloudServiceStandIn.start(port)
        System.setProperty("apiAddress", "http://127.0.0.1:$port")
        // the login that the log-out opens stays unscanned
        CloudServiceStandIn.pollsBeforeScan = Int.MAX_VALUE
        try {
            val domain = Domain()
            lateinit var state: MainWindowState
            setContent {
                // rememberMainWindowState must run inside composition. The state is captured here
                // so the test can reach the dialogs from outside.
                state = rememberMainWindowState(domain)
                state.dialogMgr.initDialog()
            }
            // logged in, as a QR login's success leaves it
            runOnUiThread {
                // A token signed with HMAC256 that expires 3,600,000 ms (one hour) from now. It is
                // set on the UI thread, where the composed state lives.
                state.accountToken = JWT.create().withExpiresAt(Date(System.currentTimeMillis() + 3_600_000)).sign(Algorithm.HMAC256("test"))
            }
            // With an unexpired token, tokenExpirer reads false, which is the starting point the
            // log-out has to change.
            assertFalse(state.tokenExpirer)
            // the avatar's click while logged in
            state.dialogMgr.accountDetailsDialog.popupAccountDetails()
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("注销登录").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("注销登录").performSemanticsAction(SemanticsActions.OnClick)
            // the login opens in place of the details; the avatar's next click opens it too
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("请使用微信扫码登录").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(onAllNodesWithText("注销登录").fetchSemanticsNodes().isEmpty())
            assertTrue(state.tokenExpirer)
            // The licence service's stored token is polled until it is empty, since it may clear
            // after the UI has changed.
            waitUntil(timeoutMillis = 20_000) { runBlocking { domain.licenseService.getAccountToken() }.isEmpty() }
        } finally {
            CloudServiceStandIn.pollsBeforeScan = 1
            server.stop(0, 0)
        }
    }
}
