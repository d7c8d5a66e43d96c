/*
 * Checks a timed licence once a minute on its own daemon thread, starting as soon as the object is
 * built. Each passing check stores the current time, and the next check compares the clock against
 * it. A failure goes to the listener, if one is set, on the monitor thread, and checking goes on
 * every minute until stop.
 */
package com.jalnevia.license.io

import com.jalnevia.common.i18n.CommonI18NUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Watches a timed license while the program runs: the licence period [startTime, endTime] and the
 * last run time kept in the encrypted store, so a clock set back before it is noticed. A failed
 * check is handed to the listener.
 */
class ProcessMonitor(hostId: String, private val startTime: Long, private val endTime: Long) {

    companion object {
        private const val CHECK_INTERVAL: Long = 60_000
        private const val LAST_RUN_DATE = "last.run.date"
    }

    interface ProcessExceptionListener {
        fun throwException(e: ProcessMonitorException)
    }

    class ProcessMonitorException(message: String) : Exception(message)

    private val encDataFile = EncDataFile(hostId)
    private var listener: ProcessExceptionListener? = null
    /**
     * A daemon thread, so a running monitor does not keep the JVM alive.
     */
    private val executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "ProcessMonitor").apply { isDaemon = true }
    }

    init {
        executorService.scheduleAtFixedRate({ check() }, 0, CHECK_INTERVAL, TimeUnit.MILLISECONDS)
    }

    fun setListener(l: ProcessExceptionListener?) {
        listener = l
    }

    private fun check() {
        val now = System.currentTimeMillis()
        // A missing or non-numeric stored value becomes null and fails the check as invalid data.
        val lastRun = try {
            encDataFile.get(LAST_RUN_DATE)?.toLong()
        } catch (e: NumberFormatException) {
            null
        }
        val reason = when {
            lastRun == null -> CommonI18NUtil.currentSetting.invalidData
            // Example: a stored last run of 1000 and a clock reading of 900 fail here, even inside
            // the licence period.
            now < lastRun || now < startTime -> CommonI18NUtil.currentSetting.invalidDateData
            now > endTime -> CommonI18NUtil.currentSetting.hasBeenExpired
            else -> null
        }
        if (reason == null) {
            // Only a passing check moves the stored time forward.
            encDataFile.set(LAST_RUN_DATE, "$now")
        } else {
            listener?.throwException(ProcessMonitorException(CommonI18NUtil.currentSetting.softwareWillClosed(reason)))
        }
    }

    fun stop() {
        // Interrupts a running check and cancels later ones; the monitor has no way to restart.
        executorService.shutdownNow()
    }
}
