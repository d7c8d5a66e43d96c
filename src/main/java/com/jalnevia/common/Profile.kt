/*
 * Times named stages in wall-clock milliseconds, kept in a file-level map; call startProfile, then
 * processProfile, then endProfile.
 */
package com.jalnevia.common

private class Profile(
    val startTime: Long = System.currentTimeMillis()
){
    var processTime:Long = startTime
}

private val profileMap = mutableMapOf<String, Profile>()

fun startProfile(name: String) {
    profileMap[name]= Profile()
    println("Profile $name start!")
}

fun processProfile(name: String, tag: String) {
    // Throws NullPointerException for a name not started or already ended; e.g. start at 1000, tag
    // at 1250 prints 250ms.
    val p = profileMap[name]!!
    val now = System.currentTimeMillis()
    println("Profile $name $tag: cost ${now - p.processTime}ms")
    p.processTime = now
}


fun endProfile(name: String) {
    val p = profileMap[name]!!
    println("Profile $name end! total cost ${System.currentTimeMillis() - p.startTime}ms")
    profileMap.remove(name)
}
