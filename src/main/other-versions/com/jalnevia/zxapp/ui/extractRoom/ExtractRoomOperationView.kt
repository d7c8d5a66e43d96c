// The bare content of the room-extraction panel (extractRoomOperationView(state) in
// src/main/java/.../ui/extractRoom/ExtractRoomOperationView.kt): five unlabelled fields. The panel now shows
// the fuller ColumnPanelScope.extractRoomOperationView (labelled X/Y/Z, maximum slope, maximum height,
// tolerance, Extract button). Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.ui.extractRoom

        val paddingMedium = 16.dp
        val paddingSmall = 8.dp

        Column(
            Modifier
                .fillMaxSize()
        ) {
            Spacer(
                modifier = Modifier.height(paddingSmall)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExtractRoomXAxisCellContent(state)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExtractRoomYAxisCellContent(state)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExtractRoomZAxisCellContent(state)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExtractRoomMaximumSlopeCellContent(state)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExtractRoomMaximumHeightCellContent(state)
            }
        }
