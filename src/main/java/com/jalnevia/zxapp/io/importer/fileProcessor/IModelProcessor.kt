/*
 * Describes a processor that imports the file at path into domain using its type, option and
 * progress listener, and exposes three processing stages, a completion flag and the import result.
 */
package com.jalnevia.zxapp.io.importer.fileProcessor

import com.jalnevia.io.processor.IProgressListener
import com.jalnevia.zxapp.io.importer.IImportResult
import com.jalnevia.zxapp.io.importer.ImportFileType
import com.jalnevia.zxapp.io.importer.fileOption.IOption
import com.jalnevia.zxapp.model.Domain

interface IModelProcessor {

    val path: String

    val type: ImportFileType

    val option: IOption

    val progressListener: IProgressListener

    val domain: Domain

    /**
     * 预处理
     */
    fun preProcess()

    /**
     * 处理方法
     */
    fun process()

    /**
     * 处理完成后的操作
     */
    fun onProcessFinish()

    fun getResult(): IImportResult

    fun isFinish(): Boolean
}
