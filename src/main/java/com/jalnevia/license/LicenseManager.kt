/*
 * Manages a product license: it finds files whose names end in "lic" under the search directories,
 * parses each one, and keeps the valid file that lasts longest. A file is valid when its footprint
 * equals the hardware-derived `hostId`, its product id equals `productName`, and it is perpetual
 * or not yet past its end. The derived properties read that file and fall back to zero when none
 * was loaded. Call `check` before `start`, because `start` builds a monitor from those times. A
 * listener set by `onException` is kept and attached to monitors created later.
 */
package com.jalnevia.license

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.io.FileOperations
import com.jalnevia.license.io.LicFile
import com.jalnevia.license.io.ProcessMonitor
import com.jalnevia.license.io.activeOnline
import com.jalnevia.license.io.writeFileToPredefinePath
import java.io.File
import kotlin.math.ceil
import oshi.SystemInfo

abstract class LicenseManager {
    abstract val productName: String
    private val systemInfo = SystemInfo()

    val hostId: String
        get() = systemInfo.getComputerIdentifier()
    /**
     * Mutable so subclasses can add more directories to scan; it starts with the shared license
     * file path.
     */
    protected val searchPath: MutableSet<File> = setOf(File(FileOperations.licenseFilePath)).toMutableSet()
    private var licFile: LicFile? = null

    private var processMonitor: ProcessMonitor? = null
    private var listener: ProcessMonitor.ProcessExceptionListener? = null
    val isAuthed: MutableState<Boolean> = mutableStateOf(false)
    var failedReason: String? = null

    fun removeLicenseFile() {
        val result = searchPath.flatMap {
            // The test is a plain suffix match on "lic", without a dot, and a missing directory
            // gives an empty list.
            it.listFiles { _, p ->
                p.endsWith("lic")
            }?.toList() ?: emptyList()
        }
        for (i in result.indices) {
            // Each delete's result is ignored, so files that cannot be removed stay without any
            // error.
            result[i].delete()
        }
    }


    fun check(): Boolean {
        // Pick the valid license that lasts longest; perpetual licenses win over timed ones.
        licFile = searchPath.flatMap {
            it.listFiles { _, p ->
                p.endsWith("lic")
            }?.toList() ?: emptyList()
        }.mapNotNull {
            try {
                LicFile(it.absolutePath).apply {
                    initData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.maxByOrNull {
            // Invalid files score -1, so any valid file wins; if every file is invalid, one of
            // them is still selected, `check` returns false and `failedReason` keeps its earlier
            // value.
            if (checkAuthed(it)) {
                if (it.isPerpetual()) {
                    Long.MAX_VALUE
                } else {
                    it.endTime
                }
            } else {
                -1L
            }
        }
        if (licFile == null) {
            failedReason = CommonI18NUtil.currentSetting.noValidLicenseFileFound
        }
        return licFile?.let {
            checkAuthed(it).also { result ->
                isAuthed.value = result
            }
        } ?: false
    }

    fun start() {
        // Perpetual licenses have a duration of 0, so no monitor is started for them.
        if (duration != 0L) {
            processMonitor?.stop()
            // Any previous monitor was stopped just before, so only one is active at a time.
            processMonitor = ProcessMonitor(hostId, startTime, endTime)
            listener?.let {
                processMonitor?.setListener(it)
            }
        }
    }

    fun stop() {
        // Clearing the listener first means a later `start` will not reattach it.
        listener = null
        processMonitor?.stop()
        processMonitor = null
    }

    val version: Int
        get() = licFile?.version?.toInt() ?: 0

    val deadline: Int
        get() = licFile?.deadline?.toInt() ?: 0

    val versionUpgradePeriod: Long
        get() = startTime + daysToMillis(deadline)

    val duration: Long
        get() = licFile?.duration ?: 0L

    val startTime: Long
        get() = licFile?.startTime ?: 0L

    val endTime: Long
        get() = startTime + duration

    val productType: Int
        get() = if (licFile == null) -1 else (licFile?.productType ?: 0)

    val remain: Int
        get() = ceil((endTime - System.currentTimeMillis()).toDouble() / 1000 / 3600 / 24).toInt()

    fun onException(block: ProcessMonitor.ProcessExceptionListener.(ProcessMonitor.ProcessMonitorException) -> Unit) {
        val listener = object : ProcessMonitor.ProcessExceptionListener {
            override fun throwException(e: ProcessMonitor.ProcessMonitorException) {
                this.block(e)
            }
        }
        this.listener = listener
        processMonitor?.setListener(listener)
    }

    @Suppress("SameParameterValue")
    private fun daysToMillis(days: Int): Long {
        // Multiplying by the Long `24L` first keeps the product from overflowing Int.
        return days * 24L * 60L * 60000L
    }

    private fun checkAuthed(licFile: LicFile) =
        licFile.footPrint == hostId && licFile.productId == productName && (licFile.isPerpetual() || !checkExpired(
            licFile
        ))

    /**
     * The comparison is strict, so a license is still valid at the exact millisecond of `endTime`.
     */
    private fun checkExpired(licFile: LicFile) = System.currentTimeMillis() > licFile.endTime

    private fun LicFile.isPerpetual(): Boolean = duration == 0L

    suspend fun activeOnline(regKey: String): Pair<Boolean, String> {
        kotlin.run {
            val response = activeOnline(regKey, hostId, productName = productName)
            if (!response.isError) {
                // A successful response without a license skips this block and ends with `false`
                // and an empty message.
                response.license?.let {
                    writeFileToPredefinePath(productName, it)
                    if (check()) {
                        return true to ""
                    } else {
                        return false to (failedReason ?: "")
                    }
                }
            } else {
                return false to response.errorString
            }
        }
        return false to ""
    }

    /**
     * This is true even when the selected file failed validation.
     */
    fun haveFoundLicenseFile(): Boolean {
        return licFile != null
    }
}
