/*
 * Wraps the whole scene geometry composite in a single GeomConvert and does not walk its children.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.GeomConvert

import merlin.data.GeomComposite
import merlin.data.ICompElement

class PTHGeomParser(
    private val sceneGeom: GeomComposite<ICompElement>
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        // The result always holds exactly one converter.
        return listOf(GeomConvert(sceneGeom))
    }
}
