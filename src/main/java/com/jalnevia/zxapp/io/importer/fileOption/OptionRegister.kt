/*
 * Global map from file type to option class, filled by Importer.
 */
package com.jalnevia.zxapp.io.importer.fileOption

import com.jalnevia.zxapp.io.importer.ImportFileType

import kotlin.reflect.KClass

object OptionRegister {
    private val typeToParser: MutableMap<ImportFileType, KClass<out IOption>> = mutableMapOf()

    fun register(type: ImportFileType, option: KClass<out IOption>) {
        // A later registration for the same type replaces the earlier one.
        typeToParser[type] = option
    }

    fun getOption(type: ImportFileType): IOption {
        // Throws NoSuchElementException for an unregistered type, and returns a new instance on
        // each call through the class's first constructor with no arguments.
        return typeToParser.getValue(type)
            .constructors.first()
            .call()
    }
}
