@file:JvmName("SettingsStateKt")

package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.setting.Settings

@Composable
fun rememberSettingsState(state: MainWindowState, settings: Settings): SettingsState = remember { SettingsState(state, settings) }
