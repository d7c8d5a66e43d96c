/*
 * Finds routes across a navigation mesh: A* runs over the mesh faces, then a funnel pass turns the
 * face sequence into corner points between the exact start and end positions. build() must run
 * first, because it creates the one reusable Node per face that getNode later looks up and throws
 * without. Each queryPath call stamps a new query id so that nodes reset on first touch. It then
 * checks an access-ordered cache of face-pair results; on a miss it runs aStar, which fills
 * listOfPathNode through reconstructPath, and passes the node list to generatePath. The open heap,
 * closed set, scratch vectors and test line are instance fields shared across calls.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.misc.Path
import java.util.concurrent.ConcurrentHashMap

class AStar(private val navMesh: NavMesh) {
    private companion object {
        private const val INITIAL_CAPACITY = 256


        // Orders by f; ties are broken by the element hash so distinct nodes never compare equal
        private val COMPARATOR_ASTAR_NODE = Comparator<Node> { a, b ->

            (a.f.compareTo(b.f)).let {
                if (it == 0) a.element.hashCode().compareTo(b.element.hashCode())
                else it
            }
        }

        private const val QUERY_ID_CYCLE = 10000L
    }

    private var queryId: Long = 0


    /**
     * One Node per face, filled by build() and never replaced; each node carries search state from
     * whichever query last touched it.
     */
    private val faceToNodeMap = ConcurrentHashMap<IAStarElement, Node>(INITIAL_CAPACITY)
    /**
     * Filled by reconstructPath with the start face first; if it is empty after a search, no route
     * was found.
     */
    private val listOfPathNode = ArrayDeque<Node>(INITIAL_CAPACITY)

    /**
     * Access-ordered map, so each get moves an entry to the newest end and removeEldestEntry drops
     * the least recently used pair. Later queries change the g, f and parent of the cached nodes,
     * but generatePath reads only each node's element.
     */
    private val pathCache = object :
        LinkedHashMap<Pair<IAStarElement, IAStarElement>, List<Node>>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Pair<IAStarElement, IAStarElement>, List<AStar.Node>>?): Boolean {
            return size > 1000  // 限制缓存大小为 1000
        }
    }

    fun build(): AStar {
        navMesh.roomToFaces.values.flatten().forEach {
            faceToNodeMap[it] = Node(it)
        }
        return this
    }

    /**
     * Search record for one mesh element. Equality and hashing follow the element's hashCode, so
     * closedSet and openHeap treat two nodes as the same when their elements hash alike.
     */
    private class Node(
        val element: IAStarElement,
        var g: Float = 0f,
        var h: Float = 0f,
        var f: Float = 0f,
        var parent: Node? = null,
        var queryId: Long = 0
    ) {
        fun getCenter(): Vector3f {
            return element.center
        }

        override fun hashCode(): Int {
            return element.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            if (other !is Node) return false
            return this.element.hashCode() == other.element.hashCode()
        }

        override fun toString(): String {
            return "Node(face=${element})"
        }
    }


    /**
     * Returns null when findFace returns null for either point, or when the search leaves no node
     * list.
     */
    fun queryPath(start: Vector3f, end: Vector3f, ensureLine: Boolean): Path? {
        // The id wraps to 0 after 9999; on wrap every node stamp is set to -1 so no old stamp
        // can match a new id.
        queryId += 1L
        queryId %= QUERY_ID_CYCLE
        if (queryId == 0L) {
            faceToNodeMap.values.forEach { it.queryId = -1L }
        }


        val startFace = navMesh.findFace(start)
        val endFace = navMesh.findFace(end)

        if (startFace == null || endFace == null) {
            return null
        }

        // Called after the id bump, so both endpoints start with g, h, f and parent cleared.
        val startNode = getNode(startFace)
        val endNode = getNode(endFace)


        // Must be empty before aStar, because reconstructPath only prepends and the emptiness test
        // below is how a failed search is detected.
        listOfPathNode.clear()
        pathCache[startFace to endFace]?.let {
            return generatePath(start, end, it, ensureLine)
        }
        aStar(startNode, endNode)


        if (listOfPathNode.isEmpty()) return null


        // A copy is stored because listOfPathNode is cleared and refilled by later queries.
        pathCache[startFace to endFace] = listOfPathNode.toList()


        val path = generatePath(start, end, listOfPathNode, ensureLine)
        listOfPathNode.clear()
        openHeap.clear()
        closedSet.clear()
        return path
    }

    /**
     * Runs the funnel over the face corridor. pathPoint is the apex, leftLine and rightLine run
     * from it to the current crossing edge's p0 and p1, and each later edge either narrows the
     * funnel or emits a corner. For a one-node list the only edge is Line(end, end), so the result
     * is just start then end.
     */
    private fun generatePath(
        start: Vector3f, end: Vector3f,
        listOfNode: List<Node>, optimization: Boolean
    ): Path {

        val path = Path()

        path.addPoint(start)

        val pathPoint = start.clone()

        var leftLine: Line? = null
        var rightLine: Line? = null

        // One map shared by every getAdjacentEdge call while this path is built, and passed on to
        // updateFunnel.
        val v3fToVertex = HashMap<Int, Vertex>()

        listOfNode.forEachIndexed { index, node ->

            val nextNode = listOfNode.getOrNull(index + 1)
            val newCrossLine = if (nextNode != null) {
                node.element.getAdjacentEdge(
                    nextNode.element,
                    v3fToVertex
                )
            } else {
                // After the last face the funnel closes on the end point, as a zero-length edge
                // with both sides at end.
                Line(end, end)
            }

            if (leftLine == null || rightLine == null) {
                // Endpoints are cloned because updateFunnel later moves leftLine.p1 and
                // rightLine.p1 in place.
                leftLine = Line(pathPoint, newCrossLine.p0.clone())
                rightLine = Line(pathPoint, newCrossLine.p1.clone())
            } else {

                updateFunnel(path, pathPoint, leftLine!!, rightLine!!, newCrossLine, v3fToVertex)
            }
        }
        // The funnel may already have emitted end as a corner, so end is added only when it is not
        // already the last point.
        if (path.listOfPoints.last() != end) {
            path.addPoint(end)
        }

        if (optimization) {

            ensureLine(path)
        }

        return path
    }

    // Funnel step: narrows the left/right bounds to the next crossing edge, or emits a corner point when it can't
    private fun updateFunnel(
        path: Path,
        pathPoint: Vector3f,
        leftLine: Line,
        rightLine: Line,
        newCrossLine: Line,
        v3fToVertex: HashMap<Int, Vertex>
    ) {
        // The directions are projected to 2D, normalized and written into the shared scratch
        // vectors, so each call overwrites the previous call's values.
        val leftDir = tempVector2f1.apply {
            set(leftLine.p1.toVector2f())
                .subtractLocal(leftLine.p0.toVector2f()).normalizeLocal()
        }

        val rightDir = tempVector2f2.apply {
            set(rightLine.p1.toVector2f())
                .subtractLocal(rightLine.p0.toVector2f()).normalizeLocal()
        }

        val newLeftLine = Line(pathPoint, newCrossLine.p0)
        val newRightLine = Line(pathPoint, newCrossLine.p1)

        val newLeftDir = tempVector2f3.apply {
            set(newLeftLine.p1.toVector2f())
                .subtractLocal(newLeftLine.p0.toVector2f()).normalizeLocal()
        }
        val newRightDir = tempVector2f4.apply {
            set(newRightLine.p1.toVector2f())
                .subtractLocal(newRightLine.p0.toVector2f()).normalizeLocal()
        }


        // The new left side lies inside the funnel, so the funnel narrows by moving the left
        // endpoint onto the new edge's p0.
        if (isWithinAngle(leftDir, newLeftDir, rightDir)) {
            leftLine.p1.set(newLeftLine.p1)
        } else {

            // When leftDir.cross(newLeftDir) is negative, the old left endpoint becomes a corner
            // and the new apex, and both sides restart from it, with the left side aimed at the
            // new p0. Otherwise the new side is wider and this side is left unchanged.
            if (leftDir.cross(newLeftDir) < 0) {
                path.addPoint(leftLine.p1.clone())

                pathPoint.set(leftLine.p1)

                leftLine.p0.set(pathPoint)
                leftLine.p1.set(newCrossLine.p0)

                rightLine.p0.set(pathPoint)
            }
        }

        // Same test for the right side. The opposite cross sign decides when the right endpoint
        // becomes the corner and the new apex.
        if (isWithinAngle(leftDir, newRightDir, rightDir)) {
            rightLine.p1.set(newRightLine.p1)
        } else {

            if (rightDir.cross(newRightDir) > 0) {
                path.addPoint(rightLine.p1.clone())

                pathPoint.set(rightLine.p1)

                rightLine.p0.set(pathPoint)
                rightLine.p1.set(newCrossLine.p1)

                leftLine.p0.set(pathPoint)
            }
        }
    }

    /**
     * Compares the rooms of the faces that hold the two points. If neither point is on any face,
     * both sides are null and the check passes.
     */
    private fun isPointValid(newPoint: Vector3f, oldPoint: Vector3f): Boolean {
        val faceInNewPoint = navMesh.findFace(newPoint)?.belongRoom
        val faceInOldPoint = navMesh.findFace(oldPoint)?.belongRoom
        return faceInNewPoint == faceInOldPoint
    }

    /**
     * True when vec2 lies between vec1 and vec3, meaning both cross products are non-negative. The
     * 1e-5 tolerance lets directions along either bound count as inside.
     */
    private fun isWithinAngle(vec1: Vector2f, vec2: Vector2f, vec3: Vector2f): Boolean {
        val cross1 = vec1.cross(vec2)
        val cross2 = vec2.cross(vec3)
        return cross1 >= -0.00001f && cross2 >= -0.00001f
    }

    /**
     * A* with an indexed heap, so a node already queued can have its priority lowered in place
     * through update. When start and end are the same face, the first poll matches and the path is
     * that single node. If the heap runs dry, listOfPathNode stays empty.
     */
    private fun aStar(startNode: Node, endNode: Node) {
        openHeap.clear()
        closedSet.clear()
        openHeap.add(startNode)

        while (openHeap.isNotEmpty) {
            val currentNode = openHeap.poll()!!
            if (currentNode == endNode) {
                reconstructPath(currentNode)
                return
            }
            closedSet.add(currentNode)
            for (neighbor in getNeighbors(currentNode)) {
                if (neighbor in closedSet) continue
                val tentativeG = currentNode.g + calculateG(currentNode, neighbor)
                // First sight of this neighbor in the query; getNode has already reset it, so all
                // fields are set from scratch.
                if (neighbor !in openHeap) {
                    neighbor.parent = currentNode
                    neighbor.g = tentativeG
                    neighbor.h = calculateH(neighbor, endNode)
                    neighbor.f = neighbor.g + neighbor.h
                    openHeap.add(neighbor)
                } else if (tentativeG < neighbor.g) {
                    // Cheaper route to a node already queued. h depends only on the node and the
                    // end, so it is kept, and update re-sorts the heap.
                    neighbor.parent = currentNode
                    neighbor.g = tentativeG
                    neighbor.f = neighbor.g + neighbor.h
                    openHeap.update(neighbor)
                }
            }
        }
    }

    /**
     * Follows parent links back from the goal and prepends each node, so the list runs from start
     * to goal. A repeated node clears the list, which queryPath then reports as no path.
     */
    private fun reconstructPath(currentNode: Node) {
        val visitedNodes = mutableSetOf<Node>()
        var node: Node? = currentNode
        while (node != null) {
            if (visitedNodes.contains(node)) {
                println("Detected a cycle in the path reconstruction")
                listOfPathNode.clear()
                break
            }
            visitedNodes.add(node)
            listOfPathNode.addFirst(node)
            node = node.parent
        }
    }

    private val openHeap = IndexedBinaryHeap(INITIAL_CAPACITY, COMPARATOR_ASTAR_NODE::compare)
    private val closedSet = HashSet<Node>(INITIAL_CAPACITY)

    /**
     * Scratch vectors overwritten by every updateFunnel call.
     */
    private val tempVector2f1 = Vector2f()
    private val tempVector2f2 = Vector2f()
    private val tempVector2f3 = Vector2f()
    private val tempVector2f4 = Vector2f()

    private fun getNeighbors(node: Node): List<Node> {
        return node.element.getNeighborElements()
            .map { getNode(it) }
    }

    /**
     * Step cost is the center distance, multiplied by (2 - area) for small faces and by (1 +
     * weight) for faces with couldThrough false. With distance 4, area 0.5 and weight 2 on such a
     * face: 4 × 1.5 = 6, then 6 × 3 = 18.
     */
    private fun calculateG(current: Node, neighbor: Node): Float {
        val baseDistance = current.getCenter().distance(neighbor.getCenter())
        var finalDistance = baseDistance


        if (neighbor.element.area < 1f) {
            finalDistance *= (2f - neighbor.element.area)
        }


        if (neighbor.element is Face && !neighbor.element.couldThrough) {
            finalDistance *= (1f + neighbor.element.weight)
        }

        return finalDistance
    }

    /**
     * Applies milder versions of the same penalties: (1.5 - area/2) and (1 + weight/2). With
     * distance 4, area 0.5 and weight 2: 4 × 1.25 = 5, then 5 × 2 = 10.
     */
    private fun calculateH(node: Node, endNode: Node): Float {
        val baseDistance = node.getCenter().distance(endNode.getCenter())
        var finalDistance = baseDistance

        if (node.element.area < 1f) {
            finalDistance *= (1.5f - node.element.area * 0.5f)
        }

        if (node.element is Face && !node.element.couldThrough) {
            finalDistance *= (1f + node.element.weight * 0.5f)
        }

        return finalDistance
    }

    /**
     * The !! throws for an element that build() never registered. A node whose stamp differs from
     * the current query id is reset here, so no clearing of every node is needed before each
     * search.
     */
    private fun getNode(element: IAStarElement): Node {
        val result = faceToNodeMap[element]!!
        if (result.queryId != queryId) {
            result.g = 0f
            result.h = 0f
            result.f = 0f
            result.parent = null
            result.queryId = queryId
        }
        return result
    }

    /**
     * Moves each interior corner offsetDistance away in the x-y plane, along the perpendicular of
     * the averaged incoming and outgoing directions; z, start and end are kept. Example: prev
     * (0,0), current (1,0) and next (1,1) give avgDir about (0.707, 0.707), perp (-0.707, 0.707)
     * and cross 1. The sign is then -1, and the point moves to about (1.21, -0.21), away from the
     * inside of the turn.
     */
    private fun offsetPathPoints(path: Path, offsetDistance: Float = 0.3f) {
        if (path.listOfPoints.size < 3) {

            return
        }

        val originalPoints = path.listOfPoints.toList()
        val offsetPoints = mutableListOf<Vector3f>()


        offsetPoints.add(originalPoints[0].clone())


        for (i in 1 until originalPoints.size - 1) {
            val prevPoint = originalPoints[i - 1]
            val currentPoint = originalPoints[i]
            val nextPoint = originalPoints[i + 1]


            val dir1 = Vector2f(currentPoint.x - prevPoint.x, currentPoint.y - prevPoint.y)
            val dir2 = Vector2f(nextPoint.x - currentPoint.x, nextPoint.y - currentPoint.y)


            // A zero-length segment gives no direction, so the point is kept as it is.
            if (dir1.lengthSquared() < 0.001f || dir2.lengthSquared() < 0.001f) {
                offsetPoints.add(currentPoint.clone())
                continue
            }


            dir1.normalizeLocal()
            dir2.normalizeLocal()


            val avgDir = Vector2f(dir1.x + dir2.x, dir1.y + dir2.y)


            // Opposite directions, as in a U-turn, cancel out and leave no usable average.
            if (avgDir.lengthSquared() < 0.001f) {
                offsetPoints.add(currentPoint.clone())
                continue
            }
            avgDir.normalizeLocal()


            val perpDir = Vector2f(-avgDir.y, avgDir.x)


            val cross = dir1.x * dir2.y - dir1.y * dir2.x
            val offsetDirection = if (cross > 0) -1f else 1f

            val offsetX = currentPoint.x + perpDir.x * offsetDistance * offsetDirection
            val offsetY = currentPoint.y + perpDir.y * offsetDistance * offsetDirection
            val offsetZ = currentPoint.z

            val offsetPoint = Vector3f(offsetX, offsetY, offsetZ)


            // The offset is kept only when it stays in the same room as the original corner.
            if (isPointValid(offsetPoint, currentPoint)) {
                offsetPoints.add(offsetPoint)
            } else {

                offsetPoints.add(currentPoint.clone())
            }
        }


        offsetPoints.add(originalPoints.last().clone())


        path.listOfPoints.clear()
        path.listOfPoints.addAll(offsetPoints)
        path.recalculateLength()
    }

    /**
     * Scratch segment reused by ensureLine for each visibility test.
     */
    private val testLine = Line(Vector3f(), Vector3f())

    /**
     * Drops interior points that can be skipped: each one is tested with a line from the last kept
     * point to the point after it. For A, B, C, D: if A–C is visible, B is removed and A stays the
     * anchor. If A–D is then blocked, C is kept and becomes the anchor, giving A, C, D.
     */
    private fun ensureLine(path: Path) {
        if (path.listOfPoints.size < 3) {
            return
        }
        var lastPoint = path.listOfPoints[0]

        // Removals are gathered and applied after the loop, so the indices being walked stay
        // valid.
        val removeList = mutableListOf<Vector3f>()

        path.listOfPoints.forEachIndexed { index, currentPoint ->
            if (index == 0 || index == path.listOfPoints.size - 1) {
                return@forEachIndexed
            }

            val nextPoint = path.listOfPoints[index + 1]

            testLine.p0.set(lastPoint)
            testLine.p1.set(nextPoint)
            testLine.calculateAABB()

            if (navMesh.isLineDirectlyVisible(testLine)) {
                removeList.add(currentPoint)
            } else {
                lastPoint = currentPoint
            }
        }

        if (removeList.isNotEmpty()) {
            path.listOfPoints.removeAll(removeList)
            path.recalculateLength()
        }
    }
}
