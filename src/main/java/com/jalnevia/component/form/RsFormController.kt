/*
 * Holds a table of strings as a grid of FormNode objects linked up, down, left and right, reached
 * only through firstNode, the top-left cell. The constructor builds the grid from data, with one
 * inner list per row, and splits height and width evenly over the cells. Lookups walk links from
 * firstNode using 1-based coordinates. Inserts and deletes rewire links and then call
 * refreshColAndRow, which recomputes the Compose counters and renumbers every node's position, so
 * any change to the links must end with that call.
 */
package com.jalnevia.component.form

import androidx.compose.runtime.mutableStateOf

class RsFormController(
    private val data: List<List<String>>,
    private val height:Float = 0F,
    private val width:Float = 0F
) {

    /**
     * Every traversal starts here; it stays null when data is empty, and becomes null again if the
     * only remaining column is deleted.
     */
    private var firstNode:FormNode? = null

    /**
     * Compose state holding the number of nodes in row 1, counted rightward; rowCount holds the
     * number of nodes down column 1. Only refreshColAndRow writes them.
     */
    val colCount = mutableStateOf(0)
    val rowCount = mutableStateOf(0)

    init{
        convertToNodes()
    }

    /**
     * 执行表数据调整后需要重新刷新行列数
     */
    private fun refreshColAndRow(){
        //必须重新刷新标头的坐标信息
        colCount.value = getColCount(1)
        // Both counts follow only the first row and the first column, so they reflect the whole
        // table only while every row has the same length.
        rowCount.value = countRows()
        refreshNodePos()
    }

    /**
     * 按照表数据创建节点结构
     */
    fun convertToNodes(){

        // An empty outer list or an empty first inner list leaves firstNode null and both counters
        // at 0.
        if(data.isEmpty() || data[0].isEmpty()){
            return
        }

        // Here colCount is the number of inner lists, meaning rows, and rowCount is the length of
        // the first inner list, meaning columns; any shorter inner list makes data[i][j] throw.
        // Example: 3 lists of 4 strings with height 300 and width 200 give cells 100 tall and 50
        // wide.
        val colCount = data.size
        val rowCount = data[0].size
        val nodes = Array(colCount){ Array<FormNode?>(rowCount){null} }
        val itemHeight = height/colCount
        val itemWidth = width/rowCount

        //初始化节点
        for(i in 0 until colCount){
            for(j in 0 until rowCount){
                val t = data[i][j]
                val node = FormNode(
                    mutableStateOf(t),
                    mutableStateOf(itemHeight),
                    mutableStateOf(itemWidth)
                )
                nodes[i][j] = node
                // Position is (row, column), counted from 1.
                node.position = Pair(mutableStateOf(i+1), mutableStateOf(j+1))
            }
        }
        //连接节点
        for(i in 0 until colCount){
            for(j in 0 until rowCount){
                //如果不是最左边一列，需要连接左边的节点
                if(j > 0){
                    nodes[i][j]?.left = nodes[i][j-1]
                }
                //如果不是最右边一列，需要连接右边的节点
                if(j < rowCount-1){
                    nodes[i][j]?.right = nodes[i][j+1]
                }
                //如果不是最上面一行，需要连接上面的节点
                if(i > 0){
                    nodes[i][j]?.up = nodes[i-1][j]
                }
                //如果不是最下面一行，需要连接下面的节点
                if(i < colCount-1){
                    nodes[i][j]?.down = nodes[i+1][j]
                }
                //如果是第0行第0列，设置为首节点
                if(i == 0 && j == 0){
                    firstNode = nodes[i][j]
                }
            }
        }
        //设置行数和列数
        refreshColAndRow()
    }

    /**
     * 获取行数
     */
    fun countRows():Int{
        var currentNode = firstNode
        var count = 0
        while(currentNode != null){
            currentNode = currentNode.down
            count++
        }
        return count
    }

    /**
     * 获取指定行的列数
     */
    fun getColCount(col:Int):Int{

        var currentRowNode = firstNode
        //获取该行的首节点
        for(i in 1 until col){
            // Despite the parameter name, this picks a row: it moves down col-1 times and returns
            // 0 if that row is missing, then counts nodes rightward. Both 0 and 1 select row 1.
            currentRowNode = currentRowNode?.down ?: return 0
        }

        //遍历列节点
        var count = 0
        var currentColNode = currentRowNode
        while(currentColNode != null){
            currentColNode = currentColNode.right
            count++
        }
        return count
    }

    /**
     * 获取指定位置的字符串数据
     */
    fun get(row:Int,col:Int):String?{

        val node = foundNode(row, col) ?: return null
        // Text is read through a null-safe call, so a node without text also yields null.
        return node.text?.value
    }

    /**
     * 更改指定位置的字符串数据
     */
    fun set(row:Int,col:Int,string:String):Boolean{
        val node = foundNode(row, col) ?: return false
        // Returns false only when the coordinates miss; if the node has no text, nothing is stored
        // but the result is still true.
        node.text?.value = string
        return true
    }

    /**
     * 根据坐标定位节点所在位置
     */
    fun foundNode(row: Int, col: Int): FormNode? {

        // Negative coordinates are rejected. Since "1 until 0" and "1 until 1" are both empty, 0
        // and 1 both select the first row or column. Example: (3, 2) moves down twice from
        // firstNode, then right once.
        if(row < 0 || col < 0){
            return null
        }

        var currentRowNode = firstNode
        //遍历到指定行，并获取该行首节点
        for(i in 1 until row){
            currentRowNode = currentRowNode?.down ?: return null
        }
        //遍历到指定列，并获取该列节点
        for(i in 1 until col){
            currentRowNode = currentRowNode?.right ?: return null
        }
        return currentRowNode
    }

    /**
     * 插入行（如果原数据具有title标头默认不复制title）
     */
    fun insertRow(row:Int):Boolean{

        if(row <= 0){
            return false
        }

        //先拿到插入位置的上一行
        var lastRowNode: FormNode? = foundNode(row, 1) ?: return false
        //新进的行克隆上一行
        val oldNewRow = lastRowNode!!.clone()
        var newRowNode: FormNode? = oldNewRow
        //遍历到最后一列，设置新建行的各个节点信息
        var currentColNode = oldNewRow
        while(currentColNode.right != null){
            // Each right link is replaced with a clone of that neighbour, so the new row forms its
            // own rightward chain instead of pointing into row `row`.
            currentColNode.right = currentColNode.right?.clone()
            currentColNode = currentColNode.right ?: break
        }

        //判断是否是插入到最后一行
        val fgNewRow = foundNode(row+1, 1)
        // A null result means row `row` is the last row, so the new row is only hung below it.
        if(fgNewRow == null){
            while(lastRowNode != null){
                // When inserting below row 1, each new node's text is blanked and its title flag
                // cleared, so header content is not duplicated.
                if(row == 1){
                    newRowNode?.text?.value = ""
                    newRowNode?.title = false
                }
                lastRowNode.down = newRowNode
                newRowNode!!.up = lastRowNode
                lastRowNode = lastRowNode.right
                newRowNode = newRowNode.right
            }
        //如果不是则插入到该行与下一行之间
        }else{
            while(lastRowNode != null){
                if(row == 1){
                    newRowNode?.text?.value = ""
                    newRowNode?.title = false
                }
                // The old lower neighbour is kept so the new node can point down to it.
                val downNew = lastRowNode.down
                lastRowNode.down = newRowNode
                newRowNode!!.up = lastRowNode
                newRowNode.down = downNew
                lastRowNode = lastRowNode.right
                newRowNode = newRowNode.right
            }
        }
        //重新调整列数和行数
        refreshColAndRow()
        return true
    }

    /**
     * 插入列（如果原数据具有title标头默认不复制title）
     */
    fun insertCol(col:Int):Boolean{

        if(col <= 0){
            return false
        }

        //先拿到要插入位置的前一列的首节点
        var lastColNode: FormNode? = foundNode(1, col) ?: return false
        //创建新列（拷贝该列）
        val oldNewCol = lastColNode!!.clone()
        var newColNode: FormNode? = oldNewCol
        //遍历到最后一行，完成新列的所有节点信息设置
        var currentRowNode = oldNewCol
        while(currentRowNode.down != null){
            // Each down link is replaced with a clone, so the new column is a separate downward
            // chain.
            currentRowNode.down = currentRowNode.down?.clone()
            currentRowNode = currentRowNode.down ?: break
        }

        //判断是否要插入的位置是否是最后一列
        val fgNewCol = foundNode(1, col+1)
        if(fgNewCol == null){
            while(lastColNode != null){
                lastColNode.right = newColNode
                newColNode!!.left = lastColNode
                lastColNode = lastColNode.down
                newColNode = newColNode.down
            }
        //如果不是则插入到该列与后一列之间
        }else{
            while(lastColNode != null){
                // The old right neighbour is kept so the new node can point right to it.
                val rightNew = lastColNode.right
                lastColNode.right = newColNode
                newColNode!!.left = lastColNode
                newColNode.right = rightNew
                lastColNode = lastColNode.down
                newColNode = newColNode.down
            }
        }
        //重新调整列数和行数
        refreshColAndRow()
        return true
    }

    /**
     * 删除指定行
     */
    fun deleteRow(row: Int):Boolean{

        // Row 1 can never be deleted. A row is removed only by relinking the rows above and below
        // around it.
        if(row <= 1){
            return false
        }

        // Column 0 resolves to the first column here, so this is the first node of the row above.
        // Example: deleting row 3 of 4 links each row-2 node down to the row-4 node in the same
        // column.
        var deleteRowNode = foundNode(row-1, 0)
        var afterRowNode = foundNode(row+1, 1)

        //如果上一行不存在
        if(deleteRowNode == null){
            if(afterRowNode == null){
                return false
            }
            //首节点设置为下一行的第一个节点
            firstNode = afterRowNode
            //断开新首行节点的向上连接
            var currentColNode = afterRowNode
            while(currentColNode != null){
                currentColNode.up = null
                currentColNode = currentColNode.right
            }
        //如果没有下一行
        }else if(afterRowNode == null){
            // When the deleted row was the last one, the row above simply loses its down links.
            while(deleteRowNode != null){
                deleteRowNode.down = null
                deleteRowNode = deleteRowNode.right
            }
        //如果是正常删除
        }else{
            while(deleteRowNode != null){
                deleteRowNode.down = afterRowNode
                afterRowNode!!.up = deleteRowNode

                deleteRowNode = deleteRowNode.right
                afterRowNode = afterRowNode.right
            }
        }
        //重新调整列数和行数
        refreshColAndRow()
        return true
    }

    /**
     * 删除指定列
     */
    fun deleteCol(col:Int):Boolean{

        if(col <= 0){
            return false
        }

        // Column 1 has no left neighbour, so deleteColNode is null. Row 0 passed to foundNode
        // resolves to row 1.
        var deleteColNode = if(col-1 <= 0){
            null
        }else{
            foundNode(0, col-1)
        }
        var afterColNode = foundNode(1, col+1)

        //删除第一列的情况
        if(deleteColNode == null){
            // Deleting column 1 makes column 2's top node the new firstNode. With a single column,
            // this sets firstNode to null and empties the table.
            firstNode = afterColNode
            var currentRowNode = afterColNode
            while(currentRowNode != null){
                currentRowNode.left = null
                currentRowNode = currentRowNode.down
            }
        //删除的列没有后一列
        }else if(afterColNode == null){
            // When the deleted column was the last one, the column to its left loses its right
            // links.
            while(deleteColNode != null){
                deleteColNode.right = null
                deleteColNode = deleteColNode.down
            }
        //常规删除
        }else{
            while(deleteColNode != null){
                deleteColNode.right = afterColNode
                afterColNode!!.left = deleteColNode

                deleteColNode = deleteColNode.down
                afterColNode = afterColNode.down
            }
        }
        //重新调整列数和行数
        refreshColAndRow()
        return true
    }

    /**
     * 根据列号获取整列数据
     */
    fun getColDataUseColNumber(colNumber:Int):List<String>?{

        val colList = mutableListOf<String>()
        // Collection starts at row 2, so row 1 is left out; the result is null if that cell does
        // not exist.
        val titleNode = foundNode(2, colNumber) ?: return null

        var currentNode: FormNode? = titleNode
        while(currentNode != null){
            colList.add(currentNode.text.value)
            currentNode = currentNode.down
        }
        return colList
    }

    /**
     * 根据行号获取整行数据
     */
    fun getColDataUseRowNumber(rowNumber:Int):List<String>?{

        val colList = mutableListOf<String>()
        // Despite the name, this returns the values of one row, from left to right.
        val rowNode = foundNode(rowNumber, 1) ?: return null

        var currentNode: FormNode? = rowNode
        while(currentNode != null){
            colList.add(currentNode.text.value)
            currentNode = currentNode.right
        }
        return colList
    }

    /**
     * 根据标头名获取整列数据
     */
    fun getColDataUseTitle(titleName:String):List<String>?{

        val colList = mutableListOf<String>()
        var firstColNode = this.firstNode

        // Only row 1 is searched, for an exact text match. The first match wins, and the matched
        // cell itself is not included in the result.
        while(firstColNode != null && firstColNode.text.value != titleName){
            firstColNode = firstColNode.right
        }
        val colNode = if(firstColNode == null){
            return null
        }else{
            firstColNode
        }
        var currentNode = colNode.down
        while(currentNode != null){
            colList.add(currentNode.text.value)
            currentNode = currentNode.down
        }
        return colList
    }

    /**
     * 调整位置坐标（在行列相关操作后调用，将坐标与调整位置的坐标对应上）
     */
    fun refreshNodePos(){

        //遍历节点设置坐标
        var currentRowNode = firstNode
        var row = 1
        while(currentRowNode != null){
            //遍历行节点，设置行中每个列的坐标
            var rowNode = currentRowNode
            var col = 1
            while(rowNode != null){
                // Each call replaces position with new MutableState instances instead of updating
                // the existing ones.
                rowNode.position = Pair(mutableStateOf(row), mutableStateOf(col))
                rowNode = rowNode.right
                col++
            }
            currentRowNode = currentRowNode.down
            row++
        }
    }

}
