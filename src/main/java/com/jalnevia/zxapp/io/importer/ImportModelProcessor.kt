/*
 * Imports model files through the engine's file processor into a GeomImportResult tree and keeps
 * unit, bounds and placement in the shared CADOption. preProcess sets the default unit and
 * pre-read information. process reads the scene in that unit, records its minimum corner and
 * parses it into the result. onProcessFinish moves the geometry and may recolour it, then commits
 * it as one history command. The option must be a CADOption, or each of these steps fails at its
 * cast.
 */
package com.jalnevia.zxapp.io.importer

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Transform
import com.jalnevia.io.importFileProcessor
import com.jalnevia.io.data.ImportInformation
import com.jalnevia.io.data.PreInformation
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.io.processor.IProgressListener
import com.jalnevia.zxapp.io.importer.fileOption.CADOption
import com.jalnevia.zxapp.io.importer.fileOption.IOption
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.cadParser.CADParser
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.importGeometry.ImportEndCommand
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry

class ImportModelProcessor(
    override val path: String,
    override val type: ImportFileType,
    override val option: IOption,
    override val domain: Domain,
    override val progressListener: IProgressListener
) : IModelProcessor {
    val result = GeomImportResult()
    private var processor: IProcessor = importFileProcessor(this.path, this.progressListener)

    /**
     * Default unit written to the option during preProcess, for example centimeters for FBX and
     * meters for DXF; any type not listed gets millimeters.
     */
    private fun cadDefaultUnit(fileType: ImportFileType) : ImportUnit {
        return when(fileType) {
            ImportFileType.DWG -> ImportUnit.millimeter
            ImportFileType.IFC -> ImportUnit.millimeter
            ImportFileType.DXF -> ImportUnit.meter
            ImportFileType.FBX -> ImportUnit.centimeter
            ImportFileType.DAE -> ImportUnit.meter
            ImportFileType.OBJ -> ImportUnit.meter
            ImportFileType.STL -> ImportUnit.meter
            ImportFileType.ThreeDS -> ImportUnit.meter
            ImportFileType.GLTF -> ImportUnit.meter
            else -> ImportUnit.millimeter
        }
    }

    override fun preProcess() {
        this.processor.preProcess { information: PreInformation ->
            val option = this.option as CADOption
            // Set inside the callback, so this default replaces whatever unit the option held
            // before preProcess.
            option.unit = this.cadDefaultUnit(this.type)
            option.preInformation = information
        }
    }

    override fun process() {
        val importInformation = ImportInformation()
        val option = this.option as CADOption
        // The chosen unit reaches the engine as its rate to meters, narrowed to Float.
        importInformation.unit = option.unit.conversionToMeterRate.toFloat()
        val scene = this.processor.process(importInformation)
        // Indices 0, 1 and 2 of the copied box feed the minimum X, Y and Z fields that
        // onProcessFinish subtracts.
        option.aabb = scene.aabb.clone()
        option.minX.value = option.aabb[0]
        option.minY.value = option.aabb[1]
        option.minZ.value = option.aabb[2]
        // Cleared first so a repeated process call replaces the parsed tree instead of appending
        // to it.
        this.result.clear()
        CADParser().parseRoot(scene, this.result, this.domain)
    }

    override fun onProcessFinish() {
        // The placement and colour chosen on the dialog's last page, after process: the offset in
        // meters, after moving the scene's minimum corner to the origin when asked.
        val option = this.option as CADOption
        // Example: with offsetToOriginX 1, minX 2.5 and moveToOrigin on, the X translation is 1 -
        // 2.5 = -1.5; with moveToOrigin off it stays 1.
        val offset = Transform().apply {
            setTranslation(
                option.offsetToOriginX.value - if (option.moveToOrigin.value) option.minX.value else 0f,
                option.offsetToOriginY.value - if (option.moveToOrigin.value) option.minY.value else 0f,
                option.offsetToOriginZ.value - if (option.moveToOrigin.value) option.minZ.value else 0f
            )
        }
        val color = Color(option.ifcColor.value)
        // Only ImportGeometry entities are moved and recoloured; other models in the tree are left
        // as they are.
        this.result.allModels.filterIsInstance<ImportGeometry>().forEach { geometry ->
            geometry.applyTransform(offset)
            if (option.isAdd.value) {
                geometry.setColor(color.red, color.green, color.blue)
            }
        }
        // The whole result enters the domain through the history manager as a single command.
        val command = ImportEndCommand(this.domain, this.result)
        this.domain.historyCommandManager.executeCommand(command)
    }

    /**
     * True once parsing produced at least one model, so an import that yields only empty groups
     * never counts as finished.
     */
    override fun isFinish(): Boolean {
        return this.result.isNotEmpty()
    }

    override fun getResult(): IImportResult = result
}
