/*
 * Copies a device's type, quantity, name and location coordinates from smvLib DeviceData into a
 * domain entity owned by a mesh.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.DeviceData

class Device(domain :Domain, val owner: Mesh, data: DeviceData) : BaseEntity(domain) {
    val type = data.type

    val quantity = data.quantity

    val name = data.name

    val locateX = data.locateX
    val locateY = data.locateY
    val locateZ = data.locateZ
}
