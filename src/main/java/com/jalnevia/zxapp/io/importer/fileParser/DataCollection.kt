package com.jalnevia.zxapp.io.importer.fileParser

import com.jalnevia.zxapp.io.importer.IImportResult

/**
 * Implementations are stateful: initFile must succeed before readData, and readData runs before
 * fillInResultData; each import gets a fresh instance from DataCollectionRegister.
 */
abstract class DataCollection {

    /**
     * 初始化指定路径的文件，例如查看文件存在与否、读取头信息
     * @param path 文件的绝对路径
     * @return Pair<Boolean, String> 初始化是否成功，如果失败则返回失败消息
     */
    abstract fun initFile(path: String): Pair<Boolean, String>

    /**
     * 读取文件中的数据
     * @param notifyProcess 进度通知，Int 为进度，Int 为总进度
     */
    abstract fun readData(notifyProcess: (Int, Int) -> Unit)

    /**
     * 将数据填充至导入结果中
     * @param data 导入结果
     * @param notifyProcess 进度通知，Int 为进度，Int 为总进度
     */
    abstract fun fillInResultData(data: IImportResult, notifyProcess: (Int, Int) -> Unit)
}
