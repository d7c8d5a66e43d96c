/*
 * Holds a surface's name, RGBA colour and visibility, plus a texture that is assigned later.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.SurfaceData

class Surface(domain: Domain = Domain(), val name: String, val colorR: Float, val colorG: Float, val colorB: Float, val colorA: Float,val visible:Boolean=true) : BaseEntity(domain) {

    var texture2D:Texture2D? = null


    /**
     * Builds a Surface by copying each field of a parsed SurfaceData.
     */
    private constructor(domain: Domain = Domain(),data: SurfaceData):this(domain,data.name,data.colorR,data.colorG,data.colorB,data.colorA,data.visible)

}
