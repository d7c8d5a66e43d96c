/*
 * Wraps a java.util.UUID so identities compare and hash by value and print in the standard text
 * form.
 */
package com.jalnevia.engine.util

/**
 * A random identity for a shape; equal only to itself and to a UUID made from the same value.
 */
class UUID(val value: java.util.UUID = java.util.UUID.randomUUID()) {
    override fun equals(other: Any?): Boolean = other is UUID && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
