/*
 * Base for every message. It holds a sent flag, where isValid is true until sent is set and reset
 * clears it, and a list of receivers the message has reached, which haveReached checks with
 * equals. The copy constructor carries both into clones.
 */
package com.jalnevia.zxapp.framework.message

abstract class Message {
    var sent: Boolean = false;
    fun isValid(): Boolean {
        return !sent
    }

    fun reset() {
        sent = false;
    }

    private val listOfReceivedNode: MutableList<Any> = mutableListOf()

    fun reach(receiver: MessageReceiver) {
        listOfReceivedNode.add(receiver)
    }

    fun haveReached(receiver: MessageReceiver): Boolean {
        return listOfReceivedNode.contains(receiver)
    }

    abstract fun cloneMessage(): Message;

    constructor()

    constructor(msg:Message){
        this.sent = msg.sent
        this.listOfReceivedNode.addAll(msg.listOfReceivedNode)
    }
}
