/*
 * Holds only a private debug flag for this file.
 */
package com.jalnevia.zxapp.simulation2.mode

private val debug = false
