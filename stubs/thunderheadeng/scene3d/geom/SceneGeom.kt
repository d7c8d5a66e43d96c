// Stand-in for the foreign model library's display properties (thunderheadeng.scene3d.geom), which
// no registry serves: the colour or material of an imported geometry and the node that holds its
// geometry and transform.
package thunderheadeng.scene3d.geom

import java.awt.Color
import java.io.Serializable
import java.util.EnumMap
import thunderheadeng.geometry.objs.IGeom
import thunderheadeng.geometry.objs.transform.ITransform

enum class MatChannel { DIFFUSE, AMBIENT, SPECULAR, EMISSIVE }

/** A material's colours by channel. */
class MatAttributes : Serializable {
    private val colors = EnumMap<MatChannel, Color>(MatChannel::class.java)
    fun getColor(channel: MatChannel): Color? = colors[channel]
    fun setColor(channel: MatChannel, color: Color) {
        colors[channel] = color
    }
}

class Material(val name: String) : Serializable {
    val attributes = MatAttributes()
}

/** How a primitive is drawn: its material if it has one, otherwise its own colour. */
interface IPrimProps : Serializable {
    val color: Color
}

/** The display properties of an imported geometry: a colour and perhaps a material. */
class PrimProps(override val color: Color, val material: Material? = null) : IPrimProps

/** A scene node: a geometry in local coordinates and the transform that places it. */
class GeomNode(val localGeom: IGeom?, val localTransform: ITransform?) : Serializable
