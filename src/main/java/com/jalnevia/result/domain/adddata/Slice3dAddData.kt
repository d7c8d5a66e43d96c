/*
 * Keeps three lists of extra 3D slice-view entities (points, slices, iso surfaces) and announces
 * each create, change or delete by posting an EventMessage through domain.notify, with the entity
 * stored under "entity". Create methods append the item to its list before posting and also send
 * an "update" flag, which is true by default. Change and delete methods only post the event and
 * leave the lists as they are. The deserializer rebuilds each list through the create methods with
 * update set to false, so listeners still hear about every restored item, and clear() empties the
 * lists without posting anything.
 */
package com.jalnevia.result.domain.adddata

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

@StabilityInferred(parameters = 0)
class Slice3dAddData(domain: Domain) : BaseEntity(domain), ISerializer {
    val points: MutableList<Points> = mutableListOf()
    val slices: MutableList<Slices> = mutableListOf()
    val isoSurfaces: MutableList<IsoSurfaces> = mutableListOf()

    /**
     * The item is already in points when listeners get the event, so a handler that reads the list
     * sees it. The deserializer passes update=false for restored items.
     */
    fun createPoints(pointsData: Points, update: Boolean = true) {
        EventMessage("onSlice3dPointCreate").also {
            it.addData("entity", pointsData)
            it.addData("update", update)
        }.also {
            points.add(pointsData)
            domain.notify(it as Message)
        }
    }

    /**
     * Posts "onSlice3dPointChange" with the object as it is; the points list is not touched.
     */
    fun pointsChange(pointsData: Points) {
        EventMessage("onSlice3dPointChange").also {
            it.addData("entity", pointsData)
        }.also {
            domain.notify(it as Message)
        }
    }

    /**
     * Posts the event only; the contents of points are unchanged by this call.
     */
    fun deletePoints(pointsData: Points) {
        EventMessage("onSlice3dPointDelete").also {
            it.addData("entity", pointsData)
        }.also {
            domain.notify(it as Message)
        }
    }

    /**
     * Same order as createPoints: the item is added to slices, then "onSlice3dSlicesCreate" is
     * posted.
     */
    fun createSlices(slicesData: Slices, update: Boolean = true) {
        EventMessage("onSlice3dSlicesCreate").also {
            it.addData("entity", slicesData)
            it.addData("update", update)
        }.also {
            slices.add(slicesData)
            domain.notify(it as Message)
        }

    }

    fun slicesChange(slicesData: Slices) {
        EventMessage("onSlice3dSlicesChange").also {
            it.addData("entity", slicesData)
        }.also {
            domain.notify(it as Message)
        }
    }

    fun deleteSlices(slicesData: Slices) {
        EventMessage("onSlice3dSlicesDelete").also {
            it.addData("entity", slicesData)
        }.also {
            domain.notify(it as Message)
        }
    }


    /**
     * Same order as createPoints: the item is added to isoSurfaces, then "onSlice3dIsoCreate" is
     * posted.
     */
    fun createIsoSurf(isoData: IsoSurfaces, update: Boolean = true) {
        EventMessage("onSlice3dIsoCreate").also {
            it.addData("entity", isoData)
            it.addData("update", update)
        }.also {
            this.isoSurfaces.add(isoData)
            domain.notify(it as Message)
        }
    }

    fun isoSurfChange(isoData: IsoSurfaces) {
        EventMessage("onSlice3dIsoChange").also {
            it.addData("entity", isoData)
        }.also {
            domain.notify(it as Message)
        }

    }

    fun deleteIsoSurf(isoData: IsoSurfaces) {
        EventMessage("onSlice3dIsoDelete").also {
            it.addData("entity", isoData)
        }.also {
            domain.notify(it as Message)
        }

    }

    /**
     * No event is posted, so listeners are not told that the items are gone.
     */
    fun clear() {
        points.clear()
        slices.clear()
        isoSurfaces.clear()
    }

    /**
     * The keys "points", "slices" and "isoSurfaces" must match the ones deserializer reads.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).also {
            it.writeList("points",points)
            it.writeList("slices",slices)
            it.writeList("isoSurfaces",isoSurfaces)
        }
    }

    /**
     * Each factory makes an empty item bound to this domain, and the reader fills it. Each item
     * then goes through its create method with update=false, in the order points, slices, iso
     * surfaces.
     */
    override fun deserializer(reader: ElementReader) {
        reader.readSerializerList("points") {
            Points(domain)
        }.forEach {
            createPoints(it, false)
        }

        reader.readSerializerList("slices") {
            Slices(domain)
        }.forEach {
            createSlices(it, false)
        }
        reader.readSerializerList("isoSurfaces") {
            IsoSurfaces(domain)
        }.forEach {
            createIsoSurf(it, false)
        }
    }
}
