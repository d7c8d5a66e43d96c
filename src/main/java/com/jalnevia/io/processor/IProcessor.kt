/*
 * Declares the two-step import of one file: preProcess passes what it finds to a callback, then
 * process returns the built scene.
 */
package com.jalnevia.io.processor

import com.jalnevia.io.data.ImportInformation
import com.jalnevia.io.data.PreInformation
import com.jalnevia.io.model.IOScene

/**
 * Reads one file for import: preProcess reports what the file holds, process builds its scene.
 */
interface IProcessor {
    var progressListener: IProgressListener?

    fun preProcess(onInformation: (PreInformation) -> Unit)

    fun process(information: ImportInformation): IOScene
}
