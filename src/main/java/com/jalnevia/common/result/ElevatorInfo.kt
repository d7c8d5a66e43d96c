/*
 * Holds an elevator's id, name, facing direction, floor list, initial navigation node and
 * per-level navigation node ids, and moves them through the ISerializer writer and reader under
 * fixed keys. deserializer passes the current id, name and direction as read defaults, but -1 for
 * initNodeId.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

// 电梯信息
class ElevatorInfo : ISerializer {
    // ID
    var id: Long = -1L

    // 电梯名称
    var name: String = ""

    // 电梯方向
    var direction: Vector3f = Vector3f.UNIT_Z.clone()

    // 楼层信息列表
    var floors: List<Float> = emptyList()

    // 初始化时刻对应的导航点id
    var initNodeId: Int = -1

    // 每层楼对应的导航节点ID
    var levelNodeList: List<Int> = emptyList()

    override fun serializer(exporter: IExporter): ElementWriter {
        val elementWriter = exporter.getWriter(this)
        elementWriter.write("id", this.id)
        elementWriter.write("name", this.name)
        // direction goes out as a one-element list; deserializer reads it back by taking the first
        // element.
        elementWriter.writeList("direction", listOf(direction))
        elementWriter.writeList("floors", floors)
        elementWriter.write("initNodeId", initNodeId)
        elementWriter.writeList("levelNodeList", levelNodeList)
        return elementWriter
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserializer(reader: ElementReader) {
        this.id = reader.read("id", this.id).toLong()
        this.name = reader.read("name", this.name)
        // An empty list leaves the current direction unchanged.
        val direction = reader.readList("direction", direction)
        if (direction.isNotEmpty()) this.direction = direction.first()
        this.floors = reader.readList("floors", 0f)
        this.initNodeId = reader.read("initNodeId", -1).toInt()
        this.levelNodeList = reader.readList("levelNodeList", -1)
    }

}
