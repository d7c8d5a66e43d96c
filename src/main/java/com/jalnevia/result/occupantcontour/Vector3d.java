/*
 * Wraps a native three-component vector that is reached only through a pointer, and forwards each
 * accessor to OccContourJNI along with this object. The ownership flag decides whether delete
 * frees the native memory or only detaches from it.
 */
package com.jalnevia.result.occupantcontour;

public class Vector3d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, so callers can pass a missing vector to native code without a Java
   * exception.
   */
  protected static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Vector3d obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Ownership is cleared before delete, so delete only zeroes the pointer, and the returned
      // pointer becomes the caller's to manage.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Zeroing the pointer makes any later call a no-op, so freeing happens at most once even with
   * repeated or concurrent calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector3d() {
    this(OccContourJNI.new_Vector3d__SWIG_0(), true);
  }

  public Vector3d(Vector3d b) {
    // A null b passes pointer 0 to the native copy.
    this(OccContourJNI.new_Vector3d__SWIG_1(Vector3d.getCPtr(b), b), true);
  }

  public Vector3d(double _x, double _y, double _z) {
    this(OccContourJNI.new_Vector3d__SWIG_2(_x, _y, _z), true);
  }

  public void set(double _x, double _y, double _z) {
    OccContourJNI.Vector3d_set(swigCPtr, this, _x, _y, _z);
  }

  public double x() {
    return OccContourJNI.Vector3d_x(swigCPtr, this);
  }

  public double y() {
    return OccContourJNI.Vector3d_y(swigCPtr, this);
  }

  public double z() {
    return OccContourJNI.Vector3d_z(swigCPtr, this);
  }

}
