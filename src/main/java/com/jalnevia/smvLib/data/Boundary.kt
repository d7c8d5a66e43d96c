/*
 * A Boundary is a Patch that adds no members of its own.
 */
package com.jalnevia.smvLib.data

interface Boundary:Patch {

}
