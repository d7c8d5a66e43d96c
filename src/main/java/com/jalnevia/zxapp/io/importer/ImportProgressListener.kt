/*
 * Turns progress and total counts into a fraction stored in shared Compose state and prints each
 * update. A zero total gives NaN or Infinity through float division.
 */
package com.jalnevia.zxapp.io.importer

import androidx.compose.runtime.MutableState

import com.jalnevia.io.processor.IProgressListener

class ImportProgressListener(
    private val percent: MutableState<Float>
): IProgressListener {
    fun onPreProcess(progress: Int, total: Int) {
        percent.value = progress.toFloat() / total
        println("On Pre Progress $progress total $total")
    }

    override fun onProcess(progress: Int, total: Int) {
        percent.value = progress.toFloat() / total
        println("On Progress $progress total $total")
    }
}
