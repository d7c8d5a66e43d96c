/*
 * Picks one of two concrete processors once, at construction, from the file type and forwards
 * every lifecycle call to it unchanged. Types accepted by checkIsCadFile go to
 * ImportModelProcessor, and all others (FDS, PSM, PTH and UNKNOW) go to ImportPthProcessor.
 * Callers use it in the order the wrapped processor expects: preProcess, process, then isFinish or
 * getResult, and onProcessFinish.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.io.processor.IProgressListener
import com.jalnevia.zxapp.io.importer.fileOption.IOption
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.model.Domain

class DefaultProcessor(
    override val path: String,
    override val type: ImportFileType,
    override val option: IOption,
    override val domain: Domain,
    override val progressListener: IProgressListener,
) : IModelProcessor {
    /**
     * The delegate receives the same five constructor values, so the overridden properties here
     * and on the delegate always agree.
     */
    private val processor: IModelProcessor = if (checkIsCadFile(type)) {
        ImportModelProcessor(path, type, option, domain, progressListener)
    } else {
        ImportPthProcessor(path, type, option, domain, progressListener)
    }

    override fun preProcess() {
        this.processor.preProcess()
    }

    override fun process() {
        this.processor.process()
    }

    /**
     * Returns true for 19 of the 23 enum entries; a new ImportFileType entry falls to else and
     * takes the non-CAD path unless it is added here.
     */
    private fun checkIsCadFile(type: ImportFileType): Boolean {
        return when(type) {
            ImportFileType.DWG -> true
            ImportFileType.IFC -> true
            ImportFileType.DXF -> true
            ImportFileType.FBX -> true
            ImportFileType.DAE -> true
            ImportFileType.OBJ -> true
            ImportFileType.STL -> true
            ImportFileType.OFF -> true
            ImportFileType.IQM -> true
            ImportFileType.NFF -> true
            ImportFileType.SMD -> true
            ImportFileType.XML -> true
            ImportFileType.BVH -> true
            ImportFileType.BLEND -> true
            ImportFileType.ASE -> true
            ImportFileType.GLTF -> true
            ImportFileType.PLY -> true
            ImportFileType.ThreeMF -> true
            ImportFileType.ThreeDS -> true
            else -> false
        }
    }

    override fun onProcessFinish() {
        this.processor.onProcessFinish()
    }

    override fun isFinish(): Boolean {
        return this.processor.isFinish()
    }

    override fun getResult(): IImportResult {
        return this.processor.getResult()
    }
}
