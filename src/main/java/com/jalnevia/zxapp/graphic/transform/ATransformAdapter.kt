package com.jalnevia.zxapp.graphic.transform

/**
 * Each adapter pairs the dof it imposes with the dof its shape keeps unchanged.
 */
abstract class ATransformAdapter {
    abstract val dof: IDof
    // adapter 是为了将 dof 适配到特定形状而存在的，retainingDOF 是特定形状可以保持不变的变换自由度
    abstract val retainingDOF: IDof
}
