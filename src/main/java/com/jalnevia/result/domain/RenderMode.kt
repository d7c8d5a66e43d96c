/*
 * Lists the display styles, including wireframe combined with solid or reality.
 */
package com.jalnevia.result.domain

enum class RenderMode {
    Wireframe,
    Solid,
    WireframeAndSolid,
    Reality,
    WireframeAndReality,
}
