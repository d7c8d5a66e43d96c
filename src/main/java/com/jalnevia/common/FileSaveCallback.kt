package com.jalnevia.common

interface FileSaveCallback {
    /**
     * 回调用户选择文件路径
     * @param onSave 用户确认保存，返回最终文件路径
     * @param onCancel 用户取消下载
     */
    fun askUserForFilePath(
        suggestedName: String?,
        onSave: (String) -> Unit,
        onCancel: () -> Unit
    )

    /**
     * Called only after the user picks a path, not for cancelled downloads.
     */
    fun downloadStart()

    /**
     * Receives the item's percentComplete on every download update.
     */
    fun downloadProcess(percent: Int)

    fun downloadEnd()
}
