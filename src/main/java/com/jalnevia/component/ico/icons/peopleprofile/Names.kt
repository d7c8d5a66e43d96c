package com.jalnevia.component.ico.icons.peopleprofile

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.icons.PeopleprofileGroup

// The names the callers use, joined to the drawn icons.
val PeopleprofileGroup.hide: ImageVector get() = Hide
