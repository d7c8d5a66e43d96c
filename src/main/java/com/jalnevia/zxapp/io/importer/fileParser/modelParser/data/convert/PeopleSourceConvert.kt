/*
 * Converts an imported occupant source into a PeopleSourceEntity in three stages. convertToEntity
 * copies the name, the seed, the enforce-flow flag and the flow-rate function, and builds a box
 * Cube for region sources. addToDomain registers the entity, and also registers its cube for
 * region sources. solvedReference attaches a converted door or room for component sources, then
 * rebuilds the weighted behavior and profile allocations from other converters' entities. Both
 * later stages do nothing unless convertToEntity has already produced the entity.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.Cube
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.ui.peopleSource.FlowRateType
import merlin.data.AMerlinObj
import merlin.data.OccSourceObj
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.scripting.Behavior
import merlin.data.value.ConstFunction1d
import merlin.data.value.IFunction1d
import merlin.data.value.ImpulseFunction1d
import merlin.data.value.PiecewiseFunction1d
import merlin.data.value.RandomizedImpulseFunction1d
import org.jscience.physics.units.SI
import thunderheadeng.geometry.objs.AABoxGeom
import thunderheadeng.util.stat.IUrn
import java.util.Random

class PeopleSourceConvert(occSource: OccSourceObj) : ASingleMerlinObjConvert("", occSource) {

    var peopleSourceEntity: PeopleSourceEntity? = null

    val occSource: OccSourceObj
        get() = obj!! as OccSourceObj

    /**
     * Picks the flow-rate mode from the function's concrete type. A constant gives one rate,
     * impulses give a list of entry times in seconds, and a piecewise function gives (seconds,
     * rate) pairs. A randomized impulse sets only the mode, and any other type leaves the entity's
     * mode untouched.
     */
    private fun setFlowFunction1d(entity: PeopleSourceEntity, func1d: IFunction1d){
        if(func1d is ConstFunction1d){
            entity.flowRateType = FlowRateType.Constant
            entity.flowRateConstValue = func1d.`val`.convert(OccSourceObj.FLOWRATE_UNIT).valueNoUnit.toFloat()
        } else if(func1d is ImpulseFunction1d){
            entity.flowRateType = FlowRateType.ByTime
            entity.flowRateEntryTime = func1d.entries.map { it.x.convert(SI.SECOND).valueNoUnit.toFloat() }
        } else if(func1d is PiecewiseFunction1d){
            entity.flowRateType = FlowRateType.FromTable
            // Entries (0 s, 1.0) and (60 s, 2.5) in the flow unit yield [(0f, 1f), (60f, 2.5f)].
            entity.flowRateTimeList = func1d.entries.map {
                x -> x.x.convert(SI.SECOND).valueNoUnit.toFloat() to x.y.convert(OccSourceObj.FLOWRATE_UNIT).valueNoUnit.toFloat()
            }
        } else if(func1d is RandomizedImpulseFunction1d){
            entity.flowRateType = FlowRateType.Scheduled
        }
    }

    override fun convertToEntity(domain: Domain) {
        val entity = PeopleSourceEntity(domain)
        entity.name = getNameWithPrefix(occSource.name)

        entity.randomSeed = occSource.seed
        // The flag is held as a distribution and is sampled once with a fresh, unseeded Random,
        // not with the source seed.
        entity.enforceFlowRate = ((occSource[OccSourceObj.PROP_ENFORCE_FLOWRATE] as IUrn<*>).getValue(Random()) as Boolean)
        val func1d: IFunction1d = occSource[OccSourceObj.PROP_FLOW_RATE] as IFunction1d
        setFlowFunction1d(entity, func1d)

        if(occSource.type == OccSourceObj.OccSourceType.REGION){
            // Region geometry is read as an axis-aligned box, and its min and max corners become
            // the Cube's corners.
            val cube = (occSource.geom.localGeom as AABoxGeom)
            entity.component = Cube(domain,
                Vector3f(cube.min.x.toFloat(), cube.min.y.toFloat(), cube.min.z.toFloat()),
                Vector3f(cube.max.x.toFloat(), cube.max.y.toFloat(), cube.max.z.toFloat())
            )
        }

        entity.visible = occSource.isVisible
        peopleSourceEntity = entity
    }

    override fun addToDomain(domain: Domain) {
        peopleSourceEntity?.let {
            domain.peopleSourceManager.listOfPeopleSourceEntity.add(it)
            if(occSource.type == OccSourceObj.OccSourceType.REGION){
                // The non-null assertion relies on convertToEntity having set a Cube component for
                // every region source.
                domain.peopleSourceManager.addPeopleSourceCube(it.component!! as Cube, it)
            }
            notifyCreate(it)
            domain.entityManager.addEntityToMap(it)
        }
    }

    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        if(peopleSourceEntity == null) return

        if(occSource.type == OccSourceObj.OccSourceType.EGRESS_COMPONENT){
            // The source is attached to a converted door or room
            val component = occSource[OccSourceObj.PROP_COMPONENT] as? AMerlinObj
            if (component != null && objEntityMap.containsKey(component)) {
                // A converter of any other type is ignored, which leaves the component unchanged.
                when (val convert = objEntityMap[component]) {
                    is DoorConvert -> convert.doorEntity?.let { peopleSourceEntity!!.component = it }
                    is RoomConvert -> convert.roomEntity?.let { peopleSourceEntity!!.component = it }
                }
            }
        }

        val behaviorUrn = occSource[OccSourceObj.PROP_BEHAVIOR_DIST] as IUrn<*>
        val profileUrn = occSource[OccSourceObj.PROP_PROFILE_DIST] as IUrn<*>

        // Each pair from convertIUrn is read as weight first and value second. The allocation is
        // cleared before refilling so that only entries resolved in this pass remain. A behavior
        // with no matching BehaviourConvert, or with no entity, is skipped.
        val behaviorDist = convertIUrn(behaviorUrn)
        peopleSourceEntity!!.behaviourPortionAllocation.clear()
        behaviorDist.forEach{
            val behavior = it.second as Behavior
            if(objEntityMap.containsKey(behavior)){
                (objEntityMap[behavior] as? BehaviourConvert)?.behaviorEntity?.let { b ->
                    peopleSourceEntity!!.behaviourPortionAllocation[b] = it.first.toFloat()
                }
            }
        }

        // Profiles follow the same pattern. For example, pairs (0.6, profile A) and (0.4, profile
        // B), with both converted, give A mapped to 0.6f and B mapped to 0.4f.
        val profileDist = convertIUrn(profileUrn)
        peopleSourceEntity!!.profilePortionAllocation.clear()
        profileDist.forEach{
            val profile = it.second as OccProfile
            if(objEntityMap.containsKey(profile)){
                (objEntityMap[profile] as? ProfileConvert)?.profileEntity?.let { b ->
                    peopleSourceEntity!!.profilePortionAllocation[b] = it.first.toFloat()
                }
            }
        }
    }
}
