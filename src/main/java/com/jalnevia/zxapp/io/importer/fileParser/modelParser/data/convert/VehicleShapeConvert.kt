/*
 * Converts an imported VehicleShape into a VehicleShapeEntity and registers it with a Domain.
 * convertToEntity reads the height and occupant offset in metres, fills model, animation,
 * footprint, centre and attach points from presets chosen by the shape's animation tag set, and
 * stores the result in shapeEntity. addToDomain publishes that stored entity and does nothing
 * until convertToEntity has run.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import javax.vecmath.Point3d
import merlin.data.AMerlinObj
import merlin.data.egress.agents.VehicleShape
import org.jscience.physics.units.SI
import thunderheadeng.geometry.objs.IPolygon
import thunderheadeng.units.UnitPoint3D

/**
 * 车辆外形
 */
class VehicleShapeConvert(shape: VehicleShape) : ASingleMerlinObjConvert("", shape) {
    var shapeEntity: VehicleShapeEntity? = null

    /**
     * The !! throws if the wrapped object is null, and the cast throws if it is not a
     * VehicleShape.
     */
    fun getShape(): VehicleShape = obj!! as VehicleShape

    override fun convertToEntity(domain: Domain) {
        val shapeEntity = VehicleShapeEntity(domain)
        shapeEntity.name = getNameWithPrefix(getShape().name)
        shapeEntity.height = getShape().getProperty(VehicleShape.PROP_HEIGHT)
            .convert(SI.METER).valueNoUnit.toFloat()

        // Each property is cast to its expected type, so a value of another type throws
        // ClassCastException here.
        val offsetPoint3D = getShape().getProperty(VehicleShape.PROP_OCCAVATAR_OFFSET) as UnitPoint3D
        val points = getShape().getProperty(VehicleShape.PROP_POINTS) as IPolygon
        val attachedAgentsPositions = getShape().getProperty(VehicleShape.PROP_ATTACHED_AGENTS_POSITIONS) as Array<Point3d>
        val pivot = getShape().getProperty(VehicleShape.PROP_PIVOT) as Point3d

        shapeEntity.occupantsOffsetX = offsetPoint3D.xu().convert(SI.METER).valueNoUnit.toFloat()
        shapeEntity.occupantsOffsetY = offsetPoint3D.yu().convert(SI.METER).valueNoUnit.toFloat()
        shapeEntity.occupantsOffsetZ = offsetPoint3D.zu().convert(SI.METER).valueNoUnit.toFloat()

        // Set equality ignores element order, so any tag set holding exactly a preset's elements
        // matches it; a null or different set falls through to the default branch.
        when (getShape().getProperty<Set<Any>>(VehicleShape.PROP_ANIM_TAGS)) {
            VehicleShape.AnimType.BED.tags -> {
                shapeEntity.animation = "床"
                shapeEntity.model3D = "HospitalBed"
                // Footprint corners run anticlockwise around a 2.15 by 1.0 rectangle centred on
                // the origin, which matches the zero centre set below.
                shapeEntity.fitsPoints = listOf(
                    Vector3f(-1.075f, -0.5f, 0f),
                    Vector3f(1.075f, -0.5f, 0f),
                    Vector3f(1.075f, 0.5f, 0f),
                    Vector3f(-1.075f, 0.5f, 0f)
                )
                shapeEntity.centerX = 0f
                shapeEntity.centerY = 0f
                // The two attach points sit on the long axis, 0.15 beyond each end of the
                // footprint (1.225 − 1.075).
                shapeEntity.attachPoints = listOf(
                    Vector3f(-1.225f, 0f, 0f),
                    Vector3f(1.225f, 0f, 0f)
                )
            }

            VehicleShape.AnimType.WHEELCHAIR.tags -> {
                shapeEntity.animation = "轮椅"
                shapeEntity.model3D = "WheelChair"
                shapeEntity.fitsPoints = listOf(
                    Vector3f(-0.66f, -0.38f, 0f),
                    Vector3f(0.66f, -0.38f, 0f),
                    Vector3f(0.66f, 0.38f, 0f),
                    Vector3f(-0.66f, 0.38f, 0f)
                )
                shapeEntity.centerX = 0f
                shapeEntity.centerY = 0f
                // The single attach point lies 0.05 beyond the footprint's left edge (−0.71
                // against −0.66).
                shapeEntity.attachPoints = listOf(
                    Vector3f(-0.71f, 0f, 0f)
                )
            }

            else -> {
                // Unrecognised tag sets reuse the wheelchair model and geometry but discard the
                // occupant offset read above, resetting it to zero.
                shapeEntity.animation = "默认"
                shapeEntity.model3D = "WheelChair"
                shapeEntity.occupantsOffsetX = 0f
                shapeEntity.occupantsOffsetY = 0f
                shapeEntity.occupantsOffsetZ = 0f
                shapeEntity.fitsPoints = listOf(
                    Vector3f(-0.66f, -0.38f, 0f),
                    Vector3f(0.66f, -0.38f, 0f),
                    Vector3f(0.66f, 0.38f, 0f),
                    Vector3f(-0.66f, 0.38f, 0f)
                )
                shapeEntity.centerX = 0f
                shapeEntity.centerY = 0f
                shapeEntity.attachPoints = listOf(
                    Vector3f(-0.71f, 0f, 0f)
                )
            }
        }

        // The entity is built in a local and assigned to the field only after every property is
        // set, so addToDomain never sees a half-filled entity.
        this.shapeEntity = shapeEntity
    }

    override fun addToDomain(domain: Domain) {
        if (shapeEntity == null)
            return

        notifyCreate(shapeEntity!!)
        domain.vehicleShapeManager.listOfVehicleShapeEntity.add(shapeEntity!!)

        // In non-release builds this throws if a different entity already holds the same id.
        domain.entityManager.addEntityToMap(this.shapeEntity!!)
    }

    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        // 无需处理
    }
}
