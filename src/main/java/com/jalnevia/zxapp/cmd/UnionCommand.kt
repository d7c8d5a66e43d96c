/*
 * Groups commands into one undo step. Execute runs them in insertion order, undo calls their undo
 * in reverse order, and clear reaches every member.
 */
package com.jalnevia.zxapp.cmd

class UnionCommand : Command() {
    private val listOfCommand = mutableListOf<Command>()

    val unionSize: Int get() {
        return listOfCommand.size
    }


    fun addCommand(command: Command) {
        listOfCommand.add(command)
    }

    override fun execute() {
        listOfCommand.forEach {
            it.execute()
        }
    }

    override fun undo() {
        // Reverse order takes the changes back last-first.
        listOfCommand.asReversed().forEach {
            it.undo()
        }
    }

    override fun clear() {
        listOfCommand.forEach {
            it.clear()
        }
    }
}
