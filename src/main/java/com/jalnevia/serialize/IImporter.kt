/*
 * Fills a target ISerializer from a string and supplies its ElementReader.
 */
package com.jalnevia.serialize

interface IImporter {
    fun import(str : String, target : ISerializer)
    fun getReader(serializer : ISerializer) : ElementReader
}
