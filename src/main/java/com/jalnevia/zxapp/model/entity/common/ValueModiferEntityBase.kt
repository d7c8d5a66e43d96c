/*
 * Abstract serializable base for value-modifier entities. Each one exposes a chart of (x, y)
 * points, a type name, a current value, a unit label and a Composable editor that is drawn against
 * the main window state.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.Composable
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferEntityBaseState
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class ValueModiferEntityBase(domain: Domain) : BaseEntity(domain), ISerializer {
    abstract val chart: List<Pair<Double, Double>>
    abstract val typeName: String

    @Composable
    abstract fun onGui(windowState: MainWindowState, state: ValueModiferEntityBaseState)
    var unit: String = ""

    abstract val value: Double
}
