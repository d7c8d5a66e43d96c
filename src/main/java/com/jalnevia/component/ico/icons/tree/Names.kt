/*
 * Gives TreeGroup lower-camel aliases for its capitalised icons. Only Bed is built here, from
 * placeholderIcon, while every other alias forwards to its capitalised property on each read. The
 * spellings follow the capitalised names exactly, including downarrowfalse, downarrow and the
 * rescureTeam pair, so renaming either side breaks the link.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.placeholderIcon
import com.jalnevia.component.ico.icons.TreeGroup

// No drawing of these is in the tree: plain placeholders.
val TreeGroup.Bed: ImageVector get() = placeholderIcon("Bed")

// The names the callers use, joined to the drawn icons.
val TreeGroup.upArrow: ImageVector get() = UpArrow
val TreeGroup.downarrowfalse: ImageVector get() = Downarrowfalse
val TreeGroup.downarrow: ImageVector get() = Downarrow
val TreeGroup.behavior: ImageVector get() = Behavior
val TreeGroup.wheelChair: ImageVector get() = WheelChair
val TreeGroup.vehicleRoot: ImageVector get() = VehicleRoot
val TreeGroup.vehicle: ImageVector get() = Vehicle
val TreeGroup.stair: ImageVector get() = Stair
val TreeGroup.rescureTeamRoot: ImageVector get() = RescureTeamRoot
val TreeGroup.rescureTeam: ImageVector get() = RescureTeam
val TreeGroup.ramp: ImageVector get() = Ramp
val TreeGroup.occupantsSourceRoot: ImageVector get() = OccupantsSourceRoot
val TreeGroup.occupantsProfileRoot: ImageVector get() = OccupantsProfileRoot
val TreeGroup.occupantTargetRoot: ImageVector get() = OccupantTargetRoot
val TreeGroup.occupantRoot: ImageVector get() = OccupantRoot
val TreeGroup.importGeometryRoot: ImageVector get() = ImportGeometryRoot
val TreeGroup.floorRoot: ImageVector get() = FloorRoot
val TreeGroup.floor: ImageVector get() = Floor
val TreeGroup.exit: ImageVector get() = Exit
val TreeGroup.elevatorRoot: ImageVector get() = ElevatorRoot
val TreeGroup.elevator: ImageVector get() = Elevator
val TreeGroup.door: ImageVector get() = Door
val TreeGroup.behaviorRoot: ImageVector get() = BehaviorRoot
/**
 * Bed and bed would share the JVM getter name getBed, and renaming this one lets both extension
 * properties compile side by side on TreeGroup.
 */
@get:JvmName("getBedLowerCase")
val TreeGroup.bed: ImageVector get() = Bed
