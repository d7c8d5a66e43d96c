/*
 * Presents a native int vector as a RandomAccess java.util.List<Integer>, forwarding get, set,
 * add, remove, removeRange and size to private do* JNI calls on the stored address. add, remove
 * and removeRange increment modCount before the native call, so AbstractList iterators and
 * subLists detect those changes. capacity, reserve, isEmpty and clear call native code directly.
 * Ownership and delete follow the same address-and-flag scheme as the other wrappers in this
 * package.
 */
package com.jalnevia.result.occupantcontour;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class IntList extends AbstractList<Integer> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected IntList(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IntList obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws unless this list owns its memory; clearing the flag before delete zeroes the address
     * without freeing the native vector.
     */
    protected static long swigRelease(IntList obj) {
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
                OccContourJNI.delete_IntList(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * The native list is created first, then room for initial.length values is reserved before
     * they are appended in array order; a null array throws on initial.length.
     */
    public IntList(int[] initial) {
        this();
        this.reserve(initial.length);
        int[] values = initial;
        int count = initial.length;

        for(int i = 0; i < count; ++i) {
            int e = values[i];
            this.add(e);
        }

    }

    /**
     * Values are appended in iteration order; a null element throws NullPointerException on
     * unboxing, leaving the earlier values in the list.
     */
    public IntList(Iterable<Integer> initial) {
        this();
        Iterator<Integer> iterator = initial.iterator();

        while(iterator.hasNext()) {
            int v = iterator.next();
            this.add(v);
        }

    }

    public Integer get(int index) {
        return this.doGet(index);
    }

    /**
     * e is unboxed, so a null value throws; the returned prior value comes from the native side.
     */
    public Integer set(int index, Integer e) {
        return this.doSet(index, e);
    }

    /**
     * Always returns true, as Collection.add requires for a list that accepted the element.
     */
    public boolean add(Integer e) {
        ++this.modCount;
        this.doAdd(e);
        return true;
    }

    public void add(int index, Integer e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public Integer remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    /**
     * AbstractList's subList clear calls this, so a range is dropped in a single native call.
     */
    protected void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return this.doSize();
    }

    public IntList() {
        this(OccContourJNI.new_IntList__SWIG_0(), true);
    }

    /**
     * A null arg0 passes address 0 to the native constructor.
     */
    public IntList(IntList arg0) {
        this(OccContourJNI.new_IntList__SWIG_1(getCPtr(arg0), arg0), true);
    }

    /**
     * Capacity comes back as a long because the native size is not limited to int.
     */
    public long capacity() {
        return OccContourJNI.IntList_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        OccContourJNI.IntList_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return OccContourJNI.IntList_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        OccContourJNI.IntList_clear(this.swigCPtr, this);
    }

    public IntList(int count, int value) {
        this(OccContourJNI.new_IntList__SWIG_2(count, value), true);
    }

    private int doSize() {
        return OccContourJNI.IntList_doSize(this.swigCPtr, this);
    }

    private void doAdd(int value) {
        OccContourJNI.IntList_doAdd__SWIG_0(this.swigCPtr, this, value);
    }

    private void doAdd(int index, int value) {
        OccContourJNI.IntList_doAdd__SWIG_1(this.swigCPtr, this, index, value);
    }

    private int doRemove(int index) {
        return OccContourJNI.IntList_doRemove(this.swigCPtr, this, index);
    }

    private int doGet(int index) {
        return OccContourJNI.IntList_doGet(this.swigCPtr, this, index);
    }

    private int doSet(int index, int e) {
        return OccContourJNI.IntList_doSet(this.swigCPtr, this, index, e);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        OccContourJNI.IntList_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }
}
