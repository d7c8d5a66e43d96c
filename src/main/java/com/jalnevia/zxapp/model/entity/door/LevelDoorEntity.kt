/*
 * Door variant that ignores vertex edits and builds its edit handles from inherited door state. If
 * both centers are set, each face gets a face handle. Otherwise each edge gets a direction handle,
 * and there are none when not interactable.
 */
package com.jalnevia.zxapp.model.entity.door

import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.edit.EditDirectionItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem

class LevelDoorEntity : DoorEntity {
    constructor(domain: Domain) : super(domain)
    constructor(levelDoor: LevelDoorEntity) : super(levelDoor)

    // Level doors ignore vertex edits.
    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
    }

    /**
     * Returns an empty list unless interactable, and every item built has couldInteract set to
     * false.
     */
    override fun getEditItems(): List<EditItem> {
        val result = mutableListOf<EditItem>()

        if (interactable) {
            if (originCenter != null && oppositeCenter != null) {
                body.faces.forEach {
                    // Faces with two or fewer outline vertices are skipped.
                    if (it.outLineVertices.size > 2) {
                        val editItem = EditFaceItem(this, it)

                        editItem.couldInteract = false
                        result.add(editItem)
                    }
                }
            } else {
                // Used when either originCenter or oppositeCenter is null; lineWith is 5f on each
                // edge item.
                body.edges.forEach {
                    result.add(EditDirectionItem(this, it).apply {
                        this.couldInteract = false
                        this.lineWith = 5f
                    })
                }
            }

        }
        return result
    }
}
