/*
 * Keeps a flow quantity's labels together with its FDS-configured range and a separate SMV range.
 */
package com.jalnevia.result.domain

import com.jalnevia.smvLib.data.FlowLabels

class Plot3DClassData(
    private val labels: FlowLabels,
    val minValFDS: Float, // fds 中配置的值
    val maxValFDS: Float // fds 中配置的值
) {
    val longLabel = labels.longLabel
    val shortLabel = labels.shortLabel
    val unit = labels.unit
    /**
     * The defaults leave min above max, 1 versus 0, until both are assigned.
     */
    var minValSMV = 1f // SMV 文件中配置的最小值/最大值
    var maxValSMV = 0f
}
