/*
 * Routes messages to registered receivers on background coroutines. Mergeable events wait in a
 * side list, which one loop flushes through EventMessage.mergeEvent about every 33 ms. Other
 * messages and the merged results go on one queue, which a second loop drains to each receiver.
 */
package com.jalnevia.zxapp.framework.message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class Dispatcher {
    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend does not fail for lack
     * of room.
     */
    private val msgQueue:Channel<Message> = Channel(Int.MAX_VALUE)
    private val coroutineScope = CoroutineScope(GlobalScope.coroutineContext)
    private val listOfReceiver = Collections.synchronizedList(ArrayList<MessageReceiver>())
    private val listOfMergeMessage = Collections.synchronizedList(ArrayList<EventMessage>())
    init {
        EventMessage.init()
        coroutineScope.launch {
            dispatch()
        }
        coroutineScope.launch {
            mergeEvent()
        }
    }
    fun receiveMessage(message:Message){
        if(message is EventMessage&& EventMessage.mergeAble(message.eventName)){
            listOfMergeMessage.add(message)
        }
        else
            msgQueue.trySend(message)
    }

    // Merges the collected events and queues the result, at most once every 33 ms
    private suspend fun mergeEvent(){
        withContext(Dispatchers.IO){
            while (true){
                val start = System.currentTimeMillis()
                // Copying and clearing under one lock means an event added by another thread lands
                // either in this batch or in the next one.
                val list = synchronized(listOfMergeMessage){
                    val list = listOfMergeMessage.toList()
                    listOfMergeMessage.clear()
                    list
                }

                for(event in EventMessage.mergeEvent(list)){
                    msgQueue.trySend(event)
                }
                val end = System.currentTimeMillis()
                // For example, a pass that takes 5 ms then waits 28 ms, while a pass of 33 ms or
                // more starts the next one at once.
                if(end-start<33){
                    delay(33-(end-start))
                }
            }
        }
    }

    private suspend fun dispatch(){
        withContext(Dispatchers.IO){
            msgQueue.consume {
                for(message in this){
                    if(message.isValid()){
                        message.sent = true
                        // Copying the receiver list under its lock lets receivers register or
                        // unregister while a message is being delivered.
                        val list = synchronized(listOfReceiver){
                            listOfReceiver.toList()
                        }
                        for(receiver in list){
                            // Receivers the message has already reached are skipped, and each
                            // remaining receiver gets its own clone marked as reached.
                            if(!message.haveReached(receiver)) {
                                val clone = message.cloneMessage()
                                clone.reach(receiver)
                                receiver.receive(clone)
                            }
                        }
                    }
                }
            }
        }
    }
    fun registerListener(messageReceiver: MessageReceiver){
        listOfReceiver.add(messageReceiver)
    }
    fun unregisterListener(messageReceiver: MessageReceiver){
        listOfReceiver.remove(messageReceiver)
    }
}
