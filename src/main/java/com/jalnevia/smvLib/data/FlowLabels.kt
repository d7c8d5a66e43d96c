/*
 * Bundles a long label, a short label and a unit string as one value.
 */
package com.jalnevia.smvLib.data

data class FlowLabels (
    val longLabel: String,
    val shortLabel: String,
    val unit: String
)
