/*
 * Presents a native vector of Vector3d as a random-access java.util.List. Each list operation
 * calls a private do* method, which passes the list's pointer to OccContourJNI. Ownership and
 * delete work as in Vector3d. add, remove and removeRange increment modCount, so iterators
 * inherited from AbstractList fail fast after those structural changes.
 */
package com.jalnevia.result.occupantcontour;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector3dList extends AbstractList<Vector3d> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3dList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3dList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Vector3dList obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_Vector3dList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for every element before appending them in array order. A null array throws
   * NullPointerException when its length is read.
   */
  public Vector3dList(Vector3d[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Vector3d element : initialElements) {
      add(element);
    }
  }

  /**
   * The size of an Iterable is not known in advance, so nothing is reserved and elements are
   * appended one by one.
   */
  public Vector3dList(Iterable<Vector3d> initialElements) {
    this();
    for (Vector3d element : initialElements) {
      add(element);
    }
  }

  public Vector3d get(int index) {
    return doGet(index);
  }

  public Vector3d set(int index, Vector3d e) {
    return doSet(index, e);
  }

  public boolean add(Vector3d e) {
    // modCount is raised before the native call, so an open iterator sees the change even if the
    // native add fails.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Vector3d e) {
    modCount++;
    doAdd(index, e);
  }

  public Vector3d remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList routes subList clearing here, and this override removes the whole range in one
   * native call instead of one call per element.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public Vector3dList() {
    this(OccContourJNI.new_Vector3dList__SWIG_0(), true);
  }

  public Vector3dList(Vector3dList other) {
    this(OccContourJNI.new_Vector3dList__SWIG_1(Vector3dList.getCPtr(other), other), true);
  }

  public long capacity() {
    return OccContourJNI.Vector3dList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    OccContourJNI.Vector3dList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return OccContourJNI.Vector3dList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    OccContourJNI.Vector3dList_clear(swigCPtr, this);
  }

  /**
   * Builds a list of count copies of value.
   */
  public Vector3dList(int count, Vector3d value) {
    this(OccContourJNI.new_Vector3dList__SWIG_2(count, Vector3d.getCPtr(value), value), true);
  }

  private int doSize() {
    return OccContourJNI.Vector3dList_doSize(swigCPtr, this);
  }

  private void doAdd(Vector3d value) {
    OccContourJNI.Vector3dList_doAdd__SWIG_0(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  private void doAdd(int index, Vector3d value) {
    OccContourJNI.Vector3dList_doAdd__SWIG_1(swigCPtr, this, index, Vector3d.getCPtr(value), value);
  }

  /**
   * The removed element is wrapped as owning, so calling delete on it frees its native memory.
   */
  private Vector3d doRemove(int index) {
    return new Vector3d(OccContourJNI.Vector3dList_doRemove(swigCPtr, this, index), true);
  }

  // The returned element points into the list's native storage and does not own it.
  private Vector3d doGet(int index) {
    return new Vector3d(OccContourJNI.Vector3dList_doGet(swigCPtr, this, index), false);
  }

  private Vector3d doSet(int index, Vector3d value) {
    // Unlike doGet, the returned vector owns its native memory and is independent of the list's
    // storage.
    return new Vector3d(OccContourJNI.Vector3dList_doSet(swigCPtr, this, index, Vector3d.getCPtr(value), value), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    OccContourJNI.Vector3dList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
