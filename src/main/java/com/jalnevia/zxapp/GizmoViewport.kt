/*
 * Draws a small orientation gizmo in its own square viewport: a GizmoNode axis model, three axis
 * labels and a backdrop made of a filled quad plus a quad outline. The backdrop corners are
 * unprojected from the viewport's pixel corners at depth 0.99, so they must be recomputed whenever
 * the camera size changes. onResize sets the size and rebuilds the backdrop, syncRotate keeps the
 * gizmo and labels aligned with the main camera, and refreshConfig recolours the backdrop and
 * labels and forwards the config to GizmoNode. Labels are looked up by their child index under
 * "axis_text", so that child order must match the order of texts.
 */
package com.jalnevia.zxapp

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.Viewport
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.DEG_TO_RAD
import com.jalnevia.engine.util.PI
import com.jalnevia.zxapp.graphic.SceneColorConfig
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.TextMaterial
import com.jalnevia.zxapp.utils.createTextureMeshDrawable
import com.jalnevia.zxapp.utils.stringToTexture2D
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.math.tan

class GizmoViewport(x: Int, y: Int) : Viewport(Camera(0, 0), x, y, 0, 0) {

    /**
     * Edge length passed to GizmoNode and used to frame the camera: 50 * sqrt(3) * 1.5 gives a
     * framed span of about 129.9 units.
     */
    private val cubeSide = 50f

    private val gizmoBackground = Node()

    // axis
    private val gizmoNode: GizmoNode = GizmoNode(cubeSide)

    // 轴向文字
    private val texts: Array<Text> = arrayOf(
        Text("X", 14f),
        Text("Y", 14f),
        Text("Z", 14f)
    )
    /**
     * syncRotate and refreshConfig look this node up by its name, "axis_text", and read its
     * children by index, so the name and the child order both matter.
     */
    private val textNode = Node("axis_text")

    /**
     * Outline drawn as GL_LINES: the four edges become eight indices (0,1, 1,2, 2,3, 3,0). The
     * 12-float position buffer holds 4 vertices of xyz and is written only by refreshBackGround.
     */
    private val backgroundWireframeMesh: Mesh = run {
        val edges = listOf(
            listOf(0, 1), listOf(1, 2), listOf(2, 3), listOf(3, 0)
        )
        val wireframeIndicesList = mutableListOf<Int>().apply {
            for (edge in edges) {
                add(edge[0])
                add(edge[1])
            }
        }
        val positionFb = BufferUtils.createFloatBuffer(12)
        val indexFb = BufferUtils.createIntBuffer(wireframeIndicesList.size).apply {
            put(wireframeIndicesList.toIntArray())
        }
        Mesh().apply {
            setBuffer(
                VertexBuffer.Type.POSITION,
                positionFb,
                VertexBuffer.BufferUsage.GL_DYNAMIC_DRAW
            )
            setBuffer(
                VertexBuffer.Type.INDEX,
                indexFb,
                VertexBuffer.BufferUsage.GL_STATIC_DRAW
            )
            drawMode = Mesh.DrawMode.GL_LINES
        }
    }

    /**
     * Fill quad made of two triangles, 0,1,2 and 0,2,3, over the same four corner order. The
     * 16-float colour buffer holds 4 RGBA values, and only refreshConfig writes them.
     */
    private val backgroundBgMesh: Mesh = run {
        val faces = listOf(
            listOf(0, 1, 2), listOf(0, 2, 3)
        )
        val indicesList = mutableListOf<Int>().apply {
            for (tri in faces) {
                add(tri[0]); add(tri[1]); add(tri[2])
            }
        }
        val positionFb = BufferUtils.createFloatBuffer(12)
        val colorFb = BufferUtils.createFloatBuffer(16)
        val indexFb = BufferUtils.createIntBuffer(indicesList.size).apply {
            put(indicesList.toIntArray())
        }
        Mesh().apply {
            setBuffer(
                VertexBuffer.Type.POSITION,
                positionFb,
                VertexBuffer.BufferUsage.GL_DYNAMIC_DRAW
            )
            setBuffer(
                VertexBuffer.Type.INDEX,
                indexFb,
                VertexBuffer.BufferUsage.GL_STATIC_DRAW
            )
            setBuffer(
                VertexBuffer.Type.COLOR,
                colorFb,
                VertexBuffer.BufferUsage.GL_DYNAMIC_DRAW
            )
            drawMode = Mesh.DrawMode.GL_TRIANGLES
        }
    }

