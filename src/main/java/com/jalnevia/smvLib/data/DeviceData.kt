/*
 * Describes one device: its type, target mesh index, quantity, position and normal as separate
 * coordinates, a state, parameters, and lists of times and states.
 */
package com.jalnevia.smvLib.data

data class DeviceData (
    val type: DeviceType,
    val targetMeshIndex: Int,
    val quantity: String,
    val name: String,

    val locateX: Float,
    val locateY: Float,
    val locateZ: Float,

    val normalX: Float,
    val normalY: Float,
    val normalZ: Float,

    val state: Int,

    val params: List<Float>,

    val timeList: List<Float>,
    val stateList: List<Int>
)
