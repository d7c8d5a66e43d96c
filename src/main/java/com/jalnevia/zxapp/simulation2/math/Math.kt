/*
 * Computes how far one 2D shape (a circle, polygon or segment) can move along a direction before
 * it touches another, and provides a Compose canvas that draws these results for inspection. The
 * circle cases become ray casts. Two circles become a ray against a circle whose radius is the sum
 * of both radii. A circle against a segment becomes a ray against a capsule around that segment,
 * and the scalar rayCapsuleIsect does the quadratic work. The polygon cases first test for overlap
 * (with dyn4j GJK, or with containment and edge crossing); otherwise they cast rays from each
 * vertex along the direction, and from the other shape's vertices backwards, and keep the shortest
 * hit. The CollisionShape overloads at the end choose the matching routine by runtime type, and
 * temporary vectors come from the shared pools in Simulation.
 */
package com.jalnevia.zxapp.simulation2.math

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.engine.math.Ray2f
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.CollisionShape
import kotlin.math.sqrt
import org.dyn4j.collision.narrowphase.Gjk
import org.dyn4j.geometry.Geometry
import org.dyn4j.geometry.Transform

/**
 * Checks the circle-circle path through the CollisionShape dispatcher. In case 1 the radii sum to
 * 2 and the centers are 4 apart along x, so sphIntersect yields 4−2=2 and 4+2=6, and the smaller
 * value, 2, is returned. In case 2 the radii sum to 4, which equals the gap, so the circles
 * already touch and the result is 0. In case 3 the second circle is 5 above, farther than the
 * radii sum of 2, so a horizontal move never meets it and null is expected.
 */
private fun testCC() {
    val f = maxDistance(
        Circle2f(Vector2f(0f, 0f), 1f),
        Circle2f(Vector2f(4f, 0f), 1f),
        Vector2f(1f, 0f)
    )
    // Kotlin's assert only evaluates when JVM assertions are enabled. The lambda runs only on
    // failure, to build the message, and the success line below prints either way.
    assert(f == 2f) {
        println("Test 1 fail: ${f}")
    }
    println("Test 1 success: ${f}")
    val f1 = maxDistance(
        Circle2f(Vector2f(0f, 0f), 2f),
        Circle2f(Vector2f(4f, 0f), 2f),
        Vector2f(1f, 0f)
    )
    assert(f1 == 0f) {
        println("Test 2 fail: ${f1}")
    }
    println("Test 2 success: ${f1}")
    val f2 = maxDistance(
        Circle2f(Vector2f(0f, 0f), 1f),
        Circle2f(Vector2f(0f, 5f), 1f),
        Vector2f(1f, 0f)
    )
    assert(f2 == null) {
        println("Test 3 fail: ${f2}")
    }
    println("Test 3 success: ${f2}")

    // The centers are about 1.727 apart vertically while the radii sum to 0.4558, so moving along
    // x never brings them into contact. In sphIntersect, h = b² − c ≈ 0.188 − 2.963 < 0, so null
    // comes back.
    val f3 = maxDistance(
        Circle2f(Vector2f(1.6765846f,-1.1698959f),0.2279f),
        Circle2f(Vector2f(2.1098456f,0.5571316f),0.2279f),
        Vector2f(0.9729546f, 0.0f)
    )
    assert(f3 == null) {
        println("Test 4 fail: ${f3}")
    }
    println("Test 4 success: ${f3}")
}

/**
 * Prints the circle-segment result for one fixed case without asserting, so the value has to be
 * checked by eye. The call resolves to the CollisionShape-and-Line2f overload.
 */
private fun testCL() {
    val f = maxDistance(
        Circle2f(Vector2f(-0.23209706f, 0.5272042f), 0.15953f),
        Line2f(Vector2f(0.6832385f,0.6867342f), Vector2f(-0.4764434f, 0.6867342f)),
        Vector2f(0.77074605f,0.6371425f)
    )
    println("Test 1: ${f}")
}


/**
 * Stores the pointer position in state. On every canvas redraw, each enabled distance query is
 * recomputed, the shapes are drawn with their moved copies in green, and the results are written
 * back into the state shown in the header row. Circle-line and polygon-polygon start enabled; the
 * checkboxes toggle the others.
 */
