/*
 * Enumerates device kinds, each with an integer code; no kind uses the code 1.
 */
package com.jalnevia.smvLib.data

enum class DeviceType (val cMacro: Int) {
    DEVICE_DEVICE(0),
    DEVICE_HEAT(2),
    DEVICE_SPRK(3),
    DEVICE_SMOKE(4),
}
