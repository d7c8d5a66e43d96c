/*
 * Declares a fixed catalogue of named ColorMapStruct color maps. Each map has a localized name, a
 * start color and an end color, and may have a block that calls the given function once per
 * intermediate stop with a position in 0..1 and a color. The maps are companion-object vals, so
 * each name is read from I18NUtil.currentSetting once, when the companion is first accessed, and
 * does not follow later setting changes. Two lists group the maps, and fireLineLevelSet is in
 * neither.
 */
package com.jalnevia.result.domain.colormapmanage.colormap

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.result.i18n.I18NUtil

class ColorMap {
    companion object {
        val rainbow = ColorMapStruct(
            I18NUtil.currentSetting.rainbow,
            ColorRGBA.fromRGBA255(0, 0, 255, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                // The stops sit at about 0.251, 0.502 and 0.753, roughly quarter points between
                // the blue start and red end.
                it( 64 / 255f, ColorRGBA.fromRGBA255(0, 255, 255, 255))
                it( 128 / 255f, ColorRGBA.fromRGBA255(0, 255, 0, 255))
                it(192 / 255f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
            }
        )
        val rainbow2 = ColorMapStruct(
            I18NUtil.currentSetting.rainbow + "2",
            ColorRGBA.fromRGBA255(0, 0, 144, 255),
            ColorRGBA.fromRGBA255(134, 0, 0, 255),
            {
                // The stops are spaced about 64/255 apart (32, 96, 159, 223), running between a
                // dark-blue start and a dark-red end.
                it( 32 / 255f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it( 96 / 255f, ColorRGBA.fromRGBA255(0, 255, 255, 255))
                it(159 / 255f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(223 / 255f,ColorRGBA.fromRGBA255(255, 0,0, 255))
            }
        )
        val queuing = ColorMapStruct(
            I18NUtil.currentSetting.queuing,
            ColorRGBA.fromRGBA255(128, 0, 128, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                // Six bands, each about 1/6 wide: purple, blue, green, yellow, orange, red. Each
                // band's color is listed at both ends, for example blue at 0.16666667 and
                // 0.33166668, and the next color follows 0.00167 later. This gives near-hard edges
                // between bands.
                it(0.165f, ColorRGBA.fromRGBA255(128, 0, 128, 255))
                it(0.16666667f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33166668f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33333334f, ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.49833333f,ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.5f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.665f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.6666667f,ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.83166665f, ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.8333333f, ColorRGBA.fromRGBA255(255, 0, 0, 255))
            }
        )
        val stairway = ColorMapStruct(
            I18NUtil.currentSetting.stairway,
            ColorRGBA.fromRGBA255(128, 0, 128, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                // This stop table is an identical copy of queuing's, so editing one map does not
                // change the others.
                it(0.165f, ColorRGBA.fromRGBA255(128, 0, 128, 255))
                it(0.16666667f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33166668f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33333334f, ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.49833333f,ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.5f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.665f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.6666667f,ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.83166665f, ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.8333333f, ColorRGBA.fromRGBA255(255, 0, 0, 255))
            }
        )
        val walkway = ColorMapStruct(
            I18NUtil.currentSetting.walkway,
            ColorRGBA.fromRGBA255(128, 0, 128, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                // Another identical copy of the queuing stop table, kept separately in this val.
                it(0.165f, ColorRGBA.fromRGBA255(128, 0, 128, 255))
                it(0.16666667f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33166668f, ColorRGBA.fromRGBA255(0, 0, 255, 255))
                it(0.33333334f, ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.49833333f,ColorRGBA.fromRGBA255(0, 128, 0, 255))
                it(0.5f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.665f,ColorRGBA.fromRGBA255(255, 255, 0, 255))
                it(0.6666667f,ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.83166665f, ColorRGBA.fromRGBA255(255, 102, 0, 255))
                it(0.8333333f, ColorRGBA.fromRGBA255(255, 0, 0, 255))
            }
        )
        val fire = ColorMapStruct(
            I18NUtil.currentSetting.fire,
            ColorRGBA.fromRGBA255(0, 0, 0, 255),
            ColorRGBA.fromRGBA255(255, 128, 0, 255),
            {
                // Black up to 127/255 and orange from 128/255, so the switch happens within a gap
                // of about 0.0039.
                it(127 / 255f, ColorRGBA.fromRGBA255(0, 0, 0, 255))
                it(128 / 255f, ColorRGBA.fromRGBA255(255, 128, 0, 255))
            }
        )
        val fire2 = ColorMapStruct(
            I18NUtil.currentSetting.fire + "2",
            ColorRGBA.fromRGBA255(0, 0, 0, 255),
            ColorRGBA.fromRGBA255(255, 255, 238, 255),
            {
                // The stops run from dark red through oranges to pale yellow. They are spaced more
                // tightly above 160/255.
                it(127 / 255f, ColorRGBA.fromRGBA255(38, 0, 0, 255))
                it(128 / 255f, ColorRGBA.fromRGBA255(219, 68, 21, 255))
                it(160 / 255f, ColorRGBA.fromRGBA255(255, 125, 36, 255))
                it(183 / 255f, ColorRGBA.fromRGBA255(255, 157, 52, 255))
                it(198 / 255f, ColorRGBA.fromRGBA255(255, 170, 63, 255))
                it(214 / 255f, ColorRGBA.fromRGBA255(255, 198, 93, 255))
                it(229 / 255f, ColorRGBA.fromRGBA255(255, 208, 109, 255))
                it(244 / 255f, ColorRGBA.fromRGBA255(255, 234, 161, 255))

            }
        )
        val fireLineLevelSet = ColorMapStruct(
            I18NUtil.currentSetting.fireLineLevelSet,
            ColorRGBA.fromRGBA255(64, 64, 64, 255),
            ColorRGBA.fromRGBA255(0, 1, 2, 255),
            {
                // Each position appears twice with different colors, so the change happens at a
                // single point. Below 120/255 (about 0.4706) the map is gray. Between 120/255 and
                // 136/255 (about 0.5333) it is red. Above that it is the near-black (0, 1, 2).
                it( 120 / 255f, ColorRGBA.fromRGBA255(64, 64, 64, 255))
                it( 120 / 255f, ColorRGBA.fromRGBA255(255, 0, 0, 255))
                it( 136 / 255f, ColorRGBA.fromRGBA255(255, 0, 0, 255))
                it( 136 / 255f, ColorRGBA.fromRGBA255(0, 1, 2, 255))
            }
        )


        /**
         * Takes its name from the blueToGreenToRed setting, with a single green stop at 128/255,
         * about 0.502.
         */
        val blueToRed = ColorMapStruct(
            I18NUtil.currentSetting.blueToGreenToRed,
            ColorRGBA.fromRGBA255(0, 0, 255, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                it( 128 / 255f, ColorRGBA.fromRGBA255(0, 255, 0, 255))
            }
        )
        val blueToRedSplit = ColorMapStruct(
            I18NUtil.currentSetting.blueToRedSplit,
            ColorRGBA.fromRGBA255(0, 0, 255, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            {
                // Cyan at 127/255 and yellow at 128/255 split the map into a blue half and a red
                // half.
                it( 127 / 255f, ColorRGBA.fromRGBA255(0, 255, 255, 255))
                it( 128 / 255f, ColorRGBA.fromRGBA255(255, 255, 0, 255))
            }
        )
        /**
         * Passes no stop block, so only the start and end colors define this map.
         */
        val yelloToRed = ColorMapStruct(
            I18NUtil.currentSetting.yellowToRed,
            ColorRGBA.fromRGBA255(255, 255, 0, 255),
            ColorRGBA.fromRGBA255(255, 0, 0, 255)
        )
        val blackToWhite = ColorMapStruct(
            I18NUtil.currentSetting.blackToWhite,
            ColorRGBA.fromRGBA255(0, 0, 0, 255),
            ColorRGBA.fromRGBA255(255, 255, 255, 255)
        )
        val redToYello = ColorMapStruct(
            I18NUtil.currentSetting.redToYellow,
            ColorRGBA.fromRGBA255(255, 0, 0, 255),
            ColorRGBA.fromRGBA255(255, 255, 0, 255)
        )

        /**
         * The general-purpose maps. It excludes fireLineLevelSet and the three banded maps.
         */
        val colorMapList = listOf(
            rainbow,
            rainbow2,
            fire,
            fire2,
            blueToRed,
            blueToRedSplit,
            yelloToRed,
            blackToWhite,
            redToYello,
        )
        /**
         * Groups the three maps that share the six-band stop table.
         */
        val levelColorMapList = listOf(
            queuing,
            stairway,
            walkway,
        )
    }
}

fun numberIsEven(number: Int): Boolean {
    // Kotlin's % keeps the dividend's sign. So -3 % 2 is -1 and gives false, while -4 gives true
    // as expected.
    return number % 2 == 0
}