    init {
        // The gizmo, backdrop and labels all hang off the viewport root, so setVisible hides all
        // of them together.
        root.addChild(gizmoNode.root)
        root.addChild(gizmoBackground)
        root.addChild(textNode)

        gizmoBackground {
            addChild {
                node("backgroundBg") {
                    geomComponent {
                        Drawable().let {
                            it.mesh = backgroundBgMesh
                            it.material = ColorMaterial().apply {
                                useVertexColor = true
                            }
                            // The fill writes no depth, so it cannot hide anything drawn after it.
                            it.material.renderState.depthWrite = false
                            addDrawable(it)
                        }
                    }
                }
            }
            addChild {
                node("backgroundWireframe") {
                    geomComponent {
                        Drawable().let {
                            it.mesh = backgroundWireframeMesh
                            it.material = ColorMaterial(ColorRGBA.black)
                            addDrawable(it)
                        }
                    }
                }
            }
        }

        // Compute the initial background quads
        refreshBackGround()

        // 总宽度是立方体对角线长度*1.5
        val axisSize = cubeSide * sqrt(3f) * 1.5f
        // The backdrop computed just above runs before these camera settings are applied. onResize
        // recomputes it with the final projection and size.
        camera.apply {
            parallelProjection = false
            frustumNear = 1f
            frustumFar = 1000f
            fov = 45f
            setAxes(Quaternion.IDENTITY)
            val height = axisSize * 0.5f
            // degrees to radians
            val fovRad = fov * DEG_TO_RAD
            // Pulls the camera back so that the framed span fits the vertical field of view.
            // Half-height 64.95 / tan(22.5°) ≈ 0.414 gives a distance of about 156.8, and the
            // camera sits at that distance opposite its view direction.
            val distance = height / tan(fovRad * 0.5f)
            location = direction.mult(-distance)
        }

        textNode {
            texts.forEach {
                addChild {
                    node(it.text) {
                        geomComponent {
                            addDrawable(
                                createTextureMeshDrawable(
                                    Vector3f.ZERO, it.size, 5, it.text, ColorRGBA.white, 1.0
                                )
                            )
                        }
                        // Turns each label half a turn about Y after its drawable is created.
                        components.filterIsInstance<TransformComponent>().firstOrNull()?.let { tf ->
                            tf.setRotation(Quaternion().fromAngleAxis(PI, Vector3f.UNIT_Y))
                        }
                    }
                }
            }
        }
    }

    /**
     * frame function
     */
    override fun update(dt: Float) {}

    /**
     * Keeps the viewport square at 18% of the smaller scene side, with a 100 px minimum. For
     * 1920x1080: floor(1080 * 0.18) = 194. For 400x300: 54, which is raised to 100.
     */
    override fun onResize(sceneWidth: Int, sceneHeight: Int) {
        val winS = min(sceneWidth, sceneHeight)
        val gizmoWidth = floor(winS * 0.18f).toInt()
        val sizeWidth = max(gizmoWidth, 100)
        this.width = sizeWidth
        this.height = sizeWidth
        println("onResize: $sizeWidth")
        // Must run before refreshBackGround, because getPlanePoints reads camera.width and
        // camera.height.
        camera.resize(width, height, true)

        refreshBackGround()
    }

    /**
     * Returns the corners in the order (p,p), (w-p,p), (w-p,h-p), (p,h-p), where p is a pixel
     * inset. That order matches vertex indices 0 to 3 in both backdrop meshes.
     */
    private fun getPlanePoints(camera: Camera, depth: Float, borderPadding: Float = 0f): List<Vector3f> {
        return listOf(
            camera.getWorldCoordinates(Vector2f(borderPadding, borderPadding), depth),
            camera.getWorldCoordinates(Vector2f(camera.width.toFloat() - borderPadding, borderPadding), depth),
            camera.getWorldCoordinates(Vector2f(camera.width.toFloat() - borderPadding, camera.height.toFloat() - borderPadding), depth),
            camera.getWorldCoordinates(Vector2f(borderPadding, camera.height.toFloat() - borderPadding), depth),
        )
    }

