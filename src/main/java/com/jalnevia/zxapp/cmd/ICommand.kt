/*
 * The two operations every command supports: execute applies it and undo takes it back.
 */
package com.jalnevia.zxapp.cmd

interface ICommand {
    fun execute()
    fun undo()
}
