package com.jalnevia.engine.scene

/**
 * Inside means fully on the positive side of every plane; Intersects means it straddles at least
 * one plane.
 */
enum class FrustumIntersect {
    Outside,
    Inside,
    Intersects
}
