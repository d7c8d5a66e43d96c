/*
 * Models a distance measurement between two points, with each end optionally shifted along a
 * shared normal, as a domain entity that can be saved and restored. distince always measures
 * between the shifted points. The label midpoint uses the shifted points only when dimensionAble
 * is set. onCreate and onDelete notify the domain to add or remove the left-panel item. serializer
 * and deserializer use the same keys and defaults.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import java.text.DecimalFormat

class Dimension(domain: Domain) : BaseEntity(domain), ISerializer {
    var startPoint = Vector3f(0f, 0f, 0f)
    var endPoint = Vector3f(0f, 0f, 0f)
    var dimensionNormal = Vector3f(0f, 0f, 1f)
    var startOffset = 0f
    var endOffset = 0f
    var dimensionAble = false

    /**
     * 距离
     */
    val distince: Float
        get() {
            // Each end moves along dimensionNormal by its own offset: start (0,0,0), end (3,0,0),
            // normal (0,0,1) gives 3 with offsets 4 and 4, but 5 with offsets 0 and 4.
            return startPoint.add(dimensionNormal.mult(startOffset)).distance(endPoint.add(dimensionNormal.mult(endOffset)))
        }

    val distanceLabel: String
        get() {
            val format = DecimalFormat()
            format.maximumFractionDigits = 2
            // Six exceeds the maximum of 2, and DecimalFormat then raises the maximum to six, so a
            // distance of 5 reads "5.000000 m" in the default locale's number style.
            format.minimumFractionDigits = 6
            return format.format(distince) + " m"
        }

    val distanceTextMiddlePosition: Vector3f
        get() = if (dimensionAble) {
            // The sum of the two shifted points is halved to give the midpoint where the label
            // text sits.
            startPoint.add(dimensionNormal.mult(startOffset)).add(endPoint.add(dimensionNormal.mult(endOffset))).multLocal(0.5f)
        } else {
            startPoint.add(endPoint).multLocal(0.5f)
        }

    fun onCreate() {
        // The event carries this entity under the key "entity"; onDelete sends the same key with
        // its own event name.
        val event = EventMessage("onAddLeftItem")
        event.addData("entity", this)
        domain.notify(event)
    }

    fun onDelete() {
        val event = EventMessage("onDeleteLeftItem")
        event.addData("entity", this)
        domain.notify(event)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("startPoint", startPoint)
        writer.write("endPoint", endPoint)
        writer.write("dimensionNormal", dimensionNormal)
        writer.write("startOffset", startOffset)
        writer.write("endOffset", endOffset)
        writer.write("dimensionAble", dimensionAble)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Each default here matches the initial field value, so a missing key leaves that field as
        // a new Dimension would have it.
        startPoint = reader.read("startPoint", Vector3f(0f, 0f, 0f))
        endPoint = reader.read("endPoint", Vector3f(0f, 0f, 0f))
        dimensionNormal = reader.read("dimensionNormal", Vector3f(0f, 0f, 1f))
        startOffset = reader.read("startOffset", 0f).toFloat()
        endOffset = reader.read("endOffset", 0f).toFloat()
        dimensionAble = reader.read("dimensionAble", false)
    }
}
