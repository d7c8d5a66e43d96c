/*
 * Groups delete commands into one undo step. Execute runs each kept delete in order, and undo
 * reverses them before calling restoreEntityById on each one.
 */
package com.jalnevia.zxapp.cmd

class UnionDeleteCommand(list: List<Command>) : Command() {
    /**
     * The list is filtered once, at construction. Only BaseDeleteCommand instances whose entity is
     * still in the manager are kept, so unionSize can be smaller than the given list.
     */
    private val cmdList = list
        .filter { it is BaseDeleteCommand<*> && it.deleteAble() }


    val unionSize: Int get() {
        return cmdList.size
    }

    override fun execute() {
        cmdList.forEach {
            it.execute()
        }
    }

    override fun undo() {
        cmdList.asReversed().forEach { it.undo() }

        //必须先undo再restoreEntityById,因为在undo中使用了从EntityManager中获取实体和历史记录传递
        cmdList.asReversed()
            .filterIsInstance<BaseDeleteCommand<*>>().forEach {
                it.restoreEntityById()
            }
    }
}
