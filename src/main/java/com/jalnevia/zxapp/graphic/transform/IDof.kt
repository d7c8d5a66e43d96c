/*
 * Defines transform constraints as predicates on a Transform: FREE accepts everything, ALIGNED
 * accepts only axis-aligned transforms via DofUtil, and CompositeDOF accepts only what every
 * member accepts. group combines constraints, flattening nested composites and collapsing trivial
 * cases.
 */
package com.jalnevia.zxapp.graphic.transform

import com.jalnevia.engine.math.Transform

/**
 * 逻辑上约束编辑几何对象的变换类型
 * - 变换类型相关的
 * - 表示变换矩阵是否符合自由度
 */
interface IDof {
    fun accept(trans: Transform): Boolean

    /**
     * 用于包装多个 [IDof]，表示多个 [IDof] 之间的交关系（and）
     */
    class CompositeDOF(val dofs: Set<IDof>): IDof {

        companion object{
            /**
             * Flattens depth-first, and a set passed as result drops duplicates.
             */
            fun flatten(dofs: Collection<IDof>, result: MutableCollection<IDof>) {
                for (dof in dofs) {
                    if (dof is CompositeDOF) {
                        flatten(dof.dofs, result)
                    } else {
                        result.add(dof)
                    }
                }
            }
        }

        override fun hashCode(): Int {
            return 0xfa923f xor dofs.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            return if (other == null || other.javaClass != this.javaClass) {
                false
            } else (other as CompositeDOF).dofs == dofs
        }

        /**
         * An empty set accepts every transform.
         */
        override fun accept(trans: Transform): Boolean {
            for (dof in dofs) {
                if (!dof.accept(trans)) return false
            }
            return true
        }
    }
    companion object{
        val FREE: IDof = object: IDof{
            override fun accept(trans: Transform): Boolean{
                return true
            }

            override fun toString(): String{
                return "FREE"
            }
        }
        val ALIGNED: IDof = object : IDof {
            override fun accept(trans: Transform): Boolean {
                return DofUtil.isAxisAligned(trans, 1e-6f)
            }

            override fun toString(): String {
                return "ALIGNED"
            }
        }

        fun group(vararg dofs: IDof): IDof {
            return group(listOf(*dofs))
        }
        fun group(dofs: Collection<IDof>): IDof {
            // A single entry is returned as is, without flattening. Otherwise duplicates collapse
            // and the LinkedHashSet keeps order, so group(ALIGNED, group(ALIGNED, FREE)) yields a
            // composite of ALIGNED and FREE.
            if (dofs.isEmpty()) return FREE
            if (dofs.size == 1) return dofs.iterator().next()
            val result: MutableSet<IDof> = LinkedHashSet()
            CompositeDOF.flatten(dofs, result)
            if (result.isEmpty()) return FREE
            return if (result.size == 1) result.iterator().next() else CompositeDOF(result)
        }
    }
}
