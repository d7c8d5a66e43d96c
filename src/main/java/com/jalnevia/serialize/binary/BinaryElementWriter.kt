package com.jalnevia.serialize.binary

import com.jalnevia.serialize.ElementWriter

/**
 * getWriter creates a new instance on every call, so no state is shared between exports.
 */
class BinaryElementWriter : ElementWriter {

    override fun write(name: String, value: Any) {
    }

    override fun writeList(name: String, listOfValue: List<Any>) {
        TODO("Not yet implemented")
    }

    override fun writeListList(name: String, listOfValue: List<List<Any>>) {
        TODO("Not yet implemented")
    }
}