    private fun refreshBackGround() {
        // The outline is inset by 1 px so its lines stay inside the viewport edge, while the fill
        // uses the full viewport.
        val backgroundPoints = getPlanePoints(camera, 0.99f, 1f)
        // Update wireframe
        backgroundWireframeMesh.getBuffer(VertexBuffer.Type.POSITION)?.let { pos ->
            backgroundPoints.forEachIndexed { i, p ->
                pos.setElementComponent(i, 0, p.x)
                pos.setElementComponent(i, 1, p.y)
                pos.setElementComponent(i, 2, p.z)
            }
        }

        val backgroundWithoutPadding = getPlanePoints(camera, 0.99f, 0f)
        val bgMeshPos = backgroundBgMesh.getBuffer(VertexBuffer.Type.POSITION)
        if (bgMeshPos != null) {
            backgroundWithoutPadding.forEachIndexed { idx, v ->
                bgMeshPos.setElementComponent(idx, 0, v.x)
                bgMeshPos.setElementComponent(idx, 1, v.y)
                bgMeshPos.setElementComponent(idx, 2, v.z)
            }
        }
    }

    /**
     * Sets the gizmo rotation to the inverse of the main camera's rotation. Each label is then
     * moved to GizmoNode.getPosition(i) for the same index i, so labels X, Y, Z follow axes 0, 1,
     * 2.
     */
    fun syncRotate(mainCameraRotate: Quaternion) {
        // apply the inverse of the main camera rotation to the gizmo
        gizmoNode.root.components.filterIsInstance<TransformComponent>().firstOrNull()?.let {
            it.setRotation(mainCameraRotate.inverse()!!)
        }
        for (i in texts.indices) {
            val pos = gizmoNode.getPosition(i)
            // This local name hides the textNode field. The !! calls fail if the "axis_text" node,
            // or a child at index i, or its TransformComponent is absent.
            val textNode = root.findFirstChild("axis_text")!!.children[i].components
                .filterIsInstance<TransformComponent>().firstOrNull()!!
            textNode.setTranslation(pos)
        }
    }

    fun refreshConfig(config: SceneColorConfig) {
        // update background
        val background = config.background
        // Corners 0 and 3 share the left pixel column and get the darkened colour, while corners 1
        // and 2 get the base colour. This produces a horizontal shade across the fill.
        val colorList = listOf(
            flip(background), background, background, flip(background)
        )
        backgroundBgMesh.getBuffer(VertexBuffer.Type.COLOR)?.let { vb ->
            colorList.forEachIndexed { idx, c ->
                vb.setElementComponent(idx, 0, c.r)
                vb.setElementComponent(idx, 1, c.g)
                vb.setElementComponent(idx, 2, c.b)
                vb.setElementComponent(idx, 3, c.a)
            }
        }
        // update text  config
        for (i in texts.indices) {
            val textNode = root.findFirstChild("axis_text")!!.children[i]
            val g = textNode.components.filterIsInstance<GeomComponent>().firstOrNull()
            g?.let {
                // Assumes the first drawable is the TextureMeshDrawable created in init, and the
                // cast throws otherwise.
                val textMesh = g.drawableList.first() as TextureMeshDrawable
                // The node name is the label text, because init names each node after it.
                val text = textNode.name
                val image =
                    stringToTexture2D(text, config.axis_text, 1.0)
                // Builds a new texture and material on every call, using the configured axis text
                // colour.
                textMesh.material = TextMaterial(image).apply {
                    this.isAlpha = true
                }
            }
        }

        // update node config
        gizmoNode.refreshConfig(config)
    }

    /**
     * Subtracts the step from each channel, with the step itself as the floor, and sets alpha to
     * 0.1. For example, r = 0.9 becomes about 0.676, while r = 0.3 would become 0.076 and is
     * raised to about 0.224.
     */
    private fun flip(c: ColorRGBA): ColorRGBA {
        val step = 0.22352941f
        return ColorRGBA(
            max(c.r - step, step),
            max(c.g - step, step),
            max(c.b - step, step),
            0.1f
        )
    }

    fun setVisible(visible: Boolean) {
        // Toggles the root that holds every node of this viewport.
        root.visible = visible
    }

}
