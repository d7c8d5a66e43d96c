/*
 * Adds DWG-specific tolerance, NURBS and line and face count settings on top of the shared CAD
 * options.
 */
package com.jalnevia.zxapp.io.importer.fileOption

import androidx.compose.runtime.mutableStateOf

class DWGOption : CADOption() {
    var tolerance = mutableStateOf(15f)
    var nurb = mutableStateOf(5)
    var containLine = mutableStateOf(false)
    var lineNum = mutableStateOf(1)
    var containFace = mutableStateOf(true)
    var faceNum = mutableStateOf(1)

    override fun toString(): String {
        // CADOption does not override toString, so the super part is the default
        // class-name-and-hash text.
        return "DWGOptions(tolerance=$tolerance, nurb=$nurb) ${super.toString()}"
    }
}
