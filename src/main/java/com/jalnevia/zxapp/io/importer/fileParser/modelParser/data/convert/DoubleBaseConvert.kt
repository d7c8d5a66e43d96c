/*
 * Works out two end doors from an EgressCorridor boundary when the object is built. The start door
 * uses points 2 and 3 and is named from topDoor. The end door uses points 0 and 1 and is named
 * from bottomDoor. Each door gets a width, a midpoint and a unit direction, and the corridor width
 * is stored in metres.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.i18n.I18NUtil
import javax.vecmath.Vector3d
import merlin.data.egress.geom.EgressCorridor
import org.jscience.physics.units.SI

/**
 * 转换回走类型对象父类
 * 提供回走类型对象convert的一些共有操作
 */
abstract class DoubleBaseConvert(namePrefix: String, obj: EgressCorridor) :
    ASingleMerlinObjConvert(namePrefix, obj) {

    /**
     * Casts the base object and throws if obj is null.
     */
    protected val base: EgressCorridor
        get() = obj!! as EgressCorridor

    protected val width: Double

    protected val startInfo: DoubleSideDoorData

    protected val endInfo: DoubleSideDoorData

    init {
        val p = base.boundary
        // Converts the width to metres and keeps only the number.
        width = base.width.convert(SI.METER).valueNoUnit

        // An empty name falls back to the prefix, the corridor name, the localised door word and
        // "1".
        val startDoorName = checkDoorName(
            base.topDoor.name,
            namePrefix + base.name + I18NUtil.getCurrentSetting().door + "1"
        )
        // The boundary must have at least four points.
        val startDoorWidth = p[2].distance(p[3])
        val startDoorCenter = Vector3d().apply {
            add(p[2], p[3])
            scale(0.5)
        }
        // The direction runs from p[3] toward p[2] with unit length.
        val startDoorDir = Vector3d().apply {
            sub(p[2], p[3])
            normalize()
        }
        startInfo = DoubleSideDoorData(
            startDoorName,
            startDoorWidth,
            startDoorCenter,
            startDoorDir
        )

        val endDoorName = checkDoorName(
            base.bottomDoor.name,
            namePrefix + base.name + I18NUtil.getCurrentSetting().door + "2"
        )
        val endDoorWidth = p[0].distance(p[1])
        val endDoorCenter = Vector3d().apply {
            add(p[0], p[1])
            scale(0.5)
        }
        val endDoorDir = Vector3d().apply {
            sub(p[0], p[1])
            normalize()
        }
        endInfo = DoubleSideDoorData(
            endDoorName,
            endDoorWidth,
            endDoorCenter,
            endDoorDir
        )
    }

    private fun checkDoorName(doorName: String, defaultName: String): String {
        // Only an empty name is replaced; a name made of spaces is kept.
        return if (doorName.isEmpty()) {
            defaultName
        } else {
            doorName
        }
    }
}
