/*
 * Keeps entities in a map keyed by the numeric value of their id, and offers JSON record and
 * restore helpers that run on one serializer shared by all instances.
 */
package com.jalnevia.zxapp.model

import com.jalnevia.serialize.json.JsonSerializerIE
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.model.entity.BaseEntity

class EntityManager {
    private val entityMap: MutableMap<Long, BaseEntity> = mutableMapOf()

    fun reset() {
        entityMap.clear()
    }

    /**
     * Re-adding the same instance passes. In non-release builds a different object under an
     * existing id makes require throw IllegalArgumentException; release builds skip the check, so
     * addEntityToMap replaces the old entry.
     */
    private fun checkSameIdEntity(entity: BaseEntity) {
        if (entityMap.containsKey(entity.id.id)) {
            val isSame = entityMap[entity.id.id] === entity
            if (!isRelease()) {
                require(isSame) {
                    "不同BaseEntity有相同id"
                }
            }
        }
    }

    fun addEntityToMap(entity: BaseEntity) {
        checkSameIdEntity(entity)
        entityMap[entity.id.id] = entity
    }

    /**
     * Both removal methods do nothing for an id that is not in the map.
     */
    fun removeEntity(entity: BaseEntity) {
        entityMap.remove(entity.id.id)
    }

    fun clearEntity(entityID: Long) {
        entityMap.remove(entityID)
    }

    fun getEntity(id: Long): BaseEntity? = entityMap[id]

    companion object {
        private val serializerIE = JsonSerializerIE()

        fun record(entity: BaseEntity): String {
            com.jalnevia.zxapp.model.entity.clearSerializerMap()
            val writer = entity.serializer(serializerIE)
            return serializerIE.export(writer)
        }

        /**
         * @param record 需要复原到entity上的记录
         * @param entity 需要被复原的entity
         * @param restoreEntityById 是否重建该实体被引用的实体id, 默认重建
         */
        fun restore(record: String, entity: BaseEntity, restoreEntityById: Boolean = true) {
            // Clears the entity package's serializer map before each import, just as record does
            // before each export.
            com.jalnevia.zxapp.model.entity.clearSerializerMap()
            serializerIE.import(record, entity)
            if (restoreEntityById) {
                entity.restoreEntityById()
            }
        }
    }
}
