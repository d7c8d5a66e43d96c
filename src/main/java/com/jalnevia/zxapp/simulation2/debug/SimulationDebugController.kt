/*
 * Builds a debug subtree of three geometry nodes and drives a Simulation from key presses,
 * redrawing those nodes from the simulation's debug drawables. Pressing G builds the simulation
 * from the domain and starts the redraw loops. N, M and F then send ticks on its debugTickSignal,
 * and S cancels auto stepping. Because simulation and timer are lateinit, G must come before any
 * stepping key, and M or F must come before S.
 */
package com.jalnevia.zxapp.simulation2.debug

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Environment
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SimulationDebugController(val domain: Domain) : Controller() {

    /**
     * Holds the Timer from the latest M or F press, and S cancels only the one stored here.
     */
    private lateinit var timer:Timer
    lateinit var simRoot:Node


    override fun initialize() {
        scene.root {
            // The debug view methods find these children by name and draw into the first
            // GeomComponent of each.
            simRoot = node("simRoot") {
                addChild {
                    node("env") {
                        geomComponent {
                        }
                    }
                }
                addChild {
                    node("envActive") {
                        geomComponent {
                        }
                    }
                }
                addChild {
                    node("agent") {
                        geomComponent {
                        }
                    }
                }
            }
            addChild(simRoot)
        }
    }


    override fun cleanup() {

    }

    override fun onKeyPressed(event: KeyEvent) {
        when(event.keyCode){
            // N: single step
            78 ->{
                // runBlocking lets the non-suspending key callback call the suspending send, and
                // the handler returns only once the signal is accepted.
                runBlocking {
                    debugNext()
                }
            }
            // M: auto step with default period
            77 ->{
                runBlocking {
                    debugNextAuto()
                }
            }
            // S: stop auto stepping
            83->{
                timer.cancel()
            }
            // F: fast auto step
            70->{
                runBlocking {
                    // A period of 10 ms gives about 100 ticks per second, against about 40 for the
                    // default 25 ms.
                    debugNextAuto(10)
                }
            }
            // G: hide the model and start the simulation
            71->{
               // Hiding the model, batch and instancing geometry leaves only the debug nodes
               // visible.
               scene.root.findFirstChild("modelRoot")?.visible=false
                scene.batchControllerV2.visible=false
                domain.gpuInstancingManager.node.visible=false
                run()
            }
        }
    }

    lateinit var simulation: Simulation

    private fun run(){
        // Each G press builds a new Simulation and assigns it to the property that the redraw
        // lambdas read.
        val builder = DomainBuilder(domain)

        simulation = builder.build()
        // The start callback redraws after each simulation step, while the second loop below
        // redraws every 20 ms independently of stepping. Both queue the redraw on the scene, so
        // the geometry changes on the render thread between frames.
        GlobalScope.launch {
            simulation.start {
                scene.enqueue {
                    debugEnvView(simulation.env)
                    debugEnvViewActive(simulation.env)
                    debugAgentView(simulation)
                }
            }
        }
        GlobalScope.launch {
            while (true){
                scene.enqueue {
                    debugEnvView(simulation.env)
                    debugEnvViewActive(simulation.env)
                    debugAgentView(simulation)
                }
                delay(20)
            }
        }
    }

    /**
     * Clearing before adding makes each call show a fresh snapshot instead of piling up drawables.
     * If the node or its GeomComponent is missing, nothing is drawn.
     */
    internal fun debugEnvView(env:Environment){
        simRoot.findFirstChild("env")?.components
            ?.filterIsInstance<GeomComponent>()
            ?.firstOrNull()?.run {
                clear()
                addDrawable(env.debugListOfDrawables())
            }
    }


    internal fun debugEnvViewActive(env:Environment){
        simRoot.findFirstChild("envActive")?.components
            ?.filterIsInstance<GeomComponent>()
            ?.firstOrNull()?.run {
                clear()
                addDrawable(env.debugListOfDrawablesActive())
            }
    }

    internal fun debugAgentView(simulation: Simulation){
        simRoot.findFirstChild("agent")?.components
            ?.filterIsInstance<GeomComponent>()
            ?.firstOrNull()?.run {
                clear()
                addDrawable(simulation.debugListOfDrawables())
            }
    }




    /**
     * Sending one Unit asks the simulation for exactly one step.
     */
    internal suspend fun debugNext(){
        simulation.debugTickSignal.send(Unit)
    }

    internal suspend fun debugNextAuto(period:Long = 25){
        // The task first runs with zero delay and then runs every period ms on the timer thread.
        // Each run launches a coroutine, so the timer thread never suspends in send.
        timer = Timer()
        timer.scheduleAtFixedRate(object :TimerTask() {
            override fun run() {
                GlobalScope.launch {
                    simulation.debugTickSignal.send(Unit)
                }
            }
        },0,period)
    }
}
