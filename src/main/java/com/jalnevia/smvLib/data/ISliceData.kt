/*
 * Describes a slice: type, target mesh, compression, labels, per-axis cell index bounds and value
 * range.
 */
package com.jalnevia.smvLib.data

interface ISliceData {
    val type: SliceType
    val targetMeshIndex: Int
    val compressionType: SliceCompressionType
    val labels: FlowLabels
    val minXCellIdx: Int
    val maxXCellIdx: Int
    val minYCellIdx: Int
    val maxYCellIdx: Int
    val minZCellIdx: Int
    val maxZCellIdx: Int
    val minValFDS: Float
    val maxValFDS: Float
}
