/*
 * Holds the domain's labels in an ordered list, together with an active flag and a visibility flag
 * for all labels. Lookup and removal both scan for the last label whose id matches. Serialization
 * writes both flags and the whole list, and deserialization rebuilds each entry as a new Label of
 * the same domain.
 */
package com.jalnevia.result.domain.label

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class LabelManage(domain: Domain) : BaseEntity(domain), ISerializer {

    var active: Boolean by Observable(false)
    var labelVisible: Boolean by Observable(true)
    private val testDataLabel1 = Label(domain).apply {
        startPoints.set(
            Vector3f(
                -17.818338f,
                12.927979f,
                11.296547f
            )
        )
        endPoints.set(Vector3f(1.9848185f, 13.950448f,3.9517097f))
    }

    private val testDataLabel2 = Label(domain).apply {
        startPoints.set(
            Vector3f(
                -19.144037f,
                5.491722f,
                8.722576f
            )
        )
        endPoints.set(Vector3f(11.555491f, 4.506642f,3.0051575f))
    }
    /**
     * Order is insertion order, and nothing stops two labels from sharing an id; that is why
     * lookups take the last match.
     */
    val labelList: MutableList<Label> = ArrayList()

    // The last label with a matching id wins.
    fun getLabelEntity(entityID: Long): Label? {
        return labelList.lastOrNull { it.id.id == entityID }
    }

    /**
     * Only the last matching label is removed; when no id matches, label is null and the list is
     * left unchanged.
     */
    fun removeLabelEntity(entityID: Long) {
        val label = labelList.lastOrNull { it.id.id == entityID }
        labelList.remove(label)
    }

    /**
     * Resets active but leaves labelVisible as it was.
     */
    fun clear() {
        active = false
        labelList.clear()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("active", active)
            write("labelVisible", labelVisible)
            writeList("labelList", labelList)
        }
    }
    /**
     * Read labels are appended to labelList without clearing it, so call clear first to avoid
     * keeping the old entries next to the loaded ones.
     */
    override fun deserializer(reader: ElementReader) {
        reader.apply {
            active = this.read("active", false)
            labelVisible = this.read("labelVisible", true)
            readSerializerList("labelList") { Label(domain) }.let {
                labelList.addAll(it)
            }
        }
    }

}
