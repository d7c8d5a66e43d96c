package com.jalnevia.license.service

import com.jalnevia.license.server.FloatClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Result of the first server response is handed to the suspended caller; later responses only
 * refresh the cache returned by subsequent calls.
 */
class FloatingLicenseChecker(productId: String) : ALicenseChecker(productId),
    FloatClient.CheckResultListener,
    FloatClient.CloseListener,
    FloatClient.UpdateListener {

    /**
     * Both host and port must be non-empty before a check starts; the port is parsed with toInt,
     * so a non-numeric value fails client creation.
     */
    var floatAddressHost: String = ""
    var floatAddressPort: String = ""

    @Volatile
    private var floatClient: FloatClient? = null

    // Holds the single waiting coroutine continuation
    internal val continuationRef = AtomicReference<CancellableContinuation<CheckResponse>?>(null)

    // Holds the most recent response received from the float server (cached)
    private var lastUpdateResponse: CheckResponse? = null

    // Flag to track if the very first connection attempt has been resolved
    private val isInitialized = AtomicBoolean(false)

    /**
     * Suspend function to check and start.
     * It waits for the FIRST valid network response.
     * Subsequent calls return the cached result while the client is still connected.
     */
    override suspend fun checkAndStart(): CheckResponse {
        // 1. 检查是否已经初始化完成，当前初始化成功，且有效的返回结果，并且连接client没有断开
        if (isInitialized.get() && lastUpdateResponse != null && floatClient != null) {
            // A copy is returned so callers cannot alter the cached response.
            return lastUpdateResponse!!.copy()
        }

        // 2. Check configuration
        if (floatAddressHost.isEmpty() || floatAddressPort.isEmpty()) {
            // Returned without touching any existing client or waiter.
            return CheckResponse(false, "服务器地址或端口号不可用", null)
        }
        // 2.1 清理旧的
        this.stop()

        // 3. First time (or restart) logic: Suspend and wait
        println("floatClient init $floatAddressHost@$floatAddressPort")
        // Suspends until the first listener callback, a stop, a cancellation or a creation failure
        // resumes it.
        return suspendCancellableCoroutine { cont ->
            // Save continuation so listeners can resume it
            continuationRef.set(cont)

            // Reset initialized state (in case of restart after failure)
            isInitialized.set(false)

            // The continuation is stored before the client starts so a callback fired during start
            // can already resume it.
            try {
                val client =
                    FloatClient(floatAddressHost, floatAddressPort.toInt(), this.productId)
                floatClient = client

                // Wiring listeners
                client.setDataUpdateListener(this)
                client.setCheckResultListener(this)
                client.setCloseListener(this)

                // Start the client
                client.start()

                // Registered only after a successful start; if creation throws, the catch block
                // resumes and cleans up instead.
                cont.invokeOnCancellation(CancelCleanup(this, cont))

            } catch (e: Exception) {
                // If client creation fails immediately, clean up and resume
                val pending = continuationRef.getAndSet(null)
                // Only resumes if nothing else has taken the continuation; the client is closed
                // only in that case.
                if (pending?.isActive == true) {
                    pending.resume(
                        CheckResponse(false, "浮动服务启动失败: ${e.message}", null),
                        NoOpHandler
                    )
                    closeClientInternal()
                }
            }
        }
    }

    /**
     * Order matters: the waiter is taken before the client closes, so a close callback cannot also
     * claim it.
     */
    override fun stop() {
        // 1. Take the waiting continuation and close the client
        val pending = continuationRef.getAndSet(null)
        // Clearing floatClient makes the listeners ignore any callbacks from the closing client.
        closeClientInternal()

        // Reset state so next checkAndStart triggers a new connection
        isInitialized.set(false)
        // Without clearing the cache, the next check would return a stale result.
        lastUpdateResponse = null

        // Resume the waiting continuation with a "stopped" response if it is still active
        if (pending?.isActive == true) {
            pending.resume(CheckResponse(false, "浮点授权已手动停止", null)) {

            }
        }
    }

    /**
     * Helper to safely close the socket and release the client instance.
     */
    internal fun closeClientInternal() {
        val client = floatClient
        floatClient = null
        try {
            client?.stop()
        } catch (_: Exception) {
        }
    }

    // ======================
    // Listener Implementations
    // ======================

    override fun onUpdate(
        authed: Boolean,
        max: Int,
        numInUse: Int,
        duration: Long,
        activeTime: Long,
        productType: Int
    ) {
        // Callbacks arriving after stop or a restart are dropped.
        if (floatClient == null) return
        val licenseState = if (authed) {
            LicenseState(
                true,
                productType,
                "已授权",
                "浮点锁定 $numInUse/$max",
                timeMillisToDataString(activeTime),
                if (duration == 0L) "永久授权" else timeMillisToDataString(activeTime + duration)
            )
        } else {
            LicenseState(false, productType, "无效许可证", "许可验证无效", "", "")
        }
        // The check itself succeeded even when the license is not authorised; the state carries
        // the result.
        dispatchResult(CheckResponse(true, "获取授权状态成功", licenseState))
    }

    override fun onCheckLicenseNotValid() {
        if (floatClient == null) return
        dispatchResult(CheckResponse(false, "许可验证无效", null))
    }

    override fun onCloseListener() {
        if (floatClient == null) return
        // Notify the current waiter that the connection was lost.
        println("onCloseListener")
        // Before the first result this fails the waiting check; afterwards it only replaces the
        // cached response.
        dispatchResult(CheckResponse(false, "与浮动服务器的连接已断开", null))
    }

    // ======================
    // Unified Response Dispatcher
    // ======================

    /**
     * Central logic to handle responses.
     * 1. Resumes the waiting coroutine (once).
     * 2. Updates the cache for future checks.
     */
    private fun dispatchResult(response: CheckResponse) {
        // 判断是否“第一次”有效初始化（成功或失败都算完成）
        if (!isInitialized.getAndSet(true)) {
            // --- 情况 A: 这是第一次结果，恢复一直在挂起的协程 ---
            val pending = continuationRef.getAndSet(null)
            // A continuation cancelled meanwhile is skipped, but the result is still cached.
            val cont = pending?.takeIf { it.isActive }
            // 使用 copy() 返回给调用者
            cont?.resume(response.copy(), onCancellation = { /* nothing */ })
            // 存入缓存
            lastUpdateResponse = response.copy()
        } else {
            // --- 情况 B: 协程已经跑完了，现在是后台心跳更新 ---
            // 仅更新缓存
            lastUpdateResponse = response.copy()
        }
    }
}
