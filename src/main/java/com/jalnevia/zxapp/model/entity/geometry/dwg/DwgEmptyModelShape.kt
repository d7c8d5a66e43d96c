/*
 * A DWG shape for EmptyDwgData that produces no solid drawables; cloning builds another empty
 * shape over the same data and domain.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgEmptyModelShape(
    emptyDwgData: EmptyDwgData,
    domain: Domain,
) : DwgShape(emptyDwgData, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        return emptyList()
    }

    override fun clone(): BaseEntity {
        return DwgEmptyModelShape(dwgData!! as EmptyDwgData, domain)
    }
}
