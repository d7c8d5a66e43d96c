/*
 * Holds a face record with a node index and three integer indices, i0, i1 and i2, all defaulting
 * to -1. Outside code can only read them. They change only through the constructor or
 * deserializer, which reads back the four keys that serializer writes.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class NavFace: ISerializer {
    private var _nodeIdx = -1
    val nodeIdx: Int get() {return _nodeIdx}

    private var _i0 = -1
    val i0: Int get() {return _i0}

    private var _i1 = -1
    val i1: Int get() {return _i1}

    private var _i2 = -1
    val i2: Int get() {return _i2}

    constructor(nodeIdx:Int=-1, i0:Int=-1, i1: Int=-1, i2: Int=-1){
        _nodeIdx = nodeIdx
        _i0 = i0
        _i1 = i1
        _i2 = i2
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("nodeIdx", _nodeIdx)
        writer.write("i0", _i0)
        writer.write("i1", _i1)
        writer.write("i2", _i2)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Each absent key falls back to -1, the same as the constructor default, so a partial
        // record leaves those fields at -1 rather than 0.
        _nodeIdx = reader.read("nodeIdx", -1)
        _i0 = reader.read("i0", -1) 
        _i1 = reader.read("i1", -1)
        _i2 = reader.read("i2", -1)
    }
}
