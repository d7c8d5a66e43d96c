/*
 * An object that writes its own fields through an exporter and restores them from a reader.
 */
package com.jalnevia.serialize

interface ISerializer {
    fun serializer(exporter: IExporter) : ElementWriter
    fun deserializer(reader: ElementReader)
}
