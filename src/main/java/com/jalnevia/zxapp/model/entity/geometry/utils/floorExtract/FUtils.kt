/*
 * Turns imported scene geometry into world-space geometry the floor tools can use: IFC and assimp
 * meshes become triangles, and assimp constant data and DWG line drawables become line segments.
 * Every conversion takes the node's TransformComponent matrix (matrixWorldSpace), transforms each
 * vertex once, then reads index buffers against that vertex list. findGeometry filters the
 * domain's import geometry by bounding box into a caller-supplied result. The addFaceToModel
 * overloads and the triangle and explode helpers bridge the library's face and primitive types
 * into an nmt Model or flat lists.
 */
package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import thunderheadeng.geometry.AABox
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMTextModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPointModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSolidModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgTextModelShape
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.reflect.KClass
import thunderheadeng.geometry.IParametric3D
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.objs.ICurve
import thunderheadeng.geometry.objs.IFace
import thunderheadeng.geometry.objs.IGeom
import thunderheadeng.geometry.objs.IPlanarFace
import thunderheadeng.geometry.objs.IPolygon
import thunderheadeng.geometry.objs.IPrimitive
import thunderheadeng.geometry.objs.LineSeg
import thunderheadeng.geometry.objs.PolyUtil
import thunderheadeng.geometry.objs.Triangle
import thunderheadeng.geometry.search.Containment
import thunderheadeng.geometry.search.IResult
import thunderheadeng.geometry.search.ITest

val ImportGeom.bounds: AABox
    get() {
        // The box is the bounding volume's centre plus or minus half its extent; a node without a
        // BoundingVolumeComponent, or one with a null volume, fails here on the `!!`.
        val boundingVolume = (node.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent?)!!
        val volume = boundingVolume.boundingVolume!!
        val halfExtent = volume.extent().mult(0.5f)
        val min = volume.center().minus(halfExtent)
        val max = volume.center().plus(halfExtent)
        return AABox(Point3d(min.x.toDouble(), min.y.toDouble(), min.z.toDouble()),
            Point3d(max.x.toDouble(), max.y.toDouble(), max.z.toDouble()))
    }
val AABox.width: Double
    get() = max.x-min.x
val AABox.depth: Double
    get() = max.y-min.y
val AABox.height: Double
    get() = max.z-min.z
/**
 * Grows min and max in place so that together they enclose loc; nothing is returned.
 */
fun calculateV3dMinMax(min: Vector3d, max: Vector3d, loc: Vector3d) {
    min.x=Math.min(min.x, loc.x)
    min.y=Math.min(min.y, loc.y)
    min.z=Math.min(min.z, loc.z)
    max.x=Math.max(max.x, loc.x)
    max.y=Math.max(max.y, loc.y)
    max.z=Math.max(max.z, loc.z)
}
/**
 * Same in-place widening as calculateV3dMinMax, for Point3d.
 */
fun calculateP3dMinMax(min: Point3d, max: Point3d, loc: Point3d) {
    min.x=Math.min(min.x, loc.x)
    min.y=Math.min(min.y, loc.y)
    min.z=Math.min(min.z, loc.z)
    max.x=Math.max(max.x, loc.x)
    max.y=Math.max(max.y, loc.y)
    max.z=Math.max(max.z, loc.z)
}
fun Point3d.plus(x:Double,y:Double,z:Double) = Point3d(this.x+x,this.y+y,this.z+z)

fun Point3d.minus(x:Double,y:Double,z:Double) = Point3d(this.x-x,this.y-y,this.z-z)

fun Point3d.toVector3f() = Vector3f(x.toFloat(),y.toFloat(),z.toFloat())
fun Vector3f.toPoint3d() = Point3d(x.toDouble(),y.toDouble(),z.toDouble())

object FUtils {
    // Shape types other than IfcShape and AssimpShape yield an empty list rather than an error.
    fun getImportGeomFaces(geom: ImportGeom): List<Triangle>{
        return when(geom){
            is IfcShape -> getFacesFromIfcShape(geom)
            is AssimpShape -> getFacesFromAssimpShape(geom)
            else -> emptyList()
        }
    }

    private fun getFacesFromIfcShape(ifcShape: IfcShape): List<Triangle>{
        // A node with no TransformComponent fails on the `!!` below.
        val transformComponent = ifcShape.node.components.firstOrNull { it is TransformComponent } as TransformComponent?
        val mat = transformComponent!!.matrixWorldSpace
        return ifcShape.meshes.flatMap { getFaceDataFromFloatBuffer(it.vertices, it.indices, mat) }
    }

