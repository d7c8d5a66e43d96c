/*
 * Gives shapes an id that must be set before it is read.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import kotlin.properties.Delegates

abstract class BaseShape {

    var id by Delegates.notNull<Long>()

}
