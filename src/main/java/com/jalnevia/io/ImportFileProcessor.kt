package com.jalnevia.io

import com.jalnevia.io.processor.DefaultProcessor
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.io.processor.IProgressListener

/**
 * The processor that imports the file at path, reporting its progress to progressListener.
 */
fun importFileProcessor(path: String, progressListener: IProgressListener): IProcessor =
    DefaultProcessor(path, progressListener)
