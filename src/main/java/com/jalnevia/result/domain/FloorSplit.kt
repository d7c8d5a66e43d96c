/*
 * Keeps floor-split settings plus a list of floor heights, each with a matching visibility flag,
 * and saves or restores them through the serialize writer and reader. The two private lists are
 * index-aligned: every mutator changes both at the same position, then calls notifyInfo so
 * listeners receive an OnFloorInfoChange event. Construction and clear seed one visible floor at
 * height 0.2 and reset every flag to its default.
 */
package com.jalnevia.result.domain

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class FloorSplit(domain: Domain) : BaseEntity(domain), ISerializer {
    var active by Observable(false)
    var cutWall by Observable(false)
    var wallHeight by Observable(1f)
    var isHorizontal by Observable(false)
    var interval by Observable(1f)
    var labelVisible by Observable(true)
    private val _floorHeight = mutableListOf<Float>()
    val floorHeight: List<Float> get() = _floorHeight
    private val _floorVisible = mutableListOf<Boolean>()
    val floorVisible: List<Boolean> get() = _floorVisible

    init {
        initFloor()
    }

    /**
     * Resets without sending an event; only clear follows it with notifyInfo, so the constructor
     * notifies no one.
     */
    private fun initFloor() {
        _floorHeight.clear()
        _floorVisible.clear()
        _floorHeight.add(0.2f)
        _floorVisible.add(true)

        active = false
        cutWall = false
        wallHeight = 1f
        isHorizontal = false
        interval = 1f
        labelVisible = true
    }

    fun clear() {
        initFloor()
        notifyInfo()
    }


    fun addHeight(height: Float) {
        _floorHeight.add(height)
        _floorVisible.add(true)
        notifyInfo()
    }

    /**
     * Index may run from 0 to size; beyond that the height list throws before the visibility list
     * changes.
     */
    fun addHeightAt(index: Int, height: Float) {
        _floorHeight.add(index, height)
        _floorVisible.add(index, true)
        notifyInfo()
    }

    fun removeHeightAt(index: Int) {
        _floorHeight.removeAt(index)
        _floorVisible.removeAt(index)
        notifyInfo()
    }

    /**
     * Unlike clear, leaves zero floors and keeps the other settings as they are.
     */
    fun clearHeight() {
        _floorHeight.clear()
        _floorVisible.clear()
        notifyInfo()
    }

    fun notifyInfo() {
        domain.notify(EventMessage("OnFloorInfoChange"))
    }

    fun changeVisible(index: Int, visible: Boolean) {
        _floorVisible[index] = visible
        notifyInfo()
    }

    /**
     * An out-of-range index throws midway, leaving earlier indices already changed and no event
     * sent.
     */
    fun changeVisibleBatch(listOfIndex: List<Int>, visible: Boolean) {
        listOfIndex.forEach {
            _floorVisible[it] = visible
        }
        notifyInfo()
    }

    /**
     * Returns true for an empty list, as after clearHeight.
     */
    fun isAllVisible(): Boolean {
        _floorVisible.forEach {
            if (!it) {
                return false
            }
        }
        return true
    }

    override fun serializer(exporter: IExporter): ElementWriter = exporter.getWriter(this).apply {
        write("active", active)
        write("cutWall", cutWall)
        write("wallHeight", wallHeight)
        write("isHorizontal", isHorizontal)
        write("interval", interval)
        write("labelVisible", labelVisible)
        writeList("floorHeight", _floorHeight)
        writeList("floorVisible", _floorVisible)
    }

    /**
     * Keys match serializer; missing scalars fall back to the defaults initFloor uses, and no
     * event is sent.
     */
    override fun deserializer(reader: ElementReader) {
        active = reader.read("active", false)
        cutWall = reader.read("cutWall", false)
        wallHeight = reader.read("wallHeight", 1f)
        isHorizontal = reader.read("isHorizontal", false)
        interval = reader.read("interval", 1f)
        labelVisible = reader.read("labelVisible", true)
        _floorHeight.clear()
        _floorHeight.addAll(reader.readList("floorHeight", 0f))
        _floorVisible.clear()
        _floorVisible.addAll(reader.readList("floorVisible", false))
    }
}
