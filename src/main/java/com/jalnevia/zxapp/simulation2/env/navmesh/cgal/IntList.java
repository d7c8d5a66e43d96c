/*
 * Presents a native list of ints as a java.util.List, with the list itself living behind the
 * handle in swigCPtr. Each public List method delegates to a private do* method that forwards the
 * handle and this wrapper to navmeshJNI, so no element is held on the Java side. Before forwarding
 * a structural change, the method bumps modCount so that AbstractList iterators can detect
 * concurrent modification. The swigCMemOwn flag decides whether delete, whether called directly or
 * from finalize, frees the native list or only drops the handle.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntList extends AbstractList<Integer> implements RandomAccess {
  /**
   * Native handle; it becomes 0 after delete or swigRelease, and from then on every forwarded call
   * passes 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership to the caller. It throws unless this wrapper owns the list, and it clears
   * the flag before delete so that delete only zeroes the handle instead of freeing the list. It
   * then returns the handle; a null argument yields 0.
   */
  protected static long swigRelease(IntList obj) {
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
   * Only the first call does any work, because it zeroes the handle, so an explicit delete
   * followed later by finalize frees an owned list once. A non-owning wrapper never frees the
   * list.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        navmeshJNI.delete_IntList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for the whole array before adding each element in order; for example, a
   * 3-element array gives reserve(3) and then three adds. A null array throws NullPointerException
   * at the length read.
   */
  public IntList(int [] initialElements) {
    this();
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable has no known size, so nothing is reserved. Each element is unboxed to int, so a
   * null element throws NullPointerException.
   */
  public IntList(Iterable<Integer> initialElements) {
    this();
    for (int element : initialElements) {
      add(element);
    }
  }

  public Integer get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element is not a structural change, so modCount stays as it is.
   */
  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  public boolean add(Integer e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  public Integer remove(int index) {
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

  public IntList() {
    this(navmeshJNI.new_IntList__SWIG_0(), true);
  }

  public IntList(IntList arg0) {
    this(navmeshJNI.new_IntList__SWIG_1(IntList.getCPtr(arg0), arg0), true);
  }

  public boolean isEmpty() {
    return navmeshJNI.IntList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    navmeshJNI.IntList_clear(swigCPtr, this);
  }

  public IntList(int n, int value) {
    this(navmeshJNI.new_IntList__SWIG_2(n, value), true);
  }

  private int doCapacity() {
    return navmeshJNI.IntList_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    navmeshJNI.IntList_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return navmeshJNI.IntList_doSize(swigCPtr, this);
  }

  private void doAdd(int value) {
    navmeshJNI.IntList_doAdd__SWIG_0(swigCPtr, this, value);
  }

  private void doAdd(int index, int value) {
    navmeshJNI.IntList_doAdd__SWIG_1(swigCPtr, this, index, value);
  }

  private int doRemove(int index) {
    return navmeshJNI.IntList_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return navmeshJNI.IntList_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int value) {
    return navmeshJNI.IntList_doSet(swigCPtr, this, index, value);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    navmeshJNI.IntList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
