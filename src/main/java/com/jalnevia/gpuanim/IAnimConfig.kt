/*
 * Common shape for animation configs: a name plus a tag list.
 */
package com.jalnevia.gpuanim

interface IAnimConfig {
    val name: String

    /**
     * 动画标签
     */
    val tag: List<String>
}
