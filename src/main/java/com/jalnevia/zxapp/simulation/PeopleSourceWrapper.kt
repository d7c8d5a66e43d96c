/*
 * Releases people from one source at scheduled times. The source supplies a list of creation
 * times, and createdCount is the index of the next one. update, called with advancing simulation
 * time, hands each person whose time has been reached to onCreatePeople.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity

class PeopleSourceWrapper(
    peopleSource: PeopleSourceEntity,
    private var crowdHelper: CrowdHelper,
    private val onCreatePeople: (PeopleEntity) -> Unit
) {

    private var peopleSourceEntity: PeopleSourceEntity = peopleSource

    private var timeList: List<Float> =  listOf()

    private var createdCount = 0


    init {
        timeList = peopleSourceEntity.getPeopleTimeMap()
        println("timeList.size = ${timeList.size}")
    }

    val isDone: Boolean get() {
        // An empty time list is done from the start.
        return createdCount >= timeList.size
    }

    fun update(currentTime: Double){

        if (createdCount >= timeList.size){
            return
        }

        // Several people can be created in one call. For example, times [1.0, 1.0, 2.5] at
        // currentTime 1.2 create two people. The loop stops at the first time not yet reached.
        while(true){
            if (currentTime >= timeList[createdCount]){
                println("currentTime = $currentTime , timeList = ${timeList[createdCount]}")
                val newPeople = peopleSourceEntity.getPeople(crowdHelper.allAgents)

                // A null person leaves createdCount unchanged, so the same slot is retried on the
                // next update.
                if (newPeople != null){
                    onCreatePeople(newPeople)
                    createdCount++
                    if (createdCount >= timeList.size){
                        return
                    }
                }else{
                    println("people == null")
                    return
                }
            }else{
                return
            }
        }

    }

}
