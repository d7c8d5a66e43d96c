package com.jalnevia.license.service

import kotlinx.coroutines.CancellableContinuation

// 协程被取消时清理挂起的 continuation 并关闭 Client
internal class CancelCleanup(
    private val checker: FloatingLicenseChecker,
    private val continuation: CancellableContinuation<CheckResponse>
) : (Throwable?) -> Unit {
    /**
     * Runs on cancellation of the waiting check; a second cleanup is harmless because the CAS then
     * fails.
     */
    override fun invoke(cause: Throwable?) {
        // 使用 CAS 操作：只有当当前存储的 continuation 依然是我创建的这一个时，才清空并关闭 Client。
        // 如果它已经被设为 null (被 resume 了)，或者被新的 request 覆盖了 (手动 stop + checkAndStart)，则什么都不做，防止误杀新的。
        if (checker.continuationRef.compareAndSet(continuation, null)) {
            checker.closeClientInternal()
        }
    }
}
