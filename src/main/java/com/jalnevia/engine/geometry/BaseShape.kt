/*
 * Common base for shapes: gives each instance a UUID and a string-keyed map of arbitrary data, and
 * makes subclasses implement ray intersection with a tolerance.
 */
package com.jalnevia.engine.geometry

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.UUID

abstract class BaseShape {
    val id = UUID()
    val customData = mutableMapOf<String, Any>()
    inline fun <reified T> getData(key:String):T{ return customData[key] as T }
    fun setData(key:String, value:Any){ this.customData[key] = value }

    abstract fun intersect(ray:Ray, intersectionPoint: Vector3f?, tolerance: Float = 0f):Boolean
}
