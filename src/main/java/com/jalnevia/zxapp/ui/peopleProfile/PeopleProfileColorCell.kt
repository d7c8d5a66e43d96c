/*
 * Shows a small rounded swatch filled with the profile's current colour and, on click, opens the
 * app's shared colour picker seeded with that colour. It reads state.color.value each time it
 * composes, and the picker's result goes to a PeopleProfileColorSetter bound to this state.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

class PeopleProfileColorCell(private val state: PeopleProfileEntityState) {

    @Composable
    operator fun invoke(scope: RowScope) {

        // The background takes its own 6.dp rounded shape, and the clip that follows uses the same
        // shape, so the click feedback added later in the chain keeps the swatch's rounded
        // corners.
        val modifier = Modifier
            .background(state.color.value, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .height(20.dp)
            .width(50.dp)

        // The scope parameter is not used; the swatch is a plain Box.
        Box(modifier =
                modifier
                    .clickable {
                        // The picker starts from the current colour and reports the chosen one
                        // through PeopleProfileColorSetter for this state.
                        state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(
                            state.color.value,
                            PeopleProfileColorSetter(state)
                        )
                    }
        )
    }
}
