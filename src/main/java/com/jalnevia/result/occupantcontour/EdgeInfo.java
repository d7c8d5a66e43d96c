/*
 * Wraps an edge record made of two int endpoints and a short edge type, with every field read and
 * written through OccContourJNI. Instances own their record when built by either constructor,
 * while wrappers produced elsewhere may only borrow one. Release and delete follow the swigCMemOwn
 * rules shared by the other wrappers.
 */
package com.jalnevia.result.occupantcontour;

public class EdgeInfo {
  /**
   * Handle of the wrapped edge; 0 after delete() or swigRelease.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EdgeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EdgeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the handle of an owning obj while leaving obj with handle 0 and freeing nothing; a
   * non-owning obj throws, and null returns 0.
   */
  protected static long swigRelease(EdgeInfo obj) {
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
   * Frees only when owned; any later call sees handle 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_EdgeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each setter writes straight through to the wrapped record, so the change shows up in every
   * wrapper that shares the handle.
   */
  public void setFirst(int value) {
    OccContourJNI.EdgeInfo_first_set(swigCPtr, this, value);
  }

  public int getFirst() {
    return OccContourJNI.EdgeInfo_first_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    OccContourJNI.EdgeInfo_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return OccContourJNI.EdgeInfo_second_get(swigCPtr, this);
  }

  public void setEdgeType(short value) {
    OccContourJNI.EdgeInfo_edgeType_set(swigCPtr, this, value);
  }

  public short getEdgeType() {
    return OccContourJNI.EdgeInfo_edgeType_get(swigCPtr, this);
  }

  /**
   * Builds an owned edge from its two endpoints and its type.
   */
  public EdgeInfo(int first, int second, short edgeType) {
    this(OccContourJNI.new_EdgeInfo__SWIG_0(first, second, edgeType), true);
  }

  /**
   * Copies rhs into a new owned record; the passed wrapper stays reachable until the call returns.
   */
  public EdgeInfo(EdgeInfo rhs) {
    this(OccContourJNI.new_EdgeInfo__SWIG_1(EdgeInfo.getCPtr(rhs), rhs), true);
  }

}
