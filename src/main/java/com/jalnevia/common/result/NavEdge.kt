/*
 * Holds one edge record with a node index, a pair of endpoint integers and an integer type. These
 * are readable from outside but set only by the constructor or by deserializer. serializer writes
 * the three fields under keys that deserializer reads back, so an edge that is written and then
 * read keeps its values.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class NavEdge: ISerializer {
    private var _nodeIdx = -1
    val nodeIdx: Int get() {return _nodeIdx}

    private var _endpoints = Pair(0,0)
    val endpoints: Pair<Int, Int> get() {return _endpoints}

    private var _type = 0
    val type: Int get() {return _type}

    constructor(nodeIdx:Int=-1, endpoints:Pair<Int, Int> = Pair(-1,-1), type: Int=0){
        _nodeIdx = nodeIdx
        _endpoints = endpoints
        _type = type
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("nodeIdx", _nodeIdx)
        writer.write("endpoints", _endpoints)
        writer.write("type", _type)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // When a key is absent, the defaults match the constructor's, so the missing field ends up
        // as it would in NavEdge().
        _nodeIdx = reader.read("nodeIdx", -1)
        _endpoints = reader.read("endpoints", Pair(-1,-1))
        _type = reader.read("type", 0)
    }
}
