/*
 * Presents a list of float values held behind a long handle as a java.util.List<Float> with random
 * access. Public methods bump modCount on structural changes so AbstractList iterators fail fast,
 * then call private do* methods that pass primitive floats through OccContourJNI. Boxing happens
 * at this boundary, so a null Float given to set, add or the Iterable constructor throws a
 * NullPointerException while being unboxed, before any native call is made. The list is the return
 * type of every vertex-value query in ContourCalc and ContourMesh and holds the vertex and normal
 * data of DisplayMesh.
 */
package com.jalnevia.result.occupantcontour;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatList extends AbstractList<Float> implements RandomAccess {
  /**
   * Handle of the wrapped list; 0 after delete() or swigRelease.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the handle of an owning obj, leaving obj with handle 0 and freeing nothing; a
   * non-owning obj throws, and null returns 0.
   */
  protected static long swigRelease(FloatList obj) {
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
   * Frees the list only when owned; any later call finds handle 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_FloatList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the full length first; for new float[]{1f, 2f} that is reserve(2) followed by two
   * adds.
   */
  public FloatList(float[] initialElements) {
    this();
    reserve(initialElements.length);

    for (float element : initialElements) {
      add(element);
    }
  }

  public FloatList(Iterable<Float> initialElements) {
    this();

    // Each element is unboxed by the loop variable, so a null entry throws before it can be added.
    for (float element : initialElements) {
      add(element);
    }
  }

  public Float get(int index) {
    return doGet(index);
  }

  /**
   * Replacing a value is not structural, so modCount is left unchanged.
   */
  public Float set(int index, Float e) {
    return doSet(index, e);
  }

  /**
   * The Float is unboxed when it is passed to doAdd(float), so a null argument throws before
   * modCount's change matters to any caller.
   */
  public boolean add(Float e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Float e) {
    modCount++;
    doAdd(index, e);
  }

  public Float remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Used by AbstractList.subList(...).clear(); the whole range counts as one structural change.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public FloatList() {
    this(OccContourJNI.new_FloatList__SWIG_0(), true);
  }

  public FloatList(FloatList rhs) {
    this(OccContourJNI.new_FloatList__SWIG_1(FloatList.getCPtr(rhs), rhs), true);
  }

  public long capacity() {
    return OccContourJNI.FloatList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    OccContourJNI.FloatList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return OccContourJNI.FloatList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    OccContourJNI.FloatList_clear(swigCPtr, this);
  }

  /**
   * Builds a list of count entries, each equal to value.
   */
  public FloatList(int count, float value) {
    this(OccContourJNI.new_FloatList__SWIG_2(count, value), true);
  }

  private int doSize() {
    return OccContourJNI.FloatList_doSize(swigCPtr, this);
  }

  private void doAdd(float x) {
    OccContourJNI.FloatList_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, float x) {
    OccContourJNI.FloatList_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  /**
   * Values are returned as primitives and boxed by the public methods, so no ownership applies to
   * individual elements.
   */
  private float doRemove(int index) {
    return OccContourJNI.FloatList_doRemove(swigCPtr, this, index);
  }

  private float doGet(int index) {
    return OccContourJNI.FloatList_doGet(swigCPtr, this, index);
  }

  private float doSet(int index, float val) {
    return OccContourJNI.FloatList_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    OccContourJNI.FloatList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
