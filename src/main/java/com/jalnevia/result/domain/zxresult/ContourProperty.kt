/*
 * A color bar for one contour quantity, with an editable value range that defaults to 0 to 5 and a
 * mode that is either animated or snapshot.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.colormapmanage.fds.ColorBar
import com.jalnevia.result.i18n.I18NUtil

/**
 * 云图属性
 *
 * @param name 属性名称
 *
 */
abstract class ContourProperty(
    domain: Domain,
    name: String,
    val valueType: ZXPeople.Type
) :
    ColorBar(domain, name, "") {

    /**
     * 云图类型 是动画云图 还是 快照云图
     */
    var contourType: Type = Type.Animated

    override var minValue by Observable(0F)

    override var maxValue by Observable(5F)
    override val minMaxModifiable = true


    init {
        // The label shows the value type's toString text rather than the name passed to the
        // constructor.
        label = valueType.toString()
    }


    /**
     * Influence and SocialInfluence both return the same localized text, so their displayed names
     * cannot be told apart.
     */
    enum class CalculateType {
        Density,
        Influence,
        SocialInfluence, ;

        override fun toString(): String {
            return when (this) {
                Density -> I18NUtil.currentSetting.density
                Influence -> I18NUtil.currentSetting.influence
                SocialInfluence -> I18NUtil.currentSetting.influence
            }
        }
    }

    enum class FilterType {
        Maximum,
        Integrate,
    }

    enum class Type {
        Animated,
        Snapshot;

        override fun toString(): String {
            return when (this) {
                Animated -> I18NUtil.currentSetting.animation
                Snapshot -> I18NUtil.currentSetting.snapshot
            }
        }
    }
}
