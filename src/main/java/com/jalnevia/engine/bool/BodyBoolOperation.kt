/*
 * Combines bodies with boolean operations and turns the result back into an engine Body. Each
 * public method collects the polyhedra of its inputs, either one at a time or packed into
 * PolyhedronList collections, and passes them to the matching OCCTUtils union, intersect or
 * subtract call. The returned Polyhedra then goes through createBody, which builds a new Body from
 * its vertices and indexed faces.
 */
package com.jalnevia.engine.bool

import OCCT.OCCTUtils
import OCCT.Polyhedra
import OCCT.PolyhedronList

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.math.Vector3f

class BodyBoolOperation {
    
    companion object {
        fun getBodiesUnion(bodies: List<Body>) : Body {
            val list = PolyhedronList()
            for (body in bodies) {
                list.add(body.polyhedra)
            }
            val polyhedra = OCCTUtils.boolOperationUnion(list)
            return createBody(polyhedra)
        }
        
        fun getBodyIntersect(body1: Body, body2: Body): Body {
            val polyhedra = OCCTUtils.boolOperationIntersect(body1.polyhedra, body2.polyhedra)
            return createBody(polyhedra)
        }
        
        fun getBodiesIntersect(bodies1: List<Body>, bodies2: List<Body>): Body {
            val list1 = PolyhedronList()
            val list2 = PolyhedronList()
            for (body in bodies1) list1.add(body.polyhedra)
            for (body in bodies2) list2.add(body.polyhedra)
            val polyhedra = OCCTUtils.boolOperationIntersect(list1, list2)
            return createBody(polyhedra)
        }
        
        fun getBodySubtract(body1: Body, body2: Body): Body {
            val polyhedra = OCCTUtils.boolOperationSubtract(body1.polyhedra, body2.polyhedra)
            return createBody(polyhedra)
        }
        
        /**
         * Each list is packed into its own PolyhedronList, and the two lists are passed as the two
         * operands of a single subtract call.
         */
        fun getBodiesSubtract(bodies1: List<Body>, bodies2: List<Body>): Body {
            val list1 = PolyhedronList()
            val list2 = PolyhedronList()
            for (body in bodies1) list1.add(body.polyhedra)
            for (body in bodies2) list2.add(body.polyhedra)
            val polyhedra = OCCTUtils.boolOperationSubtract(list1, list2)
            return createBody(polyhedra)
        }
        
        /**
         * Copies the vertices first, narrowing each coordinate to Float, then copies each face as
         * a pair: its outer loop indices and a list of inner loop (hole) index lists. For example,
         * a square face with one square hole becomes ([0,1,2,3], [[4,5,6,7]]).
         */
        private fun createBody(polyhedra: Polyhedra): Body {
            val newBody = Body()
            //添加顶点
            val vlist = polyhedra.vertices()
            newBody.addVertices(vlist.map { np -> Vector3f(np.x().toFloat(), np.y().toFloat(), np.z().toFloat()) })
            //添加面
            val faceIndicesList = polyhedra.faceIndices()
            val fl = faceIndicesList.toList().map { faceIdx -> Pair(faceIdx.outerLoopIndices().toList(),
                faceIdx.innerLoopIndices().toList().map { indexListT -> indexListT.toList() }) }
            newBody.createAndAddFacesWithHoles(fl)
            return newBody
        }
    }
}
