/*
 * Returns the career whose sent text exactly equals the input, or null.
 */
package com.jalnevia.license

fun careerStrConvert(career: String): RequestCareer? {
    return RequestCareer.entries.find { it.sendName == career }
}
