// Stand-in for the foreign model library's helpers (thunderheadeng.util), which no registry serves:
// identity sets, filtered collections, the always-true predicate, a no-op task progress and the
// tolerance comparison that the program's geometry code calls.
package thunderheadeng.util

import java.io.Serializable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.function.Predicate
import kotlin.math.abs

/** Progress reporting of a long task. */
interface ITaskProgress {
    fun progress(fraction: Double, message: String?)
    fun isCancelled(): Boolean
}

/** A task progress that reports nowhere and is never cancelled. */
class EmptyTaskProgress private constructor() : ITaskProgress {
    override fun progress(fraction: Double, message: String?) {}
    override fun isCancelled(): Boolean = false

    companion object {
        @JvmField
        val INSTANCE = EmptyTaskProgress()
    }
}

/** The elements of a collection that are of one type. */
interface IFilteredCollection<T> : Collection<T>

private class FilteredList<T>(items: List<T>) : IFilteredCollection<T>, List<T> by items

/** A set that compares its elements by identity. */
class IdentityHashSet<T> : MutableSet<T> by Collections.newSetFromMap(IdentityHashMap<T, Boolean>())

/** A set that compares its elements by identity and keeps their insertion order. */
class LinkedIdentityHashSet<T> : AbstractMutableSet<T>() {
    private val seen = IdentityHashMap<T, Boolean>()
    private val order = ArrayList<T>()

    override val size: Int get() = order.size

    override fun add(element: T): Boolean {
        if (seen.put(element, true) != null) return false
        order.add(element)
        return true
    }

    override fun contains(element: T): Boolean = seen.containsKey(element)

    override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
        private val it = order.iterator()
        private var last: T? = null
        override fun hasNext() = it.hasNext()
        override fun next(): T = it.next().also { last = it }
        override fun remove() {
            it.remove()
            seen.remove(last)
        }
    }
}

object Predicates {
    private object AlwaysTrue : Predicate<Any?>, Serializable {
        override fun test(t: Any?): Boolean = true
        private fun readResolve(): Any = AlwaysTrue
        override fun toString() = "alwaysTrue"
    }

    /** The one predicate that accepts everything (equal to itself after serialization). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> alwaysTrue(): Predicate<T> = AlwaysTrue as Predicate<T>
}

object theUtil {
    /** The elements of [items] that are instances of [type], in their order. */
    @JvmStatic
    fun <T> filter(items: Collection<*>, type: Class<T>): IFilteredCollection<T> =
        FilteredList(items.filter { type.isInstance(it) }.map { type.cast(it) })

    /** Whether [a] and [b] differ by at most [tol]. */
    @JvmStatic
    fun eq(a: Double, b: Double, tol: Double): Boolean = abs(a - b) <= tol
}

/** Two values. */
class Duple<A, B>(@JvmField val v1: A, @JvmField val v2: B) : Serializable
