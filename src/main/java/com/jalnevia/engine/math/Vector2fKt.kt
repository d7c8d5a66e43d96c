@file:JvmName("Vector2fKt")

package com.jalnevia.engine.math

fun main() {
    // Expected about 0, 3π/2, π and π/2: the cross product is negative only for the second pair.
    println(Vector2f(1f, 0f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(0f, 1f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(-1f, 0f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(0f, -1f).angleBetween2PI(Vector2f(1f, 0f)))
}
