/*
 * Holds one face record, an owning node index plus three indices i0, i1 and i2, serialized both as
 * kotlinx protobuf fields 1 to 4 and as keyed values through ISerializer. Unlike NavEdge, each
 * index has its own key.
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
class NavFace(@Transient private val _nodeIdx: Int = -1, @Transient private val _i0: Int = -1, @Transient private val _i1: Int = -1, @Transient private val _i2: Int = -1) : ISerializer {
    @ProtoNumber(1)
    var nodeIdx: Int = _nodeIdx
        private set

    @ProtoNumber(2)
    var i0: Int = _i0
        private set

    @ProtoNumber(3)
    var i1: Int = _i1
        private set

    @ProtoNumber(4)
    var i2: Int = _i2
        private set

    /**
     * These key strings must match those read in deserializer, since the two are paired only by
     * name.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("nodeIdx", nodeIdx)
        writer.write("i0", i0)
        writer.write("i1", i1)
        writer.write("i2", i2)
        return writer
    }

    /**
     * Fields are overwritten in place through the private setters, each read passing -1 as its
     * default.
     */
    override fun deserializer(reader: ElementReader) {
        nodeIdx = reader.read("nodeIdx", -1)
        i0 = reader.read("i0", -1)
        i1 = reader.read("i1", -1)
        i2 = reader.read("i2", -1)
    }
}
