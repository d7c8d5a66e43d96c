package com.jalnevia.zxapp.model.entity.vehicleShape

/**
 * The entries "床" and "轮椅" match the animation values assigned to the default bed and wheelchair
 * shapes.
 */
val animationList = mutableListOf("默认", "床", "轮椅")

val WheelList = setOf("WheelChair")

val BedList = setOf("HospitalBed")
