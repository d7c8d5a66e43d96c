/*
 * Holds two integer endpoints and a normal; equals and hashCode treat the endpoints as unordered,
 * so reversed edges collide in hash collections.
 */
package com.jalnevia.engine.util

import java.util.Objects

internal class Edge(
    val p0: Int,
    val p1: Int,
    val normal: Normal,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Edge) return false
        // 无序比较（A,B) = (B,A)
        return (p0 == other.p0 && p1 == other.p1 ||
                p0 == other.p1 && p1 == other.p0) &&
                normal == other.normal
    }

    override fun hashCode(): Int {
        // Sorting gives (7,3) the same hash as (3,7).
        val sorted = listOf(p0, p1).sorted()
        return Objects.hash(sorted[0], sorted[1], normal.hashCode())
    }
}
