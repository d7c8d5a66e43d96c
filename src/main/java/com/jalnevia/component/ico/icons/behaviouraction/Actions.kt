/*
 * Gives BehaviouractionGroup one ImageVector extension property per behaviour action, each built
 * by handing placeholderIcon the property's own name as its string, so a name and its string must
 * be kept identical when either is renamed. The getters have no backing field, so every read calls
 * placeholderIcon again. Whether those calls share one vector is up to placeholderIcon.
 */
package com.jalnevia.component.ico.icons.behaviouraction

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.icons.BehaviouractionGroup
import com.jalnevia.component.ico.placeholderIcon

// The behaviour action icons have no drawing in the tree: plain placeholders, one colour each.
val BehaviouractionGroup.转到避难所: ImageVector get() = placeholderIcon("转到避难所")
val BehaviouractionGroup.转到路径点: ImageVector get() = placeholderIcon("转到路径点")
val BehaviouractionGroup.转到电梯: ImageVector get() = placeholderIcon("转到电梯")
val BehaviouractionGroup.转到房间: ImageVector get() = placeholderIcon("转到房间")
val BehaviouractionGroup.转到出口: ImageVector get() = placeholderIcon("转到出口")
val BehaviouractionGroup.转到人员目标: ImageVector get() = placeholderIcon("转到人员目标")
val BehaviouractionGroup.等待模拟结束: ImageVector get() = placeholderIcon("等待模拟结束")
val BehaviouractionGroup.等待救援: ImageVector get() = placeholderIcon("等待救援")
val BehaviouractionGroup.等待: ImageVector get() = placeholderIcon("等待")
val BehaviouractionGroup.等到: ImageVector get() = placeholderIcon("等到")
val BehaviouractionGroup.移除人员: ImageVector get() = placeholderIcon("移除人员")
val BehaviouractionGroup.救援人员分离: ImageVector get() = placeholderIcon("救援人员分离")
val BehaviouractionGroup.救援人员: ImageVector get() = placeholderIcon("救援人员")
val BehaviouractionGroup.放弃人员目标: ImageVector get() = placeholderIcon("放弃人员目标")
val BehaviouractionGroup.改变属性: ImageVector get() = placeholderIcon("改变属性")
