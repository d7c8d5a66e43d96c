/*
 * For each room, build stores the distance from every distinct vertex of the room's faces to each
 * of its doors, and queryMaxDistance uses that table to pick the farthest reachable vertex in a
 * given direction. build must run before any query, or the non-null assertion on the room lookup
 * throws. clear empties the table so build can refill it.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.misc.log
import kotlin.math.cos

class DoorDistanceMap(private val navMesh: NavMesh, private val subdivision: Subdivision) {
  private val vertexToDistance = mutableMapOf<Room, MutableMap<Vertex, MutableMap<Door, Float>>>()
  private val angleThreshold = 5.0
  private val cosThreshold = cos(Math.toRadians(angleThreshold))

  fun build() {
    val roomToFaces = subdivision.roomToFaces
    roomToFaces.forEach { (room, faces) ->
      val vertexToDistanceMap = mutableMapOf<Vertex, MutableMap<Door, Float>>()
      // Faces share vertices, so the set ensures each vertex is measured only once.
      val set = mutableSetOf<Vertex>()
      faces.forEach { face ->
        face.vertices.forEach { vertex ->
          set.add(vertex)
        }
      }

      set.forEach { vertex ->
        val doorToDistance =
          room.listOfDoors
            .associateWith { Line(it.startPoint, it.endPoint).distance(vertex.point) }
            .toMutableMap()
        vertexToDistanceMap[vertex] = doorToDistance
      }
      vertexToDistance[room] = vertexToDistanceMap
    }
  }

  fun queryMaxDistance(
    agent: Agent,
    direction: Vector2f,
    frameInfo: FrameInfo
  ): Pair<Vector3f, Float>? {
    val vertexToDistanceMap = vertexToDistance[agent.currentRoom]!!

    val direction2vertexToDistanceMap =
      vertexToDistanceMap
        .filter {
          val dot =
            it.key.point.toVector2f().minus(agent.position.toVector2f()).normalizeLocal().dot(direction)
          // Keeps only vertices within five degrees of the direction, since cos(5°) is about
          // 0.996.
          dot >= cosThreshold
        }
        .toMutableMap()

    val filteredDirection2MaxDistance =
      direction2vertexToDistanceMap
        .mapNotNull { (vertex, doorToDistance) ->
          var filterFvDoor = true
          val map =
            doorToDistance.filterKeys {
              // Agents requiring assistance count every door; other agents count only doors active
              // for them this frame.
              filterFvDoor = if (agent.agentParam.isRequiresAssistanceToMove) {
                true
              } else {
                val isActive = it.isActive(agent, frameInfo)
                log(
                  agent,
                  "queryMaxDistance $it isActive = $isActive"
                )
                isActive
              }
              filterFvDoor
            }
          // Scores a vertex by its nearest counted door; a vertex with no counted door is dropped,
          // and if none remain the query returns null.
          map.values.minOrNull()?.let { vertex to it }
        }
        .maxByOrNull { it.second }
        ?.let {
          val pos = it.first.point.clone()
          // Moves the point back along the direction by the radius, and the distance shrinks by it
          // too, e.g. a best distance of 3.0 with radius 0.5 gives 2.5.
          val tmp = direction.times(-agent.agentParam.radius)
          pos.x += tmp.x
          pos.y += tmp.y
          pos to (it.second - agent.agentParam.radius)
        }
    return filteredDirection2MaxDistance
  }

  fun clear() {
    vertexToDistance.clear()
  }
}
