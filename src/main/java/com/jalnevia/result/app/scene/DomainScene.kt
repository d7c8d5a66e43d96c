/*
 * Runs on every scene update. It compares the domain's current people result with the one last
 * shown and, when it changed, replaces the whole people subtree under the root. The camera is then
 * aimed at the people's mean position.
 */
package com.jalnevia.result.app.scene

import com.jalnevia.engine.example.CameraController
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Cylinder
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.zxresult.ZXPeople
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial

/**
 * The viewer's 3D scene: an orbit camera, and the domain's people as upright cylinders (radius and
 * height from the result) at their positions in the first stored frame. The people are rebuilt on
 * the render thread whenever the domain holds another people result.
 */
class DomainScene(val domain: Domain) : Scene() {
    /**
     * Compared by reference, so a new result object triggers a rebuild even with the same
     * contents, while changing a shown result in place does not.
     */
    private var shownPeople: ZXPeople? = null
    private var peopleNode: Node? = null

    override fun initialize() {
        registerController<CameraController>()
    }

    override fun onUpdate(delta: Float) {
        // The camera controller places its camera when it initializes, after the first onUpdate;
        // the people wait for it so the view below is not overwritten.
        if (controllers.any { !it.initialized }) return
        val people = domain.zxResultManager.people
        // Most frames end here, with nothing rebuilt.
        if (people === shownPeople) return
        shownPeople = people
        peopleNode?.let { root.removeChild(it) }
        peopleNode = null
        // When the result is gone or has no first frame, the old people are already removed and
        // nothing is shown.
        val frame = people?.getPerFrameData(0) ?: return

        val node = Node("people")
        val center = Vector3f()
        // Invisible people get no cylinder.
        frame.peopleResult.filter { it.visible }.forEach { p ->
            val person = Node("people${p.id}")
            person.addComponent<GeomComponent>(person).addDrawable(
                ShapeDrawable(Cylinder(2, 16, p.radius, p.height, true)).apply {
                    material = ColorMaterial(ColorRGBA.red)
                }
            )
            // The cylinder is centred on its origin, so it is lifted by half its height to stand on
            // the floor at pos.
            person.getComponent<TransformComponent>()!!.setTranslation(p.pos.x, p.pos.y, p.pos.z + p.height / 2f)
            node.addChild(person)
            // Adds up the floor positions of the visible people to find the camera's target.
            center.addLocal(p.pos)
        }
        root.addChild(node)
        peopleNode = node

        // The camera looks down on the people's centre from above and to the south.
        if (frame.peopleResult.isNotEmpty()) {
            center.divideLocal(frame.peopleResult.size.toFloat())
            // Example: a centre of (10, 20, 0) puts the camera at (10, 5, 15), looking along (0,
            // 1, -1) normalized, with +Z as up.
            mainCamera.location.set(center.x, center.y - 15f, center.z + 15f)
            mainCamera.lookAtDirection(Vector3f(0f, 1f, -1f).normalizeLocal(), Vector3f.UNIT_Z)
        }
    }
}
