/*
 * Keeps the point, slice and iso-surface entries attached to plot3d results and announces every
 * create, change and delete to the domain as a named EventMessage carrying the entity. Create
 * methods append to the matching list before notifying, while change and delete methods only send
 * the event. Restoring from a reader goes through the same create methods with the update flag
 * false, so listeners receive a create event for each loaded entry.
 */
package com.jalnevia.result.domain.adddata

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Plot3dAddData(
    domain: Domain
) : BaseEntity(domain), ISerializer {

    /**
     * Entries keep insertion order; in this class only the create methods, and the restore path
     * through them, add to these lists.
     */
    val points = mutableListOf<Points>()
    val slices = mutableListOf<Slices>()
    val isoSurfaces = mutableListOf<IsoSurfaces>()

    /**
     * Appends before calling notify so listeners already see the new entry in points; update
     * travels in the event, defaulting to true, and restore passes false.
     */
    fun createPoints(pointsData: Points, update: Boolean = true) {
        val event = EventMessage("onPlot3dPointCreate")
        event.addData("entity", pointsData)
        event.addData("update", update)

        this.points.add(pointsData)
        domain.notify(event)
    }

    fun pointsChange(pointsData: Points)
    {
        val event = EventMessage("onPlot3dPointChange")
        event.addData("entity", pointsData)

        domain.notify(event)
    }

    fun deletePoints(pointsData: Points) {
        val event = EventMessage("onPlot3dPointDelete")
        event.addData("entity", pointsData)
        domain.notify(event)
    }

    fun createSlices(slicesData: Slices, update: Boolean = true) {
        val event = EventMessage("onPlot3dSlicesCreate")
        event.addData("entity", slicesData)
        event.addData("update", update)


        this.slices.add(slicesData)
        domain.notify(event)
    }

    fun slicesChange(slicesData: Slices)
    {
        val event = EventMessage("onPlot3dSlicesChange")
        event.addData("entity", slicesData)

        domain.notify(event)
    }

    fun deleteSlices(slicesData: Slices)
    {
        val event = EventMessage("onPlot3dSlicesDelete")
        event.addData("entity", slicesData)
        domain.notify(event)
    }

    fun createIsoSurf(isoData: IsoSurfaces, update: Boolean = true) {
        val event = EventMessage("onPlot3dIsoCreate")
        event.addData("entity", isoData)
        event.addData("update", update)


        isoSurfaces.add(isoData)
        domain.notify(event)
    }

    fun isoSurfChange(isoData: IsoSurfaces)
    {
        val event = EventMessage("onPlot3dIsoChange")
        event.addData("entity", isoData)
        domain.notify(event)
    }

    fun deleteIsoSurf(isoData: IsoSurfaces)
    {
        val event = EventMessage("onPlot3dIsoDelete")
        event.addData("entity", isoData)
        domain.notify(event)
    }

    /**
     * Empties all three lists without sending any event.
     */
    fun clear() {
        points.clear()
        slices.clear()
        isoSurfaces.clear()

    }


    override fun serializer(exporter: IExporter): ElementWriter {

        val w = exporter.getWriter(this)

        w.writeList("points", points)
        w.writeList("slices", slices)
        w.writeList("isoSurfaces", isoSurfaces)

        return w
    }

    /**
     * Appends restored entries to whatever the lists already hold, in the order points, slices,
     * iso-surfaces, so call clear first when reloading or earlier entries stay alongside the new
     * ones.
     */
    override fun deserializer(reader: ElementReader) {

        reader.readSerializerList("points") { Points(domain) }.forEach {
            createPoints(it, false)
        }
        reader.readSerializerList("slices") { Slices(domain) }.forEach {
            createSlices(it, false)
        }
        reader.readSerializerList("isoSurfaces") { IsoSurfaces(domain) }.forEach {
            createIsoSurf(it, false)
        }

    }

}