    private fun getFacesFromAssimpShape(assimpShape: AssimpShape): List<Triangle>{
        val transformComponent = assimpShape.node.components.firstOrNull { it is TransformComponent } as TransformComponent?
        val mat = transformComponent!!.matrixWorldSpace
        // Only the face primitive data is read here; the constant data is used for line segments
        // instead.
        return assimpShape.facePrimitiveData.flatMap { getFaceDataFromFloatBuffer(it.vertices, it.indices, mat) }
    }

    private fun getFaceDataFromFloatBuffer(vertices: FloatBuffer, indices: IntBuffer, mat: Matrix4f): List<Triangle>{
        val triangleList = getWorldTriangleDataFromFloatBuffer(vertices, indices, mat)
        return triangleList.map { Triangle(it[0], it[1], it[2]) }
    }


    private fun getWorldTriangleDataFromFloatBuffer(vertices: FloatBuffer, indices: IntBuffer, mat: Matrix4f): List<List<Point3d>>{
        val triangleList = mutableListOf<List<Point3d>>()
        val worldVertexList = vertices.getWorldVerticesFromFloatBuffer(mat)
        // Each consecutive index triple forms one triangle, and a leftover one or two indices are
        // skipped. With capacity 7, i takes the values 0 and 3, giving 2 triangles. The loop uses
        // capacity rather than limit, so the whole buffer is read whatever its position.
        for(i in 0..indices.capacity() - 3 step 3){
            triangleList.add(listOf(
                worldVertexList[indices[i]],
                worldVertexList[indices[i + 1]],
                worldVertexList[indices[i + 2]]
                )
            )
        }
        return triangleList
    }

    private fun FloatBuffer.getWorldVerticesFromFloatBuffer(mat: Matrix4f): List<Point3d>{
        val worldVertexList = mutableListOf<Point3d>()
        val vertices = this
        // Vertices are packed as x, y, z floats, so a capacity of 9 gives 3 points. Each one is
        // transformed by the world matrix before it is widened to double.
        for(i in 0..vertices.capacity() - 3 step 3){
            val worldVector = mat.mult(Vector3f(vertices[i], vertices[i + 1], vertices[i + 2]))
            worldVertexList.add(Point3d(worldVector.x.toDouble(), worldVector.y.toDouble(), worldVector.z.toDouble()))
        }
        return worldVertexList
    }

    private fun getWorldLineDataFromFloatBuffer(vertices: FloatBuffer, indices: IntBuffer, mat: Matrix4f, isLoop: Boolean = false): List<LineSeg>{
        val lineSegList = mutableListOf<LineSeg>()
        val worldVertexList = vertices.getWorldVerticesFromFloatBuffer(mat)
        // In a loop every index joins the next and the last wraps to the first, so indices [0,1,2]
        // give 0-1, 1-2 and 2-0. Otherwise indices pair off, so [0,1,2,3] gives 0-1 and 2-3, and
        // an odd trailing index is skipped.
        if(isLoop){
            for(i in 0 until indices.capacity()){
                lineSegList.add(LineSeg(
                    worldVertexList[indices[i]],
                    worldVertexList[indices[(i + 1) % indices.capacity()]]
                    )
                )
            }
        }else{
            for(i in 0..indices.capacity() - 2 step 2){
                lineSegList.add(LineSeg(
                    worldVertexList[indices[i]],
                    worldVertexList[indices[i + 1]]
                    )
                )
            }
        }
        return lineSegList
    }

    private fun getLineSegmentDataFromAssimpConstData(assimpShape: AssimpShape): List<LineSeg>{
        val transformComponent = assimpShape.node.components.firstOrNull { it is TransformComponent } as TransformComponent?
        val mat = transformComponent!!.matrixWorldSpace
        val constData = assimpShape.constPrimitiveData
        // Constant data is always read as separate pairs, because isLoop is left at its default.
        return constData.flatMap { getWorldLineDataFromFloatBuffer(it.vertices, it.indices, mat) }
    }

    private fun getLineSegmentDataFromDwgLineShape(dwgShape: DwgShape): List<LineSeg>{
        // Text, multiline text, point and solid DWG shapes give no segments; other DWG shapes
        // contribute only their LineDrawable parts.
        if(dwgShape is DwgTextModelShape) return emptyList()
        if(dwgShape is DwgMTextModelShape) return emptyList()
        if(dwgShape is DwgPointModelShape) return emptyList()
        if(dwgShape is DwgSolidModelShape) return emptyList()
        val transformComponent = dwgShape.node.components.firstOrNull { it is TransformComponent } as TransformComponent?
        val mat = transformComponent!!.matrixWorldSpace
        return dwgShape.allDrawables
            .filterIsInstance<LineDrawable>()
            .flatMap { getWorldLineDataFromFloatBuffer(it.vertices, it.indices, mat, it.isLoop) }
    }

