/*
 * Wraps a contour calculator that is held behind a long handle and reached only through
 * OccContourJNI. A caller builds it from vertex, edge and triangle lists, then asks for a
 * DisplayMesh or for per-vertex value lists computed from occupant positions and a maximum value.
 * Each result comes back as a new wrapper that owns its memory, so the caller must call delete()
 * on it. The swigCMemOwn flag records whether this wrapper frees the handle, and swigRelease and
 * delete() both depend on it.
 */
package com.jalnevia.result.occupantcontour;

public class ContourCalc {
  /**
   * Handle of the wrapped object; it becomes 0 after delete() or swigRelease, and any later call
   * then passes 0 to OccContourJNI.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ContourCalc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so optional arguments can be passed straight through without a check.
   */
  protected static long getCPtr(ContourCalc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the handle to a new owner. For an owning obj holding pointer P it returns P and
   * leaves obj with handle 0; because the flag is cleared before delete(), nothing is freed. A
   * non-owning obj throws, and null returns 0.
   */
  protected static long swigRelease(ContourCalc obj) {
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
   * A second call finds handle 0 and does nothing; only an owning wrapper frees the object, and a
   * borrowed one just drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OccContourJNI.delete_ContourCalc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each list is passed along with its own pointer, so the wrapper stays reachable until the call
   * returns; the new object is owned by this wrapper.
   */
  public ContourCalc(Vector3dList vertexList, EdgeInfoList edgeList, TriangleInfoList triangleList) {
    this(OccContourJNI.new_ContourCalc(Vector3dList.getCPtr(vertexList), vertexList, EdgeInfoList.getCPtr(edgeList), edgeList, TriangleInfoList.getCPtr(triangleList), triangleList), true);
  }

  public DisplayMesh getDisplayMesh() {
    return new DisplayMesh(OccContourJNI.ContourCalc_getDisplayMesh(swigCPtr, this), true);
  }

  /**
   * Each of the vertex-value queries returns a fresh FloatList owned by the caller, which must
   * delete() it when done.
   */
  public FloatList getInfluenceTypeVertexValue(Vector3dList occupant_pos_list, FloatList occupant_code_list, float max_damp) {
    return new FloatList(OccContourJNI.ContourCalc_getInfluenceTypeVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_code_list), occupant_code_list, max_damp), true);
  }

  public FloatList getDensityTypeVertexValue(Vector3dList occupant_pos_list, FloatList occupant_density_list, float max_density) {
    return new FloatList(OccContourJNI.ContourCalc_getDensityTypeVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, FloatList.getCPtr(occupant_density_list), occupant_density_list, max_density), true);
  }

  public FloatList getSocialUsageVertexValue(Vector3dList occupant_pos_list, float max_usage) {
    return new FloatList(OccContourJNI.ContourCalc_getSocialUsageVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_usage), true);
  }

  public FloatList getSocialLinkageVertexValue(Vector3dList occupant_pos_list, float max_linkage) {
    return new FloatList(OccContourJNI.ContourCalc_getSocialLinkageVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_linkage), true);
  }

  public FloatList getSocialDistanceVertexValue(Vector3dList occupant_pos_list, float max_distance) {
    return new FloatList(OccContourJNI.ContourCalc_getSocialDistanceVertexValue(swigCPtr, this, Vector3dList.getCPtr(occupant_pos_list), occupant_pos_list, max_distance), true);
  }

}
