/*
 * Holds six Float parameters with defaults and saves or loads them through the serialize library,
 * using each property name as its key. The key strings in deserializer and serializer must stay
 * identical for the values to round-trip.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class DoorChoice : ISerializer {
    /**
     * Defaults: the three time fields start at 1, elevatorWaitTime starts at 0, and the two
     * remaining weights start at 0.35.
     */
    var currentRoomTravelTime: Float = 1f
    var currentRoomQueueTime: Float = 1f
    var globalTravelTime: Float = 1f
    var elevatorWaitTime: Float = 0f
    var currentDoorPreference: Float = 0.35f
    var currentRoomDistancePenalty: Float = 0.35f

    /**
     * Each read passes the current value along with the key. The result is cast to Number before
     * being narrowed to Float, so Int or Double data is accepted, but a non-numeric result throws
     * ClassCastException.
     */
    override fun deserializer(reader: ElementReader) {
        currentRoomTravelTime = (reader.read("currentRoomTravelTime", currentRoomTravelTime) as Number).toFloat()
        currentRoomQueueTime = (reader.read("currentRoomQueueTime", currentRoomQueueTime) as Number).toFloat()
        globalTravelTime = (reader.read("globalTravelTime", globalTravelTime) as Number).toFloat()
        elevatorWaitTime = (reader.read("elevatorWaitTime", elevatorWaitTime) as Number).toFloat()
        currentDoorPreference = (reader.read("currentDoorPreference", currentDoorPreference) as Number).toFloat()
        currentRoomDistancePenalty = (reader.read("currentRoomDistancePenalty", currentRoomDistancePenalty) as Number).toFloat()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val ew = exporter.getWriter(this)
        ew.write("currentRoomTravelTime", currentRoomTravelTime)
        ew.write("currentRoomQueueTime", currentRoomQueueTime)
        ew.write("globalTravelTime", globalTravelTime)
        ew.write("elevatorWaitTime", elevatorWaitTime)
        ew.write("currentDoorPreference", currentDoorPreference)
        ew.write("currentRoomDistancePenalty", currentRoomDistancePenalty)
        return ew;
    }
}
