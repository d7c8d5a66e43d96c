/*
 * Turns a finished geometry import into one undoable step. The constructor walks the imported node
 * tree once and prepares a create command for each imported geometry and each group node,
 * remembering each node's parent group. execute creates the groups first so their entities exist,
 * then the geometries, and then gives each group entity its child geometries and subgroups. undo
 * removes geometries before groups, and clear releases every prepared sub-command.
 */
package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.io.importer.GeomImportResult
import com.jalnevia.zxapp.io.importer.ImportGroupNode
import com.jalnevia.zxapp.io.importer.ImportModelNode
import com.jalnevia.zxapp.model.entity.group.GroupManager.CreateGroupCommand
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometryManager.ImportCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.tree.BaseItem.Type
import com.jalnevia.zxapp.model.entity.BaseEntity

class ImportEndCommand(val domain: Domain, val result:GeomImportResult):Command() {

    /**
     * Each prepared geometry command is paired with the group node that held it in the walk; a
     * null parent means the walk gave it none.
     */
    private val importGeometryList = mutableListOf<Pair<ImportCreateCommand,ImportGroupNode?>>()
    private val groupList = mutableListOf<Pair<ImportGroupNode,ImportGroupNode?>>()
    /**
     * This map keeps insertion order, so group commands run and undo in the order the walk met
     * them.
     */
    private val groupEntityMap = mutableMapOf<ImportGroupNode,CreateGroupCommand>()
    init {
        // The root's first child is assumed to be a group node, and the cast throws otherwise; the
        // walk starts from that group's first child.
        val node = result.root.children[0]!! as ImportGroupNode
        node.children[0].visit { node, parent ->
            if(node is ImportModelNode){
                val model = node.model
                if(model is ImportGeometry){
                    val command = ImportCreateCommand(model)
                    importGeometryList.add(command to parent)
                }
            }
            if(node is ImportGroupNode){
                val command = domain.groupManager.createGroupCommand(node.name, Type.ImportGeometry)
                groupList.add(node to parent)
                groupEntityMap[node] = command
            }
        }
        // The result is cleared only after the walk, because the walk reads its tree.
        result.clear()

    }

    override fun execute() {
        val groupChildMap = mutableMapOf<ImportGroupNode,MutableList<BaseEntity>>()
        // Groups are created first because the linking steps below read each command's entity.
        groupEntityMap.forEach {
            val node = it.key
            val command = it.value
            command.execute()
        }
        importGeometryList.forEach {
            val command = it.first
            val node = it.second
            // Geometries whose walk parent is null are not created here.
            if(node!=null){
                command.execute()
                val listA = groupChildMap.getOrPut(node){ mutableListOf() }
                listA.add(command.createGeom)
            }
        }

        // Each group is queued under its parent group; the top group of the walk has no parent and
        // is skipped.
        groupList.forEach {
            val node = it.first
            val parentNode = it.second
            if(parentNode!=null){
                val command = groupEntityMap[node]
                val entity = command?.entity
                val parentCommand = groupEntityMap[parentNode]
                val parentEntity = parentCommand?.entity
                if(entity!=null&&parentEntity!=null){
                    val listA = groupChildMap.getOrPut(parentNode){ mutableListOf() }
                    listA.add(entity)
                }
            }
        }
        // Children are added in one batch per group: for example, a group with two geometries and
        // one subgroup receives a list of three entities.
        groupChildMap.forEach {
            val node = it.key
            val listA = it.value
            val command = groupEntityMap[node]
            if(command==null)return@forEach
            command.entity?.addChildren(listA)
        }
        println("importGeometryList size ${importGeometryList.size}")
    }

    override fun undo() {
        // Geometries are detached and undone before the groups that held them.
        importGeometryList.forEach {
            val command = it.first
            val node = it.second
            command.createGeom.removeFromParent()
            command.undo()
        }
        groupEntityMap.forEach {
            val node = it.key
            val command = it.value
            command.entity.removeFromParent()
            command.undo()
        }
    }

    override fun clear() {
        importGeometryList.forEach {
            val command = it.first
            val node = it.second
            command.clear()
        }
        groupEntityMap.forEach {
            val node = it.key
            val command = it.value
            command.clear()
        }
    }

}
