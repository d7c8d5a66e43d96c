/*
 * Presents a list of EdgeInfo records held behind a long handle as a java.util.List with random
 * access. The public List methods bump modCount for structural changes, so AbstractList iterators
 * fail fast, and then delegate to private do* methods that call OccContourJNI. get returns a
 * borrowed view of the stored element, while remove and set return owning copies. Construction
 * from an array reserves capacity first, whereas construction from an Iterable adds elements one
 * by one.
 */
package com.jalnevia.result.occupantcontour;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EdgeInfoList extends AbstractList<EdgeInfo> implements RandomAccess {
  /**
   * Handle of the wrapped list; 0 after delete() or swigRelease.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EdgeInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EdgeInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the handle of an owning obj and leaves obj with handle 0 without freeing it; a
   * non-owning obj throws, and null gives 0.
   */
  protected static long swigRelease(EdgeInfoList obj) {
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
   * Frees the list only when owned; repeat calls see handle 0 and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_EdgeInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserving the array length up front avoids repeated growth; with 3 elements it reserves 3,
   * then makes 3 add calls, raising modCount by 3.
   */
  public EdgeInfoList(EdgeInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (EdgeInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * The size of an Iterable is not known ahead of time, so nothing is reserved and each element
   * goes through add().
   */
  public EdgeInfoList(Iterable<EdgeInfo> initialElements) {
    this();

    for (EdgeInfo element : initialElements) {
      add(element);
    }
  }

  public EdgeInfo get(int index) {
    return doGet(index);
  }

  /**
   * set is not a structural change under the AbstractList contract, so it leaves modCount alone.
   */
  public EdgeInfo set(int index, EdgeInfo e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, as the List contract requires for a collection that accepts every add.
   */
  public boolean add(EdgeInfo e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, EdgeInfo e) {
    modCount++;
    doAdd(index, e);
  }

  public EdgeInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Called by AbstractList.subList(...).clear(); it counts as one structural change however many
   * elements are removed.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public EdgeInfoList() {
    this(OccContourJNI.new_EdgeInfoList__SWIG_0(), true);
  }

  public EdgeInfoList(EdgeInfoList rhs) {
    this(OccContourJNI.new_EdgeInfoList__SWIG_1(EdgeInfoList.getCPtr(rhs), rhs), true);
  }

  public long capacity() {
    return OccContourJNI.EdgeInfoList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    OccContourJNI.EdgeInfoList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return OccContourJNI.EdgeInfoList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    OccContourJNI.EdgeInfoList_clear(swigCPtr, this);
  }

  /**
   * Builds a list holding count copies of value.
   */
  public EdgeInfoList(int count, EdgeInfo value) {
    this(OccContourJNI.new_EdgeInfoList__SWIG_2(count, EdgeInfo.getCPtr(value), value), true);
  }

  private int doSize() {
    return OccContourJNI.EdgeInfoList_doSize(swigCPtr, this);
  }

  private void doAdd(EdgeInfo x) {
    OccContourJNI.EdgeInfoList_doAdd__SWIG_0(swigCPtr, this, EdgeInfo.getCPtr(x), x);
  }

  private void doAdd(int index, EdgeInfo x) {
    OccContourJNI.EdgeInfoList_doAdd__SWIG_1(swigCPtr, this, index, EdgeInfo.getCPtr(x), x);
  }

  /**
   * The removed element comes back as an owning wrapper, so the caller must delete() it.
   */
  private EdgeInfo doRemove(int index) {
    return new EdgeInfo(OccContourJNI.EdgeInfoList_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Returns a borrowed wrapper whose delete() frees nothing.
   */
  private EdgeInfo doGet(int index) {
    return new EdgeInfo(OccContourJNI.EdgeInfoList_doGet(swigCPtr, this, index), false);
  }

  /**
   * The previous element comes back as an owning wrapper, which the caller must free.
   */
  private EdgeInfo doSet(int index, EdgeInfo val) {
    return new EdgeInfo(OccContourJNI.EdgeInfoList_doSet(swigCPtr, this, index, EdgeInfo.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    OccContourJNI.EdgeInfoList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
