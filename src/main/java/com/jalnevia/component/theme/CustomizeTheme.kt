/*
 * Swing Metal theme whose three primary and three secondary palette getters return fixed values.
 * Every other color and font still comes from DefaultMetalTheme.
 */
package com.jalnevia.component.theme

import javax.swing.plaf.ColorUIResource
import javax.swing.plaf.metal.DefaultMetalTheme

internal class CustomizeTheme : DefaultMetalTheme() {
    override fun getName(): String {
        return "CustomizeTheme"
    }

    override fun getPrimary1(): ColorUIResource = customizeP1
    override fun getPrimary2(): ColorUIResource = customizeP2
    override fun getPrimary3(): ColorUIResource = customizeP3
    override fun getSecondary1(): ColorUIResource = customizeS1
    override fun getSecondary2(): ColorUIResource = customizeS2
    override fun getSecondary3(): ColorUIResource = customizeS3

}
