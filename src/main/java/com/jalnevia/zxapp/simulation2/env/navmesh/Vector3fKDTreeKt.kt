@file:JvmName("Vector3fKDTreeKt")

package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Vector3f

fun main() {
    // Create a list of 3D points
    val points = listOf(
        Vector3f(1f, 2f, 3f),
        Vector3f(4f, 5f, 6f),
        Vector3f(7f, 8f, 9f),
        Vector3f(2f, 3f, 1f)
    )

    // Create a Vector3fKDTree using the list of points
    val tree = Vector3fKDTree(points)

    // Find all points within a certain distance from a target point
    val targetPoint = Vector3f(3f, 2f, 3f)
    // With epsilon 1.9, only (2,3,1)? No: its distance squared is 1+1+4=6 > 3.61, and (1,2,3)
    // gives 4 > 3.61, so the first query returns nothing.
    val epsilon = 1.9f
    val pointsInRange = tree.findPointsWithinRange(targetPoint, epsilon)

    // Print the result
    println("The points within range of $targetPoint are:")
    pointsInRange.forEach { println(it) }

    // Insert a new point into the tree
    val newPoint = Vector3f(3.5f, 2.5f, 3.5f)
    tree.insert(newPoint)

    // Find all points within a certain distance from the target point after inserting the new point
    val pointsInRangeAfterInsert = tree.findPointsWithinRange(targetPoint, epsilon+0.1f)

    // Print the result
    println("After inserting $newPoint, the points within range of $targetPoint are:")
    pointsInRangeAfterInsert.forEach { println(it) }
}
