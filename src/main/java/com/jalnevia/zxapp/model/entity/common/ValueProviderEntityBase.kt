/*
 * Base for entities that produce a number from a Random and draw their own editor in Compose. Each
 * carries a unit string that stays empty until a selector assigns its own unit.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.Composable

import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.valueSelector.ValueProviderEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlin.random.Random

abstract class ValueProviderEntityBase(domain: Domain) : BaseEntity(domain), ISerializer  {
    var unit = ""
    @Composable
    abstract fun onGui(windowState: MainWindowState, state: ValueProviderEntityBaseState)
    abstract fun GetValue(random: Random):Double
    abstract val typeName: String
}
