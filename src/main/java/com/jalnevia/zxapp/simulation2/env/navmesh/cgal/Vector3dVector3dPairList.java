/*
 * Presents a native sequence of Vector3dVector3dPair values as a java.util List. Each public
 * operation forwards to a private do* helper that calls navmeshJNI with this list's handle. The
 * list frees its native storage on delete or finalization only while it owns it. Elements read
 * with get are non-owning views, while elements returned by remove and set own their native
 * memory. Structural changes bump modCount so iterators from AbstractList can detect them.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector3dVector3dPairList extends AbstractList<Vector3dVector3dPair> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3dVector3dPairList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3dVector3dPairList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Vector3dVector3dPairList obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Vector3dVector3dPairList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for all elements up front, then adds them one by one. A null array throws
   * NullPointerException when its length is read.
   */
  public Vector3dVector3dPairList(Vector3dVector3dPair[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Vector3dVector3dPair element : initialElements) {
      add(element);
    }
  }

  /**
   * Same as the array constructor but without a reserve, since an Iterable has no size to read.
   */
  public Vector3dVector3dPairList(Iterable<Vector3dVector3dPair> initialElements) {
    this();
    for (Vector3dVector3dPair element : initialElements) {
      add(element);
    }
  }

  public Vector3dVector3dPair get(int index) {
    return doGet(index);
  }

  public Vector3dVector3dPair set(int index, Vector3dVector3dPair e) {
    return doSet(index, e);
  }

  public boolean add(Vector3dVector3dPair e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Vector3dVector3dPair e) {
    modCount++;
    doAdd(index, e);
  }

  public Vector3dVector3dPair remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList reaches this through subList(...).clear(); for example list.subList(1, 3).clear()
   * arrives here as removeRange(1, 3).
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * capacity and reserve are extras beyond the List interface; the array constructor uses reserve
   * ahead of its run of adds.
   */
  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public Vector3dVector3dPairList() {
    this(navmeshJNI.new_Vector3dVector3dPairList__SWIG_0(), true);
  }

  public Vector3dVector3dPairList(Vector3dVector3dPairList arg0) {
    this(navmeshJNI.new_Vector3dVector3dPairList__SWIG_1(Vector3dVector3dPairList.getCPtr(arg0), arg0), true);
  }

  public boolean isEmpty() {
    return navmeshJNI.Vector3dVector3dPairList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    navmeshJNI.Vector3dVector3dPairList_clear(swigCPtr, this);
  }

  public Vector3dVector3dPairList(int count, Vector3dVector3dPair value) {
    this(navmeshJNI.new_Vector3dVector3dPairList__SWIG_2(count, Vector3dVector3dPair.getCPtr(value), value), true);
  }

  private int doCapacity() {
    return navmeshJNI.Vector3dVector3dPairList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    navmeshJNI.Vector3dVector3dPairList_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return navmeshJNI.Vector3dVector3dPairList_doSize(swigCPtr, this);
  }

  private void doAdd(Vector3dVector3dPair e) {
    navmeshJNI.Vector3dVector3dPairList_doAdd__SWIG_0(swigCPtr, this, Vector3dVector3dPair.getCPtr(e), e);
  }

  private void doAdd(int index, Vector3dVector3dPair e) {
    navmeshJNI.Vector3dVector3dPairList_doAdd__SWIG_1(swigCPtr, this, index, Vector3dVector3dPair.getCPtr(e), e);
  }

  private Vector3dVector3dPair doRemove(int index) {
    // Wrapped with ownership true, so the returned pair frees its native memory when the caller
    // deletes it or it is finalized.
    return new Vector3dVector3dPair(navmeshJNI.Vector3dVector3dPairList_doRemove(swigCPtr, this, index), true);
  }

  private Vector3dVector3dPair doGet(int index) {
    // Ownership false: deleting the returned wrapper leaves the list's element untouched.
    return new Vector3dVector3dPair(navmeshJNI.Vector3dVector3dPairList_doGet(swigCPtr, this, index), false);
  }

  private Vector3dVector3dPair doSet(int index, Vector3dVector3dPair e) {
    // The returned previous element is wrapped as owning, like the result of remove.
    return new Vector3dVector3dPair(navmeshJNI.Vector3dVector3dPairList_doSet(swigCPtr, this, index, Vector3dVector3dPair.getCPtr(e), e), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    navmeshJNI.Vector3dVector3dPairList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
