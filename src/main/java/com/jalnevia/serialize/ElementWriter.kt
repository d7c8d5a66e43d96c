/*
 * Write side of the named-field contract: it stores values, lists or nested lists under a name.
 */
package com.jalnevia.serialize

interface ElementWriter {
    fun write(name : String, value : Any)
    fun writeList(name : String, listOfValue: List<Any>)
    fun writeListList(name: String, listOfValue: List<List<Any>>)
}
