/*
 * Creates a room and places it on a floor as one undoable step, by chaining a CreateRoomCommand
 * with a floor command obtained from the floor manager.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorManager.CreateEntityToFloorCommand
import com.jalnevia.zxapp.model.entity.RoomGeomInfo

class CreateRoomToFloorCommand(
    private val domain: Domain,
    name: String,
    color: Color,
    outLoop: List<Vector3f>?,
    innerLoops: List<List<Vector3f>>?,
    triangles: List<Triangle>?,
    info: RoomGeomInfo?
) : Command() {
    private val createCommand: CreateRoomCommand =
        CreateRoomCommand(domain, name, color, outLoop, innerLoops, triangles, info)
    /**
     * Built on the first execute from the created entity and its zScopeMin, then kept, so later
     * executes rerun the same floor command.
     */
    private lateinit var floorCommand: CreateEntityToFloorCommand
    override fun execute() {
        createCommand.execute()
        if (this::floorCommand.isInitialized.not()) {
            val newEntity = createCommand.entity
            floorCommand = domain.floorManager.createEntityToFloor(newEntity, newEntity.zScopeMin)
        }
        floorCommand.execute()
    }

    /**
     * Undoes in reverse order of execute; the guard covers undo being called before any execute.
     */
    override fun undo() {
        if (this::floorCommand.isInitialized) {
            floorCommand.undo()
        }
        createCommand.undo()
    }
}
