/*
 * Gives resume calls one shared callback object that ignores its throwable argument.
 */
package com.jalnevia.license.service

// 恢复后被取消时不做任何处理
internal val NoOpHandler = object : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Do nothing
    }
}
