/*
 * Wraps one native triangle record behind an address, forwards every field access and query to
 * OccContourJNI, and tracks whether this wrapper must free the record.
 */
package com.jalnevia.result.occupantcontour;

public class TriangleInfo {
  /**
   * Native address, set to 0 once deleted; swigCMemOwn says whether delete() frees it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TriangleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TriangleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the address to the caller: it throws if this wrapper does not own the record, otherwise
   * it clears ownership so delete() only zeros the pointer, then returns the address; null gives
   * 0.
   */
  protected static long swigRelease(TriangleInfo obj) {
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

  /**
   * Frees at most once, because the pointer is zeroed after the first call; no other method here
   * frees the native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_TriangleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNodeIdx(int value) {
    OccContourJNI.TriangleInfo_nodeIdx_set(swigCPtr, this, value);
  }

  public int getNodeIdx() {
    return OccContourJNI.TriangleInfo_nodeIdx_get(swigCPtr, this);
  }

  public void setNormal(Vector3d value) {
    OccContourJNI.TriangleInfo_normal_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getNormal() {
    long cPtr = OccContourJNI.TriangleInfo_normal_get(swigCPtr, this);
    // The normal is wrapped without ownership, so deleting the returned Vector3d frees nothing.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public TriangleInfo(int vert0, int vert1, int vert2, int nodeIdx, Vector3d normal) {
    this(OccContourJNI.new_TriangleInfo__SWIG_0(vert0, vert1, vert2, nodeIdx, Vector3d.getCPtr(normal), normal), true);
  }

  public TriangleInfo(TriangleInfo that) {
    this(OccContourJNI.new_TriangleInfo__SWIG_1(getCPtr(that), that), true);
  }

  public IntIntPair getEdgePair(int index) {
    // The returned pair is owned by its wrapper, so the caller should delete it.
    return new IntIntPair(OccContourJNI.TriangleInfo_getEdgePair(swigCPtr, this, index), true);
  }

  public int getIndex(IntIntPair p) {
    return OccContourJNI.TriangleInfo_getIndex__SWIG_0(swigCPtr, this, IntIntPair.getCPtr(p), p);
  }

  public int getVertIdx(int index) {
    return OccContourJNI.TriangleInfo_getVertIdx(swigCPtr, this, index);
  }

  public int getIndex(int vertIdx) {
    return OccContourJNI.TriangleInfo_getIndex__SWIG_1(swigCPtr, this, vertIdx);
  }

}
