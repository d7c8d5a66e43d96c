/*
 * Base for named simulation elements that supply drawables for debug display.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.engine.scene.drawable.Drawable

abstract class Element(val name: String) {

    abstract fun debugListOfDrawables(): List<Drawable>
}
