/*
 * A behaviour action that stores which people targets to head for, either any target or a chosen
 * list, plus a priority preference and a distance preference, all held in properties delegated to
 * BaseEntity.Observable. serializer writes each enum choice as its int value and the chosen
 * targets as ids. deserializer reads these back but only keeps the ids, so restoreEntityById must
 * run afterwards to turn them into entities through the domain's entity manager. clone copies the
 * settings along with both the target list and its ids.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity

class GoToPeopleTargetsActionEntity(domain: Domain, behaviour: BehaviourEntity):
    BehaviourActionEntity(domain, behaviour)
{
    override var name by BaseEntity.Observable(this, I18NUtil.currentSetting.goToOccupantTargets)

    var goToPeopleTargetsType: GoToPeopleTargetsType by BaseEntity.Observable(this, GoToPeopleTargetsType.Any)
    /**
     * This list instance is changed in place by setSpecifyValue and restoreEntityById rather than
     * replaced.
     */
    var specifyPeopleTargets: MutableList<PeopleTargetEntity> by BaseEntity.Observable(this, arrayListOf())
    var goToPeopleTargetsPriorityPrefer: GoToPeopleTargetsPriorityPrefer by BaseEntity.Observable(this, GoToPeopleTargetsPriorityPrefer.None)
    var goToPeopleTargetsDistancePrefer: GoToPeopleTargetsDistancePrefer by BaseEntity.Observable(this, GoToPeopleTargetsDistancePrefer.None)


    enum class GoToPeopleTargetsType(val value: Int){
        Any(0),
        Specify(1)
    }
    enum class GoToPeopleTargetsPriorityPrefer(val value: Int){
        None(0),
        Higher(1),
        Lower(2);

        override fun toString(): String {
            return when(this){
                None -> I18NUtil.currentSetting.none
                Higher -> I18NUtil.currentSetting.higher
                Lower -> I18NUtil.currentSetting.lower
            }
        }
    }
    enum class GoToPeopleTargetsDistancePrefer(val value: Int){
        None(0),
        Closest(1);

        override fun toString(): String{
            return when(this){
                None -> I18NUtil.currentSetting.none
                Closest -> I18NUtil.currentSetting.nearest
            }
        }
    }

    /**
     * clear and addAll change the list's contents without assigning the property, so the delegate
     * is never triggered by them; the explicit notify is what tells observers the targets changed.
     */
    fun setSpecifyValue(list: List<PeopleTargetEntity>){
        specifyPeopleTargets.clear()
        specifyPeopleTargets.addAll(list)
        notify(this::specifyPeopleTargets, specifyPeopleTargets)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        // The target type is stored under the key "goToExitsType". deserializer reads the same
        // key, so the two must stay matched for saved data to load.
        writer.write("goToExitsType", this.goToPeopleTargetsType.value)
        writer.write("goToPeopleTargetsPriorityPrefer", this.goToPeopleTargetsPriorityPrefer.value)
        writer.write("goToPeopleTargetsDistancePrefer", this.goToPeopleTargetsDistancePrefer.value)
        // Targets are saved as their numeric ids (id.id), not as nested entities.
        writer.writeList("specifyPeopleTargets", this.specifyPeopleTargets.map{it.id.id})
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        specifyPeopleTargetsId = reader.readList<Long>("specifyPeopleTargets", -1L)
        // Each enum is restored by indexing values() with the stored number, so a stored value
        // must equal its ordinal; every declared value here does. A missing key gives 0, meaning
        // Any or None. A number outside the range throws an index exception.
        goToPeopleTargetsType = GoToPeopleTargetsType.values()[reader.read<Number>("goToExitsType", 0).toInt()]
        goToPeopleTargetsPriorityPrefer = GoToPeopleTargetsPriorityPrefer.values()[reader.read<Number>("goToPeopleTargetsPriorityPrefer", 0).toInt()]
        goToPeopleTargetsDistancePrefer = GoToPeopleTargetsDistancePrefer.values()[reader.read<Number>("goToPeopleTargetsDistancePrefer", 0).toInt()]
    }

    // Ids read by deserializer, resolved into specifyPeopleTargets by restoreEntityById
    private var specifyPeopleTargetsId = listOf<Long>()
    /**
     * Each stored id is looked up in turn, and ids whose lookup returns null are skipped, so the
     * list can come out shorter than the ids. An entity of another type fails the cast and throws.
     */
    override fun restoreEntityById() {
        specifyPeopleTargets.clear()
        for(id in specifyPeopleTargetsId){
            (domain.entityManager.getEntity(id) as PeopleTargetEntity?).also{
                if(it != null){
                    specifyPeopleTargets.add(it)
                }
            }
        }
    }

    override fun clone(): BaseEntity {
        val ret = GoToPeopleTargetsActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(ret, this)
        ret.goToPeopleTargetsType = goToPeopleTargetsType
        ret.goToPeopleTargetsPriorityPrefer = goToPeopleTargetsPriorityPrefer
        ret.goToPeopleTargetsDistancePrefer = goToPeopleTargetsDistancePrefer
        // The current targets are copied by reference, and their ids are kept so restoreEntityById
        // on the clone resolves the same list.
        ret.specifyPeopleTargets.addAll(specifyPeopleTargets)
        ret.specifyPeopleTargetsId = specifyPeopleTargets.map{it.id.id}
        return ret
    }


}
