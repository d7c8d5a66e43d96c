// The bare rows of the stair panel (stairEntityView in src/main/java/.../ui/stair/StairEntityView.kt): name,
// colour and opacity without labels. The panel now shows the fuller StairEntityViewContent (labelled rows,
// riser, tread, length, width, refuge area, visibility, speed modifiers). Kept here with their lines
// unchanged; no build compiles this folder.
package com.jalnevia.zxapp.ui.stair

        // 构建行内容
        Row { StairEntityNameRow(state) }
        // Rows are added in a fixed order of name, color, then opacity.
        Row { StairEntityColorBox(state) }
        /**
         * Like the name and colour rows, the opacity input is wrapped in its own Row and handed
         * the same state, so all three rows are built from one shared object; this row closes the
         * list.
         */
        Row { StairEntityOpacityRow(state) }
