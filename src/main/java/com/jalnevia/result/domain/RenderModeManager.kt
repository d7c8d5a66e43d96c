/*
 * Wraps each view setting in the Observable delegate, with data source, render style, background,
 * mesh lines and device display.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.result.domain.entity.BaseEntity

/**
 * Channels are 0 to 255 values scaled to 0 to 1, e.g. 84/255 ≈ 0.33.
 */
val Bg_Default = ColorRGBA(84f / 255f, 89f / 255f, 110f / 255f, 255f / 255f)
val Bg_White = ColorRGBA(1f, 1f, 1f, 255f / 255f)

// 渲染模式管理器
class RenderModeManager(domain: Domain) : BaseEntity(domain) {
    // 渲染数据来源
    var fdsRenderModeActive by Observable(true)
    var zrRenderModeActive by Observable(false)

    // 渲染方式
    var renderMode by Observable(RenderMode.Solid)

    // 背景颜色
    var backgroundColor by Observable(Bg_Default)

    // 是否显示网格线
    var enableMesh by Observable(false)

    // 是否显示设备
    var displayDevice by Observable(true)
}