@Composable
fun DrawDebuger() {
    // Raw pointer coordinates inside the canvas. The canvas normalizes them, or subtracts a center
    // first, before using them as a direction.
    val dirX = remember { mutableStateOf(1f) }
    val dirY = remember { mutableStateOf(0.1f) }
    val circleLineOn = remember { mutableStateOf(true) }
    // Each D1/D2 pair holds the near and far ray parameters of a circle query, for display only.
    val circleLineD1 = remember { mutableStateOf<Float?>(null) }
    val circleLineD2 = remember { mutableStateOf<Float?>(null) }
    val circleCircleOn = remember { mutableStateOf(false) }
    val circleCircleD1 = remember { mutableStateOf<Float?>(null) }
    val circleCircleD2 = remember { mutableStateOf<Float?>(null) }
    val circlePolygonOn = remember { mutableStateOf(false) }
    val circlePolygonD = remember { mutableStateOf<Float?>(null) }
    val polygonPolygonOn = remember { mutableStateOf(true) }
    val polygonPolygonD = remember { mutableStateOf<Float?>(null) }
    val polygonLineOn = remember { mutableStateOf(false) }
    val polygonLineD = remember { mutableStateOf<Float?>(null) }
    // Updated only while the polygon-line case is enabled; otherwise it keeps its last value.
    val pointInPolygon = remember { mutableStateOf(false) }


    // Segments for the circle-line case, in world units that the canvas multiplies by its scale of
    // 100.
    val lines = remember { mutableStateListOf(Line2f(Vector2f(30f, 100f), Vector2f(30f, -100f)))}


    // pointer position drives dirX / dirY
    val handler = remember {
        // Loops forever inside the pointer scope and copies the first pointer's position on every
        // event, so moves as well as presses update the direction.
        PointerInputEventHandler {
            awaitPointerEventScope {
                while (true) {
                    val position = awaitPointerEvent().changes.first().position
                    dirX.value = position.x
                    dirY.value = position.y
                }
            }
        }
    }

    Column(modifier = Modifier.background(Color(222, 222, 222))) {
        Row {
            Text("dir x = ${dirX.value}", color = Color.Red)
            Text("dir y = ${dirY.value}", color = Color.Green)
        }
        Row(modifier = Modifier.height(20.dp)) {
            Checkbox(checked = circleCircleOn.value, onCheckedChange = {
                circleCircleOn.value = it
            })
            Text("圆到圆= ${circleCircleD1.value}  ${circleCircleD2.value}", fontSize = 12.sp)
            Checkbox(checked = circleLineOn.value, onCheckedChange = {
                circleLineOn.value = it
            })
            Text("圆到线= ${circleLineD1.value} ${circleLineD2.value}", fontSize = 12.sp)
            Checkbox(checked = circlePolygonOn.value, onCheckedChange = {
                circlePolygonOn.value = it
            })
            Text("圆到多边形= ${circlePolygonD.value}", fontSize = 12.sp)
            Checkbox(checked = polygonPolygonOn.value, onCheckedChange = {
                polygonPolygonOn.value = it
            })
            Text("多边形到多边形= ${polygonPolygonD.value}", fontSize = 12.sp)
            Checkbox(checked = polygonLineOn.value, onCheckedChange = {
                polygonLineOn.value = it
            })
            Text("多边形到线= ${polygonLineD.value}", fontSize = 12.sp)

            Text("点在多边形内= ${pointInPolygon.value}", fontSize = 12.sp)
        }


        // pointerInput comes after padding in the modifier chain, so pointer coordinates share an
        // origin with the canvas drawing. That is why the red marker lands under the pointer.
        Canvas(modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(200.dp)
            .pointerInput(Unit, handler)
        ) {
            // World-to-pixel factor used only by the circle-line and circle-circle cases. The
            // polygon and circle-polygon cases draw their coordinates directly as pixels.
            val scale = 100f
            // Direction from the canvas origin toward the pointer, shared by the circle-line,
            // polygon-polygon and polygon-line cases. A pointer exactly at the origin gives a
            // zero-length vector.
            val direction = Vector2f(dirX.value, dirY.value).normalize()
            drawCircle(
                color = Color.Red, radius = 2f, center = Offset(dirX.value, dirY.value), style = Stroke(
                    width = 1f
                )
            )
            // draw x axis
            drawLine(color = Color.Gray, Offset(0f, 0f), Offset(999f, 0f), strokeWidth = 0.5f)
            // draw y axis
            drawLine(color = Color.Gray, Offset(0f, 0f), Offset(0f, 999f), strokeWidth = 0.5f)

            if (circleLineOn.value) {
                // Circle Line
                val circleCenter = Vector2f(0f, 0f)
                // At scale 100 this radius draws as 5000 pixels, and the segment at x = 30 lands
                // at pixel 3000.
                val radius = 50f
                drawCircle(
                    color = Color.Gray,
                    radius = radius * scale,
                    center = Offset(
                        circleCenter.x * scale,
                        circleCenter.y * scale
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )
                // dir line
                drawLine(
                    color = Color.Gray,
                    Offset(circleCenter.x * scale, circleCenter.y * scale),
                    Offset(
                        circleCenter.x * scale + direction.x * 1000f,
                        circleCenter.y * scale + direction.y * 1000f
                    ),
                    strokeWidth = 0.5f
                )

                for (line in lines) {
                    drawLine(
                        color = Color.Black,
                        Offset(line.p0.x * scale, line.p0.y * scale),
                        Offset(line.p1.x * scale, line.p1.y * scale),
                        strokeWidth = 0.5f
                    )


                    // draw max distance
                    val hitResult = FloatArray(2)
                    // The returned minimum is not used here. Instead the view reads both entries
                    // of hitResult directly to place the entry and exit circles; the entries start
                    // at 0 and are written by the capsule test.
                    maxDistance(
                        Circle2f(circleCenter, radius),
                        line,
                        direction,
                        hitResult
                    )
                    circleLineD1.value = null
                    circleLineD2.value = null

                    // Each ray parameter becomes a world position by moving the center along the
                    // normalized direction. That position is then scaled to pixels and a green
                    // outline of the circle is drawn there.
                    var hitPoint = hitResult[0]
                    circleLineD1.value = hitPoint
                    val fillPoint = circleCenter.plus(direction.normalize().times(hitPoint))
                    drawLine(
                        color = Color.Green,
                        Offset(circleCenter.x * scale, circleCenter.y * scale),
                        Offset(fillPoint.x * scale, fillPoint.y * scale),
                        strokeWidth = 0.5f
                    )
                    drawCircle(
                        color = Color.Green,
                        radius = radius * scale,
                        center = Offset(fillPoint.x * scale, fillPoint.y * scale),
                        style = Stroke(
                            width = 1f
                        )
                    )

                    hitPoint = hitResult[1]
                    circleLineD2.value = hitPoint
                    val fillPoint2 = circleCenter.plus(direction.normalize().times(hitPoint))
                    drawLine(
                        color = Color.Green,
                        Offset(circleCenter.x * scale, circleCenter.y * scale),
                        Offset(fillPoint2.x * scale, fillPoint2.y * scale),
                        strokeWidth = 0.5f
                    )
                    drawCircle(
                        color = Color.Green,
                        radius = radius * scale,
                        center = Offset(fillPoint2.x * scale, fillPoint2.y * scale),
                        style = Stroke(
                            width = 1f
                        )
                    )
                }
            }

            // A fixed pair with a fixed direction, independent of the pointer, for reproducing one
            // circle-circle case. maxDistance normalizes the direction anyway, and its near-unit
            // length keeps the drawn offsets consistent with the computed parameters.
            if (circleCircleOn.value) {
                // Circle Circle
                val circleCenter = Vector2f(1.108593f, 1.186353f)
                val radius = 0.34184998f
                drawCircle(
                    color = Color.Gray,
                    radius = radius * scale,
                    center = Offset(
                        circleCenter.x * scale,
                        circleCenter.y * scale
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )

                val circle2Center = Vector2f(1.248653f, 0.8002118f)
                val circle2Radius = 0.2279f
                drawCircle(
                    color = Color.Gray,
                    radius = circle2Radius * scale,
                    center = Offset(
                        circle2Center.x * scale,
                        circle2Center.y * scale
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )

                val direction = Vector2f(0.12958421f, -0.99156845f)

                // draw max distance
                val hitResult = FloatArray(2)
                maxDistance(
                    Circle2f(circleCenter, radius),
                    Circle2f(circle2Center, circle2Radius),
                    direction,
                    hitResult
                )

                circleCircleD1.value = null
                circleCircleD2.value = null

                // The hitResult entries are the near and far parameters from sphIntersect. Drawing
                // at center + t·direction places the first circle where it first touches the
                // second, and where it leaves it.
                var hitPoint = hitResult[0]
                circleCircleD1.value = hitPoint
                drawLine(
                    color = Color.Green,
                    Offset(circleCenter.x * scale, circleCenter.y * scale),
                    Offset(
                        circleCenter.x * scale + hitPoint * direction.x * scale,
                        circleCenter.y * scale + hitPoint * direction.y * scale
                    ),
                    strokeWidth = 0.5f
                )
                drawCircle(
                    color = Color.Green,
                    radius = radius * scale,
                    center = Offset(
                        circleCenter.x * scale + hitPoint * direction.x * scale,
                        circleCenter.y * scale + hitPoint * direction.y * scale
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )

                hitPoint = hitResult[1]
                circleCircleD2.value = hitPoint
                drawLine(
                    color = Color.Green,
                    Offset(circleCenter.x * scale, circleCenter.y * scale),
                    Offset(
                        circleCenter.x * scale + hitPoint * direction.x * scale,
                        circleCenter.y * scale + hitPoint * direction.y * scale
                    ),
                    strokeWidth = 0.5f
                )
                drawCircle(
                    color = Color.Green,
                    radius = radius * scale,
                    center = Offset(
                        circleCenter.x * scale + hitPoint * direction.x * scale,
                        circleCenter.y * scale + hitPoint * direction.y * scale
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )

            }


            // Circle Poygon
            if (circlePolygonOn.value) {
                // This case draws the circle and polygon in raw pixels, with no scale factor.
                val circleCenter = Vector2f(150f, 120f)
                val radius = 50f
                val circle = Circle2f(circleCenter, radius)
                drawCircle(
                    color = Color.Gray,
                    radius = circle.radius,
                    center = Offset(
                        circle.center.x,
                        circle.center.y
                    ),
                    style = Stroke(
                        width = 1f
                    )
                )
                val polygon =
                    Polygon2f(listOf(
                        Vector2f(300f, 50f),
                        Vector2f(200f, 110f),
                        Vector2f(140f, 180f),
                        Vector2f(80f, 280f)
                    ))
                polygon.edges.forEach { line ->
                    drawLine(
                        color = Color.Black,
                        Offset(line.p0.x, line.p0.y),
                        Offset(line.p1.x, line.p1.y),
                        strokeWidth = 0.5f
                    )
                }

                // Here the direction points from the circle center toward the pointer, not from
                // the canvas origin, so the circle is pushed toward where the user points.
                val direction = Vector2f(dirX.value, dirY.value).minus(circleCenter).normalize()

                // Null when no edge capsule is hit; the green circle is drawn only for a non-null
                // distance.
                val d = maxDistance(circle, polygon, direction)
                circlePolygonD.value = null
                d?.let {
                    circlePolygonD.value = it
                    val p1 = circle.center.plus(direction.normalize().times(it))
                    drawLine(
                        color = Color.Green,
                        Offset(circle.center.x, circle.center.y),
                        Offset(p1.x, p1.y),
                        strokeWidth = 0.5f
                    )
                    drawCircle(
                        color = Color.Green,
                        radius = circle.radius,
                        center = Offset(p1.x, p1.y),
                        style = Stroke(
                            width = 1f
                        )
                    )
                }
            }

            // poygon poygon
            if (polygonPolygonOn.value) {
                // Both polygons are built by offsetting local vertices by a center. maxDistance
                // reverses their order for dyn4j when the first three points wind clockwise.
                val detaCenter = Vector2f(100f, 100f)
                val p0 = Polygon2f(listOf(
                    Vector2f(0f, -50f).plus(detaCenter),
                    Vector2f(-50f, 0f).plus(detaCenter),
                    Vector2f(-30f, 30f).plus(detaCenter),
                    Vector2f(30f, 10f).plus(detaCenter),
                    Vector2f(40f, -30f).plus(detaCenter)
                ))
                val detaCenter2 = Vector2f(300f, 100f)
                val p1 =
                    Polygon2f(listOf(
                        Vector2f(100f, -50f).plus(detaCenter2),
                        Vector2f(0f, 10f).plus(detaCenter2),
                        Vector2f(-60f, 80f).plus(detaCenter2),
                        Vector2f(-20f, 180f).plus(detaCenter2)
                    ))
                p0.edges.forEach { line ->
                    drawLine(
                        color = Color.Black,
                        Offset(line.p0.x, line.p0.y),
                        Offset(line.p1.x, line.p1.y),
                        strokeWidth = 0.5f
                    )
                }
                p1.edges.forEach { line ->
                    drawLine(
                        color = Color.Black,
                        Offset(line.p0.x, line.p0.y),
                        Offset(line.p1.x, line.p1.y),
                        strokeWidth = 0.5f
                    )
                }
                // Returns 0 when GJK finds the polygons overlapping; the green copy is then drawn
                // on top of p0.
                val d = maxDistance(p0, p1, direction)
                polygonPolygonD.value = null
                d?.let {
                    polygonPolygonD.value = d
                    // The vertex average is only a visual anchor for the offset arrow; it is not
                    // the area centroid.
                    val cen = Vector2f(p0.listOfPoints.map { it.x }.average().toFloat(), p0.listOfPoints.map { it.y }.average().toFloat())
                    val offset = direction.normalize().times(it)
                    val toPoint = cen.plus(offset)
                    drawLine(
                        color = Color.Green,
                        Offset(cen.x, cen.y),
                        Offset(toPoint.x, toPoint.y),
                        strokeWidth = 0.5f
                    )
                    p0.edges.forEach { line ->
                        drawLine(
                            color = Color.Green,
                            Offset(line.p0.x + offset.x, line.p0.y + offset.y),
                            Offset(line.p1.x + offset.x, line.p1.y + offset.y),
                            strokeWidth = 0.5f
                        )
                    }
                }
            }

            // The polygon and segment are drawn in raw pixels, and the query uses the pointer
            // direction from the canvas origin.
            if (polygonLineOn.value) {
                val p0 = Polygon2f(listOf(
                    Vector2f(300f, 50f),
                    Vector2f(250f, 100f),
                    Vector2f(270f, 130f),
                    Vector2f(330f, 110f),
                    Vector2f(340f, 70f)
                ))

                // Reuses the pointer position as a test point for containsPoint, and the result is
                // shown in the header.
                pointInPolygon.value = p0.containsPoint(Vector2f(dirX.value, dirY.value))

                val l1 = Line2f(
                    Vector2f(500f, 150f),
                    Vector2f(400f, 210f)
                )
                p0.edges.forEach { line ->
                    drawLine(
                        color = Color.Black,
                        Offset(line.p0.x, line.p0.y),
                        Offset(line.p1.x, line.p1.y),
                        strokeWidth = 0.5f
                    )
                }
                drawLine(
                    color = Color.Black,
                    Offset(l1.p0.x, l1.p0.y),
                    Offset(l1.p1.x, l1.p1.y),
                    strokeWidth = 0.5f
                )

                // Returns 0 when the segment touches the polygon. Otherwise it returns the
                // shortest vertex-or-endpoint ray hit, or null if no ray hits.
                val d = maxDistance(p0, l1, direction)
                polygonLineD.value = null
                d?.let {
                    polygonLineD.value = d
                    val cen = Vector2f(p0.listOfPoints.map { it.x }.average().toFloat(), p0.listOfPoints.map { it.y }.average().toFloat())
                    val offset = direction.normalize().times(it)
                    val toPoint = cen.plus(offset)
                    drawLine(
                        color = Color.Green,
                        Offset(cen.x, cen.y),
                        Offset(toPoint.x, toPoint.y),
                        strokeWidth = 0.5f
                    )
                    p0.edges.forEach { line ->
                        drawLine(
                            color = Color.Green,
                            Offset(line.p0.x + offset.x, line.p0.y + offset.y),
                            Offset(line.p1.x + offset.x, line.p1.y + offset.y),
                            strokeWidth = 0.5f
                        )
                    }
                }
            }
        }


    }
}

/**
 * [Circle2f] [Circle2f]最大距离，返回值是哪一个方向上最小的距离
 * @param[circle0] 圆1
 * @param[circle1] 圆2
 * @param[direction] 方向
 * @return Float 圆1与圆2在direction上的最小距离
 */
fun maxDistance(circle0: Circle2f, circle1: Circle2f, direction: Vector2f, hitResult: FloatArray): Float? {
    // Two circles touch exactly when their centers are r0 + r1 apart. So the query becomes a ray
    // from circle0's center against a circle of radius r0 + r1 around circle1's center. Pooled
    // vectors hold the temporary direction and the 3D copies.
    Simulation.vector2fPool.c1 { direction1 ->
        direction1.set(direction)
        // sphIntersect's quadratic assumes a unit ray direction, so normalizing here makes the
        // returned parameters actual distances.
        direction1.normalizeLocal()
        Simulation.vector3fPool.c3 { ro, rd, ce ->
            circle0.center.toVector3f(ro)
            direction1.toVector3f(rd)
            circle1.center.toVector3f(ce)
            // Returning inside the inline let below exits maxDistance itself, so each branch there
            // ends the call.
            sphIntersect(ro, rd, ce, circle0.radius + circle1.radius)
        }
    }?.let {
        hitResult[0] = it.x
        hitResult[1] = it.y
        // Both parameters non-negative means circle1 lies ahead, and the smaller one is the first
        // contact. In the 4-apart check, (2, 6) gives 2.
        if (it.x >= 0f && it.y >= 0f) {
            return minOf(it.x, it.y)
        } else if (it.x * it.y < 0f) {
            return minOf(it.x, it.y)
        }
    }
    // Also reached when the ray misses; hitResult is then left unchanged.
    return null
}

/**
 * [Circle2f] [Line2f]最大距离，返回值是哪一个方向上最小的距离
 * @param[circle] 圆
 * @param[line] 线
 * @param[direction] 方向
 * @return Float 圆与线在direction上的最小距离
 */
fun maxDistance(circle: Circle2f, line: Line2f, direction: Vector2f, hitResult: FloatArray): Float? {
    // A circle moving along the direction touches the segment exactly when its center enters a
    // capsule of the same radius around the segment. So the query becomes one ray-capsule test.
    Simulation.vector3fPool.c2 { ro, rd ->
        circle.center.toVector3f(ro)
        direction.toVector3f(rd)
        // The direction is not normalized here, so the parameters count multiples of direction and
        // equal distances only for a unit vector. The square of epsilon is the threshold for
        // treating the ray as parallel to the segment.
        val hit = rayCapsuleIsect(ro, rd, line.p0, line.p1, circle.radius, hitResult, 1.0e-5f)
        if (hit) {
            if (hitResult[0] > 0f && hitResult[1] > 0f) { // 2位于圆的两边, 那么,最近的那个距离就是最大距离
                return minOf(hitResult[0], hitResult[1])
            } else if (hitResult[0] * hitResult[1] <= 0f) { // 1处于圆内
                // The ≤ 0 test includes touching (one parameter exactly 0) as well as overlap, so
                // a circle already resting on the segment gives 0 or a negative value. Two
                // negative parameters, or a miss, give null.
                return minOf(hitResult[0], hitResult[1])
            }
        }
    }
    return null
}

/**
 * 圆,多边形对射
 * @param[circle] 圆
 * @param[polygon] 多边形
 * @param[direction] 方向
 */
fun maxDistance(circle: Circle2f, polygon: Polygon2f, direction: Vector2f): Float? {
    // Tests each edge as its own capsule and collects both parameters of every hit. The final
    // choice depends on whether any edge capsule already contains the circle center.
    val distanceCache = ArrayList<Float>()
    var cross = false
    Simulation.vector3fPool.c2 { ro, rd ->
        polygon.edges.forEach { edge ->
            circle.center.toVector3f(ro)
            direction.toVector3f(rd)
            val hitResult = FloatArray(2)
            val hit = rayCapsuleIsect(ro, rd, edge.p0, edge.p1, circle.radius, hitResult, 1.0e-5f)
            // Opposite-signed parameters mean the center is inside this edge's capsule, so the
            // circle already overlaps that edge.
            if (hit && hitResult[0] * hitResult[1] < 0) {
                cross = true
            }
            // A miss cannot set cross, and only hits add distances.
            if (hit) {
                distanceCache.add(hitResult[0])
                distanceCache.add(hitResult[1])
            }
        }
    }
    // Without overlap, only positive parameters (edges ahead) count, and the smallest is the first
    // contact. The result is null if every hit lies behind or nothing was hit.
    return if (!cross) {
        // 没有交点,说明circle完全在detect的一个方向上
        distanceCache.filter { it > 0 }.minOrNull()
    } else {
        // With overlap, the smallest parameter over all edges is returned, which can be negative.
        distanceCache.minOrNull()
    }
}

/**
 * Polygon Polygon 最大距离
 * @param[polygon0] polygon0
 * @param[polygon1] polygon1
 * @param[direction] 方向
 * @return Float p0与p1在direction上的最大距离
 */
fun maxDistance(polygon0: Polygon2f, polygon1: Polygon2f, direction: Vector2f): Float? {
    // The sign of the cross product of the first two edges gives the winding; positive means
    // counter-clockwise in a y-up frame. For the canvas polygon starting (0,−50), (−50,0),
    // (−30,30), the edges are (−50,50) and (20,30), so the cross product is −50·30 − 50·20 = −2500
    // and the vertices get reversed.
    val p0s0 = polygon0.listOfPoints[1].minus(polygon0.listOfPoints[0])
    val p0s1 = polygon0.listOfPoints[2].minus(polygon0.listOfPoints[1])
    val d0 = p0s0.x * p0s1.y - p0s0.y * p0s1.x > 0

    val p1s0 = polygon1.listOfPoints[1].minus(polygon1.listOfPoints[0])
    val p1s1 = polygon1.listOfPoints[2].minus(polygon1.listOfPoints[1])
    val d1 = p1s0.x * p1s1.y - p1s0.y * p1s1.x > 0

    // dyn4j's polygon factory expects convex vertices in counter-clockwise order, so clockwise
    // input is reversed while converting to dyn4j's double vectors. The indexing above requires at
    // least three points.
    val ce = (if (d0) polygon0.listOfPoints.map {
        org.dyn4j.geometry.Vector2(it.x.toDouble(), it.y.toDouble())
    } else polygon0.listOfPoints.map {
        org.dyn4j.geometry.Vector2(
            it.x.toDouble(),
            it.y.toDouble()
        )
    }.reversed()).toTypedArray()
    val p0 = Geometry.createPolygon(
        *ce
    )
    val ce1 = (if (d1) polygon1.listOfPoints.map {
        org.dyn4j.geometry.Vector2(it.x.toDouble(), it.y.toDouble())
    } else polygon1.listOfPoints.map { org.dyn4j.geometry.Vector2(it.x.toDouble(), it.y.toDouble()) }.reversed()).toTypedArray()
    val p1 = Geometry.createPolygon(
        *ce1
    )

    // GJK is used only as an overlap test. Both shapes share one identity transform because the
    // vertices are already in world coordinates.
    val gjk = Gjk()

    val transform = Transform()
    if (gjk.detect(p0, transform, p1, transform)) { // 多边形有交点
        return 0f
    }

    var distance: Float? = null
    // Without overlap, the first contact is a vertex of one polygon meeting an edge of the other.
    // So rays go from each polygon0 vertex along the direction onto polygon1's edges, and from
    // each polygon1 vertex against the direction onto polygon0's edges. One pooled vector, hit, is
    // reused for every ray.
    Simulation.vector2fPool.c1 { hit ->
        polygon0.listOfPoints.forEach { pt ->
            val ray = Ray2f(pt, direction)
            // Cleared before each vertex's edge loop.
            hit.set(0f, 0f)
            polygon1.edges.forEach { edge ->
                val hitResult = ray.intersectWithLineSegment(edge.p0, edge.p1, hit)
                if (hitResult) {
                    val dis = hit.distance(pt)
                    // Measured as Euclidean distance from the ray origin, so the result does not
                    // depend on the length of direction. The first hit seeds the running minimum.
                    distance = distance?.let { minOf(it, dis) } ?: dis
                }
            }
        }

        polygon1.listOfPoints.forEach {  pt ->
            val ray = Ray2f(pt, direction.times(-1f))
            hit.set(0f, 0f)
            polygon0.edges.forEach { edge ->
                val hitResult = ray.intersectWithLineSegment(edge.p0, edge.p1, hit)
                if (hitResult) {
                    val dis = hit.distance(pt)
                    distance = distance?.let { minOf(it, dis) } ?: dis
                }
            }
        }
    }
    // Null means no ray from either side met the other polygon, for example when the direction
    // points away.
    return distance
}

/**
 * 多边形与直线的最大距离
 * @param[polygon] 多边形
 * @param[line] 直线
 * @param[direction] 方向
 * @return Float p与p1在direction上的最大距离
 */
fun maxDistance(polygon: Polygon2f, line: Line2f, direction: Vector2f): Float? {
    // Contact counts if either segment endpoint lies inside the polygon or any edge crosses the
    // segment. In that case 0 is returned without casting rays.
    if (polygon.containsPoint(line.p0) || polygon.containsPoint(line.p1)
        || polygon.edges.firstOrNull { e -> e.intersects(line) != null } != null
    ) { // 多边形与线有交点
        return 0f
    }
    var distance: Float? = null
    // Same vertex-onto-edge idea as the polygon pair: rays from each polygon vertex go forward
    // onto the segment, then rays from the two segment endpoints go backward onto every polygon
    // edge. These are the only points where a first contact can occur.
    Simulation.vector2fPool.c1 { hit ->
        polygon.listOfPoints.forEach { pt ->
            val ray = Ray2f(pt, direction)
            hit.set(0f, 0f)
            val hitResult = ray.intersectWithLineSegment(line.p0, line.p1, hit)
            if (hitResult) {
                val dis = hit.distance(pt)
                distance = distance?.let { minOf(it, dis) } ?: dis
            }
        }
        // line
        listOf(line.p0, line.p1).forEach {  pt ->
            val ray = Ray2f(pt, direction.times(-1f))
            hit.set(0f, 0f)
            polygon.edges.forEach { edge ->
                val hitResult = ray.intersectWithLineSegment(edge.p0, edge.p1, hit)
                if (hitResult) {
                    val dis = hit.distance(pt)
                    distance = distance?.let { minOf(it, dis) } ?: dis
                }
            }
        }
    }
    return distance
}

/**
 * 多边形与圆的最大距离
 * @param[polygon] 多边形
 * @param[circle] 圆
 * @param[direction] 方向
 */
fun maxDistance(polygon: Polygon2f, circle: Circle2f, direction: Vector2f): Float? {
    // Overlap yields null here, while the polygon-pair and polygon-line versions return 0 in that
    // case.
    if (isCircleIntersectWithPolygon(polygon, circle)) { // 圆与多边形是相交的, 那么就不存在距离
        return null
    }

    // Moving the polygon by d toward the circle is the same relative motion as moving the circle
    // by −d, so the circle-first routine is reused with the direction flipped.
    return maxDistance(circle, polygon, direction.times(-1f))
}

/**
 * 计算圆心到线段最短的距离
 * @param[point] 点
 * @param[a] 线段的开始
 * @param[b] 线段的结束
 */
private fun calculateDistancePointToSegment(point: Vector2f, a: Vector2f, b: Vector2f): Float {
    // Projects the point onto the segment through the dot product with the segment vector,
    // clamping to the ends. For a=(0,0), b=(10,0) and point (4,3): dot 40, length² 100, t 0.4,
    // projection (4,0), distance 3.
    val dx = b.x - a.x
    val dy = b.y - a.y
    val dot = (point.x - a.x) * dx + (point.y - a.y) * dy
    // This also covers a zero-length segment: dot is 0, so the distance to a is returned and the
    // division below is never reached.
    if (dot <= 0) { // 点到a更近
        return point.distance(a)
    }
    val length2 = dx * dx + dy * dy
    // A dot value at or beyond length² means the projection falls at or past b.
    if (length2 <= dot) { // 点到b更近
        return point.distance(b)
    }
    // Here 0 < t < 1, so the projection lies strictly inside the segment.
    val t = dot / length2
    Simulation.vector2fPool.c1 { projection ->
        projection.set(a.x + t * dx, a.y + t * dy)
        return point.distance(projection)
    }
}

/**
 * 判断射线与线段是否相交
 * @param[point] 链接点
 * @param[direction] 射线方向
 * @param[lineStart] 线段起点
 * @param[lineEnd] 线段的末端
 */
fun rayToLineSegmentIntersect(
    point: Vector2f,
    direction: Vector2f,
    lineStart: Vector2f,
    lineEnd: Vector2f
): Vector2f? {
    // Solves point + s·direction = lineStart + u·(lineEnd − lineStart) with 2D cross products; the
    // denominator is cross(direction, segment). For point (0,0), direction (1,0) and segment
    // (2,−1)–(2,1): denominator 2, s = 2, u = 0.5, giving the point (2,0).
    val dx = lineEnd.x - lineStart.x
    val dy = lineEnd.y - lineStart.y

    // Compute the denominator of the linear system
    val denominator = direction.x * dy - direction.y * dx

    // If the denominator is 0, the lines are parallel or collinear
    if (denominator == 0f) {
        // Only an exact zero counts as parallel; nearly parallel rays produce large parameters
        // instead of null.
        return null
    }

    // Compute the numerator of the linear system
    val numerator = direction.x * (point.y - lineStart.y) - direction.y * (point.x - lineStart.x)

    // Parameter of the intersection along the ray
    val rayParam = ((lineStart.x - point.x) * dy - (lineStart.y - point.y) * dx) / denominator
    // A negative s means the crossing lies behind the ray start.
    if (rayParam < 0) {
        return null
    }

    // Parameter of the intersection along the segment
    val intersection = numerator / denominator
    // A u outside [0, 1] means the crossing lies on the line beyond one end of the segment; both
    // ends are inclusive.
    if (intersection < 0 || intersection > 1) {
        return null
    }

    // Returns a new vector, not a pooled one.
    return Vector2f(lineStart.x + dx * intersection, lineStart.y + dy * intersection)
}

/**
 * 判断圆是否与多边形相交
 * @param[polygon] 多边形
 * @param[circle] 圆
 */
fun isCircleIntersectWithPolygon(polygon: Polygon2f, circle: Circle2f): Boolean {
    // Three independent tests, any one of which counts as intersection. Touching (distance equal
    // to the radius) counts as well.
    if (polygon.containsPoint(circle.center)) { // 圆心如果在多边形内, 那么久肯定相交
        return true
    }
    // Covers the case where the center is outside but some edge passes within the radius.
    if (polygon.edges.firstOrNull { calculateDistancePointToSegment(circle.center, it.p0, it.p1) <= circle.radius } != null) {
        return true
    }
    if (polygon.listOfPoints.firstOrNull { it.distance(circle.center) <= circle.radius } != null) {
        return true
    }
    return false
}

/**
 * 判断射线与圆的最大距离
 * @param[ro] 射线的开始点
 * @param[rd] 射线的方向
 * @param[ce] 圆心
 * @param[ra] 圆的半径
 * @return Vector2f(相交点1的距离, 相交点2的距离)
 */
private fun sphIntersect(ro: Vector3f, rd: Vector3f, ce: Vector3f, ra: Float): Vector2f? {
    // Ray-sphere quadratic with oc = ro − ce, b = oc·rd and c = |oc|² − ra². It assumes rd has
    // unit length, so the leading coefficient is 1.
    Simulation.vector3fPool.c1 { oc ->
        oc.set(ro)
        oc.subtractLocal(ce)
        val b = oc.dot(rd)
        val c = oc.dot(oc)-ra*ra
        var h = b*b-c
        // Only a line that misses the sphere returns null. Hits behind the origin still come back
        // as negative parameters, so callers inspect the signs.
        if(h < 0.0f) return null; // no intersection
        h = sqrt(h)
        // Returns the near parameter first, so x ≤ y. For example, ro at the origin, rd (1,0,0),
        // ce (4,0,0) and ra 2 give b = −4, c = 12, h = 4, and (2, 6).
        return Vector2f(-b-h,-b+h)
    }
}

/**
 * 判断射线胶囊的最大距离
 * @param[ro] 射线的开始点
 * @param[rd] 射线的方向
 * @param[c1] 胶囊的头
 * @param[c2] 胶囊的尾
 * @param[r] 胶囊的半径
 * @param[t] 结果的缓存
 */
fun rayCapsuleIsect(ro: Vector3f, rd: Vector3f, c1: Vector2f, c2: Vector2f, r: Float,
                    t: FloatArray, epsilon: Float):Boolean {

    // Turns the two endpoints into a midpoint, a unit axis and a length, which is the form the
    // scalar overload expects.
    Simulation.vector3fPool.c2 { center, axis ->
        Simulation.vector2fPool.c2 { mid, dir ->
            mid.set(c1)
            mid.addLocal(c2)
            mid.multLocal(0.5f)
            mid.toVector3f(center)
            dir.set(c2)
            dir.subtractLocal(c1)
            dir.toVector3f(axis)
            // c1 and c2 must differ, because a zero length would make the axis scale factor
            // infinite.
            val l = axis.length()
            axis.multLocal(1.0f / l)
            // Returning from inside the pool lambdas leaves this function directly with the scalar
            // result; t receives the entry and exit parameters.
            return rayCapsuleIsect(ro.x, ro.y, ro.z, rd.x, rd.y, rd.z,
                center.x, center.y, center.z, axis.x, axis.y, axis.z,
                l, r, t, epsilon)
        }
    }
}

/**
 * 判断射线胶囊的最大距离
 * @param[ox],[oy],[oz] 射线的开始点
 * @param[dx],[dy],[dz] 射线的方向
 * @param[cx], [cy], [cz] 胶囊的中间点
 * @param[ax], [ay], [az] 胶囊的方向
 * @param[l] 胶囊的长度
 * @param[r] 胶囊的半径
 * @param[t] 结果的缓存
 */
fun rayCapsuleIsect(ox: Float, oy: Float, oz: Float, dx: Float, dy: Float, dz: Float,
                    cx: Float, cy: Float, cz: Float, ax: Float, ay: Float, az: Float,
                    l: Float, r: Float, t: FloatArray, epsilon: Float): Boolean {
    // Works relative to the capsule midpoint: pa is the ray origin seen from the center, m0 =
    // |d|², m1 = d·a, m2 = pa·d, m3 = pa·a (the axial coordinate of the origin) and m4 = |pa|².
    // The axis must have unit length for these formulas to hold.
    val pa_x = ox-cx
    val pa_y = oy-cy
    val pa_z = oz-cz
    val m0 = dx * dx + dy * dy + dz * dz
    val m1 = dx * ax + dy * ay + dz * az
    val m2 = pa_x * dx + pa_y * dy + pa_z * dz
    val m3 = pa_x * ax + pa_y * ay + pa_z * az
    val m4 = pa_x * pa_x + pa_y * pa_y + pa_z * pa_z
    // m5 = |d|² − (d·a)² is the squared length of the direction's component perpendicular to the
    // axis. It is the leading coefficient of the infinite-cylinder quadratic.
    val m5 = m0 - m1 * m1
    val halfL = l * 0.5f
    val r2 = r * r

    // When m5 is within the square of epsilon, the cylinder quadratic degenerates, so only the two
    // end spheres at center ± halfL·axis are tested.
    if (Math.abs(m5) <= epsilon * epsilon) {
        // The ray is nearly parallel to the capsule axis
        // Find each intersection against the rounded ends of the caps
        val temp_k1 = if (m1 > 0.0f) {
            halfL
        } else {
            -halfL
        }
        // temp_k1 has the sign of m1, so the first sphere (center − temp_k1·axis) is the cap the
        // ray reaches first, and the second (center + temp_k1·axis) is the cap it leaves through.
        // Each sphere is solved as m0·t² + 2·k·t + c = 0 using the half-b discriminant.
        val temp_k2 = temp_k1 * m1

        val m10 = m2 + temp_k2
        val m11 = m4 + halfL * halfL - r2
        val twelve = (temp_k1 + temp_k1) * m3

        // Entry into the near cap. A zero or negative discriminant counts as a miss, so grazing
        // contact is not reported.
        val m13 = m10 * m10 - m0 * (m11 + twelve)
        if (m13 <= 0.0f) {
            return false // no intersection
        }
        // The exit from the far cap uses the larger root.
        val thirteen = m2 - temp_k2
        val m14 = thirteen * thirteen - m0 * (m11 - twelve)
        if(m14 <= 0.0f) {
            return false // no intersection
        }

        val inv_m0 = 1.0f / m0
        // t[0] is the near root of the near cap and t[1] the far root of the far cap, both in
        // multiples of d.
        t[0] = (-m10 - sqrt(m13)) * inv_m0
        t[1] = (-thirteen + sqrt(m14)) * inv_m0
    } else {
        // For the infinite cylinder, |pa + t·d|² − ((pa + t·d)·a)² = r² expands to m5·t² + 2·m15·t
        // + (m4 − m3² − r²) = 0.
        val m15 = m2 - m3 * m1
        val m17 = m15 * m15 - m5 * (m4 - m3 * m3 - r2)
        if(m17 < 0.0f) {
            return false // no intersection
        }

        val inv_m5 = 1.0f / m5
        val m18 = sqrt(m17)

        // Example: origin (0,0,0), d (1,0,0), center (5,0,0), axis (0,1,0), l 2, r 1 give m5 = 1,
        // m15 = −5, m17 = 1 and so t = (4, 6). Both axial coordinates are 0, within halfL, so
        // these values stand.
        t[0] = (-m15 - m18) * inv_m5
        t[1] = (-m15 + m18) * inv_m5

        // Axial coordinates of the two cylinder hits relative to the midpoint. A magnitude above
        // halfL means the hit lies beyond the segment and is replaced by a hit on the cap on that
        // side.
        val m8 = m3 + t[0] * m1
        val m19 = m3 + t[1] * m1

        // Move proposed intersections lying beyond the axis segment onto the caps
        if (Math.abs(m8) > halfL) { // Check for potential intersection within the first cap
            // Picks the cap on the side the entry overshot: m8 < 0 selects the sphere at center −
            // halfL·axis and m8 > 0 the one at center + halfL·axis. t already holds the cylinder
            // values, so a miss below returns false with those values still in the array.
            val temp_k1 = if (m8 < 0.0f) {
                halfL
            } else {
                -halfL
            }
            val temp_k2 = temp_k1 * m1
            val m20 = m2 + temp_k2
            val m21 = m4 + halfL * halfL - r2
            val m22 = (temp_k1 + temp_k1) * m3

            // If the ray misses the cap sphere while the cylinder entry lay beyond the segment,
            // the ray passes the capsule.
            val m23 = m20 * m20 - m0 * (m21 + m22)
            if (m23 < 0.0f) {
                return false // no intersection
            }

            val inv_m0 = 1.0f / m0
            val m24 = sqrt(m23)
            t[0] = (-m20 - m24) * inv_m0
            // If the exit also overshoots and m8·m19 > 0, both hits are on the same side and the
            // exit uses the same sphere. Otherwise the exit uses the opposite sphere, and on a
            // non-positive discriminant the closest-approach parameter −m25/m0 is used. When the
            // exit is within range, the cylinder exit is kept.
            if (Math.abs(m19) > halfL) {
                t[1] = if (m8 * m19 > 0.0f) {
                    (-m20 + m24) * inv_m0
                } else {
                    val m25 = m2 - temp_k2
                    val m26 = m25 * m25 - m0 * (m21 - m22)
                    if (m26 <= 0.0f) {
                        -m25 * inv_m0
                    } else {
                        (-m25 + sqrt(m26)) * inv_m0
                    }
                }
            }
        } else if (Math.abs(m19) > halfL) { // Check for potential intersection within the second cap
            // Only the exit overshoots, so the cap on that side gives the exit root and t[0] keeps
            // the cylinder entry.
            val temp_k1 = if (m19 < 0.0f) {
                halfL
            } else {
                -halfL
            }

            val m26 = m2 + temp_k1 * m1

            val m28 = m26 * m26 - m0 * (m4 + (temp_k1 + temp_k1) * m3 + halfL * halfL - r2)
            if(m28 <= 0.0f) {
                // On a non-positive discriminant the closest-approach parameter is used, so the
                // call still reports a hit.
                t[1] = -m26 / m0 // tangent case
            } else {
                t[1] = (-m26 + sqrt(m28))/ m0
            }
        }
    }
    return true
}

/**
 * Casts a ray against the capsule from pa to pb with radius ra and returns only the entry
 * parameter, or null. The body test works with the unnormalized axis ba, but the cap spheres are
 * solved assuming rd has unit length.
 */
fun capIntersect(ro: Vector3f, rd: Vector3f, pa: Vector3f, pb: Vector3f, ra: Float): Float? {
    // cylinder
    val ba = pb.minus(pa)
    val oa = ro.minus(pa)
    val baba = ba.dot(ba)
    val bard = ba.dot(rd)
    val baoa = ba.dot(oa)
    val rdoa = rd.dot(oa)
    val oaoa = oa.dot(oa)
    // a, b and c form the cylinder quadratic scaled by |ba|², so the axis needs no normalization;
    // a is 0 for a ray parallel to the axis.
    val a = baba - bard * bard
    val b = baba * rdoa - baoa * bard
    val c = baba * oaoa - baoa * baoa - ra * ra * baba
    val h = b * b - a * c
    if (h >= 0.0f) {
        val t = (-b - sqrt(h)) / a
        // y is the axial position of the entry times |ba|, so 0 < y < baba means the entry lies on
        // the cylinder body between pa and pb.
        val y = baoa + t * bard
        // body
        if (y > 0.0f && y < baba) return t
        // caps
        val oc = if (y <= 0.0f) oa else ro.minus(pb)
        // Otherwise the sphere at pa (entry before the start) or at pb is tested, and its near
        // root is returned; that root is negative when the origin is inside.
        val rdoc = rd.dot(oc)
        val h2 = rdoc * rdoc - (oc.dot(oc) - ra * ra)
        if (h2 > 0.0f) {
            return -rdoc - sqrt(h2)
        }
    }
    return null
}

/**
 * Runs the circle-segment check.
 */
fun main() {
    testCL()
}

/**
 * Picks the routine by the runtime types of both shapes; circle pairs get a throwaway array for
 * the hit parameters. Any other pairing returns null, the same value the routines use for no
 * contact.
 */
fun maxDistance(c0: CollisionShape, c1: CollisionShape, direction: Vector2f): Float? {
    return when {
        c0 is Circle2f && c1 is Circle2f -> {
            maxDistance(c0, c1, direction, FloatArray(2))
        }

        c0 is Circle2f && c1 is Polygon2f -> {
            maxDistance(c0, c1, direction)
        }

        c0 is Polygon2f && c1 is Circle2f -> {
            maxDistance(c0, c1, direction)
        }

        c0 is Polygon2f && c1 is Polygon2f -> {
            maxDistance(c0, c1, direction)
        }

        else -> {
            null
        }
    }
}

/**
 * Same dispatch for a shape against a segment, handling circle and polygon shapes; anything else
 * gives null.
 */
fun maxDistance(c: CollisionShape, line: Line2f, direction: Vector2f): Float? {
    return when {
        c is Circle2f -> {
            maxDistance(c, line, direction, FloatArray(2))
        }

        c is Polygon2f -> {
            maxDistance(c, line, direction)
        }

        else -> {
            null
        }
    }
}

/**
 * JVM entry point with arguments; the arguments are ignored and the no-argument main runs.
 */
fun main(ss: Array<String>) {
    main()
}
