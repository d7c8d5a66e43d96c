/*
 * Snapshot and restore of an entity's geometry as key-value maps.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

interface IEditStore {

    fun saveGeomInfo() : Map<String, Any>

    fun restoreGeomInfo(info: Map<String, Any>)

}
