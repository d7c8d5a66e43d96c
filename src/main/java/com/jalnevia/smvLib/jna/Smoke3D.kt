/*
 * Pairs each smoke quantity's integer code with its label text.
 */
package com.jalnevia.smvLib.jna

enum class Smoke3D(val value: Int, val type: String) {
    SOOT_DENSITY(0, "SOOT DENSITY"),
    HRRPUV(1, "HRRPUV"),
    TEMPERATURE(2, "TEMPERATURE"),
    CARBON_DIOXIDE_DENSITY(3, "CARBON_DIOXIDE_DENSITY"),
}
