/*
 * Turns a filled ElementWriter into a string or file output, and supplies a writer for each
 * serializer.
 */
package com.jalnevia.serialize

import java.io.FileOutputStream

interface IExporter {
    fun export(container : ElementWriter) : String
    fun export(container : ElementWriter, out : FileOutputStream)

    fun getWriter(serializer : ISerializer) : ElementWriter
}
