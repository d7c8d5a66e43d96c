/*
 * Holds the extract-room limits kept on the domain, with the two lengths stored in meters.
 */
package com.jalnevia.zxapp.ui.extractRoom

class ExtractRoomDomainRecord {
    var maxSlope: Float = 45.0f
    var maxHeadHeight: Float = 6.0f * 0.3048f // 6 ft
    var gapTolerance: Float = 0.5f * 0.3048f // 0.5 ft, 0.1524 m
}
