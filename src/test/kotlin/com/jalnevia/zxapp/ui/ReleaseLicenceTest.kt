/*
 * Starts the main window as a release build with no licence, and checks that the licence
 * management dialog opens and that neither the window state nor the licence service reports a
 * valid licence.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import com.jalnevia.zxapp.i18n.I18NUtil
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertFalse

/** A release build (`buildType=release`): the main window's licence check. */
@OptIn(ExperimentalTestApi::class)
class ReleaseLicenceTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `without a licence the licence dialog opens at start and the check does not pass`() {
        // Set before mainWindowTest builds the window, and cleared in finally, so later tests in
        // the same JVM are not run as release builds even when an assert fails.
        System.setProperty("buildType", "release")
        try {
            mainWindowTest {
                // the window's licence polling finds no licence and opens the licence management dialog
                test.waitUntil(timeoutMillis = 30_000) {
                    // The text counts only inside a dialog, so the same label anywhere else in the
                    // window does not end the wait.
                    test.onAllNodes(hasText(I18NUtil.currentSetting.licenseLocation) and hasAnyAncestor(isDialog()))
                        .fetchSemanticsNodes().isNotEmpty()
                }
                assertFalse(state.licenseViewState.isAuthed.value)
                // checkLast suspends, so it is run with runBlocking on the test thread.
                assertFalse(runBlocking { domain.licenseService.checkLast() })
            }
        } finally {
            System.clearProperty("buildType")
        }
    }
}
