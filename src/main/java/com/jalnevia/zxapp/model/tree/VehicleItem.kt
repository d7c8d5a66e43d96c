/*
 * Outline-tree node for a vehicle shape. The icon is picked from the shape's vehicle type, and
 * deletion is refused with a hint when the vehicle shape manager reports it invalid.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.bed
import com.jalnevia.component.ico.icons.tree.vehicle
import com.jalnevia.component.ico.icons.tree.wheelChair
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity

class VehicleItem(tree: OutlineTree, entity: VehicleShapeEntity) : EntityItem(tree,
                                                                              Type.VehicleShape,
                                                                              entity) {
    override fun itemIcon(): ImageVector {
        // The when covers Bed, WheelChair and Custom with no else branch, so the result is never
        // null. Adding another enum value would stop this from compiling until it is handled.
        return when ((entity!! as VehicleShapeEntity).vehicleType) {
            VehicleShapeEntity.VehicleType.Bed -> Icons.tree.bed
            VehicleShapeEntity.VehicleType.WheelChair -> Icons.tree.wheelChair
            VehicleShapeEntity.VehicleType.Custom -> Icons.tree.vehicle
        }
    }

    override fun itemName(): String {
        return (entity!! as VehicleShapeEntity).name
    }

    override fun deleteVerify(): Boolean {
        // A refusal pops a hint that at least one vehicle shape must remain, and returns false so
        // the delete does not proceed.
        return if (tree.domain.vehicleShapeManager.isDeleteValid()) {
            true
        } else {
            tree.domain.dialogMgr.popupHint(I18NUtil.currentSetting.mustHaveAtLeastOneVehicleShape) { }
            false
        }
    }
}
