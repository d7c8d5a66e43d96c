/*
 * Runs long work on a background thread and reports it through an IProcessDialogPopup, either
 * showing the dialog at once or only if the work outlasts a delay. Progress wraps one run:
 * threadBody keeps the latest reported ProgressInfo until a dialog exists, then forwards updates
 * to it. tryStartThread runs caller code that reports its own progress. startThreadToReceive
 * instead returns a setter and a finish callback, and a polling loop eases toward the set target.
 * Both starters do nothing while lastProgressRun reports the stored run unfinished.
 */
package com.jalnevia.common.ui

import com.jalnevia.common.i18n.CommonI18NUtil
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

abstract class AAutoProgress(private val progressDialogPopup: IProcessDialogPopup) {

    private class Progress(
        private val progressDialogPopup: IProcessDialogPopup,
        private val title: String,
        private val popupWaiting: Boolean = true,
        private val waitMillis: Long = 100L,
        private val progress: ((ProgressInfo) -> Unit) -> Unit) {
        /**
         * Set only after the finally block has sent its last update, and read by lastProgressRun
         * from other threads.
         */
        val progressDone = AtomicBoolean(false)

        fun threadBody() {
            progressDone.set(false)
            val isProgressDialogPopup = AtomicBoolean(false)
            val isThreadDone = AtomicBoolean(false)
            // Keeps the newest update reported before the dialog exists, so the delayed popup
            // opens with it.
            var lastProgressInit: ProgressInfo? = null
            var progressUpdate: ((ProgressInfo) -> Unit)? = null
            // With popupWaiting false, the dialog opens at once on this thread with no initial
            // info.
            if (!popupWaiting) {
                isProgressDialogPopup.set(true)
                progressUpdate = progressDialogPopup.popupProcess(title, null)
            }
            val executorService = Executors.newScheduledThreadPool(1)
            if (popupWaiting) {
                // Only show the dialog if the work is still running after waitMillis
                executorService.schedule({
                    // If the work reported done before the delay ran out, no dialog is ever shown.
                    if (!isThreadDone.get()) {
                        isProgressDialogPopup.set(true)
                        progressUpdate =
                            progressDialogPopup.popupProcess(title, lastProgressInit)
                    }
                }, waitMillis, TimeUnit.MILLISECONDS);
            }
            try {
                // The reporter handed to the work forwards to the dialog once it is shown, and
                // otherwise only remembers the value.
                progress.invoke {
                    if (isProgressDialogPopup.get()) {
                        progressUpdate?.invoke(it)
                    } else {
                        lastProgressInit = it
                    }
                    if (it.done) {
                        isThreadDone.set(true)
                    }
                }
            } finally {
                // Shutting down and awaiting termination waits for a pending popup task to run or
                // finish before the final update is sent.
                executorService.shutdown()
                executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS)
                // If a dialog was shown, it gets a full, done update even when the work threw or
                // never reported done.
                progressUpdate?.invoke(ProgressInfo(1.0, done = true))
                progressDone.set(true)
            }
        }
    }

    private var progress: Progress? = null

    /**
     * True while a stored run is unfinished. Reading it after the run finishes clears the stored
     * run.
     */
    val lastProgressRun: Boolean
        get() {
            progress?.let {
                return if (it.progressDone.get()) {
                    progress = null
                    false
                } else {
                    true
                }
            }
            return false
        }

    fun tryStartThread(
        title: String,
        popupWaiting: Boolean = true,
        waitMillis:Long = 100L,
        progress: ((ProgressInfo) -> Unit) -> Unit
    ) {
        // Another run is active, so this call is ignored and progress is never invoked.
        if (lastProgressRun) {
            return
        }
        val prog = Progress(progressDialogPopup, title, popupWaiting, waitMillis, progress)
        Thread {
            prog.threadBody()
        }.start()
        this.progress = prog
    }

    /**
     * Returns null while a run is active. Otherwise the run's loop keeps polling until the second
     * returned function is called.
     */
    fun startThreadToReceive(
        title: String,
        initTarget: Int = 100,
        initInfo: String = CommonI18NUtil.currentSetting.loadingData,
        popupWaiting: Boolean = true,
        waitMillis:Long = 100L,
        checkMillis:Long = 100L,
    ): Pair<((process:Int, info:String) -> Unit), (()->Unit)>? {
        if (lastProgressRun) {
            return null
        }
        val isDone = AtomicBoolean(false)
        val targetProcess = AtomicInteger(initTarget.coerceIn(0, 100))

        val lastProcess = AtomicInteger(0)
        var newInfo = initInfo
        // Raises the floor to the previous target and keeps the target from falling: with target
        // 30, setProgress(20, text) leaves the target at 30 and sets the floor to 30.
        val setProgress: (process:Int, info:String) -> Unit = { process, info ->
            lastProcess.set(
                targetProcess.get()
            )
            targetProcess.set(
                (process.coerceAtLeast(targetProcess.get()))
                    .coerceIn(0, 100)
            )
            newInfo = info
        }
        // The loop sees this at its next check, after at most one checkMillis sleep.
        val overProgress = { isDone.set(true) }
        val prog = Progress(progressDialogPopup, title, popupWaiting, waitMillis) {
            var lastProgressInit: ProgressInfo? = null
            var pSize = 0.0
            val overInfo = {
                while (!isDone.get()) {
                    // Ease towards the target, but never below the last reached value
                    val nextTargetSize = pSize + 0.05 * (targetProcess.get() / 100.0 - pSize)
                    // Example: from pSize 0 with target 100 and floor 0, successive steps give
                    // 0.05, then 0.0975.
                    pSize = max(lastProcess.get() / 100.0, nextTargetSize)
                    lastProgressInit = ProgressInfo(pSize, newInfo)
                    it(lastProgressInit!!)
                    Thread.sleep(checkMillis)
                }
                it(ProgressInfo(1.0, lastProgressInit?.info ?: "", true))
            }
            overInfo()
        }
        Thread {
            prog.threadBody()
        }.start()
        this.progress = prog
        return Pair(setProgress, overProgress)
    }

}
