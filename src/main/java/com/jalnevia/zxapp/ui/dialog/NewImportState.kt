/*
 * Runs the import dialog as a small state machine kept in Compose mutable states, so any UI
 * reading them redraws when the stage or button availability changes. toNextStage moves from
 * ImportOption to the work stages: it optionally saves and resets the project, then pre-imports.
 * PSM, FDS and PTH files go straight on to import, while other types pass through UnitSetter and
 * ImportSetter first. toPreviousStage steps back only from ImportSetter or Complete. Both methods
 * are gated by previousStageAvailable and nextStageAvailable, and every transition sets those two
 * flags again. chooseFile is a separate helper that picks a folder.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.io.importer.ImportFileType
import com.jalnevia.zxapp.io.importer.Importer
import com.jalnevia.zxapp.ui.action.fileMenu.clearAndReset
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.io.File
import javax.swing.JFileChooser
import javax.swing.JFrame

/**
 * mainWindowState supplies the domain that is saved and reset for a new project, and importer
 * supplies the processor that does both pre-import and import.
 */
class NewImportState(val mainWindowState: MainWindowState,val importer: Importer) {
    val importStage= androidx.compose.runtime.mutableStateOf(ImportStage.ImportOption)
    val previousStageAvailable= androidx.compose.runtime.mutableStateOf(false)
    val nextStageAvailable=androidx.compose.runtime.mutableStateOf(true)
    val onlyNewProject=androidx.compose.runtime.mutableStateOf(false)
    val newProject=androidx.compose.runtime.mutableStateOf(false)
    /**
     * filePath and fileName are read only when a new project is requested with save on, to build
     * the save location.
     */
    val filePath= mutableStateOf("")
    val fileName= mutableStateOf("")
    val save= mutableStateOf(false)
    val forwardDir= mutableStateOf(0)
    val upDir= mutableStateOf(0)
    val complete= mutableStateOf(false)
    fun toNextStage(){
        // Every transition is gated on this flag. Repeated clicks while pre-import or import is
        // running do nothing, because those branches clear both flags until a callback sets them
        // again.
        if(nextStageAvailable.value){
            when(importStage.value){
                ImportStage.ImportOption->{
                    // -1、如果是新工程，先创建
                    if(newProject.value){
                        // The current project is saved first when the dialog's "save current
                        // project" is yes, as name.zx in the chosen folder.
                        if(save.value){
                            // The extension is added only when missing: "plan" becomes "plan.zx",
                            // and "plan.zx" stays as it is.
                            val name = if (fileName.value.endsWith("zx")) fileName.value else "${fileName.value}.zx"
                            mainWindowState.domain.save(File(filePath.value, name).path)
                        }
                        // A new project, with no save path, is created before pre-import starts, so
                        // the imported file lands in the fresh project.
                        clearAndReset(mainWindowState)
                    }
                    // 先判断文件类型，如果是PSM、FDS、PTH，预导入后直接导入，跳过单位设置
                    if(importer.importProcessor.importFileType== ImportFileType.PSM
                        || importer.importProcessor.importFileType== ImportFileType.FDS
                        || importer.importProcessor.importFileType== ImportFileType.PTH){
                        // 0、进行文件预导入
                        importer.importProcessor.preImport(
                            // 预导入成功
                            onPreImportFinish = {
                                importer.importProcessor.import({
                                    importStage.value=ImportStage.Complete
                                    // The fast path never visits ImportSetter, so back stays
                                    // disabled here. toPreviousStage's Complete branch is
                                    // therefore reachable only through the ImportSetter branch
                                    // below.
                                    previousStageAvailable.value=false
                                    nextStageAvailable.value=false
                                })
                            },
                            //预导入失败
                            onPreImportFiled = {
                                importStage.value=ImportStage.Field
                                previousStageAvailable.value=false
                                nextStageAvailable.value=false
                            })
                        // This interim stage is shown while the processor works, with both
                        // directions disabled so the user can neither skip ahead nor start the
                        // import twice.
                        importStage.value=ImportStage.Import
                        previousStageAvailable.value=false
                        nextStageAvailable.value=false
                    }
                    else {
                        // 0、进行文件预导入
                        importer.importProcessor.preImport(
                            // 预导入成功
                            onPreImportFinish = {
                                importStage.value=ImportStage.UnitSetter
                                previousStageAvailable.value=false
                                nextStageAvailable.value=true
                            },
                            //预导入失败
                            onPreImportFiled = {
                                importStage.value=ImportStage.Field
                                previousStageAvailable.value=false
                                nextStageAvailable.value=false
                            })
                        // This uses the same lockout as the fast path. On success the callback
                        // opens UnitSetter with only next allowed, so the user can never return to
                        // ImportOption.
                        importStage.value=ImportStage.PreImport
                        previousStageAvailable.value=false
                        nextStageAvailable.value=false
                    }
                }
                // Confirming the unit moves on to ImportSetter and turns on back. Next keeps the
                // true value set by the pre-import callback.
                ImportStage.UnitSetter->{
                    previousStageAvailable.value=true
                    importStage.value=ImportStage.ImportSetter
                }
                ImportStage.ImportSetter->{
                    // Unlike the fast path, completion here leaves back enabled, so the user can
                    // return to ImportSetter and run the import again.
                    importer.importProcessor.import({
                        importStage.value=ImportStage.Complete
                        previousStageAvailable.value=true
                        nextStageAvailable.value=false
                    })
                    importStage.value=ImportStage.Import
                    previousStageAvailable.value=false
                    nextStageAvailable.value=false
                }
                else->println("-------")
            }
        }
    }
    /**
     * Only ImportSetter and Complete can step back; any other stage just prints a marker.
     */
    fun toPreviousStage(){
        if(previousStageAvailable.value){
            when(importStage.value){
                ImportStage.ImportSetter->{
                    importStage.value=ImportStage.UnitSetter
                    previousStageAvailable.value=false
                    nextStageAvailable.value=true
                }
                // Returning from Complete re-enables both directions, which lets the ImportSetter
                // branch of toNextStage run the import again.
                ImportStage.Complete->{
                    previousStageAvailable.value=true
                    nextStageAvailable.value=true
                    importStage.value=ImportStage.ImportSetter
                }
                else->println("----------")
            }
        }
    }
    /**
     * Shows a modal Swing folder chooser and passes the chosen directory's path to result. On
     * cancel or error, result is not called and only a message is printed.
     */
    fun chooseFile(result:(String)->Unit){
        // 选择文件
        val chooser = JFileChooser()
        // 仅允许选择文件夹
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY)
        // 以新建的 JFrame 作为对话框父窗口
        val returnValue = chooser.showOpenDialog(JFrame())
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            val selectedFile = chooser.selectedFile
            val path = selectedFile.path   // ← 获取路径 String
            result(path)
        }
        else{
            println("No path selected.")
        }
    }
}
