/*
 * Holds two editor settings, a version-to-boolean map and a directory string, and copies them to
 * an exporter's writer and back from a reader under the same string keys.
 */
package com.jalnevia.zxapp.editercfg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

internal class Config:ISerializer {
    var isSkipVersionMap = mutableMapOf<String,Boolean>("1.0.0" to false)
    var currentDirectory = ""




    override fun serializer(exporter: IExporter): ElementWriter {
        val elementWriter = exporter.getWriter(this)
        elementWriter.write("isSkipVersionMap",isSkipVersionMap)
        elementWriter.write("currentDirectory",currentDirectory)
        return elementWriter
    }

    override fun deserializer(reader: ElementReader){
       // Each read is given the current value as its second argument, and the key strings must
       // match the ones written in serializer.
       isSkipVersionMap = reader.read("isSkipVersionMap",isSkipVersionMap)
       currentDirectory = reader.read("currentDirectory",currentDirectory)
    }
}
