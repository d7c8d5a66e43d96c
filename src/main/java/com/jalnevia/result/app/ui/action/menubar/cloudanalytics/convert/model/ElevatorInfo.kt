/*
 * Holds one elevator's id, name, direction, float floor values, initial node id and level node
 * ids, carried both as protobuf fields numbered 1 to 6 and as named elements through the
 * exporter's writer and the element reader.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
class ElevatorInfo : ISerializer {
    @ProtoNumber(1)
    var id = -1L

    @ProtoNumber(2)
    var name = ""

    @ProtoNumber(3)
    var direction = Vector3f.UNIT_Z.clone()

    @ProtoNumber(4)
    var floors = listOf<Float>()

    @ProtoNumber(5)
    var initNodeId = -1

    @ProtoNumber(6)
    var levelNodeList = listOf<Int>()

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("id", id)
            write("name", name)
            // The vector is written as a one-element list, and the deserializer reads back its
            // first entry.
            writeList("direction", listOf(direction))
            writeList("floors", floors)
            write("initNodeId", initNodeId)
            writeList("levelNodeList", levelNodeList)
        }
    }

    override fun deserializer(reader: ElementReader) = reader.run {
        id = read("id", id).toLong()
        name = read("name", name)
        // An empty list leaves the current direction unchanged.
        readList("direction", direction).let { if (it.isNotEmpty()) direction = it[0] }
        floors = readList("floors", 0f)
        initNodeId = read("initNodeId", -1).toInt()
        levelNodeList = readList("levelNodeList", -1)
    }
}
