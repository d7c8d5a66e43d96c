// Stand-in for the foreign model library's object model (merlin.data), which no registry serves: the
// base of all model objects (name, parent, visibility, typed properties with defaults), folders
// (Composite), the scene-geometry tree (GeomComposite, ImportedGeom) and the property keys.
package merlin.data

import java.io.Serializable
import thunderheadeng.scene3d.geom.GeomNode
import thunderheadeng.scene3d.geom.PrimProps

/** Any object of a model. */
interface IMerlinObj : Serializable {
    /** the object that holds this one (set when it is added to a folder) */
    var parent: IMerlinObj?
}

/** An object that may sit in the scene-geometry tree. */
interface ICompElement : IMerlinObj

/** A property key with its default value. */
class Prop<T>(val name: String, val default: T) : Serializable

/** A property's value as read. */
class PropValue<T>(private val value: T) {
    fun get(): T = value
}

abstract class AMerlinObj(name: String = "") : IMerlinObj {
    var name: String = name
        @JvmName("nameProperty") get

    fun getName(): String = name

    override var parent: IMerlinObj? = null

    var isVisible: Boolean = true

    private val props = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getProperty(key: Prop<out T>): T = (if (props.containsKey(key.name)) props[key.name] else key.default) as T

    fun <T> setProperty(key: Prop<T>, value: T) {
        props[key.name] = value
    }

    operator fun <T> get(key: Prop<out T>): T = getProperty(key)

    fun <T> getProp(key: Prop<out T>): PropValue<T> = PropValue(getProperty(key))

    override fun toString(): String = "${javaClass.simpleName}($name)"
}

/** A folder of model objects; [add] makes it the child's parent. */
open class Composite(name: String = "") : AMerlinObj(name), ICompElement {
    val children: MutableList<IMerlinObj> = ArrayList()

    fun add(child: IMerlinObj): Composite {
        children.add(child)
        child.parent = this
        return this
    }
}

/** A folder of the scene-geometry tree. */
class GeomComposite<T : ICompElement>(name: String = "") : AMerlinObj(name), ICompElement {
    val children: MutableList<T> = ArrayList()

    fun add(child: T): GeomComposite<T> {
        children.add(child)
        child.parent = this
        return this
    }
}

/** A geometry imported into the model: its scene node and how it is drawn. */
class ImportedGeom(
    name: String,
    val displayGeom: DisplayGeom,
    val displayProps: List<PrimProps>,
) : AMerlinObj(name), ICompElement {
    class DisplayGeom(val node: GeomNode) : Serializable
}
