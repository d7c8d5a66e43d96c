/*
 * invoke returns at once; the check's result or failure is only printed, so an exception never
 * reaches the coroutine's handler.
 */
package com.jalnevia.result.app.startup

import com.jalnevia.result.domain.createServiceOnce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Startup work that runs before the window opens: the licence check through the viewer's shared
 * licence service, on a background coroutine so the window does not wait for it.
 */
class StartupTask {
    operator fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                println("licence check: ${createServiceOnce().check()}")
            } catch (e: Exception) {
                println("licence check failed: $e")
            }
        }
    }
}
