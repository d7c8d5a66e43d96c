/*
 * Maps an OccProfile onto a PeopleProfileEntity: priority, speed, body shape and whether the
 * person needs help to move. convertToEntity samples the profile's random urns once, hands the
 * speed and size values to setValueSelector with their SI units, and stores the result in
 * profileEntity. addToDomain registers that entity, and solvedReference then links polygon shapes
 * to the VehicleShapeEntity built by the matching VehicleShapeConvert. That link is looked up in
 * objEntityMap, so every object must be converted before references are resolved.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import java.util.Random
import merlin.data.AMerlinObj
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.agents.OccProfile.OccShape
import merlin.data.egress.agents.VehicleShape
import org.jscience.physics.units.SI
import thunderheadeng.util.stat.ICurve
import thunderheadeng.util.stat.IUrn

/**
 * OccProfile=>PeopleProfileEntity 映射
 */
class ProfileConvert(profile: OccProfile) : ASingleMerlinObjConvert("", profile) {

    var profileEntity: PeopleProfileEntity? = null
    val profile: OccProfile
        get() = obj!! as OccProfile

    override fun convertToEntity(domain: Domain) {
        val vehicleShapeList = domain.vehicleShapeManager.listOfVehicleShapeEntity
        var hospitalBed: VehicleShapeEntity? = null
        var wheelChair: VehicleShapeEntity? = null
        vehicleShapeList.forEach {
            if (it.model3D == "HospitalBed") {
                hospitalBed = it
            }
            if (it.model3D == "WheelChair") {
                wheelChair = it
            }
        }
        val priorityLevel: IUrn<*> =
            profile.getProperty(OccProfile.PROP_PRIORITY_LEVEL) as IUrn<*>

        val maxVelStat: ICurve =
            profile.getProperty(OccProfile.PROP_MAXVEL)
        val occShape: OccShape =
            profile.getProperty(OccProfile.PROP_SHAPE)

        val peopleProfileEntity = PeopleProfileEntity(domain)
        peopleProfileEntity.name = getNameWithPrefix(this.profile.name)
        // The priority urn is sampled once with a fresh Random, and the result is cast to Number
        // and truncated, so a profile whose priority is a distribution gets one fixed integer
        // here.
        peopleProfileEntity.characteristic.priorityLevel =
            (priorityLevel.getValue(java.util.Random()) as Number).toInt()
        // The maximum-velocity curve is passed with metres per second as its unit.
        setValueSelector(
            peopleProfileEntity.characteristic.speed,
            maxVelStat,
            SI.METER.divide(
                SI.SECOND
            )
        )

        // Only CYLINDER and POLYGON are handled; any other type leaves shapeType and the size
        // fields as the entity created them.
        when (occShape.type) {
            VehicleShape.ShapeType.CYLINDER -> {
                peopleProfileEntity.characteristic.shapeType = ShapeType.Cylinder
                // The cylinder's diameter is taken from the shoulder width.
                setValueSelector(
                    peopleProfileEntity.characteristic.diameter,
                    occShape.shoulderWidth,
                    SI.METER
                )

                setValueSelector(
                    peopleProfileEntity.characteristic.height,
                    occShape.height,
                    SI.METER
                )
                // Narrow-passage reduction is switched on exactly when a geometric shoulder width
                // exists, and minimumDiameter is then that width in metres; otherwise
                // minimumDiameter is not touched.
                peopleProfileEntity.characteristic.reduceToMoveThroughNarrow =
                    occShape.geomShoulderWidth != null
                if (occShape.geomShoulderWidth != null) {
                    peopleProfileEntity.characteristic.minimumDiameter =
                        occShape.geomShoulderWidth.convert(
                            SI.METER
                        ).valueNoUnit.toFloat()
                }
                // Congestion reduction is on only when minSqueezeFactor is present; a factor of
                // 0.7 becomes reductionFactor 0.7f.
                peopleProfileEntity.characteristic.reduceToResolveCongestion =
                    occShape.minSqueezeFactor != null
                if (occShape.minSqueezeFactor != null) {
                    peopleProfileEntity.characteristic.reductionFactor = occShape.minSqueezeFactor.toFloat()
                }
            }
            // Polygon profiles set no diameter or height here; their outline comes from the
            // vehicle shape linked in solvedReference.
            VehicleShape.ShapeType.POLYGON -> {
                peopleProfileEntity.characteristic.shapeType = ShapeType.Polygon
                peopleProfileEntity.characteristic.reduceToResolveCongestion =
                    occShape.minSqueezeFactor != null
                if (occShape.minSqueezeFactor != null) {
                    peopleProfileEntity.characteristic.reductionFactor = occShape.minSqueezeFactor.toFloat()
                }
            }
        }
        // Sampled once with a new Random.
        peopleProfileEntity.movement.requireAssistanceToMove =
            (profile.getProperty(OccProfile.PROP_REQUIRES_ASSISTANCE) as IUrn<*>)
                .getValue(Random()) as Boolean
        this.profileEntity = peopleProfileEntity
    }

    override fun addToDomain(domain: Domain) {
        if (profileEntity != null) {
            domain.peopleProfileManager.listOfPeopleProfileEntity.add(profileEntity!!)
            notifyCreate(profileEntity!!)
            domain.entityManager.addEntityToMap(profileEntity!!)
        }
    }

    /**
     * Reads PROP_SHAPE again instead of keeping it from convertToEntity.
     */
    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        if (profileEntity == null) {
            return
        }

        val occShape: OccShape =
            profile.getProperty(OccProfile.PROP_SHAPE)

        // Only polygon shapes are linked, and only when their vehicleShape object was itself
        // converted and is a key in objEntityMap.
        if (occShape.type == VehicleShape.ShapeType.POLYGON && objEntityMap.containsKey(occShape.vehicleShape)) {
            val convert = objEntityMap[occShape.vehicleShape]
            // An entry that is not a VehicleShapeConvert is ignored, leaving vehicleShapeEntity
            // unset.
            if (convert is VehicleShapeConvert) {
                profileEntity!!.characteristic.vehicleShapeEntity = (convert.shapeEntity)
            }
        }
    }
}
