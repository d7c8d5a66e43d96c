/*
 * Declares the native entry points behind this package's wrapper classes: vectors, edge and
 * triangle records, display and contour meshes, contour calculators, and list and map containers
 * of ints, floats and records. Each native object travels as a long address. Instance calls take
 * that address followed by the Java wrapper it belongs to, while delete_ calls take the address
 * alone. A returned long is an address that the wrapper side turns into an object, with 0 read as
 * null, and the wrapper decides whether that object owns the memory, as TriangleInfo and
 * TriangleInfoList show.
 */
package com.jalnevia.result.occupantcontour;

public class OccContourJNI {
  /**
   * Three constructors: one with no arguments, a copy of an existing vector given by address, and
   * one with explicit x, y and z; each returns the address of a new native vector.
   */
  public final static native long new_Vector3d__SWIG_0();
  public final static native long new_Vector3d__SWIG_1(long jarg1, Vector3d jarg1_);
  public final static native long new_Vector3d__SWIG_2(double jarg1, double jarg2, double jarg3);
  /**
   * Overwrites all three components in place; the x, y and z getters below read them back one at a
   * time.
   */
  public final static native void Vector3d_set(long jarg1, Vector3d jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native double Vector3d_x(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_y(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_z(long jarg1, Vector3d jarg1_);
  /**
   * Frees the vector at this address; no wrapper is passed, so the caller must pass an address it
   * owns and must not use it afterwards.
   */
  public final static native void delete_Vector3d(long jarg1);
  /**
   * Both operands are passed as address and wrapper; cross returns the address of a vector, while
   * dot returns a plain double.
   */
  public final static native long cross(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native double dot(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  /**
   * EdgeInfo exposes two int fields and a short field, each through a set and get pair that reads
   * or writes the native record.
   */
  public final static native void EdgeInfo_first_set(long jarg1, EdgeInfo jarg1_, int jarg2);
  public final static native int EdgeInfo_first_get(long jarg1, EdgeInfo jarg1_);
  public final static native void EdgeInfo_second_set(long jarg1, EdgeInfo jarg1_, int jarg2);
  public final static native int EdgeInfo_second_get(long jarg1, EdgeInfo jarg1_);
  public final static native void EdgeInfo_edgeType_set(long jarg1, EdgeInfo jarg1_, short jarg2);
  public final static native short EdgeInfo_edgeType_get(long jarg1, EdgeInfo jarg1_);
  /**
   * The field constructor takes its arguments in the same order as the fields above; the second
   * overload copies an existing record given by address.
   */
  public final static native long new_EdgeInfo__SWIG_0(int jarg1, int jarg2, short jarg3);
  public final static native long new_EdgeInfo__SWIG_1(long jarg1, EdgeInfo jarg1_);
  public final static native void delete_EdgeInfo(long jarg1);
  /**
   * nodeIdx is a plain int field; the normal getter returns an address that TriangleInfo.getNormal
   * wraps without taking ownership, turning 0 into null.
   */
  public final static native void TriangleInfo_nodeIdx_set(long jarg1, TriangleInfo jarg1_, int jarg2);
  public final static native int TriangleInfo_nodeIdx_get(long jarg1, TriangleInfo jarg1_);
  public final static native void TriangleInfo_normal_set(long jarg1, TriangleInfo jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long TriangleInfo_normal_get(long jarg1, TriangleInfo jarg1_);
  /**
   * Takes three vertex indices, a node index and a normal, in the order that TriangleInfo's public
   * constructor passes them.
   */
  public final static native long new_TriangleInfo__SWIG_0(int jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Vector3d jarg5_);
  public final static native long new_TriangleInfo__SWIG_1(long jarg1, TriangleInfo jarg1_);
  /**
   * Returns the address of an IntIntPair for an int index; TriangleInfo.getEdgePair takes
   * ownership of it.
   */
  public final static native long TriangleInfo_getEdgePair(long jarg1, TriangleInfo jarg1_, int jarg2);
  /**
   * The two getIndex overloads share a name, but one looks up by IntIntPair and the other by int;
   * both return an int, as getVertIdx does for its int argument.
   */
  public final static native int TriangleInfo_getIndex__SWIG_0(long jarg1, TriangleInfo jarg1_, long jarg2, IntIntPair jarg2_);
  public final static native int TriangleInfo_getVertIdx(long jarg1, TriangleInfo jarg1_, int jarg2);
  public final static native int TriangleInfo_getIndex__SWIG_1(long jarg1, TriangleInfo jarg1_, int jarg2);
  public final static native void delete_TriangleInfo(long jarg1);
  /**
   * DisplayMesh holds two FloatList fields and two IntList fields; each setter takes the list as
   * address and wrapper, and each getter returns an address.
   */
  public final static native void DisplayMesh_verts_set(long jarg1, DisplayMesh jarg1_, long jarg2, FloatList jarg2_);
  public final static native long DisplayMesh_verts_get(long jarg1, DisplayMesh jarg1_);
  public final static native void DisplayMesh_normals_set(long jarg1, DisplayMesh jarg1_, long jarg2, FloatList jarg2_);
  public final static native long DisplayMesh_normals_get(long jarg1, DisplayMesh jarg1_);
  public final static native void DisplayMesh_idx_set(long jarg1, DisplayMesh jarg1_, long jarg2, IntList jarg2_);
  public final static native long DisplayMesh_idx_get(long jarg1, DisplayMesh jarg1_);
  public final static native void DisplayMesh_edgeIdx_set(long jarg1, DisplayMesh jarg1_, long jarg2, IntList jarg2_);
  public final static native long DisplayMesh_edgeIdx_get(long jarg1, DisplayMesh jarg1_);
  public final static native long new_DisplayMesh();
  public final static native void delete_DisplayMesh(long jarg1);
  /**
   * Builds a contour mesh from the same three lists that new_ContourCalc takes, plus an
   * IntIntListMap and two IntLists, all passed as address and wrapper pairs.
   */
  public final static native long new_ContourMesh(long jarg1, Vector3dList jarg1_, long jarg2, EdgeInfoList jarg2_, long jarg3, TriangleInfoList jarg3_, long jarg4, IntIntListMap jarg4_, long jarg5, IntList jarg5_, long jarg6, IntList jarg6_);
  /**
   * Returns an address; getDynamicMesh also takes an int and a Vector3d after the mesh.
   */
  public final static native long ContourMesh_getStaticMesh(long jarg1, ContourMesh jarg1_);
  public final static native long ContourMesh_getDynamicMesh(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_);
  /**
   * Static value queries take a Vector3dList and a float, and the influence and density variants
   * also take a FloatList between those two; each returns an address.
   */
  public final static native long ContourMesh_getStaticInfluenceTypeVertexValue(long jarg1, ContourMesh jarg1_, long jarg2, Vector3dList jarg2_, long jarg3, FloatList jarg3_, float jarg4);
  public final static native long ContourMesh_getStaticSocialUsageVertexValue(long jarg1, ContourMesh jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native long ContourMesh_getStaticSocialLinkageVertexValue(long jarg1, ContourMesh jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native long ContourMesh_getStaticSocialDistanceVertexValue(long jarg1, ContourMesh jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native long ContourMesh_getStaticDensityTypeVertexValue(long jarg1, ContourMesh jarg1_, long jarg2, Vector3dList jarg2_, long jarg3, FloatList jarg3_, float jarg4);
  /**
   * Dynamic value queries mirror the static ones above, but insert the same int and Vector3d that
   * getDynamicMesh takes, right after the mesh.
   */
  public final static native long ContourMesh_getDynamicInfluenceTypeVertexValue(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_, long jarg4, Vector3dList jarg4_, long jarg5, FloatList jarg5_, float jarg6);
  public final static native long ContourMesh_getDynamicSocialUsageVertexValue(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_, long jarg4, Vector3dList jarg4_, float jarg5);
  public final static native long ContourMesh_getDynamicSocialLinkageVertexValue(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_, long jarg4, Vector3dList jarg4_, float jarg5);
  public final static native long ContourMesh_getDynamicSocialDistanceVertexValue(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_, long jarg4, Vector3dList jarg4_, float jarg5);
  public final static native long ContourMesh_getDynamicDensityTypeVertexValue(long jarg1, ContourMesh jarg1_, int jarg2, long jarg3, Vector3d jarg3_, long jarg4, Vector3dList jarg4_, long jarg5, FloatList jarg5_, float jarg6);
  public final static native void delete_ContourMesh(long jarg1);
  /**
   * ContourCalc is built from only a Vector3dList, an EdgeInfoList and a TriangleInfoList; its
   * value queries use the same argument layout as the static ContourMesh queries.
   */
  public final static native long new_ContourCalc(long jarg1, Vector3dList jarg1_, long jarg2, EdgeInfoList jarg2_, long jarg3, TriangleInfoList jarg3_);
  public final static native long ContourCalc_getDisplayMesh(long jarg1, ContourCalc jarg1_);
  public final static native long ContourCalc_getInfluenceTypeVertexValue(long jarg1, ContourCalc jarg1_, long jarg2, Vector3dList jarg2_, long jarg3, FloatList jarg3_, float jarg4);
  public final static native long ContourCalc_getDensityTypeVertexValue(long jarg1, ContourCalc jarg1_, long jarg2, Vector3dList jarg2_, long jarg3, FloatList jarg3_, float jarg4);
  public final static native long ContourCalc_getSocialUsageVertexValue(long jarg1, ContourCalc jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native long ContourCalc_getSocialLinkageVertexValue(long jarg1, ContourCalc jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native long ContourCalc_getSocialDistanceVertexValue(long jarg1, ContourCalc jarg1_, long jarg2, Vector3dList jarg2_, float jarg3);
  public final static native void delete_ContourCalc(long jarg1);
  /**
   * IntIntPair has default, two-int and copy constructors, plus two int fields read and written
   * through get and set pairs.
   */
  public final static native long new_IntIntPair__SWIG_0();
  public final static native long new_IntIntPair__SWIG_1(int jarg1, int jarg2);
  public final static native long new_IntIntPair__SWIG_2(long jarg1, IntIntPair jarg1_);
  public final static native void IntIntPair_first_set(long jarg1, IntIntPair jarg1_, int jarg2);
  public final static native int IntIntPair_first_get(long jarg1, IntIntPair jarg1_);
  public final static native void IntIntPair_second_set(long jarg1, IntIntPair jarg1_, int jarg2);
  public final static native int IntIntPair_second_get(long jarg1, IntIntPair jarg1_);
  public final static native void delete_IntIntPair(long jarg1);
  /**
   * The five list types share one set of calls: empty, copy and count-plus-fill constructors,
   * capacity and reserve, isEmpty, clear, and the do* calls that the AbstractList wrappers forward
   * to.
   */
  public final static native long new_IntList__SWIG_0();
  public final static native long new_IntList__SWIG_1(long jarg1, IntList jarg1_);
  /**
   * capacity and reserve use long counts while doSize returns an int, so a list wrapper reports
   * its size as an int.
   */
  public final static native long IntList_capacity(long jarg1, IntList jarg1_);
  public final static native void IntList_reserve(long jarg1, IntList jarg1_, long jarg2);
  public final static native boolean IntList_isEmpty(long jarg1, IntList jarg1_);
  public final static native void IntList_clear(long jarg1, IntList jarg1_);
  /**
   * Takes a count and a fill value, in that order, as TriangleInfoList's (count, value)
   * constructor passes them.
   */
  public final static native long new_IntList__SWIG_2(int jarg1, int jarg2);
  public final static native int IntList_doSize(long jarg1, IntList jarg1_);
  /**
   * Overload 0 appends, and overload 1 inserts at the given int index, which is how
   * TriangleInfoList.add(index, e) uses it.
   */
  public final static native void IntList_doAdd__SWIG_0(long jarg1, IntList jarg1_, int jarg2);
  public final static native void IntList_doAdd__SWIG_1(long jarg1, IntList jarg1_, int jarg2, int jarg3);
  /**
   * For int and float lists, remove, get and set return the element value itself; set hands back
   * the value it replaced, because AbstractList.set returns it to the caller.
   */
  public final static native int IntList_doRemove(long jarg1, IntList jarg1_, int jarg2);
  public final static native int IntList_doGet(long jarg1, IntList jarg1_, int jarg2);
  public final static native int IntList_doSet(long jarg1, IntList jarg1_, int jarg2, int jarg3);
  /**
   * Indices follow AbstractList.removeRange: from is inclusive and to is exclusive, so (2, 5)
   * drops elements 2, 3 and 4.
   */
  public final static native void IntList_doRemoveRange(long jarg1, IntList jarg1_, int jarg2, int jarg3);
  public final static native void delete_IntList(long jarg1);
  public final static native long new_FloatList__SWIG_0();
  public final static native long new_FloatList__SWIG_1(long jarg1, FloatList jarg1_);
  public final static native long FloatList_capacity(long jarg1, FloatList jarg1_);
  public final static native void FloatList_reserve(long jarg1, FloatList jarg1_, long jarg2);
  public final static native boolean FloatList_isEmpty(long jarg1, FloatList jarg1_);
  public final static native void FloatList_clear(long jarg1, FloatList jarg1_);
  public final static native long new_FloatList__SWIG_2(int jarg1, float jarg2);
  public final static native int FloatList_doSize(long jarg1, FloatList jarg1_);
  public final static native void FloatList_doAdd__SWIG_0(long jarg1, FloatList jarg1_, float jarg2);
  public final static native void FloatList_doAdd__SWIG_1(long jarg1, FloatList jarg1_, int jarg2, float jarg3);
  public final static native float FloatList_doRemove(long jarg1, FloatList jarg1_, int jarg2);
  public final static native float FloatList_doGet(long jarg1, FloatList jarg1_, int jarg2);
  public final static native float FloatList_doSet(long jarg1, FloatList jarg1_, int jarg2, float jarg3);
  public final static native void FloatList_doRemoveRange(long jarg1, FloatList jarg1_, int jarg2, int jarg3);
  public final static native void delete_FloatList(long jarg1);
  public final static native long new_Vector3dList__SWIG_0();
  public final static native long new_Vector3dList__SWIG_1(long jarg1, Vector3dList jarg1_);
  public final static native long Vector3dList_capacity(long jarg1, Vector3dList jarg1_);
  public final static native void Vector3dList_reserve(long jarg1, Vector3dList jarg1_, long jarg2);
  public final static native boolean Vector3dList_isEmpty(long jarg1, Vector3dList jarg1_);
  public final static native void Vector3dList_clear(long jarg1, Vector3dList jarg1_);
  /**
   * The fill constructors for record lists take the fill value as address and wrapper rather than
   * as a plain value.
   */
  public final static native long new_Vector3dList__SWIG_2(int jarg1, long jarg2, Vector3d jarg2_);
  public final static native int Vector3dList_doSize(long jarg1, Vector3dList jarg1_);
  public final static native void Vector3dList_doAdd__SWIG_0(long jarg1, Vector3dList jarg1_, long jarg2, Vector3d jarg2_);
  public final static native void Vector3dList_doAdd__SWIG_1(long jarg1, Vector3dList jarg1_, int jarg2, long jarg3, Vector3d jarg3_);
  /**
   * For record lists, remove, get and set return an address; the list wrapper takes ownership of
   * what remove and set return, but not of what get returns.
   */
  public final static native long Vector3dList_doRemove(long jarg1, Vector3dList jarg1_, int jarg2);
  public final static native long Vector3dList_doGet(long jarg1, Vector3dList jarg1_, int jarg2);
  public final static native long Vector3dList_doSet(long jarg1, Vector3dList jarg1_, int jarg2, long jarg3, Vector3d jarg3_);
  public final static native void Vector3dList_doRemoveRange(long jarg1, Vector3dList jarg1_, int jarg2, int jarg3);
  public final static native void delete_Vector3dList(long jarg1);
  public final static native long new_EdgeInfoList__SWIG_0();
  public final static native long new_EdgeInfoList__SWIG_1(long jarg1, EdgeInfoList jarg1_);
  public final static native long EdgeInfoList_capacity(long jarg1, EdgeInfoList jarg1_);
  public final static native void EdgeInfoList_reserve(long jarg1, EdgeInfoList jarg1_, long jarg2);
  public final static native boolean EdgeInfoList_isEmpty(long jarg1, EdgeInfoList jarg1_);
  public final static native void EdgeInfoList_clear(long jarg1, EdgeInfoList jarg1_);
  public final static native long new_EdgeInfoList__SWIG_2(int jarg1, long jarg2, EdgeInfo jarg2_);
  public final static native int EdgeInfoList_doSize(long jarg1, EdgeInfoList jarg1_);
  public final static native void EdgeInfoList_doAdd__SWIG_0(long jarg1, EdgeInfoList jarg1_, long jarg2, EdgeInfo jarg2_);
  public final static native void EdgeInfoList_doAdd__SWIG_1(long jarg1, EdgeInfoList jarg1_, int jarg2, long jarg3, EdgeInfo jarg3_);
  public final static native long EdgeInfoList_doRemove(long jarg1, EdgeInfoList jarg1_, int jarg2);
  public final static native long EdgeInfoList_doGet(long jarg1, EdgeInfoList jarg1_, int jarg2);
  public final static native long EdgeInfoList_doSet(long jarg1, EdgeInfoList jarg1_, int jarg2, long jarg3, EdgeInfo jarg3_);
  public final static native void EdgeInfoList_doRemoveRange(long jarg1, EdgeInfoList jarg1_, int jarg2, int jarg3);
  public final static native void delete_EdgeInfoList(long jarg1);
  public final static native long new_TriangleInfoList__SWIG_0();
  public final static native long new_TriangleInfoList__SWIG_1(long jarg1, TriangleInfoList jarg1_);
  public final static native long TriangleInfoList_capacity(long jarg1, TriangleInfoList jarg1_);
  public final static native void TriangleInfoList_reserve(long jarg1, TriangleInfoList jarg1_, long jarg2);
  public final static native boolean TriangleInfoList_isEmpty(long jarg1, TriangleInfoList jarg1_);
  public final static native void TriangleInfoList_clear(long jarg1, TriangleInfoList jarg1_);
  public final static native long new_TriangleInfoList__SWIG_2(int jarg1, long jarg2, TriangleInfo jarg2_);
  public final static native int TriangleInfoList_doSize(long jarg1, TriangleInfoList jarg1_);
  public final static native void TriangleInfoList_doAdd__SWIG_0(long jarg1, TriangleInfoList jarg1_, long jarg2, TriangleInfo jarg2_);
  public final static native void TriangleInfoList_doAdd__SWIG_1(long jarg1, TriangleInfoList jarg1_, int jarg2, long jarg3, TriangleInfo jarg3_);
  /**
   * TriangleInfoList wraps the results of doRemove and doSet as owned and the result of doGet as
   * borrowed.
   */
  public final static native long TriangleInfoList_doRemove(long jarg1, TriangleInfoList jarg1_, int jarg2);
  public final static native long TriangleInfoList_doGet(long jarg1, TriangleInfoList jarg1_, int jarg2);
  public final static native long TriangleInfoList_doSet(long jarg1, TriangleInfoList jarg1_, int jarg2, long jarg3, TriangleInfo jarg3_);
  public final static native void TriangleInfoList_doRemoveRange(long jarg1, TriangleInfoList jarg1_, int jarg2, int jarg3);
  public final static native void delete_TriangleInfoList(long jarg1);
  /**
   * Maps int keys to IntList values, with an empty constructor and a copy constructor.
   */
  public final static native long new_IntIntListMap__SWIG_0();
  public final static native long new_IntIntListMap__SWIG_1(long jarg1, IntIntListMap jarg1_);
  /**
   * Iterator calls take the iterator's own address and wrapper; getNextUnchecked returns another
   * address, and isNot compares two iterators.
   */
  public final static native long IntIntListMap_Iterator_getNextUnchecked(long jarg1, IntIntListMap.Iterator jarg1_);
  public final static native boolean IntIntListMap_Iterator_isNot(long jarg1, IntIntListMap.Iterator jarg1_, long jarg2, IntIntListMap.Iterator jarg2_);
  public final static native int IntIntListMap_Iterator_getKey(long jarg1, IntIntListMap.Iterator jarg1_);
  /**
   * getValue returns an address for the IntList at the iterator, and setValue replaces it with an
   * IntList passed as address and wrapper.
   */
  public final static native long IntIntListMap_Iterator_getValue(long jarg1, IntIntListMap.Iterator jarg1_);
  public final static native void IntIntListMap_Iterator_setValue(long jarg1, IntIntListMap.Iterator jarg1_, long jarg2, IntList jarg2_);
  public final static native void delete_IntIntListMap_Iterator(long jarg1);
  public final static native boolean IntIntListMap_isEmpty(long jarg1, IntIntListMap jarg1_);
  public final static native void IntIntListMap_clear(long jarg1, IntIntListMap jarg1_);
  /**
   * find, begin and end all return iterator addresses of one kind, so any of them can be compared
   * with isNot.
   */
  public final static native long IntIntListMap_find(long jarg1, IntIntListMap jarg1_, int jarg2);
  public final static native long IntIntListMap_begin(long jarg1, IntIntListMap jarg1_);
  public final static native long IntIntListMap_end(long jarg1, IntIntListMap jarg1_);
  /**
   * sizeImpl returns the entry count as an int, and containsImpl tests a single int key.
   */
  public final static native int IntIntListMap_sizeImpl(long jarg1, IntIntListMap jarg1_);
  public final static native boolean IntIntListMap_containsImpl(long jarg1, IntIntListMap jarg1_, int jarg2);
  /**
   * putUnchecked takes a key and an IntList; removeUnchecked removes by iterator rather than by
   * key, so a caller needs an iterator, for example one from find.
   */
  public final static native void IntIntListMap_putUnchecked(long jarg1, IntIntListMap jarg1_, int jarg2, long jarg3, IntList jarg3_);
  public final static native void IntIntListMap_removeUnchecked(long jarg1, IntIntListMap jarg1_, long jarg2, IntIntListMap.Iterator jarg2_);
  /**
   * Frees the map by address only.
   */
  public final static native void delete_IntIntListMap(long jarg1);
}
