/*
 * A stair entity that spans two doors. Its body is a stepped mesh of risers and treads running
 * from the lower door edge up to the higher one. updateBody builds the mesh through createBody and
 * falls back to the base body when no faces come out. It then sets length from the door centres
 * and refreshes the drawable and the geometry component. Step height comes from threadRise;
 * threadRun and length are stored, serialized and announced through notify, but the mesh never
 * uses them.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import kotlin.math.abs

open class Stair : DoubleDoorBase {
    /**
     * Of the three setters, only this one also rebuilds the body.
     */
    var threadRise: Float = stairDefaultRise
        set(value) {
            field = value
            updateBody()
            notify(::threadRise, value)
        }

    var threadRun: Float = stairDefaultRun
        set(value) {
            field = value
            notify(::threadRun, value)
        }

    var length: Float = 0.0f
        set(value) {
            field = value
            notify(::length, value)
        }

    constructor(domain: Domain) : super(domain) {

    }

    /**
     * The copy assigns through the setters, so threadRise rebuilds the body before length is
     * copied; the final updateBody rebuilds again with every field in place.
     */
    constructor(stair: Stair) : super(stair) {
        threadRise = stair.threadRise
        threadRun = stair.threadRun
        length = stair.length
        updateBody()
    }

    override fun updateBody() {
        body = createBody()
        // Faces come out empty when generateFaces finds a zero-length door edge or a step count
        // below 1.
        if (body.faces.isEmpty()) {
            body = super.createBody()
        }
        // updateProperty assigns length through its setter, so listeners are notified on every
        // rebuild.
        updateProperty()
        regenerateDrawable()
        updateGeomComponent()
        super.updateBody()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("threadRise", threadRise)
        writer.write("threadRun", threadRun)
        writer.write("length", length)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Setting threadRise rebuilds the body before run and length are restored; the updateBody
        // at the end rebuilds with all fields loaded.
        threadRise = reader.read("threadRise", stairDefaultRise)
        threadRun = reader.read("threadRun", stairDefaultRun)
        length = reader.read("length", 0f)
        updateBody()
    }

    override fun clone(): BaseEntity {
        return Stair(this)
    }

    override fun createBody(): Body {
        super.createBody()
        // With a rise of zero there is no step height to divide by, so the base body is used
        // instead.
        if (threadRise == 0F) {
            return super.createBody()
        }
        val doorVertices = listOf(
            startDoor.doorStart,
            startDoor.doorCenter,
            startDoor.doorEnd,
            endDoor.doorStart,
            endDoor.doorCenter,
            endDoor.doorEnd,
        )
        val faces = calculateFaces()
        val r = Body()
        for (f in faces) {
            r.addVertices(f)
            // These are the indices of the vertices just added for this face; the face is added in
            // both windings so it can be seen from either side.
            val idx = ((r.vertices.size - f.size)until r.vertices.size).toList()
            r.addFace(idx)
            r.addFace(idx.reversed())
        }
        // the body keeps only the door points as its vertices
        r.vertices.clear()
        r.addVertices(doorVertices)
        return r
    }

    private fun calculateFaces(): List<List<Vector3f>> {
        var s1 = startDoor.doorStart
        var e1 = startDoor.doorEnd
        var s2 = endDoor.doorStart
        var e2 = endDoor.doorEnd
        // Swaps the doors so that s1/e1 belong to the lower door by centre height; for example, a
        // start centre at z 3 and an end centre at z 0 are swapped.
        if (startDoor.doorCenter.z > endDoor.doorCenter.z) {
            s1 = endDoor.doorStart
            e1 = endDoor.doorEnd
            s2 = startDoor.doorStart
            e2 = startDoor.doorEnd
        }
        val tmp = calculateQuad(s1, e1, s2, e2)
        return generateFaces(tmp[0], tmp[1], tmp[3], tmp[2])
    }

    private fun generateFaces(s1:Vector3f,e1: Vector3f, s2: Vector3f, e2: Vector3f): List<List<Vector3f>> {
        val r = mutableListOf<List<Vector3f>>()

        // number of steps between the lower and the upper door level
        val count = (abs(s1.z - s2.z) / threadRise).toInt() - 1

        if (s2 == e2 || s1 == e1) {
            return emptyList()
        }

        // Worked example: a height of 1.0 with rise 0.18 gives 5.55, which truncates to 5, and
        // minus 1 gives a count of 4.
        if (count < 1) {
            return emptyList()
        }

        // The check above already returned for count < 1, so this branch runs only when count is
        // exactly 1, giving one riser and one tread.
        if (count <= 1) {
            r.addAll(calculateVerticalAndHorizontalFaceTypeTwo(s1, s2, e1, e2))
            return r
        }

        // The first riser goes straight up by threadRise from the lower edge.
        val up_e1 = Vector3f(e1.x, e1.y, e1.z + threadRise)
        val up_s1 = Vector3f(s1.x, s1.y, s1.z + threadRise)
        r += listOf(s1, e1, up_e1, up_s1)

        val threads1 = mutableListOf<Vector3f>()
        val threads2 = mutableListOf<Vector3f>()
        // Places count + 1 points spread evenly from the raised lower edge to the upper edge; with
        // count 4 they sit at 0, 1/4, 1/2, 3/4 and 1 of the way.
        for (i in 0..count) {
            val x1 = up_s1
            val x2 = s2
            val step1 = x2.minus(x1).divide(count)
            val newS = x1.plus(step1.mult(i))
            threads1.add(Vector3f(newS.x, newS.y, newS.z))

            val x3 = up_e1
            val x4 = e2
            val step2 = x4.minus(x3).divide(count)
            val newE = x3.plus(step2.mult(i))
            threads2.add(Vector3f(newE.x, newE.y, newE.z))
        }
        // Each consecutive pair of points makes one tread and one riser.
        for (i in 1 until threads1.count()) {
            r.addAll(calculateVerticalAndHorizontalFaceTypeOne(threads1[i - 1], threads1[i], threads2[i - 1], threads2[i]))
        }
        return r
    }

    /**
     * After ordering the two points by height, p1/p2 take the higher point's x and y at the lower
     * z; r1 is then the tread at the lower height and r2 the riser up to the higher edge.
     */
    private fun calculateVerticalAndHorizontalFaceTypeOne(s1: Vector3f, s2: Vector3f, e1: Vector3f, e2: Vector3f): List<List<Vector3f>> {
        var ta = s1
        var tb = s2
        var t1 = e1
        var t2 = e2
        if (ta.z > tb.z) {
            tb = s1
            ta = s2
            t2 = e1
            t1 = e2
        }

        val p1 = Vector3f(tb.x, tb.y, ta.z)
        val p2 = Vector3f(t2.x, t2.y, t1.z)

        val r1 = listOf(s1, e1, p2, p1)
        val r2 = listOf(p1, p2, e2, s2)
        return listOf(r1, r2)
    }

    /**
     * The mirror of type one: p1/p2 take the lower point's x and y at the higher z, so r1 is a
     * riser straight up and r2 the tread out to the higher edge.
     */
    private fun calculateVerticalAndHorizontalFaceTypeTwo(s1: Vector3f, s2: Vector3f, e1: Vector3f, e2: Vector3f): List<List<Vector3f>> {
        var ta = s1
        var tb = s2
        var t1 = e1
        var t2 = e2

        if (ta.z > tb.z) {
            tb = s1
            ta = s2
            t2 = e1
            t1 = e2
        }

        val p1 = Vector3f(ta.x, ta.y, tb.z)
        val p2 = Vector3f(t1.x, t1.y, t2.z)

        val r1 = listOf<Vector3f>(s1, e1, p2, p1)
        val r2 = listOf<Vector3f>(p1, p2, e2, s2)
        return listOf(r1, r2)
    }

    private fun updateProperty() {
        // This is the straight-line distance between the door centres, so the height difference
        // counts toward it.
        length = endDoor.doorCenter.subtract(startDoor.doorCenter).length()
    }
}

const val stairDefaultRise = 0.18f
const val stairDefaultRun = 0.28f
