/*
 * Wraps a native 3D point with x, y and z coordinates, addressed by swigCPtr. Each getter and
 * setter forwards the handle to navmeshJNI, so values are read from and written to the native
 * object on every call. Instances built with the public constructors own their native point.
 * Wrappers that Triangle getters and Vector3dList.get return do not own theirs, so deleting those
 * never frees the point.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class Vector3d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * The ownership flag passed here decides whether delete will ever call delete_Vector3d.
   */
  protected Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws on a non-owning wrapper. Otherwise it drops ownership before delete, so the point
   * survives, and returns the handle; a null argument returns 0.
   */
  protected static long swigRelease(Vector3d obj) {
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
   * Idempotent, because the handle is zeroed after the first call. Freeing happens only while
   * swigCMemOwn is true.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    navmeshJNI.Vector3d_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return navmeshJNI.Vector3d_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    navmeshJNI.Vector3d_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return navmeshJNI.Vector3d_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    navmeshJNI.Vector3d_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return navmeshJNI.Vector3d_z_get(swigCPtr, this);
  }

  public Vector3d() {
    this(navmeshJNI.new_Vector3d__SWIG_0(), true);
  }

  public Vector3d(double x, double y, double z) {
    this(navmeshJNI.new_Vector3d__SWIG_1(x, y, z), true);
  }

  /**
   * One native call updates all three coordinates instead of three separate setter calls.
   */
  public void set(double x, double y, double z) {
    navmeshJNI.Vector3d_set__SWIG_0(swigCPtr, this, x, y, z);
  }

  /**
   * Only other's handle is passed, so a null other reaches native code as 0.
   */
  public void set(Vector3d other) {
    navmeshJNI.Vector3d_set__SWIG_1(swigCPtr, this, Vector3d.getCPtr(other), other);
  }

}
