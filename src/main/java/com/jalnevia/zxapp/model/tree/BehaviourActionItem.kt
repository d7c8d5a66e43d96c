/*
 * Tree row for one behaviour action entity, always created under Type.Behavior. It overrides only
 * the display hooks of the base node: the icon comes from the concrete entity class and the label
 * from the entity's own name, so each action in the tree reads differently from the generic
 * Behavior root.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.behaviouraction
import com.jalnevia.component.ico.icons.behaviouraction.改变属性
import com.jalnevia.component.ico.icons.behaviouraction.放弃人员目标
import com.jalnevia.component.ico.icons.behaviouraction.救援人员
import com.jalnevia.component.ico.icons.behaviouraction.救援人员分离
import com.jalnevia.component.ico.icons.behaviouraction.移除人员
import com.jalnevia.component.ico.icons.behaviouraction.等到
import com.jalnevia.component.ico.icons.behaviouraction.等待
import com.jalnevia.component.ico.icons.behaviouraction.等待救援
import com.jalnevia.component.ico.icons.behaviouraction.等待模拟结束
import com.jalnevia.component.ico.icons.behaviouraction.转到人员目标
import com.jalnevia.component.ico.icons.behaviouraction.转到出口
import com.jalnevia.component.ico.icons.behaviouraction.转到房间
import com.jalnevia.component.ico.icons.behaviouraction.转到电梯
import com.jalnevia.component.ico.icons.behaviouraction.转到路径点
import com.jalnevia.component.ico.icons.behaviouraction.转到避难所
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.behavior
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity

/**
 * The constructor accepts only BehaviourActionEntity, while the tree type is fixed to Behavior
 * whichever action subclass is passed.
 */
class BehaviourActionItem(tree: OutlineTree, entity: BehaviourActionEntity) :
    EntityItem(tree, Type.Behavior, entity) {

    override fun itemIcon(): ImageVector? {
        // Holding entity in a local value gives the type checks below one stable reference to
        // test.
        val myEntity = entity
        // Branches are tested top to bottom and the first matching type wins, so a subclass of a
        // listed entity class would need its branch placed above its parent's. Any
        // BehaviourActionEntity subclass not listed here falls through to the generic behaviour
        // tree icon.
        return when (myEntity) {
            is GoToExitsActionEntity -> Icons.behaviouraction.转到出口
            is GoToPeopleTargetsActionEntity -> Icons.behaviouraction.转到人员目标
            is AbandonPeopleTargetsActionEntity -> Icons.behaviouraction.放弃人员目标
            is GoToRefugeRoomsActionEntity -> Icons.behaviouraction.转到避难所
            is GoToRoomsActionEntity -> Icons.behaviouraction.转到房间
            is GoToWayPointActionEntity -> Icons.behaviouraction.转到路径点
            is RemovePeopleActionEntity -> Icons.behaviouraction.移除人员
            is SavePeopleActionEntity -> Icons.behaviouraction.救援人员
            is WaitActionEntity -> Icons.behaviouraction.等待
            is WaitUntilActionEntity -> Icons.behaviouraction.等到
            is WaitForSaveActionEntity -> Icons.behaviouraction.等待救援
            is WaitUntilSimulationEndActionEntity -> Icons.behaviouraction.等待模拟结束
            is DetachFromSaveActionEntity -> Icons.behaviouraction.救援人员分离
            is GoToElevatorActionEntity -> Icons.behaviouraction.转到电梯
            is ChangeProfileActionEntity -> Icons.behaviouraction.改变属性
            else -> Icons.tree.behavior
        }
    }

    /**
     * Uses the entity's name rather than the localized root label that BaseItem returns by
     * default.
     */
    override fun itemName(): String {
        // A non-behaviour entity would throw ClassCastException here; entities given to the
        // constructor are of this type.
        entity as BehaviourActionEntity
        return entity.name
    }

}
