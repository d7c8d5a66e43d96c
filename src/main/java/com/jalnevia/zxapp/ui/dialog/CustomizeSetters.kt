/*
 * Import option rows for each file type: DWG tolerance and NURB gridlines, IFC object grouping,
 * and the forward and up axes for Assimp imports. The two axis selectors share NewImportState, and
 * each one adjusts the other direction after a pick. As a result, forward and up never share an
 * axis unless both are 0.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.DWGOption
import com.jalnevia.zxapp.io.importer.fileOption.IFCOption
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Axis choices of the Assimp setters: 0 keeps the file's own axes, then +X, +Y, +Z, -X, -Y, -Z,
 * so two values v share an axis when their (v - 1) % 3 match.
 */
internal val orientationSelectList: List<String>
    get() = listOf(I18NUtil.currentSetting.default, "+X", "+Y", "+Z", "-X", "-Y", "-Z")

// DWG rows of the import setter: tolerance and NURB gridlines.
@Composable
fun dwgCustomizeSetter(options: DWGOption) {
    // Title cells are 60 dp wide. Their content is an object built from the options and invoked
    // with the cell's row scope.
    TitleColumnCell(title = LocalZhiXingStrings.current.tolerance + ":", width = 60.dp) {
        DwgCustomizeSetter(options)(this)
    }
    TitleColumnCell(title = LocalZhiXingStrings.current.nurbGridlines + ":", width = 60.dp) {
        DwgCustomizeSetterContent(options)(this)
    }
}

// IFC row of the import setter: how objects are grouped.
@Composable
fun ifcCustomizeSetter(options: IFCOption) {
    TitleColumnCell(title = LocalZhiXingStrings.current.objectGrouping + ":", width = 60.dp) {
        IfcCustomizeSetterContent(options)(this)
    }
}

// Rows for the file types Assimp reads: forward and up axes of the model.
@Composable
fun assimpCustomizeSetter(importState: NewImportState) {
    // A cell with only a title, placed as the heading of the two axis rows.
    TitleColumnCell(title = LocalZhiXingStrings.current.initialOrientation)
    TitleColumnCell(title = "Forward:", width = 60.dp) {
        AssimpForwardAxisSelect(importState)(this)
    }
    TitleColumnCell(title = "Up:", width = 60.dp) {
        AssimpUpAxisSelect(importState)(this)
    }
}

class AssimpForwardAxisSelect(private val importState: NewImportState) {
    /**
     * remember(importState) keeps one handler while the state object stays the same. The handler
     * reads the values when it is called, so it acts on current values rather than those from when
     * it was made.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Values whose (v - 1) % 3 match share one axis, so 1 and 4 are the same axis. The handler
        // below keeps up off forward's axis.
        ZXSelect(
            list = orientationSelectList,
            index = importState.forwardDir.value,
            onSelect = remember(importState) {
                { it: Int ->
                    importState.forwardDir.value = it
                    // Keep the up direction off the axis chosen for forward
                    if (importState.forwardDir.value == 0) {
                        // Returning forward to the file's own axes also resets up to 0.
                        importState.upDir.value = 0
                    } else if (importState.upDir.value == 0) {
                        // If up had no axis yet, it gets the axis after forward's: forward 1 (+X)
                        // gives up 2 (+Y), and forward 3 (+Z) gives up 4 (-X).
                        importState.upDir.value = (it - 1) % 3 + 2
                    } else if ((importState.upDir.value - 1) % 3 == (it - 1) % 3) {
                        // For a clash such as forward 3 (+Z) with up 6 (-Z), both give 2 as (v -
                        // 1) % 3, so up becomes 4 (-X). An up that does not clash is left as it
                        // was.
                        importState.upDir.value = (it - 1) % 3 + 2
                    }
                }
            }
        )
    }
}

/**
 * A zero up resets forward to 0, and a nonzero up moves forward off its axis. For example, up 2
 * (+Y) with forward 5 (-Y) moves forward to 3 (+Z).
 */
class AssimpUpAxisSelect(private val importState: NewImportState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // This mirrors AssimpForwardAxisSelect with the roles swapped, so changing either direction
        // keeps the pair on different axes.
        ZXSelect(
            list = orientationSelectList,
            index = importState.upDir.value,
            onSelect = remember(importState) {
                { it: Int ->
                    importState.upDir.value = it
                    // Keep the forward direction off the axis chosen for up
                    if (importState.upDir.value == 0) {
                        importState.forwardDir.value = 0
                    } else if (importState.forwardDir.value == 0) {
                        // If forward had no axis yet, it gets the axis after up's: up 1 (+X) gives
                        // forward 2 (+Y).
                        importState.forwardDir.value = (it - 1) % 3 + 2
                    } else if ((importState.forwardDir.value - 1) % 3 == (it - 1) % 3) {
                        importState.forwardDir.value = (it - 1) % 3 + 2
                    }
                }
            }
        )
    }
}
