/*
 * Converts an imported egress agent into a PeopleEntity in three stages. convertToEntity builds
 * the entity from the agent's position, name, seed, angle, occupant color, priority, visibility
 * and maximum speed, and stores it in peopleEntity. addToDomain registers that entity with the
 * people list and the entity map. solvedReference then links the profile and behavior entities
 * made by other converters. convertToEntity must run first, because the later stages do nothing
 * while peopleEntity is null.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import merlin.data.AMerlinObj
import merlin.data.egress.agents.EgressAgent
import merlin.data.egress.agents.OccProfile
import org.jscience.physics.units.NonSI
import org.jscience.physics.units.SI
import javax.vecmath.Point3f

class PeopleConvert(agent: EgressAgent): ASingleMerlinObjConvert("", agent) {

    var peopleEntity: PeopleEntity? = null

    /**
     * Reads the source object held by the base converter, so it throws if that object is null or
     * is not an EgressAgent.
     */
    val agent: EgressAgent
        get() = obj!! as EgressAgent

    override fun convertToEntity(domain: Domain) {
        val pos: Vector3f = Vector3f(
            agent.location.point.x.toFloat(),
            agent.location.point.y.toFloat(),
            agent.location.point.z.toFloat()
        )

        val entity = PeopleEntity(domain, pos)
        entity.name = getNameWithPrefix(agent.name)
        entity.randomSeed = agent.profileSeed

        // The agent angle is converted to degrees, and that one value becomes the orientation, the
        // custom orientation and the applied orient.
        val orientation = agent.angle.convert(NonSI.DEGREE_ANGLE).valueNoUnit.toFloat()
        entity.orientation = orientation
        entity.customOrientation = orientation
        entity.setOrient(orientation)
        entity.useCustomOrientation = true

        val color = agent.toOccValue(OccProfile.PROP_COLOR) as Point3f
        entity.color = Color(color.x, color.y, color.z)
        entity.customColor = Color(color.x, color.y, color.z)
        entity.useCustomColor = true

        // Priority arrives as a generic Number and is truncated, so 2.9 becomes 2.
        entity.priority = (agent.toOccValue(OccProfile.PROP_PRIORITY_LEVEL) as Number).toInt()
        entity.customPriority = entity.priority
        entity.useCustomPriority = true

        entity.visible = agent.isVisible
        entity.speed = agent.maxSpeed.convert(SI.METER.divide(SI.SECOND)).valueNoUnit
        entity.customSpeed = entity.speed
        entity.useCustomSpeed = true

        // Runs after the display fields above are set, and runs again in solvedReference once the
        // profile shape has been applied.
        entity.onPeopleDisplayChanged()

        peopleEntity = entity
    }

    override fun addToDomain(domain: Domain) {
        peopleEntity?.let {
            domain.peopleManager.peopleList.add(it)
            it.notifyCreate()
            notifyCreate(it)
            domain.entityManager.addEntityToMap(it)
        }
    }

    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        if(peopleEntity == null) return

        // The profile is found by its parent, and whatever converter is mapped to that parent is
        // cast to ProfileConvert.
        if(objEntityMap.containsKey(agent.profile.profParent)){
            (objEntityMap[agent.profile.profParent] as ProfileConvert).profileEntity?.let {
                peopleEntity!!.profile = it
                peopleEntity!!.setShapeToProfile(it)
                peopleEntity!!.onPeopleDisplayChanged()
            }
        }
        if(objEntityMap.containsKey(agent.behavior)){
            (objEntityMap[agent.behavior] as BehaviourConvert).behaviorEntity?.let { peopleEntity!!.behaviour = it }
        }
    }
}
