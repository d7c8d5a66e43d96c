/*
 * Turns an OccTarget into a PeopleTargetEntity in three calls. convertToEntity reads the target's
 * location and orientation and builds the entity. addToDomain registers it with the people-target
 * manager and the entity map. solvedReference attaches the nearest room. The entity is held in
 * peopleTargetEntity between these calls, so convertToEntity must run first; until it does, the
 * other two do nothing.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import javax.vecmath.Point3d
import merlin.data.AMerlinObj
import merlin.data.egress.agents.OccTarget
import org.jscience.physics.units.NonSI
import thunderheadeng.units.UnitDouble

/**
 * occ target => people target
 */
class PeopleTargetConvert(target: OccTarget) : ASingleMerlinObjConvert("", target) {
    /**
     * Stays null until convertToEntity runs; addToDomain and solvedReference both check it.
     */
    var peopleTargetEntity: PeopleTargetEntity? = null
    val occTarget: OccTarget
        get() = obj!! as OccTarget

    override fun convertToEntity(domain: Domain) {
        val pos =
            occTarget.getProp(OccTarget.LOCATION).get()
        val dir =
            occTarget.getProp(OccTarget.ORIENT).get()

        val target = PeopleTargetEntity(domain)
        target.name = getNameWithPrefix(occTarget.name)
        target.posX = pos.x.toFloat()
        target.posY = pos.y.toFloat()
        target.posZ = pos.z.toFloat()
        // The orientation is converted to degrees before the unit is stripped, so a value of π/2
        // radians is stored as 90f.
        target.direction = dir.convert(NonSI.DEGREE_ANGLE).valueNoUnit.toFloat()
        peopleTargetEntity = target
    }

    override fun addToDomain(domain: Domain) {
        if (peopleTargetEntity != null) {
            domain.peopleTargetManager.listOfPeopleTargetEntity.add(peopleTargetEntity!!)
            notifyCreate(peopleTargetEntity!!)
            domain.entityManager.addEntityToMap(peopleTargetEntity!!)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        peopleTargetEntity?.apply {
            // The search uses the target's stored float position, which convertToEntity copied
            // from LOCATION.
            val find =
                domain.peopleTargetManager.findNearestRoom(Vector3f(this.posX, this.posY, this.posZ))
            // When no room is found, room is left as the entity already had it.
            if (find != null) {
                this.room = find
            }
        }
    }
}
