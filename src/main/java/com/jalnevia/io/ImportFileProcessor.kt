package com.jalnevia.io

import com.jalnevia.io.processor.DefaultProcessor
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.io.processor.IProgressListener
import java.io.File
import standin.dwg.DwgProcessorStandIn

/**
 * The processor that imports the file at path, reporting its progress to progressListener.
 */
fun importFileProcessor(path: String, progressListener: IProgressListener): IProcessor =
    if (File(path).extension.equals("dwg", true)) DwgProcessorStandIn(path, progressListener)
    else DefaultProcessor(path, progressListener)
