/*
 * Builds an orientation gizmo: a wireframe cube of edge side centred on root, plus three arrows
 * along X, Y and Z that start from the cube's (-half,-half,-half) corner. The frame and arrows
 * hold references to four shared ColorMaterial objects, so refreshConfig recolors them in place.
 * getPosition gives a point just past an arrow tip, in world space.
 */
package com.jalnevia.zxapp

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.scene.drawable.shape.Arrow
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.SceneColorConfig
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial

class GizmoNode(
    private val side: Float = 50f
) {
    val root: Node = Node("GizmoNode")

    /**
     * Declared above the init block because Kotlin runs initializers in text order, and
     * createFrame and createAxis read these materials while init runs.
     */
    private val xMaterial = this.createMat(ColorRGBA.red)
    private val yMaterial = this.createMat(ColorRGBA.green)
    private val zMaterial = this.createMat(ColorRGBA.blue)

    private val frameMaterial = this.createMat(ColorRGBA.fromRGBA255(95, 101, 126, 255))

    /**
     * Scratch vector returned by getPosition; each call overwrites the previous result, so callers
     * must copy it to keep it.
     */
    private val tmpVector3f = Vector3f()


    private fun createMat(color: ColorRGBA): ColorMaterial {
        return ColorMaterial(color);
    }

    fun refreshConfig(config: SceneColorConfig) {
        xMaterial.color = config.axis_x
        yMaterial.color = config.axis_y
        zMaterial.color = config.axis_z

        frameMaterial.color = config.axis_box
    }

    init {
        root {
            addChild {
                createFrame()
            }

            // Each arrow is moved to the corner (-half,-half,-half) so it runs along a cube edge;
            // with side 50 that corner is (-25,-25,-25) and each tip lands on an adjacent corner.
            val halfSide = side * 0.5f
            val negativeX = createAxis(Vector3f.UNIT_X)
            val negativeY = createAxis(Vector3f.UNIT_Y)
            val negativeZ = createAxis(Vector3f.UNIT_Z)
            addChild {
                negativeX.getComponent<TransformComponent>()?.setTranslation(-halfSide, -halfSide, -halfSide)
                return@addChild negativeX
            }
            addChild {
                negativeY.getComponent<TransformComponent>()?.setTranslation(-halfSide, -halfSide, -halfSide)
                return@addChild negativeY
            }
            addChild {
                negativeZ.getComponent<TransformComponent>()?.setTranslation(-halfSide, -halfSide, -halfSide)
                return@addChild negativeZ
            }
        }
    }

    private fun createFrame(): Node {
        val half = this.side * 0.5f
        // Seven corners: (-half,-half,-half) is left out because the three edges meeting there are
        // drawn by the arrows.
        val pos = arrayOf(
            Vector3f(-half, half, -half),
            Vector3f(-half, half, half),
            Vector3f(-half, -half, half),
            Vector3f(half, half, -half),
            Vector3f(half, half, half),
            Vector3f(half, -half, half),
            Vector3f(half, -half, -half)
        )

        // Index pairs into pos, one per segment: the first three run along X, the rest along Y and
        // Z, giving the cube's 12 edges minus the 3 at the skipped corner.
        val indexes = listOf(
            listOf(0, 3),
            listOf(1, 4),
            listOf(2, 5),

            listOf(0, 1),
            listOf(1, 2),
            listOf(3, 4),
            listOf(4, 5),
            listOf(5, 6),
            listOf(6, 3)
        )
        // Flattened to 18 ints, since GL_LINES reads consecutive index pairs as segments.
        val index = ArrayList<Int>()
        for (e in indexes) {
            index.add(e[0])
            index.add(e[1])
        }
        val posBuf = BufferUtils.createFloatBuffer(pos.size * 3)
        for (e in pos) {
            posBuf.put(e.x)
            posBuf.put(e.y)
            posBuf.put(e.z)
        }

        val indBuf = BufferUtils.createIntBuffer(index.size)
        indBuf.put(index.toIntArray())

        return node("frame") {
            geomComponent {
                val mesh = Mesh()
                mesh.setBuffer(VertexBuffer.Type.POSITION, posBuf, VertexBuffer.BufferUsage.GL_STATIC_DRAW)
                mesh.setBuffer(VertexBuffer.Type.INDEX, indBuf, VertexBuffer.BufferUsage.GL_STATIC_DRAW)
                mesh.drawMode = Mesh.DrawMode.GL_LINES

                val d = Drawable()
                d.mesh = mesh
                d.material = this@GizmoNode.frameMaterial

                addDrawable(d)
            }
        }
    }

    private fun createAxis(axis: Vector3f): Node {
        val shape = Arrow(axis.mult(this.side))
        return node("arrow") {
            geomComponent {
                val d = ShapeDrawable(shape)
                // The material is chosen by whichever component equals 1, so only unit axis
                // vectors get their matching color; any other vector falls through to zMaterial.
                d.material = when {
                    axis.x == 1f -> xMaterial
                    axis.y == 1f -> yMaterial
                    else -> zMaterial
                }
                addDrawable(d)
            }
        }
    }

    fun getPosition(index: Int): Vector3f {
        val side = this.side * 0.5f
        // Starts at the arrows' shared corner and moves the chosen component (0 for x, 1 for y, 2
        // for z) 9 past the tip: with side 50, index 0 gives (34,-25,-25). If root has no
        // TransformComponent, the point stays in local coordinates.
        return tmpVector3f.set(-side, -side, -side).also { vec3f ->
            vec3f.set(index, vec3f[index] + (this.side + 9f))
            root.getComponent<TransformComponent>()?.toWorldSpace(vec3f, vec3f)
        }
    }
}
