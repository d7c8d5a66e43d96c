/*
 * Builds a room entity from one of three geometry sources, adds it to the domain's room list, and
 * undoes that by removing it. The constructor only stores its inputs. createEntity picks the
 * source and clones the geometry into the new entity, and undoFun reverses the registration.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Triangle
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.RoomGeomInfo

internal class CreateRoomCommand : BaseCreateCommand<RoomEntity> {
    private var name: String = ""
    private var outLoop: List<com.jalnevia.engine.math.Vector3f>? = null
    private var innerLoops: List<List<com.jalnevia.engine.math.Vector3f>>? = null
    private var triangles: List<com.jalnevia.engine.math.Triangle>? = null
    private var color: Color = Color.Green
    private var geomInfo: RoomGeomInfo? = null

    constructor(
        domain: Domain,
        name: String,
        color: Color,
        outLoop: List<com.jalnevia.engine.math.Vector3f>?,
        innerLoops: List<List<com.jalnevia.engine.math.Vector3f>>?,
        triangles: List<com.jalnevia.engine.math.Triangle>?,
        geomInfo: RoomGeomInfo?
    ) : super(domain) {
        this.name = name
        this.color = color
        this.outLoop = outLoop
        this.innerLoops = innerLoops
        this.triangles = triangles
        this.geomInfo = geomInfo
    }

    override fun createEntity(): RoomEntity {
        // geomInfo wins when present. Otherwise the loop constructor is used only when both
        // outLoop and innerLoops are non-null. Otherwise triangles is used and must be non-null,
        // or the !! throws. For example, with geomInfo null, outLoop set and innerLoops null,
        // creation falls through to the triangles branch.
        val roomEntity: RoomEntity = geomInfo?.let {
            RoomEntity(
                domain,
                it.clone()
            )
        }
            ?: if (outLoop != null && innerLoops != null) RoomEntity(
                domain,
                outLoop!!.map { it.clone() },
                innerLoops!!.map { points -> points.map { it.clone() } }
            )
            else RoomEntity(domain, triangles!!.map {
                Triangle(
                    it.p0.clone(),
                    it.p1.clone(),
                    it.p2.clone()
                )
            })
        domain.roomManager.listOfRoomEntity.add(roomEntity)
        roomEntity.name = name
        roomEntity.color = color.copy()
        roomEntity.notifyCreate()
        notifyCreate(roomEntity)
        // Neighbouring ramps, stairs and doors are updated only after the room is in the list and
        // has been notified.
        roomEntity.affectNeighbourhoodRampStairs()
        roomEntity.affectNeighbourhoodDoors()
        return roomEntity
    }

    /**
     * Door references are removed before the room leaves the list.
     */
    override fun undoFun() {
        domain.roomManager.removeDoorRef(entity)
        domain.roomManager.listOfRoomEntity.remove(entity)
        entity.notifyDelete()
        this.notifyDelete(entity)
    }
}
