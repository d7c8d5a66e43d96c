// From another version of TopBar.kt (src/main/java/.../ui/window/maincontent/TopBar.kt): its
// colorGray, which LeftBar.kt declares in the same package with the same colour, and a bare
// TopBarItem that shows the action's name as text; the top bar's items draw their action's icon
// through TopBarItemContent. Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.ui.window.maincontent

/**
 * Light grey made from 0–255 channel values, 187 on each channel, declared at package level so any
 * file in this package can use it.
 */
val colorGray = Color(187, 187, 187)

/**
 * Draws one top-bar action as a 27 × 30 dp button labelled with the action's name, wrapped in a
 * tooltip that carries its description. A click runs action.onGlobalKeyEvent, and the colours
 * follow press, hover and the action's own selection.
 */
@Composable
fun TopBarItem(
    action: TopBarBaseAction,
    shape: Shape
) {
    // desc becomes the tooltip's content and is read once per composition.
    val desc = action.desc
    // Remembered so the press and hover states survive recomposition; the same source is passed to
    // selectable below, which is what feeds these states.
    val interactionSource = remember { MutableInteractionSource() }
    // Both values are backed by State, so a change in press or hover recomposes the item and works
    // out select and the colours below again.
    val pressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // Shows the selected look while the pointer is held down, before the click has changed the
    // action's selection.
    val select = pressed || action.isSelect()
    // Every item gets a 1 dp border, and only its colour changes: it is green while select holds.
    val borderColor = if (select) {
        Color(66, 204, 111)
    } else {
        // Unspecified leaves the border with no visible colour, so unselected items keep the same
        // 1 dp layout as selected ones.
        Color.Unspecified
    }
    val bgColor = if (select) {
        // Selection wins over hover: a hovered and selected item keeps the green background.
        Color(221, 250, 230)
    } else if (hovered) {
        Color(247, 250, 252)
    } else {
        Color.White
    }
    // The button is built inside toolTip's tooltipContent lambda. Modifier order sets the drawing
    // order: the background is painted first, then the clickable area, then the border over both
    // in the same shape. With indication = null there is no ripple, so the colours above are the
    // only feedback.
    toolTip(
        content = desc,
        tooltipContent = {
            Row(
                modifier = Modifier.width(27.dp).height(30.dp)
                    .background(
                        color = bgColor,
                        shape = shape
                    )
                    .selectable(
                        selected = false,
                        enabled = true,
                        role = Role.Button,
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            action.onGlobalKeyEvent()
                        })
                    .border(
                        width = 1.dp,
                        color = borderColor,
                        shape = shape
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The label is the action's name at 14 sp with a 14 sp line height. The Row's
                // alignment and TextAlign.Center centre it in both directions.
                Text(
                    text = action.name,
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    )
}
