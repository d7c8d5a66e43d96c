/*
 * Exposes the TreeGroup singleton from Icons as both Tree and tree; the JvmName keeps the two
 * getters' JVM names apart.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

public object TreeGroup

val Icons.Tree: TreeGroup get() = TreeGroup
@get:JvmName("getTreeLowerCase")
val Icons.tree: TreeGroup get() = TreeGroup
