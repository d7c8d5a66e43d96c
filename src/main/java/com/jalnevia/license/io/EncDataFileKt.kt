/*
 * Names the encrypted store file that EncDataFile keeps in the app data directory.
 */
package com.jalnevia.license.io

const val SAVE_FILE = "loc.dat"
