/*
 * Holds four color channel values as Short, each defaulting to 255 in the field initializers, the
 * constructor and deserializer alike. Nothing clamps them, so values outside 0 to 255 pass through
 * the constructor and serializer unchanged.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class NavNodeDisplay: ISerializer {
    private var _colorR = 255.toShort()
    val colorR: Short get() {return _colorR}

    private var _colorG = 255.toShort()
    val colorG: Short get() {return _colorG}

    private var _colorB = 255.toShort()
    val colorB: Short get() {return _colorB}

    private var _colorA = 255.toShort()
    val colorA: Short get() {return _colorA}

    /**
     * Bare literals such as 255 are accepted here because the declared Short type makes Kotlin
     * read them as Short constants.
     */
    constructor(colorR:Short=255, colorG:Short = 255, colorB: Short = 255, colorA:Short = 255){
        _colorR = colorR
        _colorG = colorG
        _colorB = colorB
        _colorA = colorA
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("colorR", _colorR)
        writer.write("colorG", _colorG)
        writer.write("colorB", _colorB)
        writer.write("colorA", _colorA)
        return writer

    }

    override fun deserializer(reader: ElementReader) {
        // The call to toShort() keeps the default a Short, which matches the field, whereas a bare
        // 255 in this position is an Int literal.
        _colorR = reader.read("colorR", 255.toShort())
        _colorG = reader.read("colorG", 255.toShort())
        _colorB = reader.read("colorB", 255.toShort())
        _colorA = reader.read("colorA", 255.toShort())
    }
}
