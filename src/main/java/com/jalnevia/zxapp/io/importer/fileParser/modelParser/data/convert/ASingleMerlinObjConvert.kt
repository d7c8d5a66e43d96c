/*
 * Holds one merlin object and a prefix that is prepended directly to names, with no separator.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import merlin.data.AMerlinObj

abstract class ASingleMerlinObjConvert(
    val namePrefix: String,
    val obj: AMerlinObj
): AMerlinObjConvert() {

    protected fun getNameWithPrefix(objName: String): String {
        return "$namePrefix$objName"
    }
}
