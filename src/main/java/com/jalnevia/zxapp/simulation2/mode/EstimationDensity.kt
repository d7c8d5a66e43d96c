/*
 * Estimates crowding ahead of an agent. Each neighbour is rotated into the agent's heading frame,
 * and those not strictly ahead (local x ≤ 0) are dropped. Each remaining neighbour is scored by
 * interpolating the area values of three nested ellipses, and the reciprocal of that value is
 * taken. The largest score is returned, or 0 when no neighbour is ahead.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent

fun Float.feetToMeters(): Float = this * 0.3048f

fun Float.squareFeetToSquareMeters(): Float = this * 0.092903f

/**
 * Ordered small to large, with a along the heading and b sideways, in metres; the first is about
 * 0.64 by 0.61 with area 0.4645 m².
 */
private val ellipses = listOf(
    Ellipse(2.1f.feetToMeters(), 2.0f.feetToMeters(), 5.0f.squareFeetToSquareMeters()),
    Ellipse(3.5f.feetToMeters(), 3.0f.feetToMeters(), 12.5f.squareFeetToSquareMeters()),
    Ellipse(5.0f.feetToMeters(), 3.5f.feetToMeters(), 22.5f.squareFeetToSquareMeters()),
)

// Blends the densities of the nearest enclosing and nearest outside ellipse and returns the inverse.
private fun interpolateDensity(x: Float, y: Float): Float {
    // The inner pair tracks the enclosing ellipse whose boundary is nearest (largest normalized
    // distance ≤ 1); the outer pair tracks the outside ellipse with the smallest normalized
    // distance.
    var innerMaxDistance = -1f
    var outerMinDistance = Float.MAX_VALUE
    var innerEllipse: Ellipse? = null
    var outerEllipse: Ellipse? = null

    for (ellipse in ellipses) {
        val distance = ellipse.normalizedDistance(x, y)
        if (distance <= 1f) {
            if (distance > innerMaxDistance) {
                innerMaxDistance = distance
                innerEllipse = ellipse
            }
        } else if (distance < outerMinDistance) {
            outerMinDistance = distance
            outerEllipse = ellipse
        }
    }

    val estimatedDensity: Float = when {
        innerEllipse != null && outerEllipse != null -> {
            // innerD is at most 0 and outerD is greater than 0, so the weight lies in [0, 1).
            // Example at x = 3 ft, y = 0: innerD = 0.86 - 1 = -0.14 and outerD = 1.43 - 1 = 0.43,
            // giving a weight of about 0.25.
            val innerD = innerMaxDistance - 1f
            val outerD = outerMinDistance - 1f
            val weight = -innerD / (outerD - innerD)

            weight * outerEllipse.density + (1f - weight) * innerEllipse.density
        }
        innerEllipse != null -> {
            // Reached only when the point is inside every ellipse; the density is scaled by the
            // largest normalized distance.
            innerMaxDistance * innerEllipse.density
        }
        outerEllipse != null -> {
            // The point is outside all three ellipses. At 10 ft ahead the largest ellipse gives 2,
            // so the value is 45 ft² in m², and farther neighbours score lower.
            outerMinDistance * outerEllipse.density
        }
        else -> {
            0f
        }
    }

    // A zero value maps to 0 rather than dividing; for example, a neighbour exactly at the agent's
    // position gives distance 0 in every ellipse and scores 0.
    return if (estimatedDensity == 0f) 0f else 1f / estimatedDensity
}

private val densityCache = mutableMapOf<Vector2f, Float>()

/**
 * Wraps the agent and every neighbour on each call.
 */
fun estimateDensityOfAgents(agent: Agent, listOfAroundAgents: List<Agent>): Float {
    return estimateDensity(AgentWrapper(agent), listOfAroundAgents.map { AgentWrapper(it) })
}

/**
 * The pair is (position, velocity) in engine vectors.
 */
fun estimateDensityOfAgents(agent: Pair<com.jalnevia.engine.math.Vector2f, com.jalnevia.engine.math.Vector2f>, listOfAroundAgents: List<AgentWrapper>): Float {
    return estimateDensity(AgentWrapper(agent.first, agent.second), listOfAroundAgents)
}

private fun estimateDensity(targetAgent: AgentWrapper, aroundAgents: List<AgentWrapper>): Float {
    val position = targetAgent.position
    val velocity = targetAgent.velocity

    // Because the heading is a unit vector, x and y act as its cosine and sine; a heading of (0,1)
    // maps a neighbour at relative (0,2) to local (2,0), straight ahead.
    val translationAngle = velocity.x
    val translationAnglePerpendicular = velocity.y

    return Simulation.vector2fPoolOfEstimation.borrow(2) {
        val vector2f = it[1]
        val relativePosition = it[0]
        aroundAgents
            .mapNotNull {
                relativePosition.apply {
                    set(it.position)
                    subtractLocal(position)
                    vector2f.set(
                        x * translationAngle + y * translationAnglePerpendicular,
                        -x * translationAnglePerpendicular + y * translationAngle,
                    )
                }
                // Copied into a new vector because the two borrowed vectors are overwritten for
                // every neighbour.
                vector2f.takeIf { it.x > 0f }?.let { Vector2f(it.x, it.y) }
            }
    }.maxOfOrNull {
        interpolateDensity(it.x, it.y)
    } ?: 0f
}

/**
 * Prints scores at 1 to 5 feet straight ahead, then at 1 to 5 feet sideways.
 */
fun main() {
    println(interpolateDensity(1f.feetToMeters(), 0f.feetToMeters()))
    println(interpolateDensity(2f.feetToMeters(), 0f.feetToMeters()))
    println(interpolateDensity(3f.feetToMeters(), 0f.feetToMeters()))
    println(interpolateDensity(4f.feetToMeters(), 0f.feetToMeters()))
    println(interpolateDensity(5f.feetToMeters(), 0f.feetToMeters()))

    println(interpolateDensity(0f.feetToMeters(), 1f.feetToMeters()))
    println(interpolateDensity(0f.feetToMeters(), 2f.feetToMeters()))
    println(interpolateDensity(0f.feetToMeters(), 3f.feetToMeters()))
    println(interpolateDensity(0f.feetToMeters(), 4f.feetToMeters()))
    println(interpolateDensity(0f.feetToMeters(), 5f.feetToMeters()))
}
