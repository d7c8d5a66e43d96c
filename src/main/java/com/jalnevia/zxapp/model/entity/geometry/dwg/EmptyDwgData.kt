/*
 * Adds nothing to DwgData; its fields and serialization are the base's.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

class EmptyDwgData : DwgData()
