/*
 * Keeps the undo/redo history as one list and a cursor. index points at the newest executed
 * command: entries up to it can be undone, and entries after it can be redone. Adding a command
 * drops the redo tail first. Every change to the list or the cursor calls updateState, which
 * refreshes the Compose state the UI reads.
 */
package com.jalnevia.zxapp.cmd

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalnevia.zxapp.i18n.I18NUtil

class CommandManager {
    private val commands = mutableListOf<Command>()
    /**
     * -1 means nothing has been executed, or everything has been undone.
     */
    private var index = -1

    var redoEnabled by mutableStateOf(false)
    var undoEnabled by mutableStateOf(false)

    var redoDes by mutableStateOf("")
    var undoDes by mutableStateOf("")

    private var lastCommandTime by mutableStateOf(null as Long?)


    fun executeCommand(command: Command) {
        command.execute()
        addCommand(command)
    }

    /**
     * Records a command whose effect has already been applied, without calling execute.
     */
    fun appendCommand(command: Command) {
        addCommand(command)
    }

    private fun addCommand(command: Command) {
        this.clearTail()
        commands.add(command)
        index++
        updateState()
    }


    /**
     * There is no bounds check, so call redo only when redoEnabled is true and undo only when
     * undoEnabled is true.
     */
    fun redo() {
        commands[index + 1].execute()
        index++
        updateState()
    }

    fun undo() {
        commands[index].undo()
        index--
        updateState()
    }

    private fun updateState() {
        redoEnabled = (index + 1) < commands.size
        undoEnabled = index >= 0

        // When a flag is false, its description keeps its previous text.
        if (redoEnabled) {
            redoDes = I18NUtil.currentSetting.redo + " " + commands[index + 1].cmdName
        }

        if (undoEnabled) {
            undoDes = I18NUtil.currentSetting.undo + " " + commands[index].cmdName
        }

        // This takes the last entry in the list, not the one at index, so after an undo it is the
        // newest redoable command.
        val command = commands.lastOrNull()
        lastCommandTime = command?.createTime
    }


    /**
     * Drops the newest executed command from the undo stack without undoing it; the redo tail
     * stays.
     */
    fun deleteLastCommand() {
        if (index < 0) return
        // Removes the entry at the current index, then moves the cursor back by one. With [a, b,
        // c] and index 1, b is removed, index becomes 0, and c is still next for redo.
        commands.removeAt(index--)
        updateState()
    }

    /**
     * The newest executed command, the one undo takes back next; null when there is none.
     */
    val lastCommand: Command? get() = commands.getOrNull(index)

    fun reset() {
        commands.clear()
        index = -1
        updateState()
    }

    private fun clearTail() {
        // Each dropped redo entry gets clear before it leaves the list.
        val subList = commands.subList(index + 1, commands.size)
        subList.forEach {
            it.clear()
        }
        commands.removeAll(subList)
    }

    val lastCommandCreateTime: Long get() {
        return lastCommandTime ?: -1
    }


}
