/*
 * Tests LicenseService's leader election and licence checks, and the licence dialogs of the main
 * window, against local servers. The PER_CLASS lifecycle lets one instance hold a leader service
 * that is built in init and stopped once in @AfterAll. Every test therefore shares that leader and
 * the system properties set before it. The UI tests compose the main window over one shared Domain
 * and wait until its service leads before reading settings.
 */
package com.jalnevia.license

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.TextLayoutResult
import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.license.service.AppConfig
import com.jalnevia.license.service.LicenseService
import com.jalnevia.license.service.LicenseSetting.LicenseCheckType
import com.jalnevia.zxapp.i18n.ZhZhiXingStrings
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance
import standin.cloud.CloudServiceStandIn
import standin.floating.FloatingLicenseServerStandIn
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class LicenseServiceTest {

    private fun freePort() = ServerSocket(0).use { it.localPort }

    /**
     * Each call makes a new LicenseManager with product name zxtest, so the leader and the
     * follower get separate managers.
     */
    private fun manager() = object : LicenseManager() {
        override val productName = "zxtest"
    }

    private val config: AppConfig
    private val leader: LicenseService

    init {
        // the program keeps its licence files and service settings under its name
        System.setProperty("appName", "ZxLicenseTest")
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", freePort().toString())
        // The leader and every follower share this one AppConfig, and with it one port.
        config = AppConfig(PORT = freePort())
        leader = LicenseService(manager(), config)
        // init blocks for up to 30 s, polling every 100 ms, until the service says it leads. A
        // timeout makes construction fail.
        runBlocking {
            withTimeout(30_000) {
                while (!leader.isLeader.value) delay(100)
            }
        }
    }

    @AfterAll
    fun stop() {
        // Stops the shared leader after the last test.
        leader.stop()
    }

    @Test
    fun `a second service on the same port becomes a follower and reaches the leader`() = runBlocking {
        val follower = LicenseService(manager(), config)
        try {
            // the port stays with the leader: the second service never leads
            repeat(30) {
                assertTrue(leader.isLeader.value)
                assertFalse(follower.isLeader.value)
                delay(200)
            }
            follower.switchLicenseCheckType(LicenseCheckType.Local)
            // This check runs right after the follower's call, so the test expects the leader to
            // hold the new type already.
            assertEquals(LicenseCheckType.Local, leader.getLicenseSetting()?.setting?.checkType)
        } finally {
            follower.stop()
        }
    }

    @Test
    fun `a local check without licence file is not authorised`() = runBlocking {
        // This leaves the shared leader in Local mode with no licence file, which later tests
        // start from.
        leader.removeLicenseFile()
        leader.switchLicenseCheckType(LicenseCheckType.Local)
        val response = leader.check()
        assertFalse(response.success)
        // The message is the shared i18n text for a missing licence file in the current language
        // setting. checkLast then also reports no authorisation.
        assertEquals(CommonI18NUtil.currentSetting.noValidLicenseFileFound, response.message)
        assertFalse(leader.checkLast())
    }

    /**
     * lazy holds off building the Domain until a UI test needs it, after init has set the
     * properties. Later tests reuse the same one.
     */
    private val domain by lazy { Domain() }

    /** The main window's state with its dialogs, as Main joins them. */
    private fun ComposeUiTest.mainWindow(): MainWindowState {
        // the domain's licence service answers once it leads
        waitUntil(timeoutMillis = 30_000) { domain.licenseService.isLeader.value }
        lateinit var state: MainWindowState
        setContent {
            state = rememberMainWindowState(domain)
            state.licenseViewState.launchedToInitSetting()
            state.dialogMgr.initDialog()
        }
        // the licence view's settings, read from the service at start
        waitUntil(timeoutMillis = 20_000) { state.licenseViewState.floatAddressPort.value.isNotEmpty() }
        return state
    }

    @Test
    fun `an online activation is refused by the activation server, and its dialog says why`() = runComposeUiTest {
        val port = freePort()
        val server = CloudServiceStandIn.start(port)
        try {
            // The address is set before mainWindow builds the UI, so its requests reach this
            // server.
            System.setProperty("apiAddress", "http://127.0.0.1:$port")
            val state = mainWindow()
            // the licence view's Online... button
            state.dialogMgr.popupLicenseOnlineView(state.licenseViewState)
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText(ZhZhiXingStrings.activate).fetchSemanticsNodes().isNotEmpty() }
            // The dialog has exactly one text field, or onNode would fail; hasSetTextAction finds
            // it without a tag.
            onNode(hasSetTextAction()).performTextReplacement("ZX-0000-0000")
            onNodeWithText(ZhZhiXingStrings.activate).performSemanticsAction(SemanticsActions.OnClick)
            waitUntil(timeoutMillis = 20_000) {
                onAllNodesWithText(CommonI18NUtil.currentSetting.noSerialNumberFound).fetchSemanticsNodes().isNotEmpty()
            }
            assertFalse(state.licenseViewState.isAuthed.value)
        } finally {
            server.stop(0, 0)
        }
    }

    @Test
    fun `a floating licence set in its dialog is refused by the floating server`() = runComposeUiTest {
        val state = mainWindow()
        val port = freePort()
        val server = FloatingLicenseServerStandIn.start(port)
        try {
            // the licence view's License Server choice and button
            state.licenseViewState.checkType = LicenseCheckType.Floating
            state.dialogMgr.popupLicenseServerView(state.licenseViewState)
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText(ZhZhiXingStrings.apply).fetchSemanticsNodes().isNotEmpty() }
            // the host and port fields show their text within their height
            for (text in listOf(state.licenseViewState.floatAddressHost.value, state.licenseViewState.floatAddressPort.value)) {
                val layout = mutableListOf<TextLayoutResult>()
                // GetTextLayoutResult fills the list with the text's layout. didOverflowHeight is
                // true when the text does not fit the field's height.
                onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
                assertFalse(layout.single().didOverflowHeight, text)
            }
            onNodeWithText(state.licenseViewState.floatAddressPort.value).performTextReplacement("$port")
            onNodeWithText(ZhZhiXingStrings.apply).performSemanticsAction(SemanticsActions.OnClick)
            // the licence view's next checks: the server's refusal
            waitUntil(timeoutMillis = 30_000) {
                // Each poll runs a licence check and then reads the status text, until the
                // floating server's refusal shows.
                runBlocking { state.licenseViewState.refreshByLicenseCheck() }
                state.licenseViewState.licenseStateinfo.value == "许可验证无效"
            }
            assertEquals("$port", state.licenseViewState.floatAddressPort.value)
            assertFalse(state.licenseViewState.isAuthed.value)
        } finally {
            // Switching back to Local in finally stops the shared leader pointing at a server this
            // test then disposes.
            runBlocking { state.domain.licenseService.switchLicenseCheckType(LicenseCheckType.Local) }
            server.dispose()
        }
    }
}
