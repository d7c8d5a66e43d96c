package com.jalnevia.zxapp.io.importer.fileParser.modelParser.cadParser

import com.jalnevia.io.model.IOColor
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgColor

/**
 * Copies the four channels one to one, alpha included, with no range change.
 */
internal fun IOColor.toDwgColor(): DwgColor {
    return DwgColor(r, g, b, a)
}
