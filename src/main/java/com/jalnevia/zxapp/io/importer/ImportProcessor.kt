/*
 * Imports one model file into a Domain. The file's extension is looked up, ignoring case, in a
 * suffix table to pick an ImportFileType, and that type selects an option from OptionRegister; the
 * type and option go to a DefaultProcessor. preImport checks that the file exists and can be read,
 * then runs the processor's preProcess on a GlobalScope coroutine. import runs process in the same
 * way, and loadToScene passes the option to a callback. Progress reaches processedPercent through
 * an ImportProgressListener that shares that state, and failures appear as dialogs from the
 * domain's dialog manager.
 */
package com.jalnevia.zxapp.io.importer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.io.importer.fileOption.IOption
import com.jalnevia.zxapp.io.importer.fileOption.OptionRegister
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.io.importer.fileProcessor.ModelProcessorParserFiledException
import com.jalnevia.zxapp.model.Domain

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keys are lowercase extensions without the dot. An unlisted extension becomes UNKNOW in
 * ImportProcessor, but makes the null assertion throw in ImportPthProcessor.
 */
val suffixImportFileTypeMap = mapOf(
    "dwg" to ImportFileType.DWG, "ifc" to ImportFileType.IFC, "dxf" to ImportFileType.DXF,
    "fbx" to ImportFileType.FBX, "dae" to ImportFileType.DAE, "obj" to ImportFileType.OBJ,
    "stl" to ImportFileType.STL, "fds" to ImportFileType.FDS, "psm" to ImportFileType.PSM,
    "3ds" to ImportFileType.ThreeDS,
    "3mf" to ImportFileType.ThreeMF,
    "xml" to ImportFileType.XML,
    "blend" to ImportFileType.BLEND,
    "bvh" to ImportFileType.BVH,
    "ase" to ImportFileType.ASE,
    "gltf" to ImportFileType.GLTF,
    "ply" to ImportFileType.PLY,
    "iqm" to ImportFileType.IQM,
    "nff" to ImportFileType.NFF,
    "smd" to ImportFileType.SMD,
    "off" to ImportFileType.OFF,
    "pth" to ImportFileType.PTH
)

class ImportProcessor(
    filePath: String,
    val domain: Domain
) {
    // Holds progress divided by total as reported to the listener created in init; as Compose
    // state, readers observing it recompose on each update.
    val processedPercent = mutableStateOf(0f)
    val filePath get() = _filePath
    val fileName get() = _fileName
    val importFileType get() = _importFileType
    val option get() = _option
    val processor get() = _processor
    private var _filePath: String = filePath
    private var _fileName: String = ""
    // This IFC default is always replaced in init before the option and processor are built from
    // the type.
    private var _importFileType: ImportFileType = ImportFileType.IFC
    private val _option: IOption
    private val _processor: IModelProcessor

    init {
        val file = File(filePath)
        _filePath = filePath
        _fileName = file.name
        // For "Model.IFC", File.extension yields "IFC", which getFileType lowercases to find
        // ImportFileType.IFC.
        _importFileType = getFileType(file.extension)
        _option = OptionRegister.getOption(_importFileType)
        _processor = DefaultProcessor(_filePath, _importFileType, _option, domain, ImportProgressListener(processedPercent))
    }

    /**
     * 预处理文件
     */
    fun preImport(onPreImportFinish: () -> Unit, onPreImportFiled: () -> Unit) {
        val file = File(_filePath)
        // A missing file and an unreadable file show the same message. Both call onPreImportFiled
        // and return before any coroutine starts.
        if (file.exists()) {
            // 说明文件存在
            if (!file.canRead()) {
                // 没有读取权限，请更换路径
                domain.dialogMgr.popupTwoStateAffirm(
                    I18NUtil.currentSetting.noFileAtSelectedLocationPleaseReselect,
                    I18NUtil.currentSetting.tips,
                ) {}
                onPreImportFiled.invoke()
                return
            }
        } else {
            domain.dialogMgr.popupTwoStateAffirm(
                I18NUtil.currentSetting.noFileAtSelectedLocationPleaseReselect,
                I18NUtil.currentSetting.tips,
            ) {}
            onPreImportFiled.invoke()
            return
        }
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the callbacks
        // run there and not on the caller's thread.
        GlobalScope.launch {
            try {
                _processor.preProcess()
                onPreImportFinish.invoke()
            } catch (e: Exception) {
                // Parser failures show their own message in a larger 450 by 152 dp dialog; any
                // other exception gets the generic read-failure text.
                if (e is ModelProcessorParserFiledException) {
                    domain.dialogMgr.popupTwoStateAffirm(
                        e.message.toString(),
                        I18NUtil.currentSetting.tips,
                        size = DpSize(450.dp, 152.dp),
                    ) {}
                } else {
                    domain.dialogMgr.popupTwoStateAffirm(
                        I18NUtil.currentSetting.failedToReadFilePleaseReselectAndTryAgain,
                        I18NUtil.currentSetting.tips,
                    ) {}
                }
                onPreImportFiled.invoke()
            }
        }
    }

    /**
     * 导入文件
     */
    fun import(onImportFinish :() -> Unit) {
        GlobalScope.launch {
            try {
                // There is no failure callback here: on an exception only a dialog is shown, and
                // onImportFinish is not called.
                _processor.process()
                onImportFinish.invoke()
            } catch (e: Exception) {
                if (e is ModelProcessorParserFiledException) {
                    domain.dialogMgr.popupTwoStateAffirm(
                        e.message.toString(),
                        I18NUtil.currentSetting.tips,
                        size = DpSize(450.dp, 152.dp),
                    ) {}
                } else {
                    domain.dialogMgr.popupTwoStateAffirm(
                        I18NUtil.currentSetting.failedToReadFilePleaseReselectAndTryAgain,
                        I18NUtil.currentSetting.tips,
                    ) {}
                }
            }
        }
    }

    /**
     * 导入到场景
     */
    fun loadToScene(onFinish: (IOption) -> Unit) {
        GlobalScope.launch {
            // Only hands the option back to the caller; the processor and its result are not
            // touched here.
            onFinish.invoke(_option)
        }
    }

    private fun getFileType(str: String): ImportFileType {
        return suffixImportFileTypeMap.getOrDefault(str.lowercase(), ImportFileType.UNKNOW)
    }
}
