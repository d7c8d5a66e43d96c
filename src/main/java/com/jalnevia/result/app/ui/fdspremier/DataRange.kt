/*
 * Enumerates five data-range choices: percentile, global or custom, with rounded variants.
 */
package com.jalnevia.result.app.ui.fdspremier

enum class DataRange {
    PercentileRounded,
    Percentile,
    GlobalRounded,
    Global,
    Custom
}
