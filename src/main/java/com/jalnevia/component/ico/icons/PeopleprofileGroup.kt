/*
 * Exposes one shared PeopleprofileGroup object through Icons.peopleprofile, for profile icons to
 * extend.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

/**
 * Receiver object for people profile icon extension properties; it holds no state of its own.
 */
public object PeopleprofileGroup

val Icons.peopleprofile: PeopleprofileGroup get() = PeopleprofileGroup
