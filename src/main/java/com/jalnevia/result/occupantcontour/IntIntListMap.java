/*
 * Exposes a native map from int keys to IntList values as a java.util.Map, holding only a native
 * address and an ownership flag. get, put and remove all start with find, which returns a native
 * iterator; comparing it with a fresh end() through isNot tells a hit from a miss. entrySet walks
 * from begin to end and wraps each iterator in an entry that reads and writes through it. After
 * delete the address is zero, and later calls pass zero to the native side.
 */
package com.jalnevia.result.occupantcontour;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class IntIntListMap extends AbstractMap<Integer, IntList> {
    /**
     * Address of the native map; delete sets it to zero.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native map; swigRelease clears it so the memory passes to
     * another owner without being freed.
     */
    protected transient boolean swigCMemOwn;

    protected IntIntListMap(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives the address to hand to native calls, or 0 for a null map.
     */
    protected static long getCPtr(IntIntListMap obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Takes the address away from obj. The flag is cleared before delete, so delete only zeroes
     * the Java-side address and the caller receives a still-live native map. It throws if obj does
     * not own its memory, and a null obj returns 0.
     */
    protected static long swigRelease(IntIntListMap obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }

        return ptr;
    }

    /**
     * Frees the native map only when owned, then zeroes the address either way. A second call does
     * nothing because the address is already zero; synchronized so two threads cannot both free
     * it.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                OccContourJNI.delete_IntIntListMap(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public int size() {
        return this.sizeImpl();
    }

    public boolean containsKey(Object key) {
        // Non-Integer keys, including null, answer false without a native call; Integer keys are
        // unboxed to int.
        return !(key instanceof Integer) ? false : this.containsImpl((int)(Integer)key);
    }

    public IntList get(Object key) {
        // instanceof also rejects null, so get(null) returns null instead of throwing.
        if (!(key instanceof Integer)) {
            return null;
        } else {
            Iterator iter = this.find((Integer)key);
            // end() builds a new native iterator on each call, and isNot compares the two
            // positions natively; the returned IntList wrapper owns what the iterator hands back.
            return iter.isNot(this.end()) ? iter.getValue() : null;
        }
    }

    /**
     * key is unboxed when passed to find(int), so a null key throws NullPointerException. A found
     * key is overwritten in place and its prior value returned; otherwise putUnchecked inserts it
     * and null is returned, as the Map contract requires.
     */
    public IntList put(Integer key, IntList value) {
        Iterator iter = this.find(key);
        if (iter.isNot(this.end())) {
            // The old value is read before setValue so the caller still receives the previous
            // contents.
            IntList old = iter.getValue();
            iter.setValue(value);
            return old;
        } else {
            this.putUnchecked(key, value);
            return null;
        }
    }

    public IntList remove(Object key) {
        if (!(key instanceof Integer)) {
            return null;
        } else {
            Iterator iter = this.find((Integer)key);
            if (iter.isNot(this.end())) {
                // The value is read before removeUnchecked, because the iterator points at the
                // entry being erased.
                IntList old = iter.getValue();
                this.removeUnchecked(iter);
                return old;
            } else {
                return null;
            }
        }
    }

    /**
     * Builds a new HashSet on every call, so adding to or removing from the returned set never
     * changes the map; only setValue on an entry writes through its iterator. AbstractMap methods
     * that iterate, such as containsValue and equals, go through this snapshot.
     */
    public Set<Entry<Integer, IntList>> entrySet() {
        Set<Entry<Integer, IntList>> entries = new HashSet();
        Iterator iter = this.begin();
        Iterator end = this.end();

        while(iter.isNot(end)) {
            // An anonymous class cannot declare a constructor, so init stores the iterator and
            // returns the entry. The entry does not override equals or hashCode, so the HashSet
            // keeps every entry by identity.
            Entry me = (new Entry<Integer, IntList>() {
                private Iterator iter;

                Entry<Integer, IntList> init(Iterator iter) {
                    this.iter = iter;
                    return this;
                }

                public Integer getKey() {
                    return this.iter.getKey();
                }

                public IntList getValue() {
                    return this.iter.getValue();
                }

                public IntList setValue(IntList value) {
                    IntList old = this.iter.getValue();
                    this.iter.setValue(value);
                    return old;
                }
            }).init(iter);
            entries.add(me);
            // getNextUnchecked returns a new iterator instead of advancing this one, so each
            // stored entry keeps its own position.
            iter = iter.getNextUnchecked();
        }

        return entries;
    }

    public IntIntListMap() {
        // Allocates an empty native map owned by this wrapper.
        this(OccContourJNI.new_IntIntListMap__SWIG_0(), true);
    }

    public IntIntListMap(IntIntListMap arg0) {
        // Builds a new native map from arg0's address and owns it; a null arg0 passes address 0.
        this(OccContourJNI.new_IntIntListMap__SWIG_1(getCPtr(arg0), arg0), true);
    }

    public boolean isEmpty() {
        // isEmpty and clear are answered natively instead of through AbstractMap's entrySet-based
        // defaults.
        return OccContourJNI.IntIntListMap_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        OccContourJNI.IntIntListMap_clear(this.swigCPtr, this);
    }

    private Iterator find(int k) {
        // The iterator is owned by its wrapper; callers compare it with end() to detect a missing
        // key.
        return new Iterator(OccContourJNI.IntIntListMap_find(this.swigCPtr, this, k), true);
    }

    private Iterator begin() {
        return new Iterator(OccContourJNI.IntIntListMap_begin(this.swigCPtr, this), true);
    }

    private Iterator end() {
        return new Iterator(OccContourJNI.IntIntListMap_end(this.swigCPtr, this), true);
    }

    private int sizeImpl() {
        return OccContourJNI.IntIntListMap_sizeImpl(this.swigCPtr, this);
    }

    private boolean containsImpl(int k) {
        return OccContourJNI.IntIntListMap_containsImpl(this.swigCPtr, this, k);
    }

    /**
     * Inserts without checking for an existing key; put calls it only after find has missed.
     */
    private void putUnchecked(int k, IntList t) {
        OccContourJNI.IntIntListMap_putUnchecked(this.swigCPtr, this, k, IntList.getCPtr(t), t);
    }

    private void removeUnchecked(Iterator iter) {
        // remove calls this only with an iterator that isNot end().
        OccContourJNI.IntIntListMap_removeUnchecked(this.swigCPtr, this, Iterator.getCPtr(iter), iter);
    }

    // Wraps a native map iterator.
    public static class Iterator {
        private transient long swigCPtr;
        protected transient boolean swigCMemOwn;

        protected Iterator(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        protected static long getCPtr(Iterator obj) {
            return obj == null ? 0L : obj.swigCPtr;
        }

        protected static long swigRelease(Iterator obj) {
            long ptr = 0L;
            if (obj != null) {
                if (!obj.swigCMemOwn) {
                    throw new RuntimeException("Cannot release ownership as memory is not owned");
                }

                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }

            return ptr;
        }

        public synchronized void delete() {
            if (this.swigCPtr != 0L) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    OccContourJNI.delete_IntIntListMap_Iterator(this.swigCPtr);
                }

                this.swigCPtr = 0L;
            }

        }

        /**
         * Returns a new owned iterator at the next position and leaves this one where it was.
         */
        final Iterator getNextUnchecked() {
            return new Iterator(OccContourJNI.IntIntListMap_Iterator_getNextUnchecked(this.swigCPtr, this), true);
        }

        /**
         * True when the two iterators refer to different native positions; passing null sends
         * address 0.
         */
        final boolean isNot(Iterator other) {
            return OccContourJNI.IntIntListMap_Iterator_isNot(this.swigCPtr, this, getCPtr(other), other);
        }

        final int getKey() {
            return OccContourJNI.IntIntListMap_Iterator_getKey(this.swigCPtr, this);
        }

        final IntList getValue() {
            // Each call wraps the result in a new IntList that owns it.
            return new IntList(OccContourJNI.IntIntListMap_Iterator_getValue(this.swigCPtr, this), true);
        }

        final void setValue(IntList t) {
            // Sends t's native address; t's own ownership flag is left unchanged.
            OccContourJNI.IntIntListMap_Iterator_setValue(this.swigCPtr, this, IntList.getCPtr(t), t);
        }
    }
}
