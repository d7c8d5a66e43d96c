/*
 * Runs a round trip: it exports a TestA to data, imports that data into a fresh TestA and prints
 * both.
 */
package com.jalnevia.serializer.example

import com.jalnevia.serialize.json.JsonSerializerIE

fun main() {
    val testSerialize = TestA();

    val exporter = JsonSerializerIE();
    val data = exporter.export(testSerialize.serializer(exporter));

    println(data)
    val importer = JsonSerializerIE();
    val test1 = TestA();
    importer.import(data, test1);

    println(test1)
}
