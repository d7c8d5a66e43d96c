package com.jalnevia.result.domain.adddata

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.result.a.a.e
import com.jalnevia.result.a.a.g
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
     * The list is appended before notify, so listeners already see the new entry; pass update
     * false to mark a load rather than a user edit.
     */
    fun createPoints(pointsData: Points, update: Boolean = true) {
        e("onSlice3dPointCreate").also {
            it.a("entity", pointsData)
            it.a("update", update)
        }.also {
            points.add(pointsData)
            domain.notify(it as g)
        }
    }

    /**
     * Only notifies; the list is not touched, so the caller must have already changed the entity.
     */
    fun pointsChange(pointsData: Points) {
        e("onSlice3dPointChange").also {
            it.a("entity", pointsData)
        }.also {
            domain.notify(it as g)
        }
    }

    /**
     * Notifies deletion but never removes the entry from points, so the list keeps it unless
     * cleared.
     */
    fun deletePoints(pointsData: Points) {
        e("onSlice3dPointDelete").also {
            it.a("entity", pointsData)
        }.also {
            domain.notify(it as g)
        }
    }

    fun createSlices(slicesData: Slices, update: Boolean = true) {
        e("onSlice3dSlicesCreate").also {
            it.a("entity", slicesData)
            it.a("update", update)
        }.also {
            slices.add(slicesData)
            domain.notify(it as g)
        }

    }

    fun slicesChange(slicesData: Slices) {
        e("onSlice3dSlicesChange").also {
            it.a("entity", slicesData)
        }.also {
            domain.notify(it as g)
        }
    }

    fun deleteSlices(slicesData: Slices) {
        e("onSlice3dSlicesDelete").also {
            it.a("entity", slicesData)
        }.also {
            domain.notify(it as g)
        }
    }


    fun createIsoSurf(isoData: IsoSurfaces, update: Boolean = true) {
        e("onSlice3dIsoCreate").also {
            it.a("entity", isoData)
            it.a("update", update)
        }.also {
            this.isoSurfaces.add(isoData)
            domain.notify(it as g)
        }
    }

    fun isoSurfChange(isoData: IsoSurfaces) {
        e("onSlice3dIsoChange").also {
            it.a("entity", isoData)
        }.also {
            domain.notify(it as g)
        }

    }

    fun deleteIsoSurf(isoData: IsoSurfaces) {
        e("onSlice3dIsoDelete").also {
            it.a("entity", isoData)
        }.also {
            domain.notify(it as g)
        }

    }

    /**
     * Empties the lists without sending any events.
     */
    fun clear() {
        points.clear()
        slices.clear()
        isoSurfaces.clear()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).also {
            it.writeList("points",points)
            it.writeList("slices",slices)
            it.writeList("isoSurfaces",isoSurfaces)
        }
    }

    /**
     * Rebuilds through the create methods with update false, so listeners get one create event per
     * restored entry; call clear first or entries are appended twice.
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
