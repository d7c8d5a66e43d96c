/*
 * Renders one cell in a lazy grid of 3D model choices. The cell's background is highlighted when
 * the item's name is in a shared selection list. The caller supplies both the item list and the
 * SnapshotStateList, and the click handler is built from them and attached to the whole cell. The
 * "隐藏" item shows an icon, while every other item loads a preview image from a resource folder
 * named after it. Every cell shows its name as a label at the bottom.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.peopleprofile
import com.jalnevia.component.ico.icons.peopleprofile.hide
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

/**
 * Holds no state of its own; the selection list is shared with the caller, so its changes show in
 * every cell.
 */
class PeopleProfile3DModelDialogItemContent(
    private val items: List<Any>,
    private val selected3DModel: SnapshotStateList<String>,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Each element must be a String and index must be in range, or this line throws.
        val item = items[index] as String
        // Keyed on the list and the item, so the handler is rebuilt only when either one changes.
        val onItemClick = remember(selected3DModel, item) {
            PeopleProfile3DModelDialogItemAction(selected3DModel, item)
        }
        // Reading contains during composition subscribes to the snapshot list, so selection
        // changes recolor the cell.
        Box(
            modifier = Modifier
                .height(260.dp)
                .background(if (selected3DModel.contains(item)) Color(0xFFD9ECFF) else Color.White)
                .clickable(onClick = onItemClick)
        ) {
            // The "隐藏" entry has no mesh preview image, so an icon is shown instead
            if (item == "隐藏") {
                RSIcon(
                    icon = Icons.peopleprofile.hide,
                    tip = "",
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                        .align(Alignment.Center),
                    tint = Color.Gray
                )
            } else {
                // For item "A" this reads "Meshes/A/pic.png"; useResource closes the stream after
                // decoding.
                val bitmap = useResource("Meshes/$item/pic.png") {
                    loadImageBitmap(it)
                }
                Image(
                    painter = BitmapPainter(bitmap),
                    contentDescription = "",
                    modifier = Modifier.padding(10.dp)
                )
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp)
            ) {
                // Overlaid on the image or icon, inside its own bottom-padded box.
                RSLabel(
                    text = item,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
