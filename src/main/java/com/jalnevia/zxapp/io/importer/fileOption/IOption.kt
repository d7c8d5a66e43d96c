/*
 * Common marker type for every per-format import option class.
 */
package com.jalnevia.zxapp.io.importer.fileOption

interface IOption
