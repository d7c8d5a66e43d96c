/*
 * Declares the native functions behind every wrapper in this package, with one static method per
 * native operation. Instance operations take the raw handle first, followed by the Java wrapper it
 * belongs to, while delete_ functions take just a handle. Long results are native handles that the
 * calling wrapper turns into an owning or non-owning object. Any call throws UnsatisfiedLinkError
 * unless a native library exporting these symbols has been loaded first.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class navmeshJNI {
    /**
     * Subdivision entry points that navmesh picks among by argument count: subdivision__SWIG_0
     * takes one extra double, subdivision__SWIG_1 takes two, and subdivision__SWIG_2 takes none.
     */
    public final static native long subdivision__SWIG_0(long jarg1, TriangleList jarg1_, long jarg2, Vector3dList jarg2_, double jarg3);

    public final static native long subdivision__SWIG_1(long jarg1, TriangleList jarg1_, long jarg2, Vector3dList jarg2_, double jarg3, double jarg4);

    public final static native long subdivision__SWIG_2(long jarg1, TriangleList jarg1_, long jarg2, Vector3dList jarg2_);

    public final static native long subdivision__SWIG_3(long jarg1, TriangleList jarg1_);

    /**
     * Takes a triangle list and a vertex list and returns the handle of a triangle list, which
     * navmesh wraps as owning.
     */
    public final static native long simplyMesh(long jarg1, TriangleList jarg1_, long jarg2, Vector3dList jarg2_);

    /**
     * The only subdivision variant on point pairs; its result handle is for a
     * Vector3dListIntListPair rather than a TriangleList.
     */
    public final static native long subdivision__SWIG_4(long jarg1, Vector3dVector3dPairList jarg1_, double jarg3, double jarg4, double jarg5);

    /**
     * Per-coordinate accessors for Vector3d; values cross as plain doubles, so no handle or
     * ownership is involved for the value.
     */
    public final static native void Vector3d_x_set(long jarg1, Vector3d jarg1_, double jarg2);

    public final static native double Vector3d_x_get(long jarg1, Vector3d jarg1_);

    public final static native void Vector3d_y_set(long jarg1, Vector3d jarg1_, double jarg2);

    public final static native double Vector3d_y_get(long jarg1, Vector3d jarg1_);

    public final static native void Vector3d_z_set(long jarg1, Vector3d jarg1_, double jarg2);

    public final static native double Vector3d_z_get(long jarg1, Vector3d jarg1_);

    /**
     * Return handles to new Vector3d objects, the first with no arguments and the second from x, y
     * and z.
     */
    public final static native long new_Vector3d__SWIG_0();

    public final static native long new_Vector3d__SWIG_1(double jarg1, double jarg2, double jarg3);

    /**
     * Two set overloads: one takes three doubles, the other takes another Vector3d as a handle and
     * wrapper pair.
     */
    public final static native void Vector3d_set__SWIG_0(long jarg1, Vector3d jarg1_, double jarg2, double jarg3, double jarg4);

    public final static native void Vector3d_set__SWIG_1(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);

    /**
     * The wrappers call this only while their ownership flag is set, and zero their handle
     * afterwards.
     */
    public final static native void delete_Vector3d(long jarg1);

    /**
     * Triangle constructors: empty, or from three corner points, each passed as a handle and
     * wrapper pair.
     */
    public final static native long new_Triangle__SWIG_0();

    public final static native long new_Triangle__SWIG_1(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_);

    /**
     * Corner getters return raw handles for the caller to wrap.
     */
    public final static native long Triangle_getP0(long jarg1, Triangle jarg1_);

    public final static native long Triangle_getP1(long jarg1, Triangle jarg1_);

    public final static native long Triangle_getP2(long jarg1, Triangle jarg1_);

    public final static native void Triangle_setP0(long jarg1, Triangle jarg1_, long jarg2, Vector3d jarg2_);

    public final static native void Triangle_setP1(long jarg1, Triangle jarg1_, long jarg2, Vector3d jarg2_);

    public final static native void Triangle_setP2(long jarg1, Triangle jarg1_, long jarg2, Vector3d jarg2_);

    /**
     * Works on the native side only and returns nothing to Java.
     */
    public final static native void Triangle_print(long jarg1, Triangle jarg1_);

    public final static native void delete_Triangle(long jarg1);

    /**
     * Constructors for the pair of a Vector3dList and an IntList: empty, from the two lists, or
     * from another pair.
     */
    public final static native long new_Vector3dListIntListPair__SWIG_0();

    public final static native long new_Vector3dListIntListPair__SWIG_1(long jarg1, Vector3dList jarg1_, long jarg2, IntList jarg2_);

    public final static native long new_Vector3dListIntListPair__SWIG_2(long jarg1, Vector3dListIntListPair jarg1_);

    /**
     * first and second accessors for that pair; the getters return handles to the members.
     */
    public final static native void Vector3dListIntListPair_first_set(long jarg1, Vector3dListIntListPair jarg1_, long jarg2, Vector3dList jarg2_);

    public final static native long Vector3dListIntListPair_first_get(long jarg1, Vector3dListIntListPair jarg1_);

    public final static native void Vector3dListIntListPair_second_set(long jarg1, Vector3dListIntListPair jarg1_, long jarg2, IntList jarg2_);

    public final static native long Vector3dListIntListPair_second_get(long jarg1, Vector3dListIntListPair jarg1_);

    public final static native void delete_Vector3dListIntListPair(long jarg1);

    /**
     * Same shape as the Vector3dListIntListPair group, but for two Vector3d members.
     * Vector3dVector3dPair wraps the getter results with ownership false.
     */
    public final static native long new_Vector3dVector3dPair__SWIG_0();

    public final static native long new_Vector3dVector3dPair__SWIG_1(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);

    public final static native long new_Vector3dVector3dPair__SWIG_2(long jarg1, Vector3dVector3dPair jarg1_);

    public final static native void Vector3dVector3dPair_first_set(long jarg1, Vector3dVector3dPair jarg1_, long jarg2, Vector3d jarg2_);

    public final static native long Vector3dVector3dPair_first_get(long jarg1, Vector3dVector3dPair jarg1_);

    public final static native void Vector3dVector3dPair_second_set(long jarg1, Vector3dVector3dPair jarg1_, long jarg2, Vector3d jarg2_);

    public final static native long Vector3dVector3dPair_second_get(long jarg1, Vector3dVector3dPair jarg1_);

    public final static native void delete_Vector3dVector3dPair(long jarg1);

    /**
     * Vector3dList operations. The TriangleList, IntList and Vector3dVector3dPairList groups below
     * repeat the same set: constructors, isEmpty, clear, capacity, reserve, size, add at the end
     * or at an index, remove, get, set, removeRange and delete.
     */
    public final static native long new_Vector3dList__SWIG_0();

    public final static native long new_Vector3dList__SWIG_1(long jarg1, Vector3dList jarg1_);

    public final static native boolean Vector3dList_isEmpty(long jarg1, Vector3dList jarg1_);

    public final static native void Vector3dList_clear(long jarg1, Vector3dList jarg1_);

    /**
     * Takes a count plus one Vector3d passed as a handle and wrapper.
     */
    public final static native long new_Vector3dList__SWIG_2(int jarg1, long jarg2, Vector3d jarg2_);

    public final static native int Vector3dList_doCapacity(long jarg1, Vector3dList jarg1_);

    public final static native void Vector3dList_doReserve(long jarg1, Vector3dList jarg1_, int jarg2);

    public final static native int Vector3dList_doSize(long jarg1, Vector3dList jarg1_);

    public final static native void Vector3dList_doAdd__SWIG_0(long jarg1, Vector3dList jarg1_, long jarg2, Vector3d jarg2_);

    public final static native void Vector3dList_doAdd__SWIG_1(long jarg1, Vector3dList jarg1_, int jarg2, long jarg3, Vector3d jarg3_);

    public final static native long Vector3dList_doRemove(long jarg1, Vector3dList jarg1_, int jarg2);

    public final static native long Vector3dList_doGet(long jarg1, Vector3dList jarg1_, int jarg2);

    public final static native long Vector3dList_doSet(long jarg1, Vector3dList jarg1_, int jarg2, long jarg3, Vector3d jarg3_);

    /**
     * Takes from and to indices in the same form as AbstractList.removeRange.
     */
    public final static native void Vector3dList_doRemoveRange(long jarg1, Vector3dList jarg1_, int jarg2, int jarg3);

    public final static native void delete_Vector3dList(long jarg1);

    public final static native long new_TriangleList__SWIG_0();

    public final static native long new_TriangleList__SWIG_1(long jarg1, TriangleList jarg1_);

    public final static native boolean TriangleList_isEmpty(long jarg1, TriangleList jarg1_);

    public final static native void TriangleList_clear(long jarg1, TriangleList jarg1_);

    public final static native long new_TriangleList__SWIG_2(int jarg1, long jarg2, Triangle jarg2_);

    public final static native int TriangleList_doCapacity(long jarg1, TriangleList jarg1_);

    public final static native void TriangleList_doReserve(long jarg1, TriangleList jarg1_, int jarg2);

    public final static native int TriangleList_doSize(long jarg1, TriangleList jarg1_);

    public final static native void TriangleList_doAdd__SWIG_0(long jarg1, TriangleList jarg1_, long jarg2, Triangle jarg2_);

    public final static native void TriangleList_doAdd__SWIG_1(long jarg1, TriangleList jarg1_, int jarg2, long jarg3, Triangle jarg3_);

    public final static native long TriangleList_doRemove(long jarg1, TriangleList jarg1_, int jarg2);

    public final static native long TriangleList_doGet(long jarg1, TriangleList jarg1_, int jarg2);

    public final static native long TriangleList_doSet(long jarg1, TriangleList jarg1_, int jarg2, long jarg3, Triangle jarg3_);

    public final static native void TriangleList_doRemoveRange(long jarg1, TriangleList jarg1_, int jarg2, int jarg3);

    public final static native void delete_TriangleList(long jarg1);

    /**
     * IntList passes and returns elements as plain ints, so its add, get, set and remove calls
     * carry no element handles.
     */
    public final static native long new_IntList__SWIG_0();

    public final static native long new_IntList__SWIG_1(long jarg1, IntList jarg1_);

    public final static native boolean IntList_isEmpty(long jarg1, IntList jarg1_);

    public final static native void IntList_clear(long jarg1, IntList jarg1_);

    /**
     * Here the second argument is the element value itself rather than a handle.
     */
    public final static native long new_IntList__SWIG_2(int jarg1, int jarg2);

    public final static native int IntList_doCapacity(long jarg1, IntList jarg1_);

    public final static native void IntList_doReserve(long jarg1, IntList jarg1_, int jarg2);

    public final static native int IntList_doSize(long jarg1, IntList jarg1_);

    public final static native void IntList_doAdd__SWIG_0(long jarg1, IntList jarg1_, int jarg2);

    public final static native void IntList_doAdd__SWIG_1(long jarg1, IntList jarg1_, int jarg2, int jarg3);

    /**
     * Returns the removed int value directly.
     */
    public final static native int IntList_doRemove(long jarg1, IntList jarg1_, int jarg2);

    public final static native int IntList_doGet(long jarg1, IntList jarg1_, int jarg2);

    public final static native int IntList_doSet(long jarg1, IntList jarg1_, int jarg2, int jarg3);

    public final static native void IntList_doRemoveRange(long jarg1, IntList jarg1_, int jarg2, int jarg3);

    public final static native void delete_IntList(long jarg1);

    /**
     * Backing calls for Vector3dVector3dPairList, reached through its private do* helpers; the
     * list constructors call the new_ functions.
     */
    public final static native long new_Vector3dVector3dPairList__SWIG_0();

    public final static native long new_Vector3dVector3dPairList__SWIG_1(long jarg1, Vector3dVector3dPairList jarg1_);

    public final static native boolean Vector3dVector3dPairList_isEmpty(long jarg1, Vector3dVector3dPairList jarg1_);

    public final static native void Vector3dVector3dPairList_clear(long jarg1, Vector3dVector3dPairList jarg1_);

    /**
     * Called by the count-and-value constructor with the value's handle, which getCPtr gives as 0
     * for a null value.
     */
    public final static native long new_Vector3dVector3dPairList__SWIG_2(int jarg1, long jarg2, Vector3dVector3dPair jarg2_);

    public final static native int Vector3dVector3dPairList_doCapacity(long jarg1, Vector3dVector3dPairList jarg1_);

    public final static native void Vector3dVector3dPairList_doReserve(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2);

    public final static native int Vector3dVector3dPairList_doSize(long jarg1, Vector3dVector3dPairList jarg1_);

    public final static native void Vector3dVector3dPairList_doAdd__SWIG_0(long jarg1, Vector3dVector3dPairList jarg1_, long jarg2, Vector3dVector3dPair jarg2_);

    public final static native void Vector3dVector3dPairList_doAdd__SWIG_1(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2, long jarg3, Vector3dVector3dPair jarg3_);

    /**
     * Vector3dVector3dPairList wraps this handle as owning. doGet wraps the next function's result
     * as non-owning, and doSet wraps its result as owning.
     */
    public final static native long Vector3dVector3dPairList_doRemove(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2);

    public final static native long Vector3dVector3dPairList_doGet(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2);

    public final static native long Vector3dVector3dPairList_doSet(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2, long jarg3, Vector3dVector3dPair jarg3_);

    public final static native void Vector3dVector3dPairList_doRemoveRange(long jarg1, Vector3dVector3dPairList jarg1_, int jarg2, int jarg3);

    /**
     * Called from Vector3dVector3dPairList.delete only while that list owns its native storage.
     */
    public final static native void delete_Vector3dVector3dPairList(long jarg1);
}
