/*
 * Base for native texture objects whose subclasses supply GL-thread updating and activation by
 * index; TextureDeleteObj releases a texture by its GL id alone.
 */
package com.jalnevia.engine.scene.drawable.texture

import com.jalnevia.engine.scene.drawable.obj.DeleteObj
import com.jalnevia.engine.scene.drawable.obj.NativeObj
import org.lwjgl.opengl.GL33

abstract class Texture : NativeObj() {

    abstract fun updateInGLThread()

    abstract fun active(index: Int)

    class TextureDeleteObj(val id: Int) : DeleteObj {

        override fun delete() {
            GL33.glDeleteTextures(id)
        }
    }
}
