/*
 * Presents a native list of triangles as a java.util.List<Triangle>, with every operation
 * forwarded to navmeshJNI together with the list handle. To add or replace an element, the method
 * passes that Triangle's handle rather than the Java object alone. Methods that hand out elements
 * build fresh Triangle wrappers around returned handles. get wraps its result without ownership,
 * while remove and set wrap theirs with ownership. Structural changes bump modCount for
 * AbstractList iterators, and swigCMemOwn decides whether delete frees the native list.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TriangleList extends AbstractList<Triangle> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TriangleList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TriangleList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws unless this wrapper owns the list. It then clears ownership before delete, so the list
   * is not freed, and returns the handle for the caller to own; a null argument yields 0.
   */
  protected static long swigRelease(TriangleList obj) {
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
   * The handle is zeroed on the first call, so later calls and finalize do nothing. The native
   * list is freed only if this wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_TriangleList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the array length first, then adds the elements in array order; a two-triangle array
   * gives reserve(2) and two adds.
   */
  public TriangleList(Triangle [] initialElements) {
    this();
    reserve(initialElements.length);

    for (Triangle element : initialElements) {
      add(element);
    }
  }

  /**
   * No reserve here, because the element count of an Iterable is not known in advance.
   */
  public TriangleList(Iterable<Triangle> initialElements) {
    this();
    for (Triangle element : initialElements) {
      add(element);
    }
  }

  public Triangle get(int index) {
    return doGet(index);
  }

  public Triangle set(int index, Triangle e) {
    return doSet(index, e);
  }

  public boolean add(Triangle e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Triangle e) {
    modCount++;
    doAdd(index, e);
  }

  public Triangle remove(int index) {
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

  public TriangleList() {
    this(navmeshJNI.new_TriangleList__SWIG_0(), true);
  }

  public TriangleList(TriangleList arg0) {
    this(navmeshJNI.new_TriangleList__SWIG_1(TriangleList.getCPtr(arg0), arg0), true);
  }

  public boolean isEmpty() {
    return navmeshJNI.TriangleList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    navmeshJNI.TriangleList_clear(swigCPtr, this);
  }

  /**
   * value is passed as its handle, so a null value reaches native code as 0.
   */
  public TriangleList(int n, Triangle value) {
    this(navmeshJNI.new_TriangleList__SWIG_2(n, Triangle.getCPtr(value), value), true);
  }

  private int doCapacity() {
    return navmeshJNI.TriangleList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    navmeshJNI.TriangleList_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return navmeshJNI.TriangleList_doSize(swigCPtr, this);
  }

  private void doAdd(Triangle value) {
    navmeshJNI.TriangleList_doAdd__SWIG_0(swigCPtr, this, Triangle.getCPtr(value), value);
  }

  private void doAdd(int index, Triangle value) {
    navmeshJNI.TriangleList_doAdd__SWIG_1(swigCPtr, this, index, Triangle.getCPtr(value), value);
  }

  /**
   * The wrapper is created owning, so its delete or finalize frees the native Triangle behind the
   * returned handle.
   */
  private Triangle doRemove(int index) {
    return new Triangle(navmeshJNI.TriangleList_doRemove(swigCPtr, this, index), true);
  }

  /**
   * The wrapper is created non-owning, so deleting the result only zeroes its handle and never
   * frees what the handle points to. The element stays in the list.
   */
  private Triangle doGet(int index) {
    return new Triangle(navmeshJNI.TriangleList_doGet(swigCPtr, this, index), false);
  }

  /**
   * The returned wrapper owns its handle and frees it on delete or finalize.
   */
  private Triangle doSet(int index, Triangle value) {
    return new Triangle(navmeshJNI.TriangleList_doSet(swigCPtr, this, index, Triangle.getCPtr(value), value), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    navmeshJNI.TriangleList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
