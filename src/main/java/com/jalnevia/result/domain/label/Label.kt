/*
 * Models one label as a pair of 3D points, with selection and visibility flags and a display name.
 * Its methods change no state except setNameEnd; each one wraps the label in an EventMessage and
 * sends it through domain.notify, so listeners react to creation, deletion, renaming and
 * cancelling. serializer and deserializer use the same five keys, so a label written by one is
 * rebuilt by the other.
 */
package com.jalnevia.result.domain.label

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.i18n.I18NUtil
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Label(domain: Domain) : BaseEntity(domain), ISerializer {

    var startPoints: Vector3f = Vector3f(0f, 0f, 0f)

    var endPoints: Vector3f = Vector3f(0f, 0f, 0f)

    var isSelected: Boolean = false

    var isVisible: Boolean = true

    /**
     * Read once, when the label is constructed, so a later change to the current setting does not
     * rename labels that already exist.
     */
    var name: String = I18NUtil.currentSetting.label

    /**
     * Unlike the other notifications, this stores the label under the key "entity" rather than
     * "LabelEntity", and it also carries the update flag, so listeners must read those keys.
     */
    fun createLabel(update : Boolean = true) {
        EventMessage("onAddLeftItem").apply {
            addData("entity", this@Label)
            addData("update", update)
        }.also { domain.notify(it) }
    }

    fun deleteLabel(){
        EventMessage("onLabelDelete").apply {
            addData("LabelEntity", this@Label)
        }.also { domain.notify(it) }
    }
    fun renameName(){
        EventMessage("onLabelTextRenameName").apply {
            addData("LabelEntity", this@Label)
        }.also { domain.notify(it) }
    }
    fun creatLabelCancl(){
        EventMessage("onLabelCancel").apply {
            addData("LabelEntity", this@Label)
        }.also { domain.notify(it) }
    }
    /**
     * The name is assigned before notifying, so listeners that read the label already see the new
     * text.
     */
    fun setNameEnd(str: String){
        this.name = str
        EventMessage("onLabelTextChangeEnd").apply {
            addData("LabelEntity", this@Label)
        }.also { domain.notify(it) }
    }

    /**
     * Leaves name unchanged and only announces that editing is in progress; setNameEnd is the call
     * that stores the text.
     */
    fun setName(){
        EventMessage("onLabelTextChange").apply {
            addData("LabelEntity", this@Label)
        }.also { domain.notify(it) }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("startPoints", startPoints)
            write("endPoints", endPoints)
            write("isSelected", isSelected)
            write("isVisible", isVisible)
            write("name", name)
        }
    }

    /**
     * Any missing key falls back to its default, but a missing name becomes "" rather than the
     * localized default used at construction.
     */
    override fun deserializer(reader: ElementReader) {
        reader.apply {
            startPoints = read("startPoints", Vector3f(0f, 0f, 0f))
            endPoints = read("endPoints", Vector3f(0f, 0f, 0f))
            isSelected = read("isSelected", false)
            isVisible = read("isVisible", true)
            name = read("name", "")
        }
    }
}