    fun findGeometry(domain: Domain, test: ITest<AABox>, result: IResult<ImportGeom>){
        domain
            .importGeometryManager
            .listOfGeometry
            .forEach {
                // Geometry marked Ignore and hidden geometry are never tested.
                if(it.importType == ImportGeometry.ImportType.Ignore) return@forEach
                if(!it.visible) return@forEach
                it.geometry?.let { geom ->
                    val boundingVolumeComponent = geom.node.components.firstOrNull { c -> c is BoundingVolumeComponent } as BoundingVolumeComponent?
                    val boundingVolume = boundingVolumeComponent?.boundingVolume
                    // Geometry without a bounding volume is silently skipped rather than marked.
                    if(boundingVolume != null){
                        val min = boundingVolume.center().minus(boundingVolume.extent().mult(0.5f))
                        val max = boundingVolume.center().plus(boundingVolume.extent().mult(0.5f))
                        val p1 = Point3d(min.x.toDouble(), min.y.toDouble(), min.z.toDouble())
                        val p2 = Point3d(max.x.toDouble(), max.y.toDouble(), max.z.toDouble())
                        val aabox = AABox(p1, p2)
                        // Only INSIDE and INTERSECTS are passed on to the result; every other
                        // containment value leaves the geometry unmarked.
                        val containment = test.test(aabox)
                        when(containment){
                            Containment.INSIDE -> result.mark(geom, Containment.INSIDE)
                            Containment.INTERSECTS -> result.mark(geom, Containment.INTERSECTS)
                            else -> {}
                        }
                    }
                }
            }
    }

    fun findWireGeometries(domain: Domain, loc: Point3d): List<ImportGeom>{
        // The vertical range runs from the point's height up to one unit above it.
        val importGeoms = domain.importGeometryManager
            .getRelativeGeometry(null,
                loc.toVector3f(),
                loc.z.toFloat(),
                loc.z.toFloat() + 1
            )
        return importGeoms
    }

    fun convert2LineSeg(geom: ImportGeom): List<LineSeg>{
        return when(geom){
            is DwgShape -> getLineSegmentDataFromDwgLineShape(geom)
            is AssimpShape -> getLineSegmentDataFromAssimpConstData(geom)
            else -> emptyList()
        }
    }


    // Returns whatever the model reports for adding a face bounded by these curves.
    fun addFaceToModel(model: Model, groupid: Int, plane: Plane3d, boundary: Collection<IParametric3D>): Boolean{
        return model.addFace(groupid, plane, boundary)
    }

    fun addFaceToModel(face: IFace, model: Model, groupid: Int, edgeError: Double, faceError: Double): Boolean{
        // Defaults to counter-clockwise orientation.
        return addFaceToModel(face, true, model, groupid, edgeError, faceError)
    }

    fun addFaceToModel(face: IFace, ccw: Boolean, model: Model, groupid: Int, edgeError: Double, faceError: Double): Boolean{
        // A triangle goes straight in as a polygon face. When ccw is false its vertices are
        // reversed to p3, p2, p1 so that the face winds the other way.
        if(face is Triangle){

            return if(ccw) {
                model.addPolygonFace(groupid, Plane3d(ccw, face.p1, face.p2, face.p3), arrayOf(face.p1, face.p2, face.p3))
            } else {
                model.addPolygonFace(groupid, Plane3d(ccw, face.p1, face.p2, face.p3), arrayOf(face.p3, face.p2, face.p1))
            }
        }
        else if(face is IPlanarFace){
            val poly: IPolygon = face.toPoly(edgeError)
            val plane = face.getPlane(ccw)
            val boundary: ArrayList<LineSeg3D> = ArrayList<LineSeg3D>()
            // Each loop of the polygon becomes closed boundary segments. Repeated consecutive
            // points are skipped, so zero-length segments never reach the model.
            for (l in PolyUtil.getLoops(poly, false)) {
                if (l.size <= 0) continue
                if (ccw) {
                    for (i in l.indices) {
                        val p1 = l[i]
                        val p2 = l[(i + 1) % l.size]
                        if (!p1.equals(p2)) boundary.add(LineSeg3D(p1, p2))
                    }
                }
                else{
                    // walk the loop backwards to reverse its orientation
                    var p1 = l[0]
                    // For loop [A,B,C], starting at p1 = A gives A→C, then C→B, then B→A.
                    for (i in 1..l.size) {
                        val p2 = l[l.size - i]
                        if (!p1.equals(p2)) boundary.add(LineSeg3D(p1, p2))
                        p1 = p2
                    }
                }
            }
            return model.addFace(groupid, plane, boundary)
        }
        else{
            // Other faces are triangulated. datum.v2 reports the winding of the mesh, and
            // clockwise triangles are flipped so that every added face is built counter-clockwise.
            val datum = face.triangulate(faceError, ccw)
            val mesh = datum.v1
            val ccws = datum.v2
            val add: (Point3d, Point3d, Point3d) -> Boolean = if(ccws) { p1, p2, p3 ->
                model.addPolygonFace(groupid, Plane3d(true, p1, p2, p3), arrayOf(p1, p2, p3))
            } else { p1, p2, p3 ->
                model.addPolygonFace(groupid, Plane3d(true, p3, p2, p1), arrayOf(p3, p2, p1))
            }

            var allowsAdded = true
            var index = 0
            while (index < mesh.indices.size) {
                val p1 = mesh.vertices[mesh.indices[index++]]
                val p2 = mesh.vertices[mesh.indices[index++]]
                val p3 = mesh.vertices[mesh.indices[index++]]

                // `and` is evaluated after add has already run, so every triangle is still added
                // after a failure. The method returns false if any add failed.
                allowsAdded = allowsAdded and add(p1, p2, p3)
            }
            return allowsAdded
        }
    }

