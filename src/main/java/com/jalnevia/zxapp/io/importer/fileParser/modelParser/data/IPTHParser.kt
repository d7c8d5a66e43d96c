/*
 * Contract for parsers that turn a model subtree into converter objects.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert

interface IPTHParser {
    fun parseToConvert():List<AMerlinObjConvert>
}
