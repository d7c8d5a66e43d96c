/*
 * Pairs a display name with an id, ordered by the text "name_id" (so "a_10" precedes "a_9") and
 * shown by name alone.
 */
package com.jalnevia.zxapp.ui.csvViewer

internal data class NameWithId(val name: String, val id: Int): Comparable<NameWithId> {
    private val toCompareString = "${name}_$id"

    override fun compareTo(other: NameWithId): Int {
        return toCompareString.compareTo(other.toCompareString)
    }

    override fun toString(): String {
        return name
    }
}
