/*
 * Maps each import file type to a DataCollection class; every lookup builds a new instance.
 */
package com.jalnevia.zxapp.io.importer.fileParser

import com.jalnevia.zxapp.io.importer.ImportFileType
import kotlin.reflect.KClass

object DataCollectionRegister {
    private val typeToParser = mutableMapOf<ImportFileType, KClass<out DataCollection>>()

    fun register(type: ImportFileType, dataCollection: KClass<out DataCollection>) {
        typeToParser[type] = dataCollection
    }

    fun getDataCollection(type: ImportFileType): DataCollection {
        // getValue throws for an unregistered type; the first listed constructor is called without
        // arguments.
        val dataCollection = typeToParser.getValue(type).constructors.first().call()
        return dataCollection
    }
}
