/*
 * Holds the result objects loaded for one domain: people data, navmesh, contour, and lists of
 * navmesh nodes, contour properties and elevators.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class ZXResultManager(
    val domain: Domain
) : ISerializer {

    var people: ZXPeople? = null
    var navmesh: NavMesh? = null
    var contour: PeopleContour? = null
    val navMeshNodeList = mutableListOf<NavMeshNode>()
    val contourPropertyList = mutableListOf<ContourProperty>()
    val elevatorList = mutableListOf<ZXElevator>()

    /**
     * Sets each reference to null and empties the lists in place, so code that kept a list
     * reference sees it empty.
     */
    fun clear() {
        people = null
        navmesh = null
        contour = null
        navMeshNodeList.clear()
        contourPropertyList.clear()
        elevatorList.clear()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        TODO("Not yet implemented")
    }

    override fun deserializer(reader: ElementReader) {
        TODO("Not yet implemented")
    }
}
