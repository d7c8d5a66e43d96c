/*
 * Geometry kinds; ProjectData stores their ordinal, so their order matters.
 */
package com.jalnevia.io.export

enum class GeometryType(val value: Int) {
    ZX(0),
    ZR(1)
}
