package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import thunderheadeng.geometry.AABox

val ImportGeom.bounds: AABox
    get() {
        // Throws if the node has no BoundingVolumeComponent or its volume is null.
        val boundingVolume = (node.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent?)!!
        val volume = boundingVolume.boundingVolume!!
        // Half the extent is taken around the center, for example center z 2 and extent z 4 give z
        // from 0 to 4.
        val halfExtent = volume.extent().mult(0.5f)
        val min = volume.center().minus(halfExtent)
        val max = volume.center().plus(halfExtent)
        return AABox(Point3d(min.x.toDouble(), min.y.toDouble(), min.z.toDouble()),
            Point3d(max.x.toDouble(), max.y.toDouble(), max.z.toDouble()))
    }
val AABox.width: Double
    get() = max.x-min.x
val AABox.depth: Double
    get() = max.y-min.y
val AABox.height: Double
    get() = max.z-min.z
/**
 * Grows min and max in place, one axis at a time, so that they enclose loc; starting from loc
 * itself gives a zero-size box.
 */
fun calculateV3dMinMax(min: Vector3d, max: Vector3d, loc: Vector3d) {
    min.x=Math.min(min.x, loc.x)
    min.y=Math.min(min.y, loc.y)
    min.z=Math.min(min.z, loc.z)
    max.x=Math.max(max.x, loc.x)
    max.y=Math.max(max.y, loc.y)
    max.z=Math.max(max.z, loc.z)
}
fun calculateP3dMinMax(min: Point3d, max: Point3d, loc: Point3d) {
    min.x=Math.min(min.x, loc.x)
    min.y=Math.min(min.y, loc.y)
    min.z=Math.min(min.z, loc.z)
    max.x=Math.max(max.x, loc.x)
    max.y=Math.max(max.y, loc.y)
    max.z=Math.max(max.z, loc.z)
}
fun Point3d.plus(x:Double,y:Double,z:Double) = Point3d(this.x+x,this.y+y,this.z+z)

fun Point3d.minus(x:Double,y:Double,z:Double) = Point3d(this.x-x,this.y-y,this.z-z)

/**
 * Narrows the double values to float, so some precision is lost.
 */
fun Point3d.toVector3f() = Vector3f(x.toFloat(),y.toFloat(),z.toFloat())
fun Vector3f.toPoint3d() = Point3d(x.toDouble(),y.toDouble(),z.toDouble())
