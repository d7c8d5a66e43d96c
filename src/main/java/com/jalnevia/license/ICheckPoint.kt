/*
 * Contract exposing one read-only Boolean, `defaultState`, for implementers to supply.
 */
package com.jalnevia.license

interface ICheckPoint {
    val defaultState: Boolean
}
