/*
 * Renders a mesh with a material through an OpenGL shader program and passes bounding-volume and
 * intersection queries on to the mesh. It subscribes to its own mesh, marks itself dirty when the
 * mesh changes, and relays mesh and material changes to weakly held listeners. A render binds the
 * program and uploads camera, light and world-matrix uniforms. It then applies the material's
 * render state and blending, draws the mesh, unbinds, and falls back to the previous render state.
 * Copies clone both the mesh and the material.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.IDirty
import com.jalnevia.engine.scene.ISplit
import com.jalnevia.engine.scene.Light
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.bounding.CalculateBoundingVolume
import com.jalnevia.engine.scene.drawable.intersect.IIntersection
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import java.lang.ref.WeakReference
import org.lwjgl.opengl.GL33

open class Drawable() : IDirty, ISplit, CalculateBoundingVolume, Mesh.OnMeshChanged, IIntersection {
  /**
   * The setter moves the subscription, so only the current mesh notifies this drawable; the
   * initial mesh is subscribed when it is created.
   */
  var mesh = Mesh().also { it.addOnMeshChangedListener(this@Drawable) }
    set(value) {
      field.removeOnMeshChangedListener(this@Drawable)
      field = value
      field.addOnMeshChangedListener(this@Drawable)
    }
  lateinit var material: Material

  /**
   * Weak references let listeners be garbage collected without unregistering. Cleared entries are
   * skipped when notifying but stay in the list.
   */
  private val listOfListener: MutableList<WeakReference<OnDrawableChanged>> = mutableListOf()

  override var isDirty = true

  private val tmpVec3f = Vector3f()
  private val tmpMat4f = Matrix4f()

  /**
   * The mesh is assigned through the setter, so the copy listens to its own cloned mesh and not to
   * the source's mesh.
   */
  constructor(drawable: Drawable) : this() {
    this.mesh = drawable.mesh.clone()
    this.material = drawable.material.clone()
  }

  /**
   * material is lateinit and render reads it directly, so check this before rendering.
   */
  fun isValid() = this::material.isInitialized

  /**
   * The dirty flag is cleared before the mesh refreshes; any later mesh change sets it again
   * through onMeshChanged.
   */
  override fun updateData() {
    isDirty = false
    mesh.updateData()
  }

  open fun clone(): Drawable {
    return Drawable(this)
  }

  /**
   * This makes GL calls, so it needs a current OpenGL context. If the material has no shader
   * program, nothing is drawn.
   */
  fun render(worldMat: Matrix4f, camera: Camera, light: Light) {
    if (material.needUpdate) {
      onMaterialChange()
    }
    material.updateInGLThread()
    val shadersProgram = material.shadersProgram
    if (shadersProgram != null) {
      shadersProgram.bind()

      val viewMatrix = camera.viewMatrix
      val projectionMatrix = camera.projectionMatrix
      val viewProjectionMatrix = camera.viewProjectionMatrix
      shadersProgram.setUniform("g_WorldMatrix", worldMat)
      shadersProgram.setUniform("g_WorldMatrixInv", worldMat.invert())
      shadersProgram.setUniform("g_ViewMatrix", viewMatrix)
      shadersProgram.setUniform("g_ProjectionMatrix", projectionMatrix)
      // The combined matrix is built in the scratch tmpMat4f, which the inverse view-projection
      // below reuses.
      shadersProgram.setUniform(
        "g_WorldViewProjectionMatrix",
        tmpMat4f.set(projectionMatrix).multLocal(viewMatrix).multLocal(worldMat)
      )
      shadersProgram.setUniform("g_ViewProjectionMatrix", viewProjectionMatrix)
      shadersProgram.setUniform("g_ViewProjectionMatrixInverse", viewProjectionMatrix.invert(tmpMat4f))
      shadersProgram.setUniform4fv("g_LightDirection", light.lightDirection)
      // Viewport bounds are fractions of the camera size. For example, left 0.25 and right 0.75
      // with a width of 800 give an x of 200 and a width of 400.
      val viewPortLeft = camera.viewPortLeft * camera.width
      val viewPortTop = camera.viewPortBottom * camera.height
      shadersProgram.setUniform4fv(
        "g_ViewPort",
        viewPortLeft,
        viewPortTop,
        camera.viewPortRight * camera.width - viewPortLeft,
        camera.viewPortTop * camera.height - viewPortTop
      )

      shadersProgram.setUniform3fv("g_CameraLeft", camera.getLeft(tmpVec3f))
      shadersProgram.setUniform3fv("g_CameraPosition", camera.location)

      material.setUniform()
      material.renderState.updateRenderState()

      // Alpha materials blend by source alpha and turn off depth writes, so geometry behind them
      // still shows through.
      if (material.isAlpha) {
        GL33.glEnable(GL33.GL_BLEND)
        GL33.glBlendFunc(GL33.GL_SRC_ALPHA, GL33.GL_ONE_MINUS_SRC_ALPHA)
        GL33.glDepthMask(false)
      } else {
        GL33.glDisable(GL33.GL_BLEND)
      }
      mesh.updateInGLThread(shadersProgram)
      shadersProgram.unbind()

      material.renderState.fallback()
    }
  }

  /**
   * Every bounding and intersection query below goes to the mesh; the material plays no part in
   * them.
   */
  override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume? {
    return mesh.calculate(matInWorldSpace)
  }

  override fun intersectAABB(min: Vector3f, max: Vector3f): Boolean {
    return mesh.intersectAABB(min, max)
  }

  override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
    return mesh.intersect(ray, intersectionPoint)
  }

  override fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean {
    return mesh.intersect(camera, min, max, matInWorldSpace)
  }

  override fun intersect(
    camera: Camera,
    screenPoint: Vector2f,
    matInWorldSpace: Matrix4f,
    matrixWorldSpaceInv: Matrix4f,
    intersectionPoint: Vector3f?
  ): Boolean {
    return mesh.intersect(camera, screenPoint, matInWorldSpace, matrixWorldSpaceInv, intersectionPoint)
  }

  fun addOnDrawableChangedListener(listener: OnDrawableChanged) {
    listOfListener.add(WeakReference(listener))
  }

  fun removeOnDrawableChangedListener(listener: OnDrawableChanged) {
    // Removes each entry whose referent equals listener, duplicates included.
    listOfListener.removeAll { it.get() == listener }
  }

  /**
   * The subscribed mesh calls this. It marks the drawable dirty so that the next updateData
   * refreshes it.
   */
  override fun onMeshChanged(listOfType: List<VertexBuffer.Type>) {
    isDirty = true
    listOfListener.forEach { it.get()?.onMeshChanged(this, mesh, listOfType) }
  }

  /**
   * Called from render when material.needUpdate is set, before the material updates on the GL
   * thread.
   */
  private fun onMaterialChange() {
    listOfListener.forEach { it.get()?.onMaterialChanged(this, material) }
  }

  interface OnDrawableChanged {

    fun onMeshChanged(drawable: Drawable, mesh: Mesh, listOfType: List<VertexBuffer.Type>)
    fun onMaterialChanged(drawable: Drawable, material: Material)
  }

}
