package com.jalnevia.common.i18n

import androidx.compose.runtime.Stable

/**
 * Marked stable with a fixed constant; value carries no meaning here beyond being private.
 */
@Stable
private const val StringsVersion = 165
