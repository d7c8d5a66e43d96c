// Commands of another version of class FloorManager (src/main/java/.../model/entity/FloorManager.kt):
// CreateFloorCommand, DeleteFloorCommand, CreateEntityToFloorCommand, SortEntityToFloorCommand and
// SetActiveFloorCommand written for another command model that the tree lacks (Command(domain) with
// name/isValid/handleByCommandMgr, DeleteCommand, Const.CTX_MENU_*, domain.floorMgr, createMgr,
// removeMgr, groupMgr, scriptMgr, addToMgr/removeFromMgr). FloorManager uses its own commands of
// those names. Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.model.entity

    /**
     * Adds one floor at workingValue: execute creates the FloorEntity and registers it first with
     * the domain and then with floorMgr, and undo removes that same instance from floorMgr.
     */
    class CreateFloorCommand(
        domain: Domain,
        private val workingValue: Double
    ) :
        Command(domain) {
        /**
         * Stays null until execute runs, so an undo before any execute changes nothing.
         */
        private var floorEntity: FloorEntity? = null

        /**
         * This is a getter, so the floor number is read from floorMgr each time the name is asked
         * for, not fixed at construction.
         */
        override val name: String
            get() = Const.CTX_MENU_ADD.getName() + " " + domain.floorMgr.getFloorInfo().floorNum

        /**
         * A duplicate workingValue is only refused while assertions are enabled.
         */
        init {
            val exist = domain.floorMgr.getFloorList().firstOrNull {
                it.workingValue == workingValue
            }
            assert(exist == null) { I18NUtil.currentSetting.sameWorkingValueFloorExistTips }
        }

        override fun execute() {
            val floorEntity = FloorEntity(domain, workingValue)
            this.floorEntity = floorEntity
            domain.addEntity(floorEntity)
            domain.floorMgr.addFloor(floorEntity)
        }

        override fun undo() {
            floorEntity?.let { domain.floorMgr.removeFloor(it) }
        }
    }

    /**
     * The entity must be non-null: both the superclass argument and the name use entity!!, so the
     * default null throws at construction.
     */
    private class DeleteFloorCommand(entity: FloorEntity? = null) : DeleteCommand(entity!!) {
        override val name =
            I18NUtil.toAction(Const.CTX_MENU_DELETE.getName(), entity!!.baseGroup.name)

        /**
         * The floor leaves floorMgr first, then its selectGroup is marked deleted and dropped from
         * the domain manager, and only then is the floor itself deleted.
         */
        override fun execute() {
            domain.floorMgr.removeFloor(entity)
            entity.selectGroup.setDelete()
            domain.removeFromMgr(entity.selectGroup)

            // force is set before setDelete so that call already sees it.
            entity.force = true
            entity.setDelete()
        }

        /**
         * Reverses execute: the floor returns to floorMgr, and both it and its selectGroup are
         * made available again before the group rejoins the manager.
         */
        override fun undo() {
            domain.floorMgr.addFloor(entity)
            entity.selectGroup.setAvailability(true)
            entity.setAvailability(true)
            domain.addToMgr(entity.selectGroup)
        }
    }


    class CreateEntityToFloorCommand
    constructor(domain: Domain, val entity: BaseEntity, val baseZ: Float, val workingValue: Double?, val floor: FloorEntity?) :
        Command(domain) {
        override val name = "create to Floor"
        private var createdFloor: FloorEntity? = null

        override fun execute() {
            // The Z is recorded first, so the entity takes part in later sorts whichever branch
            // runs.
            domain.floorMgr.createEntityToFloor(entity, baseZ)
            // A non-null workingValue makes a new floor to hold the entity; otherwise floor must
            // be non-null, or floor!! throws.
            if(workingValue!=null){
                val floorEntity = FloorEntity(domain,workingValue)
                createdFloor = floorEntity
                // The entity joins the new floor's selectGroup before the floor-creation command
                // runs.
                floorEntity.selectGroup.addChild(entity)
                domain.createMgr().createFloor(floorEntity).execute()
            }else{
                floor!!.selectGroup.addChild(entity)
            }
        }

        override fun undo() {
            domain. removeMgr().removeEntities(listOf(entity!!)).execute()
            domain.floorMgr.removeEntity(entity)
            createdFloor?.let { domain.floorMgr.removeFloor(it) }
            // Cleared so that a second undo does not remove the same floor again.
            createdFloor = null
        }

    }

    class SortEntityToFloorCommand
    constructor(domain: Domain, val floorSet:Set<Double>, val z: List<Pair<BaseEntity,Int>>?, val floorInfo: List<Pair<BaseEntity, GroupEntity>>?) :
        Command(domain) {
        // Re-runs only those collected sub-commands whose isHandleByMgr flag is set, in the order
        // they were added.
        override fun handleByCommandMgr() {
            for (cmd in cmdList) {
                if (cmd.isHandleByMgr) {
                    cmd.execute()
                }
            }
        }

        // Filled by execute, which appends to it, so each execute adds another set of
        // sub-commands.
        private val cmdList: MutableList<Command> = mutableListOf()

        override val name = "Sort Entity To Floor"

        override fun execute() {
            cmdList += domain.groupMgr().switchParents(floorInfo)
            val floorEntity = domain.floorMgr.getFloorList()
            // Maps workingValue to a floor's group id. Every workingValue in floorSet must already
            // belong to a floor, or the lookup below throws.
            val uuidList = floorEntity.associateBy ( {it.workingValue!!}, {it.baseGroup.id})
            // Each Int in z is a position in floorSet's iteration order: with floorSet {0.0, 3.0}
            // and a pair (e, 1), elementAt(1) gives 3.0, so e maps to the group id of the floor at
            // 3.0; z must be non-null.
            cmdList += domain.scriptMgr().changeScriptGroups(this.z!!.associate { it.first.id to uuidList[floorSet.elementAt(it.second)]!!})
        }

        override fun undo() {
            cmdList.undo()
        }

    }


    class SetActiveFloorCommand(domain: Domain, val fromIdx: Int, val toIdx: Int) :
        Command(domain) {
        override val name: String
            get() = I18NUtil.currentSetting.cmdSetActiveFloor

        /**
         * Selecting the already active floor yields no command effect.
         */
        override fun isValid() = (fromIdx != toIdx)

        override fun execute() {
            // Floors are addressed by index here, and undo restores fromIdx the same way.
            domain.floorMgr.setAsActive(toIdx)
        }

        override fun undo() {
            domain.floorMgr.setAsActive(fromIdx)
        }
    }
