/*
 * Wraps a display mesh record with four list fields: vertex floats, normal floats, triangle
 * indices and edge indices. Setters pass a list's pointer so that the other side can take its
 * contents. Getters return wrappers that do not own memory, so calling delete() on them frees
 * nothing, and a zero pointer comes back as null. Only the no-argument constructor, and the
 * DisplayMesh results of ContourCalc and ContourMesh, create owning instances.
 */
package com.jalnevia.result.occupantcontour;

public class DisplayMesh {
  /**
   * Handle of the wrapped record; 0 after delete() or swigRelease.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DisplayMesh(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DisplayMesh obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the handle of an owning obj and leaves obj with handle 0 and nothing freed; a
   * non-owning obj throws, and null gives 0.
   */
  protected static long swigRelease(DisplayMesh obj) {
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
   * Later calls do nothing once the handle is 0; a borrowed wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_DisplayMesh(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value is sent as pointer 0, because getCPtr maps null to 0.
   */
  public void setVerts(FloatList value) {
    OccContourJNI.DisplayMesh_verts_set(swigCPtr, this, FloatList.getCPtr(value), value);
  }

  /**
   * The list returned here borrows the field, so it must not be used to free it; a zero pointer
   * yields null instead of a wrapper.
   */
  public FloatList getVerts() {
    long cPtr = OccContourJNI.DisplayMesh_verts_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FloatList(cPtr, false);
  }

  public void setNormals(FloatList value) {
    OccContourJNI.DisplayMesh_normals_set(swigCPtr, this, FloatList.getCPtr(value), value);
  }

  public FloatList getNormals() {
    long cPtr = OccContourJNI.DisplayMesh_normals_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FloatList(cPtr, false);
  }

  public void setIdx(IntList value) {
    OccContourJNI.DisplayMesh_idx_set(swigCPtr, this, IntList.getCPtr(value), value);
  }

  public IntList getIdx() {
    long cPtr = OccContourJNI.DisplayMesh_idx_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }

  public void setEdgeIdx(IntList value) {
    OccContourJNI.DisplayMesh_edgeIdx_set(swigCPtr, this, IntList.getCPtr(value), value);
  }

  public IntList getEdgeIdx() {
    long cPtr = OccContourJNI.DisplayMesh_edgeIdx_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }

  /**
   * Creates an empty record that this wrapper owns and must free through delete().
   */
  public DisplayMesh() {
    this(OccContourJNI.new_DisplayMesh(), true);
  }

}
