/*
 * Defines a behaviour action that either switches a person to another people profile, picked at
 * random by weighted rates, or leaves the profile unchanged with probability notChangeRate. The
 * profile map is rebuilt from the domain's profile manager at construction and whenever
 * updateFromPeopleProfileManager is called. On load, deserializer keeps ids and rates in two
 * parallel lists, and restoreEntityById then turns those ids into entities.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import kotlin.random.Random

class ChangeProfileActionEntity(domain: Domain, behaviour: BehaviourEntity) : BehaviourActionEntity(domain,behaviour) {
    override var name: String by Observable(I18NUtil.currentSetting.changeProfile)
    var notChangeRate:Double by Observable(0.0)
    var profiles: MutableMap<PeopleProfileEntity, Double> by Observable(mutableMapOf())
    private var readIds = listOf<Long>()
    private var readRates = listOf<Double>()

    // Picks a profile by cumulative rate; null means the profile stays unchanged
    fun getNextPeopleProfileEntity(random: Random): PeopleProfileEntity? {
        val rateSelector = random.nextDouble(0.0, 1.0)
        // Example: with notChangeRate 0.2 and profiles at 0.3 and 0.5, a draw of 0.1 returns null,
        // 0.4 returns the first profile (0.2+0.3=0.5) and 0.9 returns the second (0.5+0.5=1.0).
        var currentRate = notChangeRate
        if (rateSelector < currentRate) return null
        for (entry in profiles) {
            currentRate += entry.value
            if (rateSelector < currentRate) return entry.key
        }
        // Reached when the draw is at or above notChangeRate plus all rates, so any share left
        // below 1.0 also keeps the profile.
        return null
    }

    init {
       updateFromPeopleProfileManager()
    }

    fun updateFromPeopleProfileManager(){
        // Only profiles in the manager's list are kept, each with its old rate or 0.0 if new.
        val newMap = mutableMapOf<PeopleProfileEntity, Double>()
        domain.peopleProfileManager.listOfPeopleProfileEntity.forEach {
            newMap[it] = profiles[it] ?: 0.0
        }
        // The same map is cleared and refilled rather than reassigned, so observers are told
        // through notifyProfilesChange.
        profiles.clear()
        profiles.putAll(newMap)
        notifyProfilesChange()
    }
  fun notifyProfilesChange(){
      notify(this::profiles, profiles)
  }
    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("notChangeRate",notChangeRate)
            // Both lists come from the same map iteration, so index i in each refers to the same
            // profile.
            writeList("profileIds",profiles.map { it.key.id.id })
            writeList("profileRates",profiles.map { it.value })
        }
    }

    override fun restoreEntityById() {
        profiles.clear()

        // readRates is read at the same index as readIds, and ids that do not resolve to an entity
        // are skipped.
        readIds.forEachIndexed {
            index, entityId ->
            println("id:${entityId} index:${index} ")
            val entity = domain.entityManager.getEntity(entityId) as PeopleProfileEntity?
            if(entity != null) {
                profiles[entity] = readRates[index]
            }
        }
    }
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        notChangeRate = reader.read("notChangeRate",0.0)
        readIds = reader.readList("profileIds",0L)
        readRates = reader.readList("profileRates",0.0)
    }

    override fun clone(): BaseEntity {
        val action = ChangeProfileActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(action, this)
        // The clone's init already filled its map with 0.0 for each manager profile, so these
        // rates overwrite those entries.
        action.profiles.putAll(profiles)
        return action
    }
}
