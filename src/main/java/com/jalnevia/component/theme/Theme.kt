/*
 * The two themes; ThemeState maps each to its color set.
 */
package com.jalnevia.component.theme

enum class Theme {
    Light,
    Dark
}
