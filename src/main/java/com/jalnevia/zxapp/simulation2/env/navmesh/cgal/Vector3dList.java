/*
 * Presents a native list of points as a java.util.List<Vector3d>, keeping no elements in Java.
 * Each operation passes the list handle to navmeshJNI. Elements added or stored with set go in as
 * their Vector3d handles. get returns a non-owning view of the stored point, while remove and set
 * return wrappers that own the native point they are given. add, remove and removeRange bump
 * modCount before the native call so that AbstractList iterators fail fast. delete frees the list
 * only when swigCMemOwn is set.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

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

  /**
   * Fails with RuntimeException if the list is not owned. Otherwise it clears ownership so that
   * delete just forgets the handle, then returns that handle to the new owner; a null argument
   * yields 0.
   */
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

  protected void finalize() {
    delete();
  }

  /**
   * Safe to call more than once, since the handle becomes 0. A non-owning list is never freed
   * here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_Vector3dList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * reserve is called with the array length before the elements are added one by one; for example,
   * four points give reserve(4) followed by four adds.
   */
  public Vector3dList(Vector3d [] initialElements) {
    this();
    reserve(initialElements.length);

    for (Vector3d element : initialElements) {
      add(element);
    }
  }

  /**
   * With an Iterable the count is not known, so elements are added without reserving.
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

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public Vector3dList() {
    this(navmeshJNI.new_Vector3dList__SWIG_0(), true);
  }

  public Vector3dList(Vector3dList arg0) {
    this(navmeshJNI.new_Vector3dList__SWIG_1(Vector3dList.getCPtr(arg0), arg0), true);
  }

  public boolean isEmpty() {
    return navmeshJNI.Vector3dList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    navmeshJNI.Vector3dList_clear(swigCPtr, this);
  }

  /**
   * The fill value crosses to native code as its handle; a null value is passed as 0.
   */
  public Vector3dList(int n, Vector3d value) {
    this(navmeshJNI.new_Vector3dList__SWIG_2(n, Vector3d.getCPtr(value), value), true);
  }

  private int doCapacity() {
    return navmeshJNI.Vector3dList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    navmeshJNI.Vector3dList_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return navmeshJNI.Vector3dList_doSize(swigCPtr, this);
  }

  private void doAdd(Vector3d value) {
    navmeshJNI.Vector3dList_doAdd__SWIG_0(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  private void doAdd(int index, Vector3d value) {
    navmeshJNI.Vector3dList_doAdd__SWIG_1(swigCPtr, this, index, Vector3d.getCPtr(value), value);
  }

  /**
   * Wrapped as owning, so delete or finalize on the result frees the native point.
   */
  private Vector3d doRemove(int index) {
    return new Vector3d(navmeshJNI.Vector3dList_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Wrapped as non-owning, so deleting the result only clears that wrapper's handle, and the point
   * stays in the list.
   */
  private Vector3d doGet(int index) {
    return new Vector3d(navmeshJNI.Vector3dList_doGet(swigCPtr, this, index), false);
  }

  /**
   * The result owns its handle and releases it on delete or finalize.
   */
  private Vector3d doSet(int index, Vector3d value) {
    return new Vector3d(navmeshJNI.Vector3dList_doSet(swigCPtr, this, index, Vector3d.getCPtr(value), value), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    navmeshJNI.Vector3dList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
