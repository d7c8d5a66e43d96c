// Stand-in for the foreign model library's transforms (thunderheadeng.geometry.objs.transform),
// which no registry serves: a transform given by a 4x4 matrix.
package thunderheadeng.geometry.objs.transform

import java.io.Serializable
import javax.vecmath.Matrix4d
import javax.vecmath.Point3d

interface ITransform : Serializable {
    /** The transform as a matrix (a copy when [copy]). */
    fun toMatrix(copy: Boolean): Matrix4d

    fun transform(p: Point3d): Point3d = Point3d(p).also { toMatrix(false).transform(it) }
}

class MatrixXform(matrix: Matrix4d) : ITransform {
    private val matrix = Matrix4d(matrix)

    override fun toMatrix(copy: Boolean): Matrix4d = if (copy) Matrix4d(matrix) else matrix
}
