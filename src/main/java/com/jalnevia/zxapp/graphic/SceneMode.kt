/*
 * Enumerates four scene modes: edit, tool, new and normal.
 */
package com.jalnevia.zxapp.graphic

enum class SceneMode {
    EDIT, TOOL, NEW, NORMAL
}
