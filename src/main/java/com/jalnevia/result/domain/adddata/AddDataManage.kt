/*
 * Groups the plot3d and slice3d additional data of one domain so they are cleared together and
 * saved or restored as two named child elements.
 */
package com.jalnevia.result.domain.adddata

import com.jalnevia.result.domain.Domain
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class AddDataManage(
    domain : Domain
):ISerializer {

    val plot3dAddData = Plot3dAddData(domain)

    val slice3dAddData = Slice3dAddData(domain)

    fun clear()
    {

        plot3dAddData.clear()
        slice3dAddData.clear()



    }



    override fun serializer(exporter: IExporter): ElementWriter {

        val w = exporter.getWriter(this)
        w.write("plot3dAddData",plot3dAddData)
        w.write("slice3dAddData",slice3dAddData)

        return w
    }

    /**
     * Restores into the existing holders in place, under the same keys the serializer writes; the
     * holders are never replaced.
     */
    override fun deserializer(reader: ElementReader) {
        reader.readSerializer("plot3dAddData",plot3dAddData)
        reader.readSerializer("slice3dAddData",slice3dAddData)
    }
}
