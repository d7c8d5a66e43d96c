/*
 * Maps model shape classes to transform adapter classes and builds a new adapter instance per
 * request through its no-argument constructor.
 */
package com.jalnevia.zxapp.graphic.transform

import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.Room

object ShapeAdapterConverter {
    private val shapeAdapterMap: MutableMap<Class<out ModelShape>, Class<out ATransformAdapter>> = mutableMapOf()
    private fun bind(mClass: Class<out ModelShape>, adapterClass: Class<out ATransformAdapter>) {
        shapeAdapterMap[mClass] = adapterClass
    }

    fun getAdapter(mClass: Class<out ModelShape>): ATransformAdapter {
        // Lookup tries the exact class, then only its direct superclass; no further ancestors are
        // tried.
        val adapterClass = if (shapeAdapterMap.containsKey(mClass))
            shapeAdapterMap[mClass]
        // 如果没有绑定，则默认用基类的
        else shapeAdapterMap[mClass.superclass]
        if (adapterClass != null) {
            val constructor = adapterClass.getDeclaredConstructor()
            // Made accessible so adapters with non-public constructors can still be instantiated.
            constructor.isAccessible = true
            return constructor.newInstance()
        }
        throw Exception("not support, shape $mClass can't bind to a adapter class")
    }
    init {
        bind(Room::class.java, NoModifiedTransformAdapter::class.java)
    }
}
