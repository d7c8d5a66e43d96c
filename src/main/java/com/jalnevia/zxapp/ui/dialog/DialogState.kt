/*
 * Lets a coroutine wait for a dialog's answer: awaitResult suspends on a new CompletableDeferred
 * until onResult completes it, and isAwaiting is Compose state in the meantime; onResult does
 * nothing when no one is waiting.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CompletableDeferred

class DialogState<T> {
  private var onResult: CompletableDeferred<T>? = null
  var isAwaiting by mutableStateOf(false)
    private set

  suspend fun awaitResult(): T {
    isAwaiting = true
    val deferred = CompletableDeferred<T>()
    onResult = deferred
    val result = deferred.await()
    onResult = null
    isAwaiting = false
    return result
  }

  fun onResult(result: T) {
    onResult?.complete(result)
  }
}
