/*
 * Groups six Sections objects into one unit that can be switched on or off and turned into a list
 * of planes. getActivePlane returns nothing while enable is false. Otherwise it returns the plane
 * of each Sections whose inited flag is set, in slot order one to six. serializer writes enable
 * and the six sections under fixed keys, and deserializer reads them back under the same keys, so
 * the two must be kept in step.
 */
package com.jalnevia.result.domain.view

import com.jalnevia.engine.math.Plane
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class SixSectionGroup(domain: Domain) : BaseEntity(domain), ISerializer {
    var enable by Observable(false)

    var plane1 = Sections(domain)
        private set
    var plane2 = Sections(domain)
        private set
    var plane3 = Sections(domain)
        private set
    var plane4 = Sections(domain)
        private set
    var plane5 = Sections(domain)
        private set
    var plane6 = Sections(domain)
        private set

    /**
     * Example: with enable true and only plane2 and plane5 inited, the result is [plane2.plane,
     * plane5.plane], so a list index does not match its slot number.
     */
    fun getActivePlane(): List<Plane> {
        if (!enable) {
            return emptyList()
        }
        val list: MutableList<Plane> = mutableListOf()

        if (plane1.inited) {
            list.add(plane1.plane)
        }
        if (plane2.inited) {
            list.add(plane2.plane)
        }
        if (plane3.inited) {
            list.add(plane3.plane)
        }
        if (plane4.inited) {
            list.add(plane4.plane)
        }
        if (plane5.inited) {
            list.add(plane5.plane)
        }
        if (plane6.inited) {
            list.add(plane6.plane)
        }
        return list
    }


    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("enable", enable)
        writer.write("plane1", plane1)
        writer.write("plane2", plane2)
        writer.write("plane3", plane3)
        writer.write("plane4", plane4)
        writer.write("plane5", plane5)
        writer.write("plane6", plane6)
        return writer
    }


    override fun deserializer(reader: ElementReader) {
        reader.apply {
            enable = read("enable", false)

            // Each slot gets a new Sections before its data is read, so values held by the old
            // objects are not carried into the loaded group; the private setters allow this
            // reassignment.
            plane1 = Sections(domain)
            plane2 = Sections(domain)
            plane3 = Sections(domain)
            plane4 = Sections(domain)
            plane5 = Sections(domain)
            plane6 = Sections(domain)

            readSerializer("plane1", plane1)
            readSerializer("plane2", plane2)
            readSerializer("plane3", plane3)
            readSerializer("plane4", plane4)
            readSerializer("plane5", plane5)
            readSerializer("plane6", plane6)
        }
    }

}
