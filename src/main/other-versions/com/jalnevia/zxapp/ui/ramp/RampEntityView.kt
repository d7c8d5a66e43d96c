// The bare rows of the ramp panel (rampEntityView in src/main/java/.../ui/ramp/RampEntityView.kt): name,
// colour and opacity without labels. The panel now shows the fuller RampEntityViewContent (labelled rows,
// incline angle and slope, length, width, refuge area, visibility, speed modifiers). Kept here with their
// lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.ui.ramp

        /**
         * Each input sits in its own Row and gets the same state object, so the three rows stack
         * as name, colour and opacity.
         */
        Row {
            RampNameInput(state)
        }
        Row {
            RampColorBox(state)
        }
        Row {
            RampOpacityInput(state)
        }
