/*
 * Keeps the ordered list of people profiles for a Domain and links it to the rest of the model.
 * initialize builds the list with one profile that has the default name, deserializer fills it
 * when loading, and clear empties it. Create and delete notifications go out through the
 * BaseManager notify methods. After a restore, onRestoreFinish hands the domain to each profile's
 * characteristic. handlerMessageInGraphics watches vehicle-shape, value-provider and selector
 * messages, then refreshes or re-announces the profiles that refer to them.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.ValueProviderEntityBase
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.model.tree.EntityItem

class PeopleProfileManager(domain: Domain) : BaseManager(domain) {
    /**
     * Returns the same list object that the manager mutates, typed as read-only; it is not a copy.
     */
    fun getAllPeopleProfileEntity(): List<PeopleProfileEntity> {
        return this.listOfPeopleProfileEntity
    }

    /**
     * Shared by every method here. deserializer and clear change it in place instead of replacing
     * it.
     */
    var listOfPeopleProfileEntity: MutableList<PeopleProfileEntity> = arrayListOf()
    /**
     * Only builds the command; this method does not touch the list itself.
     */
    fun createPeopleProfile(name: String, baseProfile: PeopleProfileEntity?): CreatePeopleProfileCommand {
        return CreatePeopleProfileCommand(domain, name, baseProfile)
    }

    /**
     * Removes the profile before notifying, so listeners see the list without it. A profile that
     * is not in the list still triggers the delete notification.
     */
    fun deletePeopleProfile(profile: PeopleProfileEntity) {
        this.listOfPeopleProfileEntity.remove(profile)
        this.notifyDelete(profile)
    }

    /**
     * With a single profile, 1 > 1 is false, so deleting the last profile is reported as invalid.
     */
    fun isDeleteValid(): Boolean {
        return listOfPeopleProfileEntity.size > 1
    }

    /**
     * The entity is registered in the domain's entity map before it joins the list and is
     * announced.
     */
    override fun initialize() {
        val entity: PeopleProfileEntity = PeopleProfileEntity(this.domain)
        entity.name = I18NUtil.currentSetting.defaultProfile
        this.domain.entityManager.addEntityToMap(entity)
        this.listOfPeopleProfileEntity.add(entity)
        this.notifyCreate(entity)
    }

    /**
     * Notifies before clearing, because clearing first would hand listeners an empty list.
     */
    override fun clear() {
        this.notifyMultiDelete(this.listOfPeopleProfileEntity)
        this.listOfPeopleProfileEntity.clear()
    }

    override fun onRestore() {
        this.notifyMultiCreate(this.listOfPeopleProfileEntity)
    }

    override fun onRestoreFinish() {
        for (i in this.listOfPeopleProfileEntity) {
            i.characteristic.restoreAfterDeserialize(this.domain)
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("listOfPeopleProfileEntity", this.listOfPeopleProfileEntity)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Clears first, so loading again does not append to profiles already held.
        this.listOfPeopleProfileEntity.clear()
        // The factory ignores r and creates one new entity for this domain per stored item.
        val list = reader.readSerializerList("listOfPeopleProfileEntity") { r -> PeopleProfileEntity(this.domain) }
        this.listOfPeopleProfileEntity.addAll(list)
    }

    /**
     * Items whose entity is not a PeopleProfileEntity are skipped, so the result may be shorter
     * than the input or empty.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val list: MutableList<BaseDeleteCommand<*>> = arrayListOf()
        for (e in entityItems) {
            if (e.entity is PeopleProfileEntity) {
                list.add(DeletePeopleProfileCommand(e.entity))
            }
        }

        return list
    }

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)

        if (message is EventMessage) {
            // Each profile whose characteristic points to the changed shape calls
            // setCharacteristic with no arguments.
            if (message.eventName == "onVehicleShapeChange") {
                val data = message.customData
                val entity = data["vehicleShape"] as VehicleShapeEntity
                for (e in listOfPeopleProfileEntity) {
                    if (e.characteristic.vehicleShapeEntity == entity) {
                        e.setCharacteristic()
                    }
                }
            }
        } else if (message is UpdateMessage<*, *>) {
            // For a value-provider update, each profile whose height, diameter or speed provider
            // lists contain that provider gets one onPeopleProfileChange event. break stops at the
            // first match, so each profile is announced only once.
            if (message.owner is ValueProviderEntityBase) {
                val vpe = message.owner

                for (i in listOfPeopleProfileEntity) {

                    for (j in i.characteristic.height.listOfValueProvider + i.characteristic.diameter.listOfValueProvider +
                            i.characteristic.speed.listOfValueProvider) {
                        if (j == vpe) {
                            domain.notifyEvent("onPeopleProfileChange", Pair("peopleProfile", i))
                            break
                        }
                    }
                }
            }

            // This is a separate if rather than an else branch. Here the owner is compared with
            // the three selectors themselves, not with their provider lists.
            if (message.owner is ValueSelector) {
                val selector = message.owner

                for (i in listOfPeopleProfileEntity) {
                    val list = listOf(i.characteristic.height, i.characteristic.diameter, i.characteristic.speed)
                    for (j in list) {
                        if (j == selector) {
                            domain.notifyEvent("onPeopleProfileChange", Pair("peopleProfile", i))
                            break
                        }
                    }
                }
            }
        } else if (message is DeleteMessage<*> && message.owner is VehicleShapeEntity) {
            // Profiles pointing at the deleted shape are moved to index 0 of vehicleShapeManager's
            // list. That list must not be empty here, or the indexing throws.
            val dv = message.owner as? VehicleShapeEntity
            if (dv != null) {
                for (i in listOfPeopleProfileEntity) {
                    if (i.characteristic.vehicleShapeEntity == dv)
                        i.setCharacteristic(vehicleShapeEntity = domain.vehicleShapeManager.listOfVehicleShapeEntity[0])
                }
            }

        }
    }


}
