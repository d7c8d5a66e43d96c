/*
 * Wraps a native pair of two Vector3d values behind a long handle. It frees the native object
 * through delete or finalization only while this wrapper holds ownership. Field reads and writes
 * go straight to the navmeshJNI accessors, and the getters hand back Vector3d wrappers that do not
 * own what they point at.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class Vector3dVector3dPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3dVector3dPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3dVector3dPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pair to a new owner. Clearing the ownership flag before calling delete makes
   * delete only zero the handle, so the returned pointer is not freed. Null yields 0, and a
   * non-owning wrapper throws.
   */
  protected static long swigRelease(Vector3dVector3dPair obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: a second call sees a zero handle and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Vector3dVector3dPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(Vector3d value) {
    navmeshJNI.Vector3dVector3dPair_first_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getFirst() {
    long cPtr = navmeshJNI.Vector3dVector3dPair_first_get(swigCPtr, this);
    // A zero handle maps to null. Otherwise the wrapper is built with ownership false, so deleting
    // it never frees the pair's member.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setSecond(Vector3d value) {
    navmeshJNI.Vector3dVector3dPair_second_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getSecond() {
    long cPtr = navmeshJNI.Vector3dVector3dPair_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public Vector3dVector3dPair() {
    this(navmeshJNI.new_Vector3dVector3dPair__SWIG_0(), true);
  }

  public Vector3dVector3dPair(Vector3d __first, Vector3d __second) {
    this(navmeshJNI.new_Vector3dVector3dPair__SWIG_1(Vector3d.getCPtr(__first), __first, Vector3d.getCPtr(__second), __second), true);
  }

  public Vector3dVector3dPair(Vector3dVector3dPair arg0) {
    this(navmeshJNI.new_Vector3dVector3dPair__SWIG_2(Vector3dVector3dPair.getCPtr(arg0), arg0), true);
  }

}
