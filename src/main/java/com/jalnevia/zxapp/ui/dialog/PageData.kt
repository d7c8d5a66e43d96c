/*
 * Runs a two-stage import of one file through the processor and returns the dialog page for each
 * stage. The pre-process stage runs on a background thread, fills preInformation and sets the flag
 * that makes later preImportPage calls return the unit page. The import stage then processes with
 * the chosen unit and stores finalScene. The stored callbacks pass processor progress on to the
 * current page.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.io.data.ImportInformation
import com.jalnevia.io.data.PreInformation
import com.jalnevia.io.model.IOScene
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.io.processor.IProgressListener
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import java.io.File

class PageData(
    val file: File,
    val processor: IProcessor,
    val onPreImportEnd: () -> Unit,
    val onImportEnd: () -> Unit
) : IProgressListener {
    var state: ImportState = ImportState.TOLocal
    var perImportDone = false
    var importDone = false
    var preInformation: PreInformation = PreInformation()
    var unit: ImportUnit = ImportUnit.millimeter
    var finalScene: IOScene = IOScene()

    private var preCallback: ((Double) -> Unit)? = null
    private var importCallback: ((Double) -> Unit)? = null

    init {
        // Progress from the processor then reaches this object's listener methods.
        processor.progressListener = this
    }

    fun preImportPage(): ImportPage {
        return if (perImportDone) {
            UnitPage(this)
        } else {
            // The work runs off the calling thread, and onPreImportEnd runs on that worker thread
            // after perImportDone is set.
            Thread {
                processor.preProcess { information ->
                    preInformation = information
                }
                perImportDone = true
                onPreImportEnd()
            }.start()
            val page = PreImportPage(this)
            preCallback = { rate -> page.importRate = rate }
            page
        }
    }


    fun importObjectPage(): ImportPage {
        Thread {
            finalScene = processor.process(ImportInformation().apply {
                // The unit is passed as its rate to meters, narrowed to Float.
                unit = this@PageData.unit.conversionToMeterRate.toFloat()
            })
            importDone = true
            onImportEnd()
        }.start()
        val page = ImportObjectPage(this)
        importCallback = { rate -> page.importRate = rate }
        return page
    }


    fun onPreProcess(progress: Int, total: Int) {
        // The rate is a fraction: 30 of 120 gives 0.25. A total of zero gives NaN or infinity
        // rather than an exception.
        preCallback?.invoke(progress.toDouble() / total)
    }

    override fun onProcess(progress: Int, total: Int) {
        importCallback?.invoke(progress.toDouble() / total)
    }

}
