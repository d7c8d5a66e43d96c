/*
 * Holds six Float motion settings with defaults, and stores each one under a key equal to its
 * property name. Both methods use the same keys, so renaming a key in only one of them stops that
 * value from loading.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Advanced : ISerializer {

    var accelerationTime: Float = 1.1f//加速度时间
    var persistTime: Float = 1.0f//持久时间
    var collisionResponseTime: Float = 1.5f//碰撞响应时间
    var slowFactor: Float = 0.1f//速度因子
    var wallBoundaryLayer: Float = 0.15f//墙体边界层
    var socialDistancing: Float = 0f

    /**
     * Gets this object's writer from the exporter and puts all six fields into it, then returns
     * it.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("accelerationTime", accelerationTime)
        writer.write("persistTime", persistTime)
        writer.write("collisionResponseTime", collisionResponseTime)
        writer.write("slowFactor", slowFactor)
        writer.write("wallBoundaryLayer", wallBoundaryLayer)
        writer.write("socialDistancing", socialDistancing)
        return writer
    }

    /**
     * Reading through Number and then toFloat accepts any numeric type the reader returns, such as
     * a Double for a stored Float.
     */
    override fun deserializer(reader: ElementReader) {
        accelerationTime = (reader.read("accelerationTime", accelerationTime) as Number).toFloat()
        persistTime = (reader.read("persistTime", persistTime) as Number).toFloat()
        collisionResponseTime = (reader.read("collisionResponseTime", collisionResponseTime) as Number).toFloat()
        slowFactor = (reader.read("slowFactor", slowFactor) as Number).toFloat()
        wallBoundaryLayer = (reader.read("wallBoundaryLayer", wallBoundaryLayer) as Number).toFloat()
        socialDistancing = (reader.read("socialDistancing", socialDistancing) as Number).toFloat()
    }
}
