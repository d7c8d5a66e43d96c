/*
 * Presents a native list of triangle records as a java.util.List. AbstractList supplies iteration
 * and search on top of get and size. Each structural mutator except clear bumps modCount before
 * forwarding to a private do* method that calls OccContourJNI. The wrapper owns the native list it
 * creates, while element wrappers differ in ownership depending on the call.
 */
package com.jalnevia.result.occupantcontour;

public class TriangleInfoList extends java.util.AbstractList<TriangleInfo> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TriangleInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TriangleInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(TriangleInfoList obj) {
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
        OccContourJNI.delete_TriangleInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for the whole array before appending in order; an empty array yields an empty
   * list, and a null array throws NullPointerException.
   */
  public TriangleInfoList(TriangleInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (TriangleInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * No size is known in advance, so nothing is reserved.
   */
  public TriangleInfoList(Iterable<TriangleInfo> initialElements) {
    this();
    for (TriangleInfo element : initialElements) {
      add(element);
    }
  }

  public TriangleInfo get(int index) {
    return doGet(index);
  }

  public TriangleInfo set(int index, TriangleInfo e) {
    return doSet(index, e);
  }

  /**
   * modCount is raised so that AbstractList iterators already in use fail fast after structural
   * changes.
   */
  public boolean add(TriangleInfo e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TriangleInfo e) {
    modCount++;
    doAdd(index, e);
  }

  public TriangleInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Called by AbstractList with a half-open range, for example through subList(a, b).clear().
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public TriangleInfoList() {
    this(OccContourJNI.new_TriangleInfoList__SWIG_0(), true);
  }

  public TriangleInfoList(TriangleInfoList that) {
    this(OccContourJNI.new_TriangleInfoList__SWIG_1(getCPtr(that), that), true);
  }

  public long capacity() {
    return OccContourJNI.TriangleInfoList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    OccContourJNI.TriangleInfoList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return OccContourJNI.TriangleInfoList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    OccContourJNI.TriangleInfoList_clear(swigCPtr, this);
  }

  public TriangleInfoList(int count, TriangleInfo value) {
    this(OccContourJNI.new_TriangleInfoList__SWIG_2(count, TriangleInfo.getCPtr(value), value), true);
  }

  private int doSize() {
    return OccContourJNI.TriangleInfoList_doSize(swigCPtr, this);
  }

  private void doAdd(TriangleInfo x) {
    OccContourJNI.TriangleInfoList_doAdd__SWIG_0(swigCPtr, this, TriangleInfo.getCPtr(x), x);
  }

  private void doAdd(int index, TriangleInfo x) {
    OccContourJNI.TriangleInfoList_doAdd__SWIG_1(swigCPtr, this, index, TriangleInfo.getCPtr(x), x);
  }

  /**
   * Owned wrapper: the caller frees the removed element by calling delete().
   */
  private TriangleInfo doRemove(int index) {
    return new TriangleInfo(OccContourJNI.TriangleInfoList_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Borrowed wrapper: delete() on it frees nothing, and the element stays owned by the list.
   */
  private TriangleInfo doGet(int index) {
    return new TriangleInfo(OccContourJNI.TriangleInfoList_doGet(swigCPtr, this, index), false);
  }

  /**
   * Returns the replaced element as an owned wrapper, matching the List.set contract of returning
   * the old value.
   */
  private TriangleInfo doSet(int index, TriangleInfo val) {
    return new TriangleInfo(OccContourJNI.TriangleInfoList_doSet(swigCPtr, this, index, TriangleInfo.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    OccContourJNI.TriangleInfoList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
