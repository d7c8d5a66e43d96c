/*
 * Wraps a native triangle made of three points, addressed by swigCPtr. Points go in by passing
 * each Vector3d's handle to navmeshJNI. They come out as non-owning Vector3d wrappers, so only the
 * Triangle's owner controls freeing. delete, reached directly or through finalize, frees the
 * triangle only when swigCMemOwn is set.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class Triangle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Triangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Triangle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Triangle obj) {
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
   * Zeroing the handle makes repeated calls harmless. Only an owning wrapper calls
   * delete_Triangle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Triangle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Triangle() {
    this(navmeshJNI.new_Triangle__SWIG_0(), true);
  }

  /**
   * Only the three points' handles cross to native code; a null point is passed as handle 0.
   */
  public Triangle(Vector3d p0, Vector3d p1, Vector3d p2) {
    this(navmeshJNI.new_Triangle__SWIG_1(Vector3d.getCPtr(p0), p0, Vector3d.getCPtr(p1), p1, Vector3d.getCPtr(p2), p2), true);
  }

  /**
   * The result is created with ownership false, so calling delete on it only zeroes its own handle
   * and never frees the point.
   */
  public Vector3d getP0() {
    return new Vector3d(navmeshJNI.Triangle_getP0(swigCPtr, this), false);
  }

  public Vector3d getP1() {
    return new Vector3d(navmeshJNI.Triangle_getP1(swigCPtr, this), false);
  }

  public Vector3d getP2() {
    return new Vector3d(navmeshJNI.Triangle_getP2(swigCPtr, this), false);
  }

  public void setP0(Vector3d p0) {
    navmeshJNI.Triangle_setP0(swigCPtr, this, Vector3d.getCPtr(p0), p0);
  }

  public void setP1(Vector3d p1) {
    navmeshJNI.Triangle_setP1(swigCPtr, this, Vector3d.getCPtr(p1), p1);
  }

  public void setP2(Vector3d p2) {
    navmeshJNI.Triangle_setP2(swigCPtr, this, Vector3d.getCPtr(p2), p2);
  }

  public void print() {
    navmeshJNI.Triangle_print(swigCPtr, this);
  }

}
