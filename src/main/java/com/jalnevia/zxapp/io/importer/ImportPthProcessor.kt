/*
 * Imports a pth file through a data collection chosen from the file's own extension. preProcess
 * validates the file, and process reads the data and fills a DomainImportResult while reporting
 * progress. onProcessFinish then clears the domain's project before adding the result's entities.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.io.processor.IProgressListener
import com.jalnevia.zxapp.io.importer.fileOption.IOption
import com.jalnevia.zxapp.io.importer.fileParser.DataCollectionRegister
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.io.importer.fileProcessor.ModelProcessorParserFiledException
import com.jalnevia.zxapp.model.Domain

import java.io.File

import kotlin.math.ceil

class ImportPthProcessor(override val path: String,
                         override val type: ImportFileType,
                         override val option: IOption,
                         override val domain: Domain,
                         override val progressListener: IProgressListener
): IModelProcessor {

    val result = DomainImportResult()
    private val file = File(path)
    /**
     * The extension is matched ignoring case. One not in the suffix table makes the null assertion
     * throw during construction.
     */
    private val fileType = getFileType(file.extension)
    private val dataCollection = DataCollectionRegister.getDataCollection(fileType)

    override fun preProcess() {
        val data = dataCollection.initFile(path)
        val isSuccess: Boolean = data.first
        val errorMessage: String = data.second
        // initFile returns a success flag and a message. A failure becomes a
        // ModelProcessorParserFiledException, whose message ImportProcessor shows in a dialog.
        if (!isSuccess) {
            throw ModelProcessorParserFiledException(errorMessage)
        }
    }

    override fun process() {
        // Reading maps to 0–90 percent and filling the result to 90–100. For example, 45 of 100
        // read gives ceil(40.5) = 41, and 3 of 10 filled gives 90 + 3 = 93.
        dataCollection.readData { progress, total ->
            progressListener.onProcess(ceil(90f * progress / total ).toInt(), 100)
        }
        dataCollection.fillInResultData(result) { progress, total ->
            progressListener.onProcess(90 + ceil(10f * progress / total ).toInt(), 100)
        }
    }

    override fun onProcessFinish() {
        domain.clearProject()
        result.addEntityToDomain(domain)
    }

    override fun isFinish(): Boolean {
        return result.isNotEmpty()
    }

    override fun getResult(): IImportResult = result

    private fun getFileType(str: String): ImportFileType {
        return suffixImportFileTypeMap[getExtensionIgnoreCase(str)]!!
    }

    private fun getExtensionIgnoreCase(str: String): String? {
        suffixImportFileTypeMap.forEach {
            if (str.equals(it.key, true)) {
                return it.key
            }
        }
        return null
    }
}
