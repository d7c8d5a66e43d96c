/*
 * Keeps a list of smoke presets and the index of the selected one. current resolves that index
 * into the list, while serialization stores and restores only the index, defaulting to 0.
 */
package com.jalnevia.result.domain.colormapmanage.smoke

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Smoke3dProperties(domain: Domain) : BaseEntity(domain), ISerializer {
    var smokePresetList = mutableListOf<SmokePresetValue>()
    var selectSmokePresetIndex by Observable(0)

    /**
     * Throws IndexOutOfBoundsException when the list is empty or the index is past its end, for
     * example index 2 with two presets.
     */
    val current: SmokePresetValue
        get() = smokePresetList[selectSmokePresetIndex]

    override fun serializer(exporter: IExporter): ElementWriter = exporter.getWriter(this).apply {
        write("selectSmokePresetIndex", selectSmokePresetIndex)
    }

    override fun deserializer(reader: ElementReader) {
        selectSmokePresetIndex = reader.read("selectSmokePresetIndex", 0)
    }
}
