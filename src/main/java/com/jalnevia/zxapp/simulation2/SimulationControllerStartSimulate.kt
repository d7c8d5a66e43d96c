package com.jalnevia.zxapp.simulation2

import com.jalnevia.common.result.SimulationResult
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.PathManager.PathParam
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.behavior.WaitUntilSimEnd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder

private suspend fun SimulationController.runSimulation(pathParam: PathParam) {
    // Wall-clock start for the whole run, including domain build; every frame reports the elapsed
    // milliseconds from here as costTime.
    val costTimeRoot = System.currentTimeMillis()
    val builder = DomainBuilder(domain)
    val sim = builder.build()

    domain.notifyEvent("onSimulationCreated", "sim" to sim)

    val collector = DataCollector(sim.crowd, sim.env, sim.simParam, sim, builder)
    val simulationResult = SimulationResult().apply { tSlowMaxContinuous = sim.crowd.tSlowMaxContinuous }
    val zxfrWriter = ZXFRWriter(pathParam, simulationResult, sim)
    sim.beforeSimFunc = {
        domain.notifyEvent("onFinishNav")
        zxfrWriter.writeFrame(it, false)
    }
    sim.afterUpdateFunc = { e, mode, isSkipFrame ->
        collector.update(e, mode)
        zxfrWriter.writeFrame(e, isSkipFrame)
        //Collect occupants
        val agentTotalCount = sim.crowd.listOfAgents.size
        val agentToExit = sim.crowd.listOfAgents.count {
            // Remaining count is total minus agents in Exit or Remove, e.g. 120 agents with 45 out
            // gives remainPeopleCount 75.
            it.escapeState == Agent.EscapeState.Exit
                    || it.escapeState == Agent.EscapeState.Remove
        }
        domain.notifyEvent("onSimulationOccsTotal", "totalPeopleCount" to agentTotalCount)
            domain.notifyEvent(
                "onSimulationOccsRem",
                "remainPeopleCount" to (
                        agentTotalCount -
                                agentToExit
                        )
            )
        domain.notifyEvent("onSimulationTimeUpdate", "simTime" to sim.simTime.toDouble())
        //Collect costTime
        val costTime = System.currentTimeMillis() - costTimeRoot
        domain.notifyEvent("onSimulationCostTimeUpdate", "costTime" to costTime)
    }
    sim.afterSimFunc = { e, passedTime ->
        zxfrWriter.afterSimEnd(e)
        //do something that has some meaning in a whole simulation only
        val tp = FrameInfo()
        tp.deltaTime = sim.simParam.simTimeStep
        tp.frameIndex = sim.frameIndex
        tp.passedSimTime = passedTime
        tp.simEndTime = sim.simParam.simEndTime
        collector.collectAfterSimulationEnd(tp, sim.simParam.mode)

        //Collect occupants
        val agentTotalCount = sim.crowd.listOfAgents.size

        val agentToExit = sim.crowd.listOfAgents.count {
            // At the end of the run, an agent whose current goal is WaitUntilSimEnd counts as no
            // longer remaining, just like Exit, Remove or Refuge; the per-frame count below uses
            // only Exit and Remove.
            val b = it.behaviour.currentGoal() is WaitUntilSimEnd
            it.escapeState == Agent.EscapeState.Exit
                    || it.escapeState == Agent.EscapeState.Remove
                    || it.escapeState == Agent.EscapeState.Refuge
                    || b
        }

        domain.notifyEvent("onSimulationOccsTotal", "totalPeopleCount" to agentTotalCount)
            domain.notifyEvent(
                "onSimulationOccsRem",
                "remainPeopleCount" to (
                        agentTotalCount -
                                agentToExit
                        )
            )
    }


    // A pause writes the current results to file with the pause flag set, so partial output exists
    // before the run resumes or ends.
    sim.onPauseFunc = { e, _ ->
        zxfrWriter.onSimPause(e)
        saveToFile(pathParam, sim, simulationResult, collector, true)
        domain.notifyEvent("onSimulationPause")
    }

    // Suspends until the run ends or is cancelled; the callbacks above must be set before this
    // call.
    sim.start(domain)

    // A cancelled run skips the final save and the finish events, but the simulation is still
    // cleared.
    if (sim.isCancelled) {
        sim.clear()
        return
    }

    saveToFile(pathParam, sim, simulationResult, collector)

    val fileSavedSuccess = I18NUtil.currentSetting.fileSavedSuccessfully
    domain.notifyEvent("onSimulationRecordUpdate", "record" to fileSavedSuccess)

    domain.notifyEvent("onSimulationFinish")

    // Cleared only after saving, since saveToFile reads from sim.
    sim.clear()
}
