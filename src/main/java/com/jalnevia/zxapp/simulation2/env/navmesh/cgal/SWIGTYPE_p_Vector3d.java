/*
 * Holds a bare native handle with no ownership flag and no delete, so it never frees what it
 * points to; swigRelease simply returns the handle, and the futureUse argument is ignored.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class SWIGTYPE_p_Vector3d {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Vector3d(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Vector3d() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(SWIGTYPE_p_Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
