package com.jalnevia.result.i18n

/**
 * Implements ResultStrings with no overrides, so it adds no members of its own.
 */
val EnResultStrings: ResultStrings = object : ResultStrings {}
