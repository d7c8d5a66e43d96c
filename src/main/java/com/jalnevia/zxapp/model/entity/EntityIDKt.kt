@file:JvmName("EntityIDKt")

package com.jalnevia.zxapp.model.entity

import java.util.concurrent.atomic.AtomicLong

/**
 * Shared by all domains, and atomic so ids stay unique across threads.
 */
internal val idCount = AtomicLong()
