/*
 * Marker option for PTH files, which carry no import settings.
 */
package com.jalnevia.zxapp.io.importer.fileOption

class PTHOption : IOption
