/*
 * Turns an imported Floor into a FloorEntity built around a new Floor-type GroupEntity, placed at
 * the floor's working Z in metres. Optional lower and upper Z filters come from the floor's Z
 * filter pair. A bound is kept only when it differs from its sentinel. addToDomain registers the
 * group and then the floor, and solvedReference has nothing to resolve.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.tree.BaseItem

import merlin.data.AMerlinObj
import merlin.data.egress.Floor

import org.jscience.physics.units.SI

class FloorConvert(floor: Floor) : ASingleMerlinObjConvert("", floor) {
    var floorEntity: FloorEntity? = null

    val floor: Floor
        get() = obj!! as Floor

    override fun convertToEntity(domain: Domain) {
        // The group carries the prefixed name, and the FloorEntity wraps it.
        val baseGroup = GroupEntity(domain, BaseItem.Type.Floor)
        baseGroup.name = getNameWithPrefix(floor.getName())
        val entity = FloorEntity(
            baseGroup, floor.getWorkingZ()
                .convert(SI.METER).getValueNoUnit()
        )
        // Both filters start as null, so a bound equal to its sentinel leaves that side
        // unfiltered.
        entity.minFilter = null
        entity.maxFilter = null
        val floorBound = floor.getZFilter()
        // For example, a lower bound equal to Floor.CURR_FLOOR leaves minFilter null, while any
        // other value becomes minFilter in metres.
        if (floorBound[0] != Floor.CURR_FLOOR) {
            entity.minFilter =
                floorBound[0].convert(SI.METER).getValueNoUnit()
        }
        // The upper bound works the same way, with Floor.NEXT_FLOOR as its sentinel.
        if (floorBound[1] != Floor.NEXT_FLOOR) {
            entity.maxFilter =
                floorBound[1].convert(SI.METER).getValueNoUnit()
        }
        floorEntity = entity
    }

    override fun addToDomain(domain: Domain) {
        // Nothing is registered if conversion did not run.
        if (floorEntity == null) return
        // The group is registered in the group manager and the entity map before the floor is.
        domain.groupManager.addGroup(floorEntity!!.baseGroup)
        domain.entityManager.addEntityToMap(floorEntity!!.baseGroup)
        domain.floorManager.addFloor(floorEntity!!)
        domain.entityManager.addEntityToMap(floorEntity!!)
    }

    /**
     * Floors keep no references to other converted objects, so this step is empty.
     */
    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
    }
}
