/*
 * Lists the two projection modes a view can use.
 */
package com.jalnevia.result.domain

enum class ViewMode {
    Orthogonal, Perspective
}
