/*
 * Lists the display modes that can be selected for people.
 */
package com.jalnevia.result.domain

enum class PeopleDisplayMode {
    Disk,
    Cylinder,
    Generic,
    People
}
