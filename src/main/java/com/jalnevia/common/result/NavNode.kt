/*
 * Holds a named node with two integer indices, displayIdx and animIdx, both defaulting to -1. The
 * values are fixed by the constructor or replaced by deserializer, which reads the same three keys
 * that serializer writes.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class NavNode: ISerializer {
    private var _displayIdx = -1
    val displayIdx: Int get() {return _displayIdx}

    private var _name = ""
    val name: String get() {return _name}

    private var _animIdx = -1
    val animIdx: Int get() {return _animIdx}

    constructor(name:String="", displayIdx:Int=-1, animIdx:Int=-1){
        _name = name
        _displayIdx = displayIdx
        _animIdx = animIdx
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("name", _name)
        writer.write("displayIdx", _displayIdx)
        writer.write("animIdx", _animIdx)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Absent keys give an empty name and -1 indices, the same state as a no-argument
        // NavNode().
        _name = reader.read("name", "")
        _displayIdx = reader.read("displayIdx", -1)
        _animIdx = reader.read("animIdx", -1)
    }
}
