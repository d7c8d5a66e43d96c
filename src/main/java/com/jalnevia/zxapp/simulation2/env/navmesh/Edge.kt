/*
 * An undirected navmesh edge between two vertices that registers itself with both on construction
 * and records its kind, an optional door, and its adjacent faces. Equality and hashing use the
 * index-sorted endpoints, so Edge(a, b) equals Edge(b, a).
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.math.Line2f

class Edge(val p0: Vertex, val p1: Vertex) : BaseShape() {
  enum class Type {
    Open,
    Boundary,
    Door,
    ExitDoor
  }

  var type: Type = Type.Open
  var door: Door? = null
  val line2f = Line2f(p0.point.toVector2f(), p1.point.toVector2f())
  val line = Line(p0.point, p1.point)
  /**
   * Orders the endpoints by index, e.g. indices 7 and 3 give [3, 7], making equals and hashCode
   * ignore direction.
   */
  val sorted = listOf(p0, p1).sortedBy { it.index }
  val length = p0.point.distance(p1.point)
  val faces = HashSet<Face>()

  init {
    p0.addEdge(this)
    p1.addEdge(this)
  }

  fun addFace(face: Face) {
    faces.add(face)
  }

  fun removeFace(face: Face) {
    faces.remove(face)
  }

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is Edge) return false
    return other.sorted[0] == sorted[0] && other.sorted[1] == sorted[1]
  }

  override fun hashCode(): Int {
    return sorted.hashCode()
  }

  override fun toString(): String {
    return "Edge(${sorted[0].index},${sorted[1].index}, type=$type, ${sorted.map { it.point }})"
  }
}
