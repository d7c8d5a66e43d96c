// Members of another version of class FloorManager (src/main/java/.../model/entity/FloorManager.kt):
// nothing in the tree calls them, and they need types and members the tree lacks (Vec4, Vec3,
// BuildRect, IsIntersectWithGeomAABBFilter, EntityManager.root, FloorEntity.findFirst and
// majorFloorEntity, the frontHeight setting). Kept here with their lines unchanged; no build
// compiles this folder.
package com.jalnevia.zxapp.model.entity

    /**
     * Collects at most one hit per floor, paired with that floor, so callers can tell which floor
     * each entity came from.
     */
    fun getEntitiesUnderMouse(position: Vec4, entities: MutableList<Pair<FloorEntity, BaseEntity>>) {
        val root = domain.entityManager.root
        val worldPos = Vec3(position.x, position.y, position.z)
        for (i in 0..<listOfFloor.size) {
            val floor = domain.floorManager.getFloorByIdx(i)
            floor.findFirst(root, worldPos, BuildRect.worldDirection, false)?.let { entities.add(Pair(floor, it)) }
        }
    }

    fun findFloor(targetValue: Double, majorFloor: FloorEntity) = listOfFloor.find {
        it.workingValue == targetValue && it.majorFloorEntity == majorFloor
    }

    /**
     * Floor units become height by scaling with frontHeight; e.g. 2 floors at frontHeight 3.0
     * gives Z 6.0.
     */
    fun getFloorZ(f: Float) = f * I18NUtil.getCurrentSetting().frontHeight

    fun calcFloorZ(f: Double) = f.toFloat() * I18NUtil.getCurrentSetting().frontHeight

    /**
     * Applies each queued entity's Z as originZ plus its floor height, then empties the queue so
     * each entry is applied once.
     */
    fun updateZOfEntities(originZ: Float) {
        val root = domain.entityManager.root
        for (pair in entityZMap) {
            val z = originZ + getFloorZ(pair.value)
            when (val key = pair.key) {
                is GroupEntity -> root.findNeighborsDepthFirst(key.id, IsIntersectWithGeomAABBFilter(Vec3.z * z, domain)).forEach {
                    it.transform.position = it.transform.position.copy(z = z)
                }

                else -> with(key.entityComp.entityNode) {
                    transform.position = transform.position.copy(z = z)
                }
            }
        }
        // Cleared after the loop; clearing inside the iteration would invalidate the iterator.
        entityZMap.clear()
    }
