/*
 * Holds the building model of floors and elevators plus a nav mesh, and answers route queries for
 * agents. Room-level routes come from a breadth-first or depth-first search over rooms linked by
 * doors, and results are kept per ordered room pair in pathsCache. Cross-floor routes are built
 * from two such searches joined by an elevator. Point-level paths and nearby boundary edges for
 * steering are handed to NavMesh. Floors, elevators and maxThreads must be set before init builds
 * the mesh; after that, update advances floors, then shared doors, then elevators each frame, and
 * clear empties everything, the cache included.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.behavior.GotoRooms
import com.jalnevia.zxapp.simulation2.behavior.IElevator
import com.jalnevia.zxapp.simulation2.behavior.IdleGoal
import com.jalnevia.zxapp.simulation2.env.navmesh.NavMesh
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.misc.parallelForEach
import com.jalnevia.zxapp.simulation2.mode.Mode
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import kotlin.time.TimeSource

class Environment {

    var parallel = true

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is set, and init,
     * update and precomputePaths all read it, so it must be assigned first.
     */
    var maxThreads by Delegates.notNull<Int>()

    // 寻路优化配置
    var useOptimizedPathfinding = true

    /** 每对房间之间的最大路径数量 */
    var maxPathsPerQuery = 50

    /** 最大搜索深度（房间网格深度限制）*/
    var maxSearchDepth = 500


    val listOfFloors = mutableListOf<Floor>()
    val listOfElevators = mutableListOf<Elevator>()

    val navMesh = NavMesh(this)

    /**
     * Keyed by ordered (start, end) pair, so A to B and B to A are cached separately. Entries are
     * filled one at a time by queryPathsWithoutElevator or all at once by precomputePaths, and are
     * dropped only by clear or precomputePaths.
     */
    private val pathsCache = mutableMapOf<Pair<Room, Room>, List<ConnectionPath>>()


    /**
     * Lower bound for the radius in the agent-based getBoundary; a local of the same name shadows
     * it there, hence this.searchRadius.
     */
    private val searchRadius = 3f
    private val searchHeight = 0.2f


    fun init() {

        // The mesh is built before any room precomputation runs; rooms of one floor are handled in
        // parallel, but floors run one after another.
        navMesh.build()

        listOfFloors.forEach {
            it.listOfRooms.parallelForEach(
                parallel = parallel,
                maxThreads = maxThreads,
            ) { room ->
                room.precomputePaths()
            }
        }
    }

    fun debugListOfDrawables(): List<Drawable> = ArrayList<Drawable>().apply {
        for (floor in listOfFloors) {
            addAll(floor.debugListOfDrawables())
        }
        addAll(navMesh.debugListOfDrawables())
    }

    fun debugListOfDrawablesActive(): List<Drawable> = ArrayList<Drawable>().apply {
        for (elevators in listOfElevators) {
            addAll(elevators.debugListOfDrawables())

        }
    }


    /**
     * 更新所有楼层、门和电梯
     */
    fun update(frameInfo: FrameInfo, mode: Mode) {
        // A door joining two floors appears in both floors' lists, and the set makes it update
        // only once per frame, in first-seen order, after all floors have updated.
        val allDoors = linkedSetOf<Door>() // 用 LinkedHashSet 保证插入有序且唯一。

        // 收集所有楼层的门
        listOfFloors.forEach { floor ->
            floor.update(frameInfo, mode)
            // 把当前楼层的门全部加进去，但自动去掉和已加入门一样的。
            allDoors.addAll(floor.listOfDoors)
        }

        //更新门
        allDoors.parallelForEach(parallel, maxThreads) { door ->
            door.update(frameInfo, mode)
        }

        //更新电梯。
        listOfElevators.parallelForEach(parallel, maxThreads) { elevator ->
            elevator.update(frameInfo, mode)
        }
    }


    /**
     * Rebuilt on every read by joining each floor's list in floor order, so callers get a fresh
     * list; duplicates across floors are kept. listOfRefugeRooms and listOfOccTargets work the
     * same way.
     */
    val listOfExitDoors: List<Door> get() {
        val list = mutableListOf<Door>()
        for (level in listOfFloors) {
            list.addAll(level.listOfExitDoors)
        }
        return list
    }

    val listOfRefugeRooms: List<Room> get() {
        val list = mutableListOf<Room>()
        for (level in listOfFloors) {
            list.addAll(level.listOfRefugeRooms)
        }
        return list
    }

    val listOfOccTargets: List<OccTarget> get() {
        return ArrayList<OccTarget>().apply {
            for (floor in listOfFloors) {
                addAll(floor.listOfOccTargets)
            }
        }
    }


    /*
        查询房间到房间间的路线：
        不经过电梯的路线 + 经过电梯的跨楼层路线
     */


    fun queryPaths(startRoom: Room, endRoom: Room): List<ConnectionPath> {
        // Walking routes come first in the result, then elevator routes; for two rooms on the same
        // floor the elevator part is empty.
        return queryPathsWithoutElevator(
            startRoom, endRoom
        ) + queryPathUsingElevator(startRoom, endRoom)
    }


    /**
     * 查询【没有电梯参与】的可能可达路线，结果会被缓存
     */
    private fun queryPathsWithoutElevator(
        startRoom: Room, endRoom: Room
    ): List<ConnectionPath> {
        // Identical rooms return a one-room path without touching the cache.
        if (startRoom == endRoom) return listOf(
            // 起点 = 终点，也就是到达目标
            ConnectionPath(startRoom)
        )

        val key = startRoom to endRoom

        // 在查询时获取当前算法类型的路径
        if (!pathsCache.containsKey(key)) {
            // Computed only on a miss; an empty result is cached too, so an unreachable pair is
            // searched only once.
            val paths = findRoom(startRoom, endRoom)
            pathsCache.put(key, paths)
        }

        // The non-null assertion holds because the key was inserted just above if it was absent.
        return pathsCache[key]!!
    }


    /**
     * 预计算路径 (更新cache)
     */
    private fun precomputePaths() {
        println("使用算法: ${if (useOptimizedPathfinding) "优化BFS" else "传统DFS"}")

        // 清空现有缓存
        pathsCache.clear()

        val rooms = ArrayList<Room>().apply {
            listOfFloors.forEach {
                addAll(it.listOfRooms)
            }
        }
        val time1 = TimeSource.Monotonic.markNow()

        // 使用并行处理计算所有房间对之间的路径
        rooms.parallelForEach(parallel, maxThreads) { start ->
            rooms.forEach { end ->
                if (start != end) {
                    // Each worker writes only keys with its own start room, but the map is shared,
                    // so every write takes the map's lock.
                    findRoom(start, end).let { paths ->
                        // 线程安全地更新缓存
                        synchronized(pathsCache) {
                            pathsCache[start to end] = paths
                        }
                    }
                }
            }
        }

        val timeDelta = time1.elapsedNow()

        // 计算缓存中的总路径数
        val totalPaths = pathsCache.toList().sumOf { it.second.size }
        println("路径预计算完成！缓存了 $totalPaths 条路径, cost $timeDelta")
    }


    /*
        寻路算法

        先考虑房间到房间的路线。

     */


    private fun findRoom(
        currentRoom: Room,
        targetRoom: Room
    ): List<ConnectionPath> {
        // Both searches stop after maxPathsPerQuery results and limit path length by
        // maxSearchDepth. That length counts list elements (rooms and doors alike), not rooms.
        return if (useOptimizedPathfinding) {
            findPathsOptimized(currentRoom, targetRoom, maxPathsPerQuery, maxSearchDepth)
        } else {
            findRoomDFS(currentRoom, targetRoom, maxPathsPerQuery, maxSearchDepth)
        }
    }


    private fun findRoomDFS(
        currentRoom: Room,
        targetRoom: Room,
        maxPaths: Int = 10,
        maxDepth: Int = 20
    ): List<ConnectionPath> {
        val paths = mutableListOf<ConnectionPath>()
        dfs(currentRoom, targetRoom, paths, mutableListOf(), mutableSetOf(), maxPaths, maxDepth)
        return paths
    }

    /**
     * Breadth-first listing of routes that visit no room twice. Each queue entry carries its full
     * path, so routes with fewer elements are found first. Paths alternate room, door, room, so k
     * rooms give 2k-1 elements; A, d1, B has size 3.
     */
    private fun findPathsOptimized(
        startRoom: Room,
        targetRoom: Room,
        maxPaths: Int = 10,
        maxDepth: Int = 20
    ): List<ConnectionPath> {
        // 起点 = 终点，直接返回
        if (startRoom == targetRoom) return listOf(
            ConnectionPath(startRoom)
        )

        // 所有找到的路径
        val result = mutableListOf<ConnectionPath>()

        // BFS 队列，每个元素是 (当前房间, 当前路径)
        val queue: ArrayDeque<Pair<Room, List<ISpace>>> = ArrayDeque()

        // 初始路径只包含起点
        queue.addLast(startRoom to listOf(startRoom))

        // 开始 BFS
        while (queue.isNotEmpty() && result.size < maxPaths) {
            // A path longer than maxDepth is dropped only when it is taken off the queue, so it
            // still uses queue memory until then.
            val (currentRoom, currentPath) = queue.removeFirst()

            // 深度限制
            if (currentPath.size > maxDepth) continue

            // 遍历当前房间的所有门
            for (door in currentRoom.listOfDoors) {
                // 获取连接的相邻房间
                for (nextRoom in door.arrayOfRooms) {
                    // 排除空引用和重复回到 currentRoom
                    if (nextRoom == null || nextRoom == currentRoom) continue

                    // 构造新路径：当前路径 + 门 + nextRoom
                    val newPath = currentPath + door + nextRoom


                    // Skips the step when nextRoom already appears earlier in the path; for
                    // example A, d1, B, d2, A counts A twice. The check scans the whole path at
                    // every step.
                    if (newPath.filterIsInstance<Room>().count { it == nextRoom } > 1) {
                        continue
                    }
                    // 如果下一个房间是目标房间，路径就找到了
                    if (nextRoom == targetRoom) {
                        // The target room is never queued, so routes never pass through it. The
                        // break below only leaves the room loop; the door-loop check and the while
                        // condition stop the rest.
                        result += ConnectionPath(newPath)

                        // 达到最大路径数后提前结束
                        if (result.size >= maxPaths) break
                    } else {
                        // 否则将新路径加入队列继续扩展
                        queue.addLast(nextRoom to newPath)
                    }
                }

                // 达到最大路径数时提前结束所有门循环
                if (result.size >= maxPaths) break
            }
        }

        // 返回所有路径
        return result
    }


    /**
     * Backtracking depth-first search: visitedRooms holds exactly the rooms on currentPath, so no
     * route repeats a room. Removing a room on return lets other branches use it again.
     */
    private fun dfs(
        currentRoom: Room,
        targetRoom: Room,
        paths: MutableList<ConnectionPath>,
        currentPath: MutableList<ISpace>,
        visitedRooms: MutableSet<Room>,
        maxPaths: Int,
        maxDepth: Int
    ) {
        // 提前终止条件
        if (paths.size >= maxPaths) return
        // Checked before the room is added, so a stored path can reach maxDepth + 1 elements.
        if (currentPath.size > maxDepth) return

        // 标记当前房间为已访问
        visitedRooms.add(currentRoom)
        currentPath.add(currentRoom)

        // 检查是否到达目标房间
        if (currentRoom == targetRoom) {
            // 添加副本到路径列表
            paths.add(
                ConnectionPath(currentPath.toList())
            )
        } else {
            // 遍历所有邻居房间
            for (door in currentRoom.listOfDoors) {
                // 处理门的两侧可能的房间
                for (neighbor in door.arrayOfRooms) {
                    // 确保邻居房间有效且未访问过
                    if (neighbor != null && !visitedRooms.contains(neighbor)) {
                        // 尝试继续搜索
                        currentPath.add(door)
                        dfs(neighbor, targetRoom, paths, currentPath, visitedRooms, maxPaths, maxDepth)
                        // The door is pushed before the recursive call and popped after it, so
                        // currentPath is restored before the next neighbor is tried.
                        currentPath.remove(door)
                    }
                }
                // 如果已经找到足够路径，提前退出循环
                if (paths.size >= maxPaths) break
            }
        }

        // 回溯：移除当前房间并标记为未访问
        currentPath.removeLast()
        visitedRooms.remove(currentRoom)
    }


    /**
     * For each elevator, clamps the start and end floor indices into the elevator's served range,
     * then joins a walk to the boarding room, the elevator, and a walk from the exit room. For
     * example, start floor 5, end floor 1 and an elevator serving 2 to 8: going down, it boards at
     * min(5, 8) = 5 and exits at max(1, 2) = 2, so the last leg must walk from floor 2 to floor 1.
     */
    private fun queryPathUsingElevator(
        startRoom: Room,
        endRoom: Room
    ): List<ConnectionPath> {

        val startFloor = startRoom.belongFloor.index
        val endFloor = endRoom.belongFloor.index

        if (startFloor == endFloor) return emptyList()

        val goDown = startFloor > endFloor


        val listOfPath = mutableListOf<ConnectionPath>()

        for (elevator in listOfElevators) {

            //先要进去吧，然后去执行电梯行动
            val startElevatorIndex = if (goDown) {
                min(startFloor, elevator.highestFloorIndexOfAll)
            } else {
                max(startFloor, elevator.lowestFloorIndexOfAll)
            }

            println("startElevatorIndex $startElevatorIndex")
            // An elevator with no room at the clamped index is skipped.
            val toStartElevatorRoom = elevator.getRoom(startElevatorIndex) ?: continue
            val toStartElevatorRoomPaths = queryPathsWithoutElevator(startRoom, toStartElevatorRoom)

            val endElevatorIndex = if (goDown) {
                max(endFloor, elevator.lowestFloorIndexOfAll)
            } else {
                min(endFloor, elevator.highestFloorIndexOfAll)
            }
            val endElevatorRoom = elevator.getRoom(endElevatorIndex) ?: continue
            val fromEndElevatorRoomPaths = queryPathsWithoutElevator(endElevatorRoom, endRoom)

            for (p1 in toStartElevatorRoomPaths) {
                for (p2 in fromEndElevatorRoomPaths) {
                    // Pairs where either leg isSingleRoom are dropped. Every other pairing is
                    // added, so one elevator can give up to the product of the two legs' path
                    // counts.
                    if (!p1.isSingleRoom() && !p2.isSingleRoom()) {
                        listOfPath += p1 + ConnectionPath(
                            elevator
                        ) + p2
                    }
                }
            }
        }

        return listOfPath
    }


    fun findPath(
        startPos: Vector3f, endPos: Vector3f,
        ensureLine: Boolean
    ): Path {
        // Falls back to a straight two-point path when the mesh finds no route, so callers always
        // get a path; existPath tells the two cases apart.
        return navMesh.queryPath(startPos, endPos, ensureLine) ?: Path().apply {
            addPoint(startPos)
            addPoint(endPos)
        }
    }

    fun existPath(
        startPos: Vector3f, endPos: Vector3f,
    ): Boolean {
        return navMesh.queryPath(startPos, endPos, false) != null
    }

    fun getBoundary(
        agent: Agent,
        frameInfo: FrameInfo,
        specifyBoundaryFilter: NavMesh.BoundaryFilter? = null
    ): List<Line2f> {

        // The radius grows with speed but never drops below searchRadius: desiredSpeed 2 gives 5,
        // while desiredSpeed 1 gives 2.5, which is raised to 3.
        val searchRadius = max(agent.desiredSpeed * 2.5f, this.searchRadius)

        // to find which room this agent in!
        val fromFace = navMesh.findFace(agent.position)

        // An agent off the mesh, or on a face with no room, gets an empty boundary list.
        val inRoom = fromFace?.belongRoom ?: return listOf<Line2f>()

        val goal = agent.behaviour.currentGoal()

        // An explicit filter wins. Otherwise IncludeDoor applies when an elevator goal needs the
        // agent inside and the room has an owner elevator. An idle goal whose last seek goal was
        // GotoRooms also gets IncludeDoor, and any other idle goal gets IncludeExitDoor.
        // Everything else gets Normal.
        val boundaryFilter = if (specifyBoundaryFilter != null) {
            specifyBoundaryFilter
        } else {
            if (goal is IElevator && goal.needInElevator() && inRoom.ownerElevator != null) {
                NavMesh.BoundaryFilter.IncludeDoor
            } else {
                if (goal is IdleGoal) {

                    if (goal.findLastSeekGoal() is GotoRooms) {
                        NavMesh.BoundaryFilter.IncludeDoor
                    } else {
                        NavMesh.BoundaryFilter.IncludeExitDoor
                    }
                } else {
                    NavMesh.BoundaryFilter.Normal
                }

            }
        }

        return getBoundary(
            agent.position, searchRadius, searchHeight, boundaryFilter
        )
    }

    /**
     * Returns a list of the nav mesh's boundary edges within [radius] around a point.
     *
     * @param point The point around which the boundary is searched.
     * @param radius The search radius.
     * @param height The search height.
     * @param boundaryFilter The filter deciding which edges count as boundary.
     *
     * @return A list of the neighboring nav mesh's boundary edges.
     */
    fun getBoundary(
        point: Vector3f, radius: Float, height: Float,
        boundaryFilter: NavMesh.BoundaryFilter = NavMesh.BoundaryFilter.Normal,
    ): List<Line2f> {

        val boundaries = navMesh.getBoundary(
            point,
            radius,
            height,
            boundaryFilter
        )

        return boundaries
    }

    fun getBoundary(
        room: Room,
        boundaryFilter: NavMesh.BoundaryFilter = NavMesh.BoundaryFilter.Normal
    ): List<Line2f> {
        return navMesh.getBoundary(room, boundaryFilter)
    }

    /**
     * Each floor and elevator is cleared before its list is emptied, then the mesh and the path
     * cache are cleared.
     */
    fun clear() {
        listOfFloors.forEach { it.clear() }
        listOfFloors.clear()
        listOfElevators.forEach { it.clear() }
        listOfElevators.clear()
        navMesh.clear()
        pathsCache.clear()
    }


}
