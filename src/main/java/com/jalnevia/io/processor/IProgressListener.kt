/*
 * Receives import progress as a step count out of a total.
 */
package com.jalnevia.io.processor

interface IProgressListener {
    fun onProcess(progress: Int, total: Int)
}
