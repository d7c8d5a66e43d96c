/*
 * Sets up an import for one file path and domain by first filling the global type registries, then
 * building the ImportProcessor that does the work. DataCollectionRegister maps only PTH to a data
 * collection class, while OptionRegister maps each listed file type to the option class whose
 * fresh instance will hold that type's import settings.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.zxapp.io.importer.fileOption.DWGOption
import com.jalnevia.zxapp.io.importer.fileOption.IFCOption
import com.jalnevia.zxapp.io.importer.fileOption.OptionRegister
import com.jalnevia.zxapp.io.importer.fileOption.PTHOption
import com.jalnevia.zxapp.io.importer.fileParser.DataCollectionRegister
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.PTHDataCollection
import com.jalnevia.zxapp.model.Domain

class Importer(
    filePath: String,
    domain: Domain
) {
    /**
     * This block sits above importProcessor, and Kotlin runs init blocks and property initializers
     * in declaration order, so both registries are filled before ImportProcessor is constructed.
     */
    init {
        DataCollectionRegister.apply {
            register(ImportFileType.PTH, PTHDataCollection::class)
        }
        // OptionRegister assigns into a map, so building a second Importer just overwrites the
        // same entries with the same classes.
        OptionRegister.apply {
            register(ImportFileType.IFC, IFCOption::class)
            // Every mesh format from FBX through XML uses IFCOption, so they share its settings,
            // including its object grouping.
            register(ImportFileType.FBX, IFCOption::class)
            register(ImportFileType.DAE, IFCOption::class)
            register(ImportFileType.DXF, IFCOption::class)
            register(ImportFileType.OBJ, IFCOption::class)
            register(ImportFileType.STL, IFCOption::class)
            register(ImportFileType.ThreeDS, IFCOption::class)
            register(ImportFileType.NFF, IFCOption::class)
            register(ImportFileType.SMD, IFCOption::class)
            register(ImportFileType.OFF, IFCOption::class)
            register(ImportFileType.IQM, IFCOption::class)
            register(ImportFileType.ThreeMF, IFCOption::class)
            register(ImportFileType.PLY, IFCOption::class)
            register(ImportFileType.GLTF, IFCOption::class)
            register(ImportFileType.ASE, IFCOption::class)
            register(ImportFileType.BLEND, IFCOption::class)
            register(ImportFileType.BVH, IFCOption::class)
            register(ImportFileType.XML, IFCOption::class)
            register(ImportFileType.DWG, DWGOption::class)
            register(ImportFileType.PTH, PTHOption::class)
        }
    }

    /**
     * Built after the registrations, so ImportProcessor can look up the classes registered above.
     */
    val importProcessor = ImportProcessor(filePath, domain)
}
