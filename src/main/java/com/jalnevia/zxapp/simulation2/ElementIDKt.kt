package com.jalnevia.zxapp.simulation2

import java.util.concurrent.atomic.AtomicLong

/**
 * Shared by all ElementID instances; atomic so ids stay unique across threads.
 */
internal val idCounter = AtomicLong()
