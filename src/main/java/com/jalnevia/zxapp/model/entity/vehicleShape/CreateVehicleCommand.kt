/*
 * Adds a vehicle shape to a domain and can take it out again. The constructor stores the supplied
 * shape settings. createEntity copies them onto a new VehicleShapeEntity, announces it with
 * notifyCreate and appends it to the domain's vehicle shape list. undoFun removes that entity from
 * the list and then announces the deletion, which is the reverse order.
 */
package com.jalnevia.zxapp.model.entity.vehicleShape

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain

class CreateVehicleCommand(
    domain: Domain,
    name:String,
    description:String,
    height:Float,
    animation:String,
    model3D:String,
    occupantsOffsetX:Float,
    occupantsOffsetY:Float,
    occupantsOffsetZ:Float,
    fitPoints:List<Vector3f>,
    centerX:Float,
    centerY:Float,
    attachPoints:List<Vector3f>,
) : BaseCreateCommand<VehicleShapeEntity>(domain) {
    /**
     * init replaces all of these initial values with the constructor arguments, so they never
     * reach the entity.
     */
    private var name:String = I18NUtil.currentSetting.vehicle
    private var description :String = ""
    private var height:Float = 1.0f
    private var animation:String = "床"
    private var model3D:String = "<形状>"
    private var occupantsOffsetX:Float =0f
    private var occupantsOffsetY:Float =0f
    private var occupantsOffsetZ:Float =0f
    /**
     * Corners of a 2.15 by 1.0 rectangle centred on the origin, with x at ±1.075 and y at ±0.5.
     */
    private var fitsPoints: List<Vector3f> = listOf(
        Vector3f(-1.075f, -0.5f, 0.0f),
        Vector3f(1.075f, -0.5f, 0.0f),
        Vector3f(1.075f, 0.5f, 0.0f),
        Vector3f(-1.075f, 0.5f, 0.0f)
    )
    private var centerX:Float = 0f
    private var centerY:Float = 0f
    /**
     * Two points on the x axis at ±1.225, each 0.15 past the ends of the default fit rectangle.
     */
    private var attachPoints:List<Vector3f> = listOf(
        Vector3f(-1.225f, 0.0f, 0.0f),
        Vector3f(1.225f, 0.0f, 0.0f))

    init {
        this.name= name
        this.description= description
        this.height= height
        this.animation= animation
        this.model3D= model3D
        this.occupantsOffsetX= occupantsOffsetX
        this.occupantsOffsetY= occupantsOffsetY
        this.occupantsOffsetZ= occupantsOffsetZ
        // Point lists are stored as new lists of clone() results instead of the argument lists
        // themselves.
        this.fitsPoints= fitPoints.map { it.clone() }
        this.centerX= centerX
        this.centerY= centerY
        this.attachPoints= attachPoints.map { it.clone() }
    }
    override fun createEntity(): VehicleShapeEntity {
        val entity = VehicleShapeEntity(domain)
        entity.name = name
        entity.description = description
        entity.height = height
        entity.animation = animation
        entity.model3D = model3D
        entity.occupantsOffsetX = occupantsOffsetX
        entity.occupantsOffsetY = occupantsOffsetY
        entity.occupantsOffsetZ = occupantsOffsetZ
        entity.fitsPoints = fitsPoints
        entity.centerX = centerX
        entity.centerY = centerY
        entity.attachPoints = attachPoints
        notifyCreate(entity)
        domain.vehicleShapeManager.listOfVehicleShapeEntity.add(entity)
        return entity
    }

    override fun undoFun() {
        domain.vehicleShapeManager.listOfVehicleShapeEntity.remove(entity)
        notifyDelete(entity)
    }

}
