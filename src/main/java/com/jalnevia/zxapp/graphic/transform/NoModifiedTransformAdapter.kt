/*
 * Supplies FREE for both dof and retainingDOF, so no transform is constrained.
 */
package com.jalnevia.zxapp.graphic.transform

class NoModifiedTransformAdapter: ATransformAdapter() {
    override val retainingDOF: IDof
        get() {
            return IDof.FREE
        }
    override val dof: IDof
        get() {
            return IDof.FREE
        }
}
