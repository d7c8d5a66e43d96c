/*
 * Exposes one shared BehaviouractionGroup object through Icons.behaviouraction, for behaviour
 * action icons to extend.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

/**
 * Receiver object for behaviour action icon extension properties; it holds no state of its own.
 */
public object BehaviouractionGroup

val Icons.behaviouraction: BehaviouractionGroup get() = BehaviouractionGroup