    fun convertToTriangle(errorTol: Double, geom: IGeom): List<Triangle>{
        return convertToTriangle(errorTol, listOf(geom))
    }

    fun convertToTriangle(errorTol: Double, geoms: Collection<IGeom>): List<Triangle>{
        // Only IFace members are triangulated; other geometry in the collection is ignored.
        val faces = geoms.filterIsInstance<IFace>()
        return getTriangles(errorTol, faces)
    }

    fun getTriangles(errorTol: Double, faces: Collection<IFace>): List<Triangle> {
        val list = mutableListOf<Triangle>()
        for(face in faces){
            val mesh = face.triangulate(errorTol)
            var index = 0
            // Indices are consumed three at a time, so the mesh index count is expected to be a
            // multiple of three.
            while(index < mesh.indices.size){
                val p1 = mesh.vertices[mesh.indices[index++]]
                val p2 = mesh.vertices[mesh.indices[index++]]
                val p3 = mesh.vertices[mesh.indices[index++]]
                list.add(Triangle(p1, p2, p3))
            }
        }
        return list
    }

    fun explodeToTypes(geom: IGeom, primTypes: Int): List<IPrimitive>{
        return explodeToTypes(listOf(geom), primTypes)
    }

    fun explodeToTypes(geomList: Collection<IGeom>, primTypes: Int): List<IPrimitive> {
        val types = getPrimClasses(primTypes)
        // The expected count comes from each geometry's own getNumPrims. The assert compares it
        // with what the recursion collected, and it runs only when JVM assertions are enabled.
        val expectedNumOfPrims = geomList.sumOf { it.getNumPrims(primTypes) }
        val primList = mutableListOf<IPrimitive>()
        explodeToTypes(geomList, types, primList)
        assert(primList.size == expectedNumOfPrims)
        return primList
    }

    private fun <T : IPrimitive> explodeToTypes(
        geomList: Collection<IGeom>,
        types: Array<KClass<out IPrimitive>>,
        geoms: MutableList<T>
    ) {
        for(geom in geomList){
            // A geometry that already matches a requested type is kept whole and is not exploded
            // further.
            if(isType(geom, types)){
                geoms.add(geom as T)
                continue
            }
            // Non-matching geometry is exploded and its parts are searched recursively. A
            // non-matching geometry that cannot explode is dropped.
            if(geom.canExplode()){
                val results = geom.explode(emptyList())
                explodeToTypes(results, types, geoms)
            }
        }
    }

    // Returns true as soon as o is an instance of any of the listed classes.
    fun isType(o: Any, types: Array<KClass<out IPrimitive>>): Boolean {
        for (c in types) {
            if (c.isInstance(o)) return true
        }
        return false
    }

    fun getPrimClasses(primTypes: Int): Array<KClass<out IPrimitive>> {
        // bit 1 selects faces, bit 2 selects curves; remaining slots keep IPrimitive
        val maskedTypes = primTypes and 7

        // The array length counts every set bit of the unmasked primTypes, so bits above the first
        // two still add slots. For primTypes 5 this gives [IFace, IPrimitive], and for 3 it gives
        // [IFace, ICurve].
        val primClasses: Array<KClass<out IPrimitive>> = Array(primTypes.countOneBits()) {
            IPrimitive::class
        }

        var i = 0
        if ((maskedTypes and 1) != 0) primClasses[i++] = IFace::class
        if ((maskedTypes and 2) != 0) primClasses[i++] = ICurve::class
        return primClasses
    }
}
