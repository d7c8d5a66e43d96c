/*
 * Writes and reads values of one type T through an exporter and an importer.
 */
package com.jalnevia.serialize

interface ITypeSerializer<T> {
    fun write(value: T, exporter : IExporter) : ElementWriter
    fun read(reader: ElementReader, importer: IImporter) : T
}
