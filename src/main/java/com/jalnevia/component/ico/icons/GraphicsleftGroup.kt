/*
 * Empty object, reachable as Icons.graphicsleft, grouping related icon extensions.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

public object GraphicsleftGroup {
}

val Icons.graphicsleft: GraphicsleftGroup get() = GraphicsleftGroup
