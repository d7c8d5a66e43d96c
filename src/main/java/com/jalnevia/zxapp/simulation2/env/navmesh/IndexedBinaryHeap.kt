/*
 * Binary min-heap ordered by the comparator, where an element comparing lower rises toward the
 * root. It is paired with a map from each element to its array slot. The map lets contains, update
 * and remove find an element without scanning, and every move inside the array rewrites its map
 * entry. Elements must keep the same equals and hashCode while stored. After changing an element's
 * priority, call update to re-sift it.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

@Suppress("UNCHECKED_CAST")
class IndexedBinaryHeap<T>(
    initialCapacity: Int = 16,
    private val comparator: (T, T) -> Int
) {
    private var heap: Array<Any?> = arrayOfNulls(initialCapacity)
    private val indexMap: MutableMap<T, Int> = mutableMapOf()
    private var size = 0

    val isEmpty: Boolean
        get() = size == 0

    val isNotEmpty: Boolean
        get() = size > 0

    fun add(element: T) {
        if (contains(element)) return // 避免重复添加

        ensureCapacity(size + 1)
        heap[size] = element
        indexMap[element] = size
        // bubbleUp runs before size grows; it only reads parent slots, so the count does not
        // matter yet.
        bubbleUp(size)
        size++
    }

    fun poll(): T? {
        if (size == 0) return null

        val result = heap[0] as T
        indexMap.remove(result)
        size--

        if (size > 0) {
            // Moves the last element to the root; size is already decremented, so bubbleDown
            // ignores the vacated slot.
            heap[0] = heap[size]
            indexMap[heap[0] as T] = 0
            bubbleDown(0)
        }
        heap[size] = null
        return result
    }

    fun peek(): T? {
        return if (size > 0) heap[0] as T else null
    }

    operator fun contains(element: T): Boolean {
        return indexMap.containsKey(element)
    }

    fun remove(element: T): Boolean {
        val index = indexMap[element] ?: return false
        // Holds the removed element's slot, which the last element will fill.
        val lastIndex = index
        indexMap.remove(element)
        size--

        if (lastIndex == size) {
            heap[lastIndex] = null
            return true
        }

        val lastElement = heap[size] as T
        heap[lastIndex] = lastElement
        heap[size] = null
        indexMap[lastElement] = lastIndex

        // 判断是向上还是向下调整
        val parent = (lastIndex - 1) / 2
        // The moved element came from the bottom, so it may need to go either way; for example,
        // slot 4 compares with its parent (4-1)/2 = 1.
        if (lastIndex > 0 && comparator(lastElement, heap[parent] as T) < 0) {
            bubbleUp(lastIndex)
        } else {
            bubbleDown(lastIndex)
        }
        return true
    }

    fun update(element: T) {
        val index = indexMap[element] ?: return
        // 判断向上还是向下调整
        val parent = (index - 1) / 2
        if (index > 0 && comparator(element, heap[parent] as T) < 0) {
            bubbleUp(index)
        } else {
            bubbleDown(index)
        }
    }

    fun clear() {
        for (i in 0 until size) {
            heap[i] = null
        }
        indexMap.clear()
        size = 0
    }

    /**
     * Keeps the element aside and shifts parents down into the hole, writing it only once at its
     * final slot.
     */
    private fun bubbleUp(startIndex: Int) {
        var index = startIndex
        val element = heap[index] as T
        while (index > 0) {
            val parent = (index - 1) / 2
            val parentElement = heap[parent] as T

            if (comparator(element, parentElement) < 0) {
                heap[index] = parentElement
                indexMap[parentElement] = index
                index = parent
            } else {
                break
            }
        }
        heap[index] = element
        indexMap[element] = index
    }

    private fun bubbleDown(startIndex: Int) {
        var index = startIndex
        val element = heap[index] as T

        while (true) {
            val firstChild = 2 * index + 1
            val secondChild = 2 * index + 2
            var swapChild = index

            // Picks the lower-ranking child; strict comparison leaves the element in place on
            // ties.
            if (firstChild < size && comparator(heap[firstChild] as T, heap[swapChild] as T) < 0) {
                swapChild = firstChild
            }

            if (secondChild < size &&
                comparator(heap[secondChild] as T, heap[swapChild] as T) < 0
            ) {
                swapChild = secondChild
            }

            if (swapChild == index) {
                break
            }

            // 交换元素
            heap[index] = heap[swapChild]
            indexMap[heap[index] as T] = index
            index = swapChild
        }

        heap[index] = element
        indexMap[element] = index
    }

    private fun ensureCapacity(minCapacity: Int) {
        if (minCapacity > heap.size) {
            // Doubles the array; maxOf lets an initial capacity of 0 grow to 1.
            val newCapacity = maxOf(heap.size * 2, minCapacity)
            heap = heap.copyOf(newCapacity)
        }
    }
}
