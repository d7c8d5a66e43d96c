/*
 * Wraps the simulation parameters in a single SimParamsConvert.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.SimParamsConvert

import merlin.data.SimParams

class PTHSimParamParser(
    val simParams: SimParams
) : IPTHParser {

    override fun parseToConvert(): List<AMerlinObjConvert> {
        // The result always holds exactly one converter.
        return listOf(SimParamsConvert(simParams))
    }
}
