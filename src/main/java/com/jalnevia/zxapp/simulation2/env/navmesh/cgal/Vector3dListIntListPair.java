/*
 * Wraps a native pair holding a point list and an int list, addressed by swigCPtr. Setters pass
 * the other list's handle to navmeshJNI. Getters return a new non-owning wrapper around the handle
 * navmeshJNI returns, or null when that handle is 0, so deleting a returned list never frees it.
 * All three public constructors create an owning pair, which delete or finalize frees.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class Vector3dListIntListPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3dListIntListPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3dListIntListPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws if the pair is not owned. Otherwise it clears ownership before delete, so the pair is
   * not freed, and returns the handle for the caller; a null argument yields 0.
   */
  protected static long swigRelease(Vector3dListIntListPair obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call the handle is 0, so repeated calls and finalize are harmless. Only an
   * owning wrapper calls delete_Vector3dListIntListPair.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Vector3dListIntListPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector3dListIntListPair() {
    this(navmeshJNI.new_Vector3dListIntListPair__SWIG_0(), true);
  }

  /**
   * Both lists cross to native code only as handles, so a null list is passed as 0.
   */
  public Vector3dListIntListPair(Vector3dList first, IntList second) {
    this(navmeshJNI.new_Vector3dListIntListPair__SWIG_1(Vector3dList.getCPtr(first), first, IntList.getCPtr(second), second), true);
  }

  public Vector3dListIntListPair(Vector3dListIntListPair arg0) {
    this(navmeshJNI.new_Vector3dListIntListPair__SWIG_2(Vector3dListIntListPair.getCPtr(arg0), arg0), true);
  }

  public void setFirst(Vector3dList value) {
    navmeshJNI.Vector3dListIntListPair_first_set(swigCPtr, this, Vector3dList.getCPtr(value), value);
  }

  /**
   * A zero handle maps to null. Any other handle is wrapped with ownership false, so the caller
   * must not expect delete on the result to free the list.
   */
  public Vector3dList getFirst() {
    long cPtr = navmeshJNI.Vector3dListIntListPair_first_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3dList(cPtr, false);
  }

  public void setSecond(IntList value) {
    navmeshJNI.Vector3dListIntListPair_second_set(swigCPtr, this, IntList.getCPtr(value), value);
  }

  /**
   * As with getFirst, 0 gives null. Otherwise the result is a non-owning IntList view, whose
   * delete only zeroes its own handle.
   */
  public IntList getSecond() {
    long cPtr = navmeshJNI.Vector3dListIntListPair_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }

}
