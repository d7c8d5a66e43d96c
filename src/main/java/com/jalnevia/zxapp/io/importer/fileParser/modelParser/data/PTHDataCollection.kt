/*
 * Loads a model file into a MerlinData buffer, runs a fixed set of section parsers over it and
 * hands the resulting converters to an import result. Callers are expected to call initFile first,
 * then readData to build the converter list, then fillInResultData to copy it out. Both later
 * steps report progress through a callback that takes a current step and a maximum.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.io.importer.DomainImportResult
import com.jalnevia.zxapp.io.importer.IImportResult
import com.jalnevia.zxapp.io.importer.fileParser.DataCollection
import com.jalnevia.zxapp.io.importer.fileParser.IEntityParser
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.utils.clearAndAddAll
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.util.function.BooleanSupplier
import kotlin.reflect.KClass
import merlin.data.MerlinData
import merlin.io.MerlinOIS

class PTHDataCollection: DataCollection() {
    /**
     * readData appends to this in parser order and never clears it, so each extra readData call
     * adds another full set.
     */
    private val objConvertList = mutableListOf<AMerlinObjConvert>()
    /**
     * Created empty up front and filled by initFile; readData parses whatever it holds, even if
     * loading failed.
     */
    private var mdTemp = MerlinData(false)

    // Maps a type name to the parser class that handles it
    private object ParserRegister {
        var typeToParser = mutableMapOf<String, KClass<out IEntityParser>>()
        fun register(type: String, modelParserClass: KClass<out IEntityParser>){
            typeToParser[type] = modelParserClass
        }
    }

    override fun initFile(path: String): Pair<Boolean, String> {
        val inputStream = BufferedInputStream(FileInputStream(path))
        // The progress callback is empty, so reading reports no progress to the caller.
        val ois = MerlinOIS(inputStream, false, path) { pct, msg ->
        }
        try {
            val dm = MerlinOIS.DecisionMaker()
            // The decision maker answers false whenever the reader asks this question.
            dm.pre104UseNewDefaults = BooleanSupplier { false }
            val md: MerlinData = ois.readModel(dm)
            mdTemp.loadFrom(md)
        } catch (ee: Exception) {
            // just report that we are replacing a newer file or an older file that cannot be read
            if (ois.isNewer) return false to I18NUtil.currentSetting.readPthFailedBecauseNewVersion(
                "Pathfinder" + ois.revision,
                "Pathfinder2024.2.1224"
            )
            // a known version that still couldn't be read reports a read error, otherwise the version is unknown
            if (ois.canOpenVersion()) return false to I18NUtil.currentSetting.readPthFailedBecauseReadError(
                "Pathfinder2024.2.1224"
            )
            else return false to I18NUtil.currentSetting.readPthFailedBecauseUnknownVersion
        } finally {
            // Runs after every outcome, including the early returns in the catch block, so the
            // file stream is closed either way.
            inputStream.close()
        }
        return true to ""
    }

    override fun readData(notifyProcess: (process: Int, max: Int) -> Unit) {
        if (mdTemp == null) {
            notifyProcess(1, 1)
            return
        }

        // The order of this list fixes the order of converters in objConvertList.
        val parserList = listOf(
            PTHSimParamParser(mdTemp.simParams),
            PTHFloorParser(mdTemp.floors),
            PTHElevatorParser(mdTemp.elevators),
            PTHVehicleShapeParser(mdTemp.vehicleShapes),
            PTHOccProfileParser(mdTemp.profiles),
            PTHOccupantParser(mdTemp.agents),
            PTHOccTargetParser(mdTemp.occTargets),
            PTHAssistedEvacTeamParser(mdTemp.assistedEvacTeams),
            PTHOccSourcesParser(mdTemp.occSources),
            PTHBehaviorParser(mdTemp.behaviors),
            PTHGeomParser(mdTemp.sceneGeom),

            )

        // Progress counts parsers: with eleven entries it goes 1/11 after the first, up to 11/11,
        // then reports 11/11 once more.
        parserList.forEachIndexed { index, iMdParser ->
            objConvertList.addAll(iMdParser.parseToConvert())
            notifyProcess(index + 1, parserList.size)
        }
        notifyProcess(parserList.size, parserList.size)


    }

    override fun fillInResultData(data: IImportResult, notifyProcess: (process: Int, max: Int) -> Unit) {
        // Other result types receive nothing but still get the 1/1 progress call.
        if (data is DomainImportResult) {
            data.converterList.clearAndAddAll(objConvertList)
        }
        notifyProcess(1, 1)
    }


}
