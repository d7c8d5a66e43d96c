@file:JvmName("NativeObjKt")

package com.jalnevia.engine.scene.drawable.obj

import java.lang.ref.Cleaner

/**
 * One shared cleaner thread runs the cleanup actions of all native objects.
 */
internal val cleaner: Cleaner = Cleaner.create()
