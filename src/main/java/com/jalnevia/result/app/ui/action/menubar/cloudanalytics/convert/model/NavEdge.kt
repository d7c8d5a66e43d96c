/*
 * Holds one edge record (an owning node index, two endpoint indices and a type code) in two
 * serialized forms: kotlinx protobuf fields numbered 1 to 4, and a keyed form written and read
 * through ISerializer. Constructor arguments are @Transient, so they only seed the properties and
 * protobuf sees just the numbered ones.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable()
class NavEdge(
    @Transient private val _nodeIdx: Int = -1,
    @Transient private val _endpoints: Pair<Int, Int> = Pair(-1, -1),
    @Transient private val _type: Int = 0
) :
    ISerializer {
    @ProtoNumber(1)
    var nodeIdx: Int = _nodeIdx
        private set            //所属node的index

    @ProtoNumber(2)
    var endpoint_first: Int = _endpoints.first
        private set

    @ProtoNumber(3)
    var endpoint_second: Int = _endpoints.second
        private set

    //边的类型
    @ProtoNumber(4)
    var type: Int = _type
        private set

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("nodeIdx", nodeIdx)
        // Both endpoints go out as one Pair under "endpoints", while protobuf keeps them as
        // separate fields 2 and 3.
        writer.write("endpoints", Pair(endpoint_first, endpoint_second))
        writer.write("type", type)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        nodeIdx = reader.read("nodeIdx", -1)
        // Splitting the pair back into two fields means the writer and the reader must agree on
        // the single "endpoints" key.
        val pair = reader.read("endpoints", Pair(-1, -1))

        endpoint_first = pair.first
        endpoint_second = pair.second

        // Each read passes the same default as the constructor (-1 for indices, 0 for type).
        type = reader.read("type", 0)
    }
}
