// Stand-in for the foreign model library's spatial search (thunderheadeng.geometry.search), which no
// registry serves: containment results, tests and result collectors.
package thunderheadeng.geometry.search

import java.util.function.Predicate

enum class Containment { INSIDE, INTERSECTS, OUTSIDE }

/** Classifies an object against a search region. */
interface ITest<T> {
    fun test(obj: T): Containment
}

/** Receives the objects a search found. */
interface IResult<T> {
    fun mark(obj: T, containment: Containment)
}

/** Collects the found objects that are of [clazz] and pass [filter] into [coll]. */
class CollResult<S, T>(private val clazz: Class<T>, private val filter: Predicate<T>) : IResult<S> {
    val coll: MutableCollection<T> = ArrayList()

    override fun mark(obj: S, containment: Containment) {
        if (containment == Containment.OUTSIDE || !clazz.isInstance(obj)) return
        val t = clazz.cast(obj)
        if (filter.test(t)) coll.add(t)
    }
}
