/*
 * Turns an EgressStair into a StairEntity. convertToEntity reads the tread sizes in metres, the
 * colour, and the end data (startInfo, endInfo, width) from DoubleBaseConvert, whose base field
 * holds the stair. addToDomain registers the entity. solvedReference finds the rooms at both ends,
 * creates implicit doors there and attaches the stair to its floor. stairEntity carries the result
 * between phases.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import merlin.data.AMerlinObj
import merlin.data.egress.geom.EgressStair
import org.jscience.physics.units.SI

class StairConvert(stair: EgressStair) : DoubleBaseConvert("", stair) {
    val stair: EgressStair
        get() = base!! as EgressStair

    var stairEntity: StairEntity? = null

    /**
     * Tread rise and run are converted to metres first, so an 18 cm rise is stored as 0.18f.
     */
    override fun convertToEntity(domain: Domain) {
        //踢面高
        val treadRise = stair.treadRise.convert(SI.METER).valueNoUnit.toFloat()
        //踏面宽
        val treadRun = stair.treadRun.convert(SI.METER).valueNoUnit.toFloat()
        //楼梯颜色
        val color = stair.color?.let {
            // A stair with no colour gets a fixed opaque default. A given colour keeps alpha 255,
            // as rooms do.
            Color(
                it.red,
                it.green,
                it.blue,
                255
            )
        } ?: Color(1f, 0.8f, 0.4f, 1f) // 颜色 给予默认颜色

        stairEntity = StairEntity(domain).also {
            it.name = getNameWithPrefix(stair.name)
            it.startDoor.name = startInfo.name
            it.endDoor.name = endInfo.name
            it.startDoor.width = startInfo.width.toFloat()
            it.endDoor.width = endInfo.width.toFloat()
            it.width = width.toFloat()
            // Each end is placed by its centre point and its direction, both turned into vectors.
            it.setStart(startInfo.center.toV3f(), startInfo.dir.toV3f())
            it.setEnd(endInfo.center.toV3f(), endInfo.dir.toV3f())
            it.threadRise = treadRise
            it.threadRun = treadRun
            it.color = color.copy()
            it.opacity = stair.opacity
            it.isRefuge = stair.refugeArea
            it.visible = stair.isVisible
            setSpeedModifier(it.velocitySelectList, stair.speedModifier)
        }
    }

    override fun addToDomain(domain: Domain) {
        stairEntity?.let {
            domain.stairManager.listOfStairEntity.add(it)
            it.notifyCreate()
            this.notifyCreate(it)
            domain.entityManager.addEntityToMap(it)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        stairEntity?.let {
            // The room lookup runs once with true and once with false, before the implicit doors
            // are built from startDoor and endDoor.
            it.refindRefRoom(true)
            it.refindRefRoom(false)
            domain.doorManager.createImplicitDoor(it.startDoor)
            domain.doorManager.createImplicitDoor(it.endDoor)
            connectEntityToFloor(stair, it, domain, objEntityMap)
        }

    }
}
