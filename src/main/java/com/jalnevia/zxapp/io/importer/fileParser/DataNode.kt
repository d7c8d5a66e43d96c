/*
 * Tree of named nodes, each optionally holding one RawData; getAllData flattens the whole tree's
 * data.
 */
package com.jalnevia.zxapp.io.importer.fileParser

class DataNode {
    var name: String = ""
    var type: String = "EntityType"
    var data: RawData<*>? = null
    var parent: DataNode? = null
    val children: MutableList<DataNode> = mutableListOf()

    fun addChild(node: DataNode) {
        children.add(node)
    }


    /**
     * Collects in pre-order: a node's own data comes before its children's, and null data is
     * skipped.
     */
    fun getAllData(): List<RawData<*>> {
        val allData: MutableList<RawData<*>> = mutableListOf()
        getData(allData)
        return allData
    }

    private fun getData(allData: MutableList<RawData<*>>) {
        data?.let { allData.add(it) }
        children.forEach {
            it.getData(allData)
        }
    }
}
