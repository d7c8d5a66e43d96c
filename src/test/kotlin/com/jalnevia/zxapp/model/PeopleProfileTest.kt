/*
 * Checks that a people profile's shape change reaches people already placed. The domain starts the
 * way the program starts it, and the engine runs in a child coroutine. A person is created from
 * the render thread, and then an UpdatePeopleProfileCharacteristicCommand changes the default
 * profile from Cylinder to Polygon. The render thread is polled until the person's vehicleModel is
 * the first vehicle shape's model, and then the person's shape type and height are checked against
 * that shape.
 */
package com.jalnevia.zxapp.model

import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.startEngine
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.onEngine
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals

class PeopleProfileTest {

    /**
     * The free port comes from binding to port 0 and then closing the socket.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `a shape chosen in the profile panel reaches the people already placed`() {
        // as Main.kt and the new-project action start it
        val domain = Domain()
        val scene = MainScene(domain)
        initEngine(scene)
        domain.newProject()
        // the model tree loads the people's instanced shapes at start
        domain.loadAssets()
        (engine as LWJGLAdapterCompose).resize(400, 300)
        // startEngine runs as a child of runBlocking, so the engine has to be paused and its job
        // cancelled at the end for the test to return.
        runBlocking {
            val engineJob = launch { startEngine() }
            // a person placed as the occupant tool places one, on the render thread: the default profile, a cylinder
            scene.onEngine { domain.historyCommandManager.executeCommand(domain.peopleManager.createPeople(Vector3f(1f, 1f, 0f))) }
            val person = domain.peopleManager.peopleList.single()
            // A new project has exactly one profile, and the new person uses it.
            val profile = domain.peopleProfileManager.listOfPeopleProfileEntity.single()
            assertEquals(ShapeType.Cylinder, person.shapeType)

            // the profile panel's shape selector: the profile becomes a vehicle, the first vehicle shape (the bed)
            domain.historyCommandManager.executeCommand(UpdatePeopleProfileCharacteristicCommand(profile).apply {
                // The pair holds the old shape type and then the new one.
                shapeType = Pair(ShapeType.Cylinder, ShapeType.Polygon)
            })
            val bed = domain.vehicleShapeManager.listOfVehicleShapeEntity.first()
            withTimeout(20_000) {
                // The render thread is asked for vehicleModel every 20 ms until it is the bed's
                // model, with a 20 s limit.
                while (scene.onEngine { person.vehicleModel } != bed.model3D) delay(20)
            }
            assertEquals(ShapeType.Polygon, person.shapeType)
            // The person takes on the bed's height as well as its model.
            assertEquals(bed.height, person.height)
            engine.pause()
            engineJob.cancel()
        }
    }
}
