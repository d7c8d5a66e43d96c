/*
 * Drawing tool kinds for DrawStateManager; Null is its starting type.
 */
package com.jalnevia.result.domain

enum class DrawType {
    Lable,
    Dimension,
    SamplePoint,
    Null
}
