/*
 * Wraps a contour mesh that is split into a static part and indexed dynamic parts, reached through
 * OccContourJNI behind a long handle. It is built from vertex, edge and triangle lists plus a t2s
 * map and two index lists that separate static from dynamic entries. The static queries work on
 * the whole static part, while each dynamic query also takes an index and an offset vector. Every
 * query returns a new DisplayMesh or FloatList that owns its memory, so the caller must delete()
 * it. Handle ownership follows the same swigCMemOwn rules as the other wrappers.
 */
package com.jalnevia.result.occupantcontour;

public class ContourMesh {
  /**
   * Handle of the wrapped mesh; it is 0 after delete() or swigRelease, and any method called
   * afterwards passes 0 on.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ContourMesh(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, which lets callers forward optional arguments without checking them.
   */
  protected static long getCPtr(ContourMesh obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership out of this wrapper. For an owning obj holding pointer P it returns P and
   * leaves obj with handle 0; clearing the flag first keeps delete() from freeing P. A non-owning
   * obj throws, and null gives 0.
   */
  protected static long swigRelease(ContourMesh obj) {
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
   * Runs at most once in effect, because later calls see handle 0; the synchronized lock keeps two
   * threads from both passing the check and freeing the same object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_ContourMesh(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * All six inputs are passed as pointer plus wrapper, so each Java object stays reachable for the
   * whole call; the constructed mesh is owned here.
   */
  public ContourMesh(Vector3dList vertexList, EdgeInfoList edgeList, TriangleInfoList triangleList, IntIntListMap t2s, IntList staticIndexList, IntList dynamicIndexList) {
    this(OccContourJNI.new_ContourMesh(Vector3dList.getCPtr(vertexList), vertexList, EdgeInfoList.getCPtr(edgeList), edgeList, TriangleInfoList.getCPtr(triangleList), triangleList, IntIntListMap.getCPtr(t2s), t2s, IntList.getCPtr(staticIndexList), staticIndexList, IntList.getCPtr(dynamicIndexList), dynamicIndexList), true);
  }

  /**
   * The static display mesh is returned as a new wrapper with ownership, independent of this
   * object's lifetime on the Java side.
   */
  public DisplayMesh getStaticMesh() {
    return new DisplayMesh(OccContourJNI.ContourMesh_getStaticMesh(swigCPtr, this), true);
  }

  /**
   * index selects which dynamic part is built and offset is passed by pointer together with its
   * wrapper; the result is a new owning DisplayMesh.
   */
  public DisplayMesh getDynamicMesh(int index, Vector3d offset) {
    return new DisplayMesh(OccContourJNI.ContourMesh_getDynamicMesh(swigCPtr, this, index, Vector3d.getCPtr(offset), offset), true);
  }

  /**
   * Static vertex values from occupant positions, their codes and a maximum damping value; the
   * returned list belongs to the caller.
   */
  public FloatList getStaticInfluenceTypeVertexValue(Vector3dList occupant_pos_list, FloatList occupant_code_list, float max_damp) {
    return new FloatList(OccContourJNI.ContourMesh_getStaticInfluenceTypeVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_code_list), occupant_code_list, max_damp), true);
  }

  /**
   * Static vertex values from occupant positions, capped by the max_usage argument that is passed
   * on unchanged.
   */
  public FloatList getStaticSocialUsageVertexValue(Vector3dList occupant_pos_list, float max_usage) {
    return new FloatList(OccContourJNI.ContourMesh_getStaticSocialUsageVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_usage), true);
  }

  /**
   * Same shape as the usage query, with max_linkage passed on unchanged.
   */
  public FloatList getStaticSocialLinkageVertexValue(Vector3dList occupant_pos_list, float max_linkage) {
    return new FloatList(OccContourJNI.ContourMesh_getStaticSocialLinkageVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_linkage), true);
  }

  /**
   * Same shape as the usage query, with max_distance passed on unchanged.
   */
  public FloatList getStaticSocialDistanceVertexValue(Vector3dList occupant_pos_list, float max_distance) {
    return new FloatList(OccContourJNI.ContourMesh_getStaticSocialDistanceVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_distance), true);
  }

  /**
   * Takes a density list next to the position list; both are passed with their wrappers, and the
   * result list is owned by the caller.
   */
  public FloatList getStaticDensityTypeVertexValue(Vector3dList occupant_pos_list, FloatList occupant_density_list, float max_density) {
    return new FloatList(OccContourJNI.ContourMesh_getStaticDensityTypeVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_density_list), occupant_density_list, max_density), true);
  }

  /**
   * Dynamic variants add index and offset before the occupant data and otherwise mirror their
   * static counterparts argument for argument.
   */
  public FloatList getDynamicInfluenceTypeVertexValue(int index, Vector3d offset, Vector3dList occupant_pos_list, FloatList occupant_code_list, float max_damp) {
    return new FloatList(OccContourJNI.ContourMesh_getDynamicInfluenceTypeVertexValue(swigCPtr, this, index, Vector3d.getCPtr(offset), offset, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_code_list), occupant_code_list, max_damp), true);
  }

  public FloatList getDynamicSocialUsageVertexValue(int index, Vector3d offset, Vector3dList occupant_pos_list, float max_usage) {
    return new FloatList(OccContourJNI.ContourMesh_getDynamicSocialUsageVertexValue(swigCPtr, this, index, Vector3d.getCPtr(offset), offset, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_usage), true);
  }

  public FloatList getDynamicSocialLinkageVertexValue(int index, Vector3d offset, Vector3dList occupant_pos_list, float max_linkage) {
    return new FloatList(OccContourJNI.ContourMesh_getDynamicSocialLinkageVertexValue(swigCPtr, this, index, Vector3d.getCPtr(offset), offset, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_linkage), true);
  }

  public FloatList getDynamicSocialDistanceVertexValue(int index, Vector3d offset, Vector3dList occupant_pos_list, float max_distance) {
    return new FloatList(OccContourJNI.ContourMesh_getDynamicSocialDistanceVertexValue(swigCPtr, this, index, Vector3d.getCPtr(offset), offset, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_distance), true);
  }

  /**
   * Last dynamic query; like the others, it returns an owning FloatList that the caller must
   * delete().
   */
  public FloatList getDynamicDensityTypeVertexValue(int index, Vector3d offset, Vector3dList occupant_pos_list, FloatList occupant_density_list, float max_density) {
    return new FloatList(OccContourJNI.ContourMesh_getDynamicDensityTypeVertexValue(swigCPtr, this, index, Vector3d.getCPtr(offset), offset, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_density_list), occupant_density_list, max_density), true);
  }

}
