/*
 * Keeps a pair of ints in native memory; each getter and setter reads or writes one field through
 * a JNI call on the stored address. The constructors allocate an owned native pair that is empty,
 * built from two ints, or built from another pair. delete frees it only when owned and zeroes the
 * address, and swigRelease hands the address to a new owner without freeing it.
 */
package com.jalnevia.result.occupantcontour;

public class IntIntPair {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected IntIntPair(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IntIntPair obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws unless this wrapper owns the pair; clearing the flag first makes delete zero the
     * address without freeing it.
     */
    protected static long swigRelease(IntIntPair obj) {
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
                OccContourJNI.delete_IntIntPair(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setFirst(int value) {
        OccContourJNI.IntIntPair_first_set(this.swigCPtr, this, value);
    }

    public int getFirst() {
        return OccContourJNI.IntIntPair_first_get(this.swigCPtr, this);
    }

    public void setSecond(int value) {
        OccContourJNI.IntIntPair_second_set(this.swigCPtr, this, value);
    }

    public int getSecond() {
        return OccContourJNI.IntIntPair_second_get(this.swigCPtr, this);
    }

    public IntIntPair() {
        this(OccContourJNI.new_IntIntPair__SWIG_0(), true);
    }

    public IntIntPair(int f, int s) {
        this(OccContourJNI.new_IntIntPair__SWIG_1(f, s), true);
    }

    public IntIntPair(IntIntPair arg0) {
        // A null arg0 passes address 0 to the native constructor.
        this(OccContourJNI.new_IntIntPair__SWIG_2(getCPtr(arg0), arg0), true);
    }
}
