/*
 * A view entity with an optional camera, an observable active flag and an optional six-section
 * group; its name starts as the current language's base view name.
 */
package com.jalnevia.result.domain.view

import com.jalnevia.engine.scene.Camera
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.i18n.I18NUtil

class View(domain: Domain, val cameraData: Camera? = null) : BaseEntity(domain) {
    var name = I18NUtil.currentSetting.view
    var active by Observable(false)

    // 这里将六个截面封装为一个group，作为view的一个属性
    var sectionGroup by Observable<SixSectionGroup?>(null)

    override fun toString() = "View(name='$name', active=$active)"

}
