/*
 * Gives the node info at one fixed index of a NavMesh, looked up again on every read.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity

class NavMeshNode(
    domain: Domain,
    private val mesh: NavMesh,
    private val nodeIdx: Int,
) : BaseEntity(domain) {

    val nodeInfo: NavMesh.NodeInfo?
        get() = mesh.getNodeInfo(nodeIdx)
}
