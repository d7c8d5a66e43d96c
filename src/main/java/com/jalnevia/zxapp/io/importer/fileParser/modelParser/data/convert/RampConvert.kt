/*
 * Converts an EgressCorridor ramp into a RampEntity. The start and end door info and the width
 * come from DoubleBaseConvert. convertToEntity derives the incline angle from the slope, picks a
 * colour and copies doors, flags and speed modifiers. addToDomain registers the entity.
 * solvedReference then resolves its rooms, creates implicit doors at both ends and connects it to
 * a floor, in that order.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import kotlin.math.PI
import kotlin.math.atan
import merlin.data.AMerlinObj
import merlin.data.egress.geom.EgressCorridor

/**
 * occ ramp => ramp
 */
class RampConvert(ramp: EgressCorridor) : DoubleBaseConvert("", ramp) {
    var rampEntity: RampEntity? = null
    val ramp: EgressCorridor
        get() = base!!

    override fun convertToEntity(domain: Domain) {
        val inclineTan = ramp.slope // m divide m
        // The slope is rise over run; atan gives radians and 180/π turns them into degrees, so a
        // slope of 0.1 gives about 5.71°.
        val inclineAngle = atan(inclineTan) * (180f / PI.toFloat()) //角度
        // When the corridor has no colour, a fixed default colour is used.
        val colorTmp = if (ramp.color == null) {
            Color(1f, 0.8f, 0.4f)
        } else {
            Color(
                ramp.color.red,
                ramp.color.green,
                ramp.color.blue
            )
        }

        val rampEntity = RampEntity(domain)
        rampEntity.name = getNameWithPrefix(ramp.name)
        rampEntity.startDoor.name = startInfo.name
        rampEntity.endDoor.name = endInfo.name
        rampEntity.startDoor.width = startInfo.width.toFloat()
        rampEntity.endDoor.width = endInfo.width.toFloat()
        rampEntity.width = this.width.toFloat()
        rampEntity.setStart(startInfo.center.toV3f(), startInfo.dir.toV3f())
        rampEntity.setEnd(endInfo.center.toV3f(), endInfo.dir.toV3f())
        rampEntity.inclineAngle = inclineAngle.toFloat()
        rampEntity.inclineTangent = inclineTan.toFloat()
        rampEntity.color = colorTmp.copy()
        rampEntity.opacity = ramp.opacity
        rampEntity.isRefuge = ramp.refugeArea
        rampEntity.visible = ramp.isVisible
        // The corridor's speedModifier is written into the entity's velocitySelectList by
        // setSpeedModifier.
        rampEntity.velocitySelectList
            .also {
                val pair = this.ramp.speedModifier
                setSpeedModifier(it,pair)
            }
        this.rampEntity = rampEntity
    }

    override fun addToDomain(domain: Domain) {
        if (rampEntity == null) {
            return
        }
        // The entity is added to the ramp manager's list before both create notifications are
        // sent.
        domain.rampManager.listOfRampEntity.add(rampEntity!!)
        rampEntity!!.notifyCreate()

        notifyCreate(rampEntity!!)
        domain.entityManager.addEntityToMap(rampEntity!!)
    }

    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        if (this.rampEntity == null) {
            return
        }
        // Room references are re-resolved once with true and once with false, before the implicit
        // doors that depend on the ends are created.
        this.rampEntity!!.refindRefRoom(true)
        this.rampEntity!!.refindRefRoom(false)

        domain.doorManager.createImplicitDoor(this.rampEntity!!.startDoor)
        domain.doorManager.createImplicitDoor(this.rampEntity!!.endDoor)

        // The floor link is made last, using objEntityMap to find the converted counterpart of the
        // corridor's floor.
        connectEntityToFloor(this.ramp, this.rampEntity!!, domain, objEntityMap)
    }
}
